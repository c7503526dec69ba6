/*
 * Declares the three text views of a client search row and a ClientSearchModel variable. The
 * constructor keeps only the views it exposes, and filling them from the model is left to
 * setClientSearch in a subclass.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.main.model.ClientSearchModel;

public abstract class ClientSearchItemBinding extends ViewDataBinding {
  public final TextView emailText;

  public final TextView nameText;

  public final TextView phoneText;

  protected ClientSearchModel mClientSearch;

  protected ClientSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView add, TextView emailText, TextView nameText, TextView phoneText, View rectangle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailText = emailText;
    this.nameText = nameText;
    this.phoneText = phoneText;
  }

  public abstract void setClientSearch(ClientSearchModel clientSearch);
}
