/*
 * Binds an invoice list screen: the constructor resolves eight slots through mapBindings and
 * forwards seven child views to ItemListBinding3. No variables or observed fields exist, so the
 * dirty flag only tracks whether the initial rebind or a forced one is pending. executeBindings
 * just clears that flag.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galvezo.invoice.R;

public class InvoiceSearchBinding3 extends ItemListBinding3  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 7 and slot 0 is the root, so the array is sized 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list_contraint, 1);
        sViewsWithIds.put(R.id.all_inovices, 2);
        sViewsWithIds.put(R.id.no_data_linear, 3);
        sViewsWithIds.put(R.id.search_constraint, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.search_data, 6);
        sViewsWithIds.put(R.id.searcdata_txt, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InvoiceSearchBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InvoiceSearchBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameter order differs from slot order: slot 2, a recycler view, comes
        // before slot 1, a constraint layout. Keep each cast matched to its position.
        super(bindingComponent, root, 0
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[7]
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variable bits, invalidate-all uses bit 0x1, unlike bindings that reserve
                // 0x1 for a variable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first runs, and again after each
            // invalidateAll.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
