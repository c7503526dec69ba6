/*
 * Wraps the estimate list layout so its seven views can be reached as fields. It binds no data, so
 * its update cycle only sets and clears one "whole layout" flag. The public constructor finds the
 * views, and the private one hands them to GenericListBinding, clears their lookup tags and
 * schedules a first pass.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.weltatra.genericrecycler.view.GenericRecylerView;

/**
 * Binds fragment_all_estimates, the estimate list with its search list and empty state. It has no
 * variables.
 */
public class AllInvoicesBinding2 extends GenericListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its tag: binding_N, N being its place in the GenericListBinding constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public AllInvoicesBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots. Slot 0 holds the root view, and slots 1 to 7 hold the views
        // tagged binding_1 to binding_7, which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AllInvoicesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GenericRecylerView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextViewRobotoRegular) bindings[4]
            , (GenericRecylerView) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[7]
            );
        // Once the views are found, clearing their binding_N tags leaves each view's tag free for
        // other code.
        this.itemList.setTag(null);
        this.contentLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.messageText.setTag(null);
        this.searchList.setTag(null);
        this.searchLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than or-ed in; with no variables, 0x1 is the only
                // bit this class uses.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only consumes the flags. With nothing to bind, no view is written, and hasPendingBindings
     * returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
