/*
 * Attaches one ViewClickListener to two views, labelView and secondLabel, of a tutorial layout
 * rooted in a ConstraintLayout. Eleven slots are used: slots 0 to 2 are tagged views, including
 * the root and the two clickable views, and slots 3 to 10 come from the id map. setHandler, or
 * setVariable with id 4, stores the handler, sets bit 0 and requests a rebind. executeBindings
 * copies and clears the bits, wraps the handler in one reused OnClickListenerImpl and sets that
 * listener on both views.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;

public class TutorialScreenBindingImpl extends ItemOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot; for example, R.id.layout_dots lands in slot 9 and is passed as a
        // LinearLayout.
        sViewsWithIds.put(R.id.animation_place_holder_view, 3);
        sViewsWithIds.put(R.id.middel_imageview1, 4);
        sViewsWithIds.put(R.id.middel_imageview2, 5);
        sViewsWithIds.put(R.id.middel_imageview3, 6);
        sViewsWithIds.put(R.id.middel_imageview4, 7);
        sViewsWithIds.put(R.id.tutorialscreentoptext, 8);
        sViewsWithIds.put(R.id.layout_dots, 9);
        sViewsWithIds.put(R.id.botton_buttons_view, 10);
    }
    private OnClickListenerImpl mHandlerOnClickAndroidViewViewOnClickListener;

    public TutorialScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TutorialScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: slot 3 is passed
        // first, and slot 0 is passed ninth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clears tags on the two click targets and contentLayout; the id-mapped views keep theirs.
        this.labelView.setTag(null);
        this.contentLayout.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, which makes the first pass set listeners even before
                // any handler arrives.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, when the flags start all ones, until a pass resets them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable com.galvezo.invoice.listener.ViewClickListener Handler) {
        // The field is written before the bit is set, so a pass that sees the bit also sees the
        // new handler.
        this.handler = Handler;
        synchronized(this) {
            // ORs so that a pending full-rebind bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // 4 is the same id that setVariable matches.
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; any other id returns false.
        if (4 == variableId) {
            setHandler((com.galvezo.invoice.listener.ViewClickListener) variable);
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
        // Copies and clears the flags under the setters' lock, so a handler set during the pass
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the null check and setValue use the same reference.
        com.galvezo.invoice.listener.ViewClickListener Handler = handler;
        android.view.View.OnClickListener HandlerOnClickAndroidViewViewOnClickListener = null;

        // Example: setHandler after a finished pass leaves 0x1, and 0x1 & 0x3 = 1, so both
        // listeners are reassigned.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null handler the listener stays null, and null is passed to both
                // setOnClickListener calls, replacing any earlier listener.
                if (Handler != null) {
                    // Creates OnClickListenerImpl on first use and reuses it afterwards; setValue
                    // returns that instance for a non-null handler.
                    HandlerOnClickAndroidViewViewOnClickListener = (((mHandlerOnClickAndroidViewViewOnClickListener == null) ? (mHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnClickAndroidViewViewOnClickListener).setValue(Handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.labelView.setOnClickListener(HandlerOnClickAndroidViewViewOnClickListener);
            this.secondLabel.setOnClickListener(HandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag: bit 0 = handler changed, bit 1 = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Adapts ViewClickListener to View.OnClickListener by forwarding each click with the clicked
     * view, so one instance serves both views and the handler can tell them apart by the view
     * passed.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvezo.invoice.listener.ViewClickListener value;
        public OnClickListenerImpl setValue(com.galvezo.invoice.listener.ViewClickListener value) {
            this.value = value;
            // Returns null for a null value so the result can go straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
