/*
 * Wraps a layout with an app bar, a search bar and a WebView in a binding that holds view
 * references but binds no data. The constructor maps nine slots, hands slots 1 to 8 to the
 * superclass and keeps slot 0 as the root. Every rebind only resets the dirty flag, so no view is
 * written by a binding pass.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;

public class SearchBarBinding extends WebViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root ConstraintLayout at index 0.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout scrollView2;
    private long mDirtyFlags = -1;

    // Views with ids, mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.iv_settings, 2);
        sViewsWithIds.put(R.id.top_header_text, 3);
        sViewsWithIds.put(R.id.search_bar, 4);
        sViewsWithIds.put(R.id.et_search, 5);
        sViewsWithIds.put(R.id.bt_clear, 6);
        sViewsWithIds.put(R.id.iv_search, 7);
        sViewsWithIds.put(R.id.webView2, 8);
    }

    public SearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields: nothing is registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.EditText) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.webkit.WebView) bindings[8]
        );
        this.scrollView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.scrollView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            {
                return mDirtyFlags != 0;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since executeBindings does nothing that depends on which bit
            // is set.
            mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Stores nothing; the result is true whatever the id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, so hasPendingBindings turns false; no view is written.
            mDirtyFlags = 0;
        }
    }
}
