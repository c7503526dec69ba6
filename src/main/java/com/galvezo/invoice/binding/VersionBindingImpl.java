/*
 * Concrete binding that attaches one ViewClickListener to four cards and the icon of the layout.
 * setClickHandler sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings() snapshots and
 * clears the flags, and either bit, through mask 0x3, rebuilds the listener wrapper and resets all
 * five click listeners. The handler is a plain variable with nothing observed, so the views only
 * change when the setter or invalidateAll runs.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;

public class VersionBindingImpl extends VersionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 9 are found by id; slots 1 to 5 carry binding tags in the layout, and slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.textView20, 8);
        sViewsWithIds.put(R.id.versiontextview, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private VersionBindingImpl.VersionClickListener mViewsClickListener;

    public VersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, five tagged views and four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. clickHandler is a plain variable, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags that mapBindings used on the five clickable views and on the
        // root.
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thirdCard.setTag(null);
        this.fourthCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3 used by executeBindings(), so a full rebind reattaches the handler.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings() for a later frame rather than running it now.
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
    public void setClickHandler(@Nullable ViewClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 also falls in mask 0x3, so a handler change alone resets all five listeners.
            mDirtyFlags |= 0x1L;
        }
        // 4 is the id setVariable routes to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 4 is known; any other id returns false and leaves the binding unchanged.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter running mid-pass re-marks the flags for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VersionBindingImpl.VersionClickListener clickHandlerOnClickListener = null;
        ViewClickListener clickHandler = this.clickHandler;

        // Both checks use the same mask: the first builds the listener and the second applies it.
        // Example: after setClickHandler(null), the flags are 0x1 and 0x1 & 0x3 is 1. The wrapper
        // is skipped, and all five views get a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (clickHandler != null) {
                    // The wrapper is created once and reused; setValue retargets it.
                    mViewsClickListener = mViewsClickListener == null ? new VersionBindingImpl.VersionClickListener() : mViewsClickListener;
                    clickHandlerOnClickListener = mViewsClickListener.setValue(clickHandler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstCard.setOnClickListener(clickHandlerOnClickListener);
            this.secondCard.setOnClickListener(clickHandlerOnClickListener);
            this.iconImage.setOnClickListener(clickHandlerOnClickListener);
            this.thirdCard.setOnClickListener(clickHandlerOnClickListener);
            this.fourthCard.setOnClickListener(clickHandlerOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class VersionClickListener implements android.view.View.OnClickListener{
        private ViewClickListener value;
        public VersionBindingImpl.VersionClickListener setValue(ViewClickListener value) {
            this.value = value;
            // Returns null for a null handler, which is how executeBindings() clears the
            // listeners.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on, so one handler can branch on which card, or the icon, was
            // clicked.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
