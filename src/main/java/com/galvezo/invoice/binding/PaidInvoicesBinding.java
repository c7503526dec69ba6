/*
 * Binds a list screen that has no variables. mapBindings locates seven views by id and hands them
 * to RecyclerListBinding: two GenericRecylerViews, two ConstraintLayouts, two LinearLayouts and a
 * TextViewRobotoRegular. This class keeps only the root layout. Nothing is observed, so the dirty
 * flags only track whether the first rebind has run.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public class PaidInvoicesBinding extends RecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot from 1 to 7. Slot 0 is the root, so mapBindings is given 8.
        sViewsWithIds.put(R.id.list_contraint, 1);
        sViewsWithIds.put(R.id.paidinvoices, 2);
        sViewsWithIds.put(R.id.no_data_linear, 3);
        sViewsWithIds.put(R.id.search_constraint, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.search_data, 6);
        sViewsWithIds.put(R.id.searcdata_txt, 7);
    }

    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public PaidInvoicesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PaidInvoicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (GenericRecylerView) bindings[2]
                , (TextViewRobotoRegular) bindings[7]
                , (GenericRecylerView) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (LinearLayout) bindings[6]
        );
        // The root is not passed to the base constructor, so it is held here and its mapping tag
        // is cleared.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int viewId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views depend on data, so a pass only clears the flags.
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
        // Starting from all bits set, invalidateAll narrows the flags to one bit. Any nonzero
        // value keeps hasPendingBindings true until executeBindings clears it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
