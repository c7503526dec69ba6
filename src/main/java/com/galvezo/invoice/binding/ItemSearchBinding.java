/*
 * Declares the views of an item search screen, with one ViewClickListener variable. The views are
 * a back button, a search input flanked by two icons, two GenericRecylerView lists, a title, a
 * card and a floating action button. The base constructor must run before the final view fields
 * are assigned. Wiring the handler onto these views is left to the subclass behind setHandler.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class ItemSearchBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final ImageButton backButton;

  public final GenericRecylerView itemList;

  public final EditText searchInput;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final LinearLayout linearLayout2;

  public final GenericRecylerView secondList;

  public final LinearLayout linearLayout3;

  public final TextViewRobotoRegular titleText;

  public final CardView card;

  public final LinearLayout contentLayout;

  protected ViewClickListener mHandler;

  /**
   * A subclass passes the views in this exact order; swapping two of the same type, such as
   * itemList and secondList, would compile yet expose the wrong view.
   */
  protected ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, AppBarLayout appBarLayout, ImageButton backButton,
      GenericRecylerView itemList, EditText searchInput, ImageView iconLeft, ImageView iconRight,
      LinearLayout linearLayout, LinearLayout linearLayout2, GenericRecylerView secondList,
      LinearLayout linearLayout3, TextViewRobotoRegular titleText, CardView card,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.backButton = backButton;
    this.itemList = itemList;
    this.searchInput = searchInput;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.linearLayout2 = linearLayout2;
    this.secondList = secondList;
    this.linearLayout3 = linearLayout3;
    this.titleText = titleText;
    this.card = card;
    this.contentLayout = contentLayout;
  }

  public abstract void setHandler(ViewClickListener handler);
}
