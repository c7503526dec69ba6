/*
 * Declares the views of an item editing screen (three text inputs, a switch, a button and two
 * images) along with two bound variables, a ViewClickListener and an ItemModel. The constructor
 * calls the base class first and stores the exposed views. The abstract setters are left to a
 * subclass, and getItem hands back the item currently held.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.main.model.ItemModel;

public abstract class ItemEditBinding extends ViewDataBinding {
  public final Button button;

  public final EditText editText;

  public final EditText editText2;

  public final EditText editText3;

  public final ImageView label3;

  public final ImageView imageView2;

  public final Switch switchView;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  protected ViewClickListener mHandler;

  protected ItemModel mItem;

  protected ItemEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button button, EditText editText, EditText editText2,
      EditText editText3, ImageView imageView, ImageView imageView2, Guideline guideline,
      Guideline guideline2, ScrollView scrollView, Switch switchView, TextView textView1,
      TextView textView2, TextView textView3, TextView textView4, Toolbar toolbar,
      Guideline guideline3, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.editText = editText;
    this.editText2 = editText2;
    this.editText3 = editText3;
    // The parameter named imageView is stored under the field name label3, so code must use label3
    // to reach that view.
    this.label3 = imageView;
    this.imageView2 = imageView2;
    this.switchView = switchView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  public abstract void setHandler(ViewClickListener handler);

  public ItemModel getItem() {
    // Null until a subclass stores an item in mItem.
    return mItem;
  }

  public abstract void setItem(ItemModel item);
}
