/*
 * Fills one client report row from a ClientReportList: the name, a price-formatted amount and the
 * invoice count go into three text views. Setting the variable, directly or through setVariable
 * with id 9, sets dirty bit 0x1, notifies listeners and schedules executeBindings. That method
 * writes all three views whenever bit 0x1 or the invalidateAll bit 0x2 is set.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvezo.invoice.main.model.ClientReportList;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.galvezo.invoice.listener.ViewBindings;

/**
 * Binds one item_client_report row: the client's name, amount and invoice count from its
 * ClientReportList.
 */
public class ClientReportItemBinding extends ClientReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its tag: binding_N, N being its place in the ClientReportBinding constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ClientReportItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClientReportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this class's "rebind everything" bit. Assigning it replaces a pending
                // 0x1, which does no harm because executeBindings tests both bits with the same
                // mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the report variable, and any other id returns false. A non-null value that is
        // not a ClientReportList throws ClassCastException in the cast.
        if (9 == variableId) {
            setReport((ClientReportList) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReport(@Nullable ClientReportList report) {
        this.report = report;
        synchronized(this) {
            // The bit is or-ed in under the lock, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClientReportList report = this.report;
        // Mask 0x3 covers both bits. After setReport the flags are 0x1 and after invalidateAll
        // they are 0x2; either way flags & 0x3 is nonzero, so all three views are written
        // together. A null report sets each view's text to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, report != null ? report.getName() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The amount goes through the app's setPrice adapter rather than through
            // TextViewBindingAdapter.setText.
            ViewBindings.setPrice(this.amountText, report != null ? report.getAmount() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, report != null ? report.getInvoices() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
