/*
 * Binds a layout whose root ConstraintLayout holds one GenericRecylerView, which is handed to
 * SingleRecyclerBinding. The binding declares no variables and observes nothing, so its only state
 * is a dirty-flag word that invalidateAll sets and executeBindings clears.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public class DureRecBinding extends SingleRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the recycler's view id to slot 1 of the bindings array. Slot 0 is the root, which
        // is why mapBindings is given an array size of 2.
        sViewsWithIds.put(R.id.dure_rec, 1);
    }

    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public DureRecBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DureRecBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (GenericRecylerView) bindings[1]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and ignores the value, so callers always get true back.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int viewId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here. Clearing the flags only makes hasPendingBindings report false
        // once the first rebind has run.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
