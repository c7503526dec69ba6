/*
 * Binds an invoice list layout that has no variables. It maps the layout's views into an array,
 * hands eleven of them to the parent constructor and tracks only a dirty flag. Setting a variable
 * or observing a field changes nothing, and executeBindings only clears the flag, so no view is
 * ever written here.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;

public class InvoiceListBinding2 extends InvoiceListTabsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.list_contraint, 1);
        viewsWithIds.put(R.id.tabLayout, 2);
        viewsWithIds.put(R.id.tab_shadow, 3);
        viewsWithIds.put(R.id.view_pager, 4);
        viewsWithIds.put(R.id.all_inovices, 5);
        viewsWithIds.put(R.id.no_data_linear, 6);
        viewsWithIds.put(R.id.no_data_text, 7);
        viewsWithIds.put(R.id.search_constraint, 8);
        viewsWithIds.put(R.id.search, 9);
        viewsWithIds.put(R.id.search_data, 10);
        viewsWithIds.put(R.id.searcdata_txt, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InvoiceListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots: the root in slot 0 plus the eleven ids above in slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private InvoiceListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable fields, hence 0. Each cast reads the slot assigned above; for
        // example, bindings[5] is the all_inovices view and bindings[2] the tabLayout.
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
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag the root carried for mapBindings, so the tag is free afterwards.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Starts in a dirty state so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; with no variables, bit 0x1 is the only flag.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted and true is returned without storing anything.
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
            // Only resets the flag, which makes hasPendingBindings return false until the next
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
