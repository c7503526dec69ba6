/*
 * Binding for an invoice card layout with no variables: it only locates the card's views by id and
 * hands them to AbstractDetailItemBinding. Nothing is bound from data, so executeBindings merely
 * clears the dirty bit that invalidateAll sets.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;

public class InvoiceCardBinding extends AbstractDetailItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every non-root slot, 1 to 6, is found by id, and slot 0 is the root card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView21, 1);
        sViewsWithIds.put(R.id.textView49, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.cleint_name, 4);
        sViewsWithIds.put(R.id.invoice_no, 5);
        sViewsWithIds.put(R.id.total_amount, 6);
    }
    private final CardView mboundView0;
    private long mDirtyFlags = -1L;

    public InvoiceCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots in all: the root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }
    private InvoiceCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The views are passed in the parent's parameter order,
        // slots 4, 1, 5, 2, 6, 3, not in slot order.
        super(bindingComponent, root, 0
                , (TextViewRobotoRegular) bindings[4]
                , (ImageView) bindings[1]
                , (TextViewRobotoRegular) bindings[5]
                , (TextView) bindings[2]
                , (TextViewRobotoRegular) bindings[6]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (CardView) bindings[0];
        // The root's tag is cleared before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, and it keeps hasPendingBindings true until the next pass
            // clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no changes to react to.
        return false;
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
    protected void executeBindings() {
        // Resets the flags to zero and touches no views, so after one pass hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
