/*
 * Binds one click listener to five views of a search-list screen. setClickHandler or
 * setVariable(4, …) stores the listener, sets dirty bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x2. executeBindings wraps a non-null listener in a single reused
 * ClickHandler and attaches it to backButton, addButton, imageView, leftImage and rightImage. Each
 * of those clicks then reaches the same listener along with the clicked view. No observable is
 * registered, so only these setters and invalidateAll cause a rebind.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;

public class SearchBarBinding2Impl extends SearchBarBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten views are found by id into slots 6 to 15. Slot 0 is the root and slots 1 to 5 are the
     * tagged views, which gives the 16 slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.search_bar, 8);
        sViewsWithIds.put(R.id.et_search, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.item_rec, 11);
        sViewsWithIds.put(R.id.item_rec_search, 12);
        sViewsWithIds.put(R.id.search_data, 13);
        sViewsWithIds.put(R.id.searcdata_txt, 14);
        sViewsWithIds.put(R.id.no_data_linear, 15);
    }
    // views
    private final RelativeLayout mRoot;
    /**
     * Created on the first pass that has a non-null listener and kept for later passes, so
     * rebinding does not allocate a new wrapper.
     */
    private ClickHandler mClickHandler;

    public SearchBarBinding2Impl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SearchBarBinding2Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[11]
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // The five views whose tags are cleared are exactly the five that later receive the click
        // listener.
        this.backButton.setTag(null);
        this.addButton.setTag(null);
        this.imageView.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setClickHandler(ViewClickListener ClickHandler) {
        // Stored in the inherited mHandler field, which executeBindings reads on the next pass.
        this.mHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener clickHandler = this.mHandler;
        ClickHandler javaLangObjectNullHandler = null;

        // With a null listener the wrapper stays null, so the five setOnClickListener calls below
        // clear any listener attached earlier.
        if ((dirtyFlags & 0x3L) != 0) {



                if (clickHandler != null) {
                    // reuse one listener wrapper for all clickable views
                            javaLangObjectNullHandler = (((mClickHandler == null) ? (mClickHandler = new ClickHandler()) : mClickHandler).withHandler(clickHandler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views share one wrapper instance, so the listener has to tell the views
            // apart by the View passed to onClick.
            this.backButton.setOnClickListener(javaLangObjectNullHandler);
            this.addButton.setOnClickListener(javaLangObjectNullHandler);
            this.imageView.setOnClickListener(javaLangObjectNullHandler);
            this.leftImage.setOnClickListener(javaLangObjectNullHandler);
            this.rightImage.setOnClickListener(javaLangObjectNullHandler);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setClickHandler((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since the only variable is a listener that is never
        // registered as an observable.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
    public static class ClickHandler implements android.view.View.OnClickListener {
        private ViewClickListener handler;
        /**
         * Returns this for a non-null handler and null otherwise, and that null result is what
         * executeBindings passes on to clear the views' listeners. For example, withHandler(null)
         * stores null and returns null.
         */
        public ClickHandler withHandler(ViewClickListener handler) {
            this.handler = handler;
            return this.handler == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards the clicked view unchanged to the stored listener.
                this.handler.onClick(arg0);
        }
    }
}
