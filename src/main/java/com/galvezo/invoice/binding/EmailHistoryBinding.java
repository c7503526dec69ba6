/*
 * Abstract data-binding base for an email history layout: it holds the EmailHistoryModel that a
 * concrete subclass stores through setEmailHistory and applies to its views.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.invoice.model.EmailHistoryModel;

public abstract class EmailHistoryBinding extends ViewDataBinding {
  protected EmailHistoryModel emailHistory;

  protected EmailHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView historyImage) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEmailHistory(@Nullable EmailHistoryModel emailHistory);
}
