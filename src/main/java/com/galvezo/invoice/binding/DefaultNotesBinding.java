/*
 * Binds a notes settings layout and wires one click handler onto three of its views. The
 * constructor maps the view tree into a 14-slot array, hands the slots to ItemFormBinding and
 * calls invalidateAll. setClickHandler, or setVariable with id 8, sets dirty bit 0x1 and requests
 * a rebind. executeBindings then attaches a shared ClickListener, or null, to saveButton,
 * thumbnailImage and totalText. mDirtyFlags is read and cleared under the object's lock, so a
 * change made during a pass is picked up by the next one.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;

public class DefaultNotesBinding extends ItemFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each layout id to its slot in the array that mapBindings fills. Slots 0 to 3 are
        // not listed here; the constructor casts them and clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.scrollView2, 6);
        sViewsWithIds.put(R.id.left_guideline, 7);
        sViewsWithIds.put(R.id.right_guideline, 8);
        sViewsWithIds.put(R.id.top_guideline, 9);
        sViewsWithIds.put(R.id.textView10, 10);
        sViewsWithIds.put(R.id.additional_details, 11);
        sViewsWithIds.put(R.id.textView19, 12);
        sViewsWithIds.put(R.id.s_default_save, 13);
    }

    // views
    @NonNull
    private final ConstraintLayout mRoot;
    // listeners
    @Nullable
    private ClickListener clickListener;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true even before
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DefaultNotesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, one more than the highest index (13) in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the view type at that slot in the layout, or construction fails with
     * ClassCastException.
     */
    private DefaultNotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[11]
                , (AppBarLayout) bindings[4]
                , (Button) bindings[3]
                , (ImageView) bindings[2]
                , (Guideline) bindings[7]
                , (Guideline) bindings[8]
                , (Switch) bindings[13]
                , (ScrollView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (Toolbar) bindings[5]
                , (Guideline) bindings[9]
                , (TextView) bindings[1]
        );
        // mapBindings has already used these binding tags to locate the views, so they are
        // cleared.
        this.saveButton.setTag(null);
        this.thumbnailImage.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.totalText.setTag(null);
        // setRootTag stores this binding on the root view, where DataBindingUtil.getBinding can
        // find it later.
        setRootTag(root);
        // Sets the invalidate-all bit and requests the first pass, so the listeners are set or
        // cleared once executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the only variable accepted; any other id returns false to tell the caller
        // nothing was applied.
        if (8 == variableId) {
            setClickHandler((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is never a field
        // change to act on.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable ViewClickListener clickHandler) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 8 that setVariable accepts, so both routes report the change under one
        // id.
        notifyPropertyChanged(8);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row lead to a single pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps any bit that a setter adds during
            // this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvezo.invoice.listener.ViewClickListener clickHandler = this.clickHandler;
        ClickListener clickHandlerJavaObjectNullClickListenerAndClickHandlerAndJavaLangObjectNull = null;

        // 0x3 covers the handler bit 0x1 and the invalidate-all bit 0x2. After construction only
        // 0x2 is set, and that still passes.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null handler leaves the listener variable null, so the calls below remove any
            // click listener set earlier. The cached clickListener keeps its old handler but is no
            // longer attached.
            if (clickHandler != null) {
                // reuse a single listener that forwards clicks to clickHandler
                clickHandlerJavaObjectNullClickListenerAndClickHandlerAndJavaLangObjectNull = ((clickHandler != null) ? (clickListener == null ? (clickListener = new ClickListener()).withHandler(clickHandler) : clickListener.withHandler(clickHandler)) : (null));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same instance goes on all three views, so a click on any of them calls
            // clickHandler.onClick with the clicked view as argument.
            this.saveButton.setOnClickListener(clickHandlerJavaObjectNullClickListenerAndClickHandlerAndJavaLangObjectNull);
            this.thumbnailImage.setOnClickListener(clickHandlerJavaObjectNullClickListenerAndClickHandlerAndJavaLangObjectNull);
            this.totalText.setOnClickListener(clickHandlerJavaObjectNullClickListenerAndClickHandlerAndJavaLangObjectNull);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, so it drops a pending 0x1. Nothing is lost, because
            // executeBindings tests the 0x3 mask and reads the current clickHandler.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * One instance is cached per binding and pointed at the current handler on each pass, so
     * rebinding does not create new listener objects.
     */
    public static class ClickListener implements View.OnClickListener {
        private ViewClickListener handler;

        public ClickListener withHandler(ViewClickListener listener) {
            this.handler = listener;
            // Returning null for a null listener lets the caller hand the result straight to
            // setOnClickListener to remove the listener.
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The listener is only attached after withHandler received a non-null listener, so
            // handler is set whenever a click arrives.
            this.handler.onClick(view);
        }

    }
}
