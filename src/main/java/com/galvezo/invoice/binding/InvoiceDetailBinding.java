/*
 * Abstract binding base for an invoice detail layout. It keeps the bound InvoiceModel for
 * subclasses and exposes six TextViews as public fields, which callers use directly instead of
 * looking them up by id.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.invoice.model.InvoiceModel;

public abstract class InvoiceDetailBinding extends ViewDataBinding {
  protected InvoiceModel invoice;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView noteText;

  protected InvoiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bank, TextView bankName, TextView currency, TextView date, TextView dueDate,
      TextView invoice, TextView overdue, View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are filled from constructor arguments by position, not by matching names: bankName
    // fills titleText, currency fills subtitleText, date fills amountText, dueDate fills dateText,
    // invoice fills statusText and overdue fills noteText.
    this.titleText = bankName;
    this.subtitleText = currency;
    this.amountText = date;
    this.dateText = dueDate;
    this.statusText = invoice;
    this.noteText = overdue;
  }

  /**
   * Returns whatever model the subclass setter last stored in the protected field.
   */
  public InvoiceModel getInvoice() {
    return invoice;
  }

  public abstract void setInvoice(@Nullable InvoiceModel invoice);
}
