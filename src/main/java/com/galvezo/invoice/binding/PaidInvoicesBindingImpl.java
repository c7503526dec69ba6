/*
 * Concrete binding for a ConstraintLayout-rooted list screen with no variables or expressions. It
 * maps eight slots, the root plus seven id-mapped views, and passes those seven to the
 * ListContentBinding constructor. Its rebind cycle only sets and clears one dirty bit, so
 * executeBindings changes no view.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;

public class PaidInvoicesBindingImpl extends ListContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot; for example, R.id.paidinvoices lands in slot 2 and is passed as
        // a GenericRecylerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_contraint, 1);
        sViewsWithIds.put(R.id.paidinvoices, 2);
        sViewsWithIds.put(R.id.no_data_linear, 3);
        sViewsWithIds.put(R.id.search_constraint, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.search_data, 6);
        sViewsWithIds.put(R.id.searcdata_txt, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PaidInvoicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers the root in slot 0 and slots 1 to 7 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PaidInvoicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: slots 1, 3, 2, 7, 5, 4, 6. Reordering
        // the parent's parameters requires reordering this list.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[2]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[7]
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        // The root comes from slot 0 and only its tag is cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, when the flag starts all ones, until a pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flag under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
