/*
 * Concrete binding for a ConstraintLayout-rooted screen with no bound variables or expressions; it
 * only locates views and hands them to the RecyclerTabBinding constructor. Twelve slots are used:
 * slot 0 is the root and slots 1 to 11 come from the id map. invalidateAll, hasPendingBindings and
 * executeBindings just set, test and clear a single dirty bit, so a binding pass writes nothing to
 * any view.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;

public class InvoiceTabsBindingImpl extends RecyclerTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each child view reaches the bindings array through this id map; for example,
        // R.id.view_pager lands in slot 4 and is cast to ViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_contraint, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.tab_shadow, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.all_inovices, 5);
        sViewsWithIds.put(R.id.no_data_linear, 6);
        sViewsWithIds.put(R.id.no_data_text, 7);
        sViewsWithIds.put(R.id.search_constraint, 8);
        sViewsWithIds.put(R.id.search, 9);
        sViewsWithIds.put(R.id.search_data, 10);
        sViewsWithIds.put(R.id.searcdata_txt, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public InvoiceTabsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers the root in slot 0 plus the eleven id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private InvoiceTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: slot 5 (all_inovices)
        // is passed first and slot 1 second.
        super(bindingComponent, root, 0
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[7]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[11]
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Only the root's tag is cleared; the id-mapped children are not touched.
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
            // True from construction, when the flag starts all ones, until executeBindings clears
            // it.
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
        // With nothing to write, a pass only resets the flag under the lock, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
