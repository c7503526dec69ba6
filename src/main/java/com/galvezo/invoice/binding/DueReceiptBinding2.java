/*
 * Shows the label of one DueReceiptModel in a row. The private constructor passes the container
 * from slot 1 to DueReceiptBinding and keeps the text view from slot 2 in its own field.
 * setDueReceipt, or setVariable with id 9, sets dirty bit 0x1 and schedules executeBindings, which
 * rewrites the label when bit 0x1 or the invalidateAll bit 0x2 is set.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvezo.invoice.invoice.model.DueReceiptModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one due_receipt_item row: the title of its DueReceiptModel in the row's text view.
 */
public class DueReceiptBinding2 extends DueReceiptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its tag: binding_N, N being its place in the DueReceiptBinding constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public DueReceiptBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DueReceiptBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            );
        // DueReceiptBinding has no field for this text view, so this class holds it; it is the
        // only view executeBindings writes.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.container.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than or-ed in, which replaces a pending 0x1; the 0x3
                // mask in executeBindings still rewrites the label.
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
        // Only id 9 is accepted. A non-null value of another type throws ClassCastException on the
        // cast.
        if (9 == variableId) {
            setDueReceipt((DueReceiptModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDueReceipt(@Nullable DueReceiptModel dueReceipt) {
        this.dueReceipt = dueReceipt;
        // The bit is or-ed in under the lock, so a pending 0x2 from invalidateAll survives until
        // executeBindings.
        synchronized(this) {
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
        DueReceiptModel dueReceipt = this.dueReceipt;
        // Either bit passes the 0x3 mask. A null model sets the text to null, and a negative day
        // count takes the same branch as 0, so only the title is shown.
        if ((dirtyFlags & 0x3L) != 0) {
            // "Days" rows carry their count: "30 Days"; the titled rows (None, Next Day, ...) carry 0.
            TextViewBindingAdapter.setText(this.mboundView2, dueReceipt == null ? null
                    : dueReceipt.getNo_of_days() > 0 ? dueReceipt.getNo_of_days() + " " + dueReceipt.getTitle() : dueReceipt.getTitle());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
