/*
 * Concrete notes-screen binding that wires the logo and title to a click presenter. setPresenter
 * stores the listener, marks a dirty bit and asks for a rebind. executeBindings later reads and
 * clears the bits under the object lock and attaches a wrapper listener to both views. The wrapper
 * is created once and reused, and a null presenter leaves both views with no click listener.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.setting.model.DefaultNotesModel;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public class DefaultNotesBindingImpl extends DefaultNotesBinding3 {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array that mapBindings returns. Slots not listed here, 0
        // to 2, are filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.dure_rec, 5);
    }
    private final ConstraintLayout mboundView0;
    private DefaultNotesClickListener mPresenterOnClickAndroidViewViewOnClickListener;

    /**
     * All bits are set at first, so hasPendingBindings is true before the first bind. The
     * constructor then narrows the value to the full-refresh bit through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DefaultNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private DefaultNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields. Slot 2 becomes logo and slot 1 becomes
        // title.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (GenericRecylerView) bindings[5]
                , (ImageView) bindings[2]
                , (Toolbar) bindings[4]
                , (TextView) bindings[1]
        );
        // Tags used to locate these views are cleared once the views are captured.
        this.logo.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, so any pending presenter or model bit is dropped. Bit 0x4
            // alone still passes the 0x6 check, so the next pass rebinds everything.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id returns false, so the caller knows it was
        // not applied.
        if (4 == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((DefaultNotesModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x1. Because executeBindings tests only 0x6, this bit makes
     * hasPendingBindings true but changes no view.
     */
    private boolean onChangeModel(DefaultNotesModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
    protected void executeBindings() {
        // Bits are copied and cleared together under the lock, so a setter that runs during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ViewClickListener presenter = this.presenter;
        DefaultNotesClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // Example: setPresenter(p) sets bit 0x2, and 0x2 & 0x6 is nonzero, so the cached wrapper
        // is pointed at p and attached. With p null the local stays null and both views lose their
        // click listener.
        if ((dirtyFlags & 0x6L) != 0) {
            if (presenter != null) {
                // read presenter::onClick
                if (mPresenterOnClickAndroidViewViewOnClickListener == null) {
                    mPresenterOnClickAndroidViewViewOnClickListener = new DefaultNotesClickListener();
                }
                presenterOnClickAndroidViewViewOnClickListener = mPresenterOnClickAndroidViewViewOnClickListener.setPresenter(presenter);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.logo.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.title.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    public void setPresenter(ViewClickListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Notifies observers of property id 4, then schedules executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
    public static class DefaultNotesClickListener implements View.OnClickListener {
        /**
         * Set through setPresenter, and onClick forwards to it.
         */
        private ViewClickListener value;

        /**
         * Returns this only for a non-null presenter, so the caller attaches null instead of a
         * wrapper that has no target.
         */
        public DefaultNotesClickListener setPresenter(ViewClickListener Value) {
            this.value = Value;
            return (value) == null ? null : this;
        }

        /**
         * Only reachable after setPresenter returned this, so value was non-null when the wrapper
         * was attached.
         */
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
