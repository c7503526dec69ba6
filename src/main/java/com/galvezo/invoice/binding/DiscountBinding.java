/*
 * Abstract data-binding base for a discount editor. It exposes a container, a button, a value
 * input, an icon, five linear layouts and a title, and leaves setHandler and setDiscount to a
 * subclass. getDiscount reads the protected discount field, so it reflects only what a subclass
 * has stored there.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.invoice.model.DiscountModel;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class DiscountBinding extends ViewDataBinding {
  /**
   * Returns null until a subclass assigns discount.
   */
  public DiscountModel getDiscount() {
    return discount;
  }

  public abstract void setHandler(ViewClickListener variable);

  public abstract void setDiscount(DiscountModel variable);

  protected DiscountModel discount;

  public final FrameLayout container;

  public final Button actionButton;

  public final EditText valueEdit;

  public final ImageView iconView;

  public final LinearLayout percentLayout;

  public final LinearLayout amountLayout;

  public final LinearLayout typeLayout;

  public final LinearLayout valueLayout;

  public final LinearLayout rowLayout;

  public final TextView titleText;

  protected ViewClickListener handler;

  /**
   * applyButton is stored as actionButton and titleView as titleText; every other stored view
   * keeps its parameter's name.
   */
  protected DiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FrameLayout container, Button applyButton, EditText valueEdit,
      ImageView iconView, LinearLayout percentLayout, LinearLayout amountLayout, LinearLayout
      typeLayout, LinearLayout valueLayout, LinearLayout rowLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionButton = applyButton;
    this.valueEdit = valueEdit;
    this.iconView = iconView;
    this.percentLayout = percentLayout;
    this.amountLayout = amountLayout;
    this.typeLayout = typeLayout;
    this.valueLayout = valueLayout;
    this.rowLayout = rowLayout;
    this.titleText = titleView;
  }
}
