/*
 * Binds a PaidReportList to a layout of four TextViews. setPaidReport registers the report as
 * observed field 0, sets bit 0 and requests a rebind. executeBindings then copies the report's
 * months, clients, invoices and amount into the views. Bit 1 is the full-refresh bit that
 * invalidateAll sets.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.main.model.PaidReportList;

public class PaidReportBinding2 extends PaidReportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id table, mapBindings fills five slots: the root at 0 and the four TextViews at
        // 1 to 4.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PaidReportBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PaidReportBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed field, which setPaidReport uses through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paidTitle.setTag(null);
        this.paidCount.setTag(null);
        this.paidDate.setTag(null);
        this.paidAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 1 lies outside the report bit but inside the 0x3 mask, so it forces a full
                // pass.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private boolean onPaidReportChanged(PaidReportList PaidReport, int fieldId) {
        // Only field id 0 marks the report dirty. Any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the id that setPaidReport announces. Any other id returns false.
        if (34 == variableId) {
            setPaidReport((PaidReportList) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPaidReportChanged((PaidReportList) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPaidReport(PaidReportList PaidReport) {
        updateRegistration(0, PaidReport);
        this.paidReport = PaidReport;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String paidReportNoOfClients = null;
        java.lang.String paidReportMonths = null;
        java.lang.String paidReportAmount = null;
        java.lang.String paidReportNoOfInvoices = null;
        com.galvezo.invoice.main.model.PaidReportList paidReport = this.paidReport;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null report leaves all four values null, and they are still written to the
                // views.
                if (paidReport != null) {
                    // read paidReport.clients
                    paidReportNoOfClients = paidReport.getClients();
                    // read paidReport.months
                    paidReportMonths = paidReport.getMonths();
                    // read paidReport.amount
                    paidReportAmount = paidReport.getAmount();
                    // read paidReport.invoices
                    paidReportNoOfInvoices = paidReport.getInvoices();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // paidDate shows the invoice count and paidCount the client count. The amount goes
            // through ViewBindings.setPrice.
            TextViewBindingAdapter.setText(this.paidTitle, paidReportMonths);
            TextViewBindingAdapter.setText(this.paidCount, paidReportNoOfClients);
            TextViewBindingAdapter.setText(this.paidDate, paidReportNoOfInvoices);
            ViewBindings.setPrice(this.paidAmount, paidReportAmount);
        }
    }
}
