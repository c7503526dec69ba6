/*
 * Concrete binding for an invoice list container that has no binding expressions. It maps eight
 * views into the ListContainerBinding base and otherwise tracks only a pending flag. With no
 * variables and no observed fields, executeBindings just clears the flag, setVariable returns true
 * for any id, and onFieldChange never requests a rebind.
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

public class    InvoiceListBinding extends ListContainerBinding {

    private  static   final    ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Every non-root view is found by id into slots 1 to 7; slot 0 is the root.
     */
    private static  final   SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list_contraint,  1);
        sViewsWithIds.put(R.id.all_inovices,  2);
        sViewsWithIds.put(R.id.no_data_linear,  3);
        sViewsWithIds.put(R.id.search_constraint,  4);
        sViewsWithIds.put(R.id.search,  5);
        sViewsWithIds.put(R.id.search_data,  6);
        sViewsWithIds.put(R.id.searcdata_txt,  7);
    }

    // views

    private  final   ConstraintLayout mRoot;

    // values

    private long mDirtyFlags = -1;

    /**
     * mapBindings fills an 8-slot array, indices 0 to 7, which covers the seven ids above plus the
     * root.
     */
    public InvoiceListBinding(DataBindingComponent  bindingComponent, View   root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * There is nothing to push to the views, so a rebind only consumes the pending flag. After it
     * runs, hasPendingBindings returns false.
     */
    @Override
    protected    void     executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public  boolean   hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x1 and schedules a rebind. The constructor calls this, so the first pass replaces
     * the initial -1 with 0.
     */
    @Override
    public    void    invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected   boolean     onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Passes the views to the base in its parameter order, which differs from slot order; slot 2
     * comes before slot 1, for example. The 0 is the count of observed fields.
     */
    private    InvoiceListBinding(DataBindingComponent  bindingComponent, View   root, Object[]  bindings) {
        super(bindingComponent, root, 0
                , (GenericRecylerView) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (TextViewRobotoRegular) bindings[7]
                , (GenericRecylerView) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (LinearLayout) bindings[6]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
