/*
 * Binds a row of invoice action labels: the constructor resolves the root and seven labelled views
 * through mapBindings and passes the seven views to LabelGroupBinding. The binding takes no
 * variables and observes no fields, so a rebind only clears the dirty flags. hasPendingBindings
 * stays true from construction until the first executeBindings runs.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galvezo.invoice.R;

public class InvoiceActionsBinding extends LabelGroupBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 hold the labelled views and slot 0 holds the root, which gives the array size 8
     * used in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.inv_no, 1);
        sViewsWithIds.put(R.id.delete, 2);
        sViewsWithIds.put(R.id.open_in, 3);
        sViewsWithIds.put(R.id.share, 4);
        sViewsWithIds.put(R.id.email, 5);
        sViewsWithIds.put(R.id.duplictae, 6);
        sViewsWithIds.put(R.id.make_invoice, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InvoiceActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InvoiceActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 2 comes first
        // and slot 1 fourth. Any change to either list must keep each cast matched to its
        // position.
        super(bindingComponent, root, 0
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[2]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[6]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[5]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[1]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[7]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[3]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; executeBindings resets it to 0.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
