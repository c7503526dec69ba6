/*
 * Binds nothing to a layout that holds a plan text and a price text; the parent class receives the
 * two views, and this class keeps only the dirty flag. Construction fills a three-slot array from
 * the views' tags, clears those tags and calls invalidateAll, which schedules a first pass.
 * executeBindings then only resets the flag, so hasPendingBindings is true only between a rebind
 * request and the pass that follows it.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.setting.model.SubscriptionModel;

/**
 * Binds subsciption_item, a plan name and its price. It has no variables.
 */
public class SubscriptionItemBinding extends SubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its tag: binding_N, N being its place in the SubscriptionBinding constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public SubscriptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SubscriptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextViewRobotoRegular) bindings[1]
            , (TextView) bindings[2]
            );
        // Once the views are found, their binding_N tags are cleared so the markers do not stay on
        // the views.
        this.textPlan.setTag(null);
        this.textPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock because executeBindings reads and resets it under the
        // same lock.
        synchronized(this) {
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
