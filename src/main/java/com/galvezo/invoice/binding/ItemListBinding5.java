/*
 * Ties the items tab's search icon and clear icon to one ViewClickListener, the handler.
 * setHandler, or setVariable with id 4, stores it, sets bit 0x1 and asks for a rebind.
 * executeBindings then wraps it in a reused OnClickListenerImpl and sets it on both icons, or sets
 * null on both when the handler is null. invalidateAll uses bit 0x2 for the same step. The lists,
 * search field and layouts are only looked up here.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.listener.ViewClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.weltatra.genericrecycler.view.GenericRecylerView;

/**
 * Binds fragment_items_fragmentnew_st, the items tab with its search. Clicks go to the handler.
 */
public class ItemListBinding5 extends ItemListContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its tag: binding_N, N being its place in the ItemListContentBinding constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private OnClickListenerImpl mHandlerOnClick;

    public ItemListBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots; slots 1 to 12 are cast in the superclass constructor's order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemListBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageButton) bindings[2]
            , (EditText) bindings[3]
            , (GenericRecylerView) bindings[4]
            , (GenericRecylerView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextViewRobotoRegular) bindings[10]
            , (CardView) bindings[11]
            , (LinearLayout) bindings[12]
            );
        // The lookup tags of these views are cleared once mapBindings has found them.
        this.backButton.setTag(null);
        this.itemsList.setTag(null);
        this.searchList.setTag(null);
        this.searchIcon.setTag(null);
        this.clearIcon.setTag(null);
        this.noDataLayout.setTag(null);
        this.searchCard.setTag(null);
        this.searchDataLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, the full-refresh bit under the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is taken; any other id returns false.
        if (4 == variableId) {
            setHandler((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable ViewClickListener handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes come only through setHandler or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a concurrent setHandler sets
            // a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener handler = this.handler;
        OnClickListenerImpl handlerOnClick = null;
        // For example, setHandler alone leaves 0x1, and 0x1 & 0x3 = 1, so both icons are rebound.
        // A full refresh (0x2) also passes the mask.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                // One wrapper is created lazily and reused, and each pass only swaps its target.
                handlerOnClick = (((mHandlerOnClick == null) ? (mHandlerOnClick = new OnClickListenerImpl()) : mHandlerOnClick).setValue(handler));
            }
            // With a null handler this sets null on both icons and removes earlier listeners.
            this.searchIcon.setOnClickListener(handlerOnClick);
            this.clearIcon.setOnClickListener(handlerOnClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ViewClickListener value;
        /**
         * A null target yields null, so no listener is installed rather than an empty wrapper.
         */
        public OnClickListenerImpl setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped icon on, so the handler can see whether search or clear was
            // pressed.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
