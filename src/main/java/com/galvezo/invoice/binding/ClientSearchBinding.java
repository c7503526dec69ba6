/*
 * Connects a client search screen to a single click handler. The constructor collects fifteen
 * views, hands fourteen to the superclass, keeps the root and queues a first bind. setHandler, or
 * setVariable with id 4, stores the handler, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the flags under a lock, then points backButton, iconLeft
 * and iconRight at one shared ClientSearchClickListener that forwards clicks to the handler. The
 * dirtyFlags field is the state the setters and executeBindings share, so every access to it is
 * made while holding the object's lock.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvezo.invoice.R;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public class ClientSearchBinding extends ItemSearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indices 4 to 14 of the bindings array. Indices 0 to 3 are the root and the
     * three views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.search_bar, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.linearLayout2, 7);
        sViewsWithIds.put(R.id.client, 8);
        sViewsWithIds.put(R.id.searc_client_linear, 9);
        sViewsWithIds.put(R.id.searc_client, 10);
        sViewsWithIds.put(R.id.search_data, 11);
        sViewsWithIds.put(R.id.searcdata_txt, 12);
        sViewsWithIds.put(R.id.no_data_linear, 13);
        sViewsWithIds.put(R.id.add_client, 14);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private ClientSearchClickListener clickListener;

    public ClientSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the array length: one more than the highest index, 14, used in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ClientSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed objects, so this binding registers none and onFieldChange
        // never receives a change.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[14]
            , (AppBarLayout) bindings[4]
            , (ImageButton) bindings[2]
            , (GenericRecylerView) bindings[8]
            , (EditText) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[13]
            , (GenericRecylerView) bindings[10]
            , (LinearLayout) bindings[9]
            , (TextViewRobotoRegular) bindings[12]
            , (CardView) bindings[5]
            , (LinearLayout) bindings[11]
            );
        // Clears the layout tags that let mapBindings find these views, so the views' tags are
        // free again.
        this.backButton.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Queues a first bind with bit 0x2 set. The 0x3 branch then runs even if no handler was
        // ever set, which leaves the three listeners null.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(ViewClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // ORed rather than assigned, so a pending invalidate bit 0x2 survives alongside the
            // handler bit 0x1.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x2 replaces the all-ones start value and any pending
            // 0x1. Both bits fall inside mask 0x3, so nothing is skipped on the next bind.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; any other id returns false and leaves the binding untouched. A
        // value of the wrong type throws ClassCastException at the cast.
        if (4 == variableId) {
            setHandler((ViewClickListener) variable);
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
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during the bind leaves
            // its bit set for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // handler
        ViewClickListener Handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handlerOnClickAndroidViewViewOnClickListener
        ClientSearchClickListener handlerOnClickAndroidViewViewOnClickListener = null;

        // 0x3 is the handler bit 0x1 plus the invalidate bit 0x2; either one means the listeners
        // must be set again.
        if ((dirtyFlags & 0x3L) != 0) {
            handlerJavaLangObjectNull = (Handler) != (null);
            if (handlerJavaLangObjectNull) {


                // One listener object is created on first use and then reused. bind swaps in the
                // current handler and returns the same object.
                handlerOnClickAndroidViewViewOnClickListener = (((ClientSearchClickListener) ((clickListener == null) ? (clickListener = new ClientSearchClickListener()) : clickListener).bind(Handler)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // When the handler is null the listener stays null, which removes click handling
                // from all three views.
                this.backButton.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
                this.iconLeft.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
                this.iconRight.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClientSearchClickListener implements View.OnClickListener{
        private ViewClickListener value;
        public ClientSearchClickListener bind(ViewClickListener value) {
            this.value = value;
            // Returning null for a null handler means callers attach no listener at all.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the handler stored by the most recent bind.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
