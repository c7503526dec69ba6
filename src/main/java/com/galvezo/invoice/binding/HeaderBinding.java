/*
 * Abstract data-binding base for a header screen that exposes one button, title, subtitle and
 * amount texts, and an icon image. setHandler is left to a subclass, which can keep the listener
 * in the protected handler field.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class HeaderBinding extends ViewDataBinding {
  public abstract void setHandler(ViewClickListener variable);

  protected ViewClickListener handler;

  public final Button actionButton;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView amountView;

  public final ImageView iconView;

  /**
   * Of the two ImageView parameters, the one named iconView fills the iconView field; the other
   * stored views keep their parameter names.
   */
  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout
      appbar, Button actionButton, TextView titleView, TextView subtitleView, TextView amountView,
      ImageView imageView, ImageView iconView, Guideline guideline4, Guideline guideline3,
      ScrollView scrollView3, TextView textView17, TextView textView10, TextView textView5, Toolbar
      toolbar, Guideline guideline2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.amountView = amountView;
    this.iconView = iconView;
  }
}
