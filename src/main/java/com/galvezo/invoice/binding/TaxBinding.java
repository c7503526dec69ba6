/*
 * Abstract binding base for a tax screen. It keeps a frame, an action button, a photo image, seven
 * row layouts, a header layout and several text views as public final fields. It also holds a
 * TaxModel and a ViewClickListener in protected fields, which subclasses fill through setTax and
 * setListener. getModel reads the tax field back directly.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.invoice.model.TaxModel;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class TaxBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final LinearLayout sixthRow;

  @NonNull
  public final LinearLayout seventhRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView footerText;

  /**
   * Null until something assigns it; getModel returns this field as it is.
   */
  protected TaxModel tax;

  /**
   * Starts null; only this class and its subclasses can assign it.
   */
  protected ViewClickListener clickHandler;

  protected TaxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, FrameLayout frame, Button actionButton, ImageView photoImage,
      LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
      LinearLayout fourthRow, LinearLayout fifthRow, LinearLayout sixthRow,
      LinearLayout seventhRow, TextView titleText, TextView subtitleText, TextView valueText,
      RelativeLayout headerLayout, TextViewRobotoRegular headerText, TextView labelText,
      TextView amountText, TextView totalText, TextView footerText) {
    // The app bar layout and header text arguments are not kept; every other view is assigned
    // exactly once below.
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.actionButton = actionButton;
    this.photoImage = photoImage;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.headerLayout = headerLayout;
    this.labelText = labelText;
    this.amountText = amountText;
    this.totalText = totalText;
    this.footerText = footerText;
  }

  public abstract void setTax(@Nullable TaxModel tax);

  /**
   * Returns the stored tax, or null if none has been stored.
   */
  @Nullable
  public TaxModel getModel() {
    return tax;
  }

  /**
   * Subclasses must supply this; it accepts null.
   */
  public abstract void setListener(@Nullable ViewClickListener clickHandler);
}
