/*
 * Declares the views of one invoice line row, an item image and five price and quantity texts,
 * bound to an InvoiceItemListModel. The base constructor runs first, and the exposed views are
 * then held in final fields. Updating their content from mInvoiceItem is left to the subclass
 * behind setInvoiceItem.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.invoice.model.InvoiceItemListModel;

public abstract class InvoiceItemBinding extends ViewDataBinding {
  public final ImageView imageItem;

  public final TextView invoiceQuantity;

  public final TextView invoiceTitle;

  public final TextView invoiceTotalUnitPrice;

  public final TextView invoiceTotalvalue;

  public final TextView invoiceunitPrice;

  protected InvoiceItemListModel mInvoiceItem;

  protected InvoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageItem, ImageView imageItemBackground, TextView invoiceQuantity,
      TextView invoiceTitle, TextView invoiceTotalUnitPrice, TextView invoiceTotalvalue,
      TextView invoiceunitPrice, View bottomItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageItem = imageItem;
    this.invoiceQuantity = invoiceQuantity;
    this.invoiceTitle = invoiceTitle;
    this.invoiceTotalUnitPrice = invoiceTotalUnitPrice;
    this.invoiceTotalvalue = invoiceTotalvalue;
    this.invoiceunitPrice = invoiceunitPrice;
  }

  public abstract void setInvoiceItem(InvoiceItemListModel invoiceItem);
}
