/*
 * Binds a layout with a list, an empty-state panel and a search panel to the NoDataListBinding
 * view fields, and has no bound variables. The constructor maps the inflated tree into eight
 * slots, hands seven of them to the superclass, keeps the root and schedules a first bind. Because
 * nothing is observable, a bind pass only clears the dirty state.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;

public class AllInvoicesBinding extends NoDataListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is kept for the root, so
     * these run from 1 to 7 and mapBindings is given a size of 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_contraint, 1);
        sViewsWithIds.put(R.id.all_inovices, 2);
        sViewsWithIds.put(R.id.no_data_linear, 3);
        sViewsWithIds.put(R.id.search_constraint, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.search_data, 6);
        sViewsWithIds.put(R.id.searcdata_txt, 7);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    /**
     * Starts with every bit set, so the binding counts as pending. The constructor then narrows it
     * to the single full-rebind bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public AllInvoicesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AllInvoicesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.LinearLayout) bindings[3],
                (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[7], (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (android.widget.LinearLayout) bindings[6]);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the views have been mapped into the array.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
