/*
 * Attaches one ViewClickListener to four views of a RelativeLayout-rooted screen: the back button,
 * the floating action button, pdfImage and iconView. The static map places nine views found by id
 * in slots 5 to 13, and slots 0 to 4 hold the root and the four clickable views. No handler setter
 * appears in this class; executeBindings reads the inherited handler field, wraps it in one reused
 * OnClickListenerImpl and installs that same listener on all four views whenever either dirty bit
 * is set. The constructor's invalidateAll schedules the first pass.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;

public class InvoiceSearchBindingImpl extends AppBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each resource id to its slot in the bindings array; for example, R.id.et_search
        // lands in slot 7, which the constructor casts to EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.search_bar, 6);
        sViewsWithIds.put(R.id.et_search, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.item_rec, 9);
        sViewsWithIds.put(R.id.item_rec_search, 10);
        sViewsWithIds.put(R.id.search_data, 11);
        sViewsWithIds.put(R.id.searcdata_txt, 12);
        sViewsWithIds.put(R.id.no_data_linear, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private OnClickListenerImpl mHandlerOnClickAndroidViewViewOnClickListener;

    public InvoiceSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private InvoiceSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order; slot 5
        // comes first and slot 2 second, so a changed parent signature needs this list reordered.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[9]
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Clears tags on the four views that get listeners and, below, on the root; the id-mapped
        // views keep theirs.
        this.backButton.setTag(null);
        this.floatingActionButton.setTag(null);
        this.pdfImage.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit that executeBindings tests together with bit 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the null check and setValue use the same reference.
        com.galvezo.invoice.listener.ViewClickListener Handler = handler;
        android.view.View.OnClickListener HandlerOnClickAndroidViewViewOnClickListener = null;

        // Example: after invalidateAll only 0x2 is set, and 0x2 & 0x3 = 2, so listeners are
        // rebuilt and reassigned.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null handler the listener stays null, and the four calls below pass null
                // to setOnClickListener, replacing any earlier listener.
                if (Handler != null) {
                    // Creates OnClickListenerImpl on first use and reuses it afterwards; setValue
                    // returns that instance for a non-null handler.
                    HandlerOnClickAndroidViewViewOnClickListener = (((mHandlerOnClickAndroidViewViewOnClickListener == null) ? (mHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnClickAndroidViewViewOnClickListener).setValue(Handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(HandlerOnClickAndroidViewViewOnClickListener);
            this.floatingActionButton.setOnClickListener(HandlerOnClickAndroidViewViewOnClickListener);
            this.pdfImage.setOnClickListener(HandlerOnClickAndroidViewViewOnClickListener);
            this.iconView.setOnClickListener(HandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag: bit 0 = handler changed, bit 1 = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Adapts ViewClickListener to View.OnClickListener by forwarding each click with the clicked
     * view, so one instance can serve several views and the handler can tell them apart by the
     * view passed.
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
