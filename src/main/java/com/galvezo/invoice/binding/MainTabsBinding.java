/*
 * Binds a tabbed main screen (app bar, search bar, tabs, view pager, floating button) and routes
 * clicks on the back button and two images to one presenter. The constructor maps 11 slots: the
 * root at 0, the three click targets at 1 to 3 and id-mapped views at 4 to 10, then schedules a
 * full bind. setPresenter sets dirty bit 0x1. executeBindings wraps the presenter in a reused
 * MainClickHandler and sets it on the three views, leaving the floating button and the other views
 * without a listener from this class.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;

public class MainTabsBinding extends HomeTabsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.search_bar, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.floatingButton, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.tab_shadow, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    /**
     * Created on the first bind that has a presenter, then reused so every rebind installs the
     * same object.
     */
    private MainClickHandler mClickHandler;

    /**
     * Bit 0x1 is the presenter and 0x2 is a full rebind. The value -1 marks everything pending
     * until the constructor narrows it.
     */
    private long mDirtyFlags = -1L;

    public MainTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MainTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[4],
                (android.widget.ImageButton) bindings[2], (android.widget.EditText) bindings[6], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7],
                (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[1], (androidx.cardview.widget.CardView) bindings[5],
                (com.google.android.material.tabs.TabLayout) bindings[8], (android.view.View) bindings[9], (androidx.viewpager.widget.ViewPager) bindings[10]);
        // Clears the tags of the three click targets, and of the root below, after mapping.
        this.mBackButton.setTag(null);
        this.mFirstImage.setTag(null);
        this.mSecondImage.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags rather than ORing into them. This is enough because the 0x3 mask in
            // executeBindings covers both bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(com.galvezo.invoice.listener.ViewClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted. Any other id returns false and leaves the binding unchanged.
        if (4 == variableId) {
            setPresenter((com.galvezo.invoice.listener.ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        View.OnClickListener listener = null;

        // Snapshots and clears the flags under the lock, so an update made during binding marks a
        // fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvezo.invoice.listener.ViewClickListener handler = mPresenter;

        // Example: after setPresenter the flags are 0x1, and 0x1 & 0x3 = 1, so the handler is
        // refreshed and the views are rebound.
        if ((dirtyFlags & 0x3) != 0) {

            if (handler != null) {
                MainClickHandler clickHandler = mClickHandler;
                if (clickHandler == null) {
                    clickHandler = new MainClickHandler();
                    mClickHandler = clickHandler;
                }
                listener = clickHandler.withHandler(handler);
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            // A null presenter reaches this point as a null listener and removes the click
            // handling from all three views.
            this.mBackButton.setOnClickListener(listener);
            this.mFirstImage.setOnClickListener(listener);
            this.mSecondImage.setOnClickListener(listener);
        }
    }

    /**
     * Adapts the presenter to View.OnClickListener. withHandler returns null for a null handler
     * and returns this otherwise.
     */
    public static class MainClickHandler implements View.OnClickListener{
        private com.galvezo.invoice.listener.ViewClickListener handler;
        public MainClickHandler withHandler(com.galvezo.invoice.listener.ViewClickListener handler){
            this.handler = handler;
            return handler == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.onClick(view);
        }
    }
}
