/*
 * Abstract base for a payment row binding. It stores the label, icon and value views it is given,
 * and the PaymentModel field that getPayment returns; subclasses implement setPayment.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.invoice.model.PaymentModel;

public abstract class PaymentBinding extends ViewDataBinding {
  public final TextView labelView;

  public final ImageView iconView;

  public final TextView valueView;

  protected PaymentModel mPayment;

  /**
   * The views arrive already resolved, so this constructor only stores them.
   */
  protected PaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView, ImageView iconView,
      TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.iconView = iconView;
    this.valueView = valueView;
  }

  public PaymentModel getPayment() {
    return mPayment;
  }

  public abstract void setPayment(PaymentModel payment);
}
