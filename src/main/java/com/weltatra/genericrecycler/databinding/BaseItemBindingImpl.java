/*
 * Data-binding class for the footer row, which has no variables or observed fields. setVariable
 * and onFieldChange return false for any input, and executeBindings only clears the dirty flag.
 */
package com.weltatra.genericrecycler.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BaseItemBindingImpl extends BaseItemBinding {

    public BaseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to bit 0, which keeps
     * hasPendingBindings true until executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
