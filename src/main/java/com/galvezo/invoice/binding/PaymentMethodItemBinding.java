/*
 * Exposes the root ConstraintLayout of a payment method row and a PaymentMethodModel variable;
 * binding the model into the views is left to a subclass behind setPaymentMethod.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.invoice.model.PaymentMethodModel;

public abstract class PaymentMethodItemBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  protected PaymentMethodModel mPaymentMethod;

  protected PaymentMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public abstract void setPaymentMethod(PaymentMethodModel paymentMethod);
}
