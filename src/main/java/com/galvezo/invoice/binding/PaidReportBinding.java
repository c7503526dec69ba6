/*
 * Abstract data-binding base for a paid-report row. A subclass passes four text views for title,
 * count, date and amount, which the constructor stores after handing the component, root and field
 * count to ViewDataBinding. setPaidReport is left abstract for the subclass.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.main.model.PaidReportList;

public abstract class PaidReportBinding extends ViewDataBinding {
    protected PaidReportList paidReport;
    public final TextView paidTitle;
    public final TextView paidCount;
    public final TextView paidDate;
    public final TextView paidAmount;

    protected PaidReportBinding(Object bindingComponent, View root, int localFieldCount
        , TextView paidTitle
        , TextView paidCount
        , TextView paidDate
        , TextView paidAmount
        ) {
        super(bindingComponent, root, localFieldCount);
        this.paidTitle = paidTitle;
        this.paidCount = paidCount;
        this.paidDate = paidDate;
        this.paidAmount = paidAmount;
    }

    public abstract void setPaidReport(PaidReportList PaidReportParam);
}
