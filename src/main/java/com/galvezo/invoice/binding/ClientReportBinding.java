/*
 * Abstract binding base that exposes a date, an amount and a status text view and holds a
 * ClientReportList in a protected field; setReport is the only declared way to supply that report,
 * and subclasses must implement it.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.main.model.ClientReportList;

public abstract class ClientReportBinding extends ViewDataBinding {

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView statusText;

  /**
   * Starts null, and setReport also accepts null, so code reading this field must handle a missing
   * report.
   */
  protected ClientReportList report;

  protected ClientReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView amountText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.amountText = amountText;
    this.statusText = statusText;
  }

  public abstract void setReport(@Nullable ClientReportList report);
}
