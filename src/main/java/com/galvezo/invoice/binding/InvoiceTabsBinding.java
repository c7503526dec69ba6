/*
 * Looks up the views of the estimate editor's tab screen and holds them through MainTabsBinding2,
 * with no data bound to them. The constructor fills 15 slots, clears the lookup tags, registers
 * the root and schedules one pass. executeBindings only clears the dirty flags, so that pass
 * changes no view. hasPendingBindings stays true until the pass has run.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_create_estimate, the estimate editor's tabs and floating buttons. It has no variables.
 */
public class InvoiceTabsBinding extends MainTabsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its tag: binding_N, N being its place in the MainTabsBinding2 constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public InvoiceTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 1 to 14 are cast in the superclass constructor's order. Two FloatingActionButton
        // classes from different libraries are imported, so the fully qualified name selects the
        // material one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private InvoiceTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (FloatingActionButton) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (FloatingActionMenu) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (FloatingActionButton) bindings[10]
            , (TabLayout) bindings[11]
            , (View) bindings[12]
            , (Toolbar) bindings[13]
            , (ViewPager) bindings[14]
            );
        // The lookup tags of these views are cleared after mapBindings has used them.
        this.fabAdd.setTag(null);
        this.fabInvoice.setTag(null);
        this.fabEstimate.setTag(null);
        this.fabExpense.setTag(null);
        this.fabMenuContainer.setTag(null);
        this.fabMenuItems.setTag(null);
        this.fabOptions.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only flag, and it only marks a pass as pending.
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
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags is the whole pass; afterwards hasPendingBindings
            // returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
