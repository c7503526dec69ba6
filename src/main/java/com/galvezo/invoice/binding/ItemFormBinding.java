/*
 * Abstract binding base for an item form layout. It stores a ViewClickListener for a subclass to
 * attach, and exposes five views as public fields. The constructor receives every view of the
 * layout but keeps references only to the description field, save button, image, tax switch and
 * total text.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class ItemFormBinding extends ViewDataBinding {
  protected ViewClickListener clickHandler;

  @NonNull
  public final EditText descriptionEdit;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final Switch taxableSwitch;

  @NonNull
  public final TextView totalText;

  protected ItemFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText description, AppBarLayout appBarLayout, Button buttonSave, ImageView image,
      Guideline leftGuideline, Guideline rightGuideline, Switch addTax,
      ScrollView scrollViews, TextView textView11, TextView textView8,
      Toolbar toolbar, Guideline topGuideline, TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments are matched by position, so a subclass must pass views in the declared parameter
    // order, or these fields point at the wrong widgets.
    this.descriptionEdit = description;
    this.saveButton = buttonSave;
    this.thumbnailImage = image;
    this.taxableSwitch = addTax;
    this.totalText = total;
  }

  public abstract void setClickHandler(@Nullable ViewClickListener clickHandler);
}
