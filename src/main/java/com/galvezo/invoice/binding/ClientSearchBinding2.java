/*
 * Binds a client search screen layout to a ViewClickListener presenter. The public constructor
 * maps the inflated view tree into a 14-slot array, and the private constructor hands those views
 * to the InvoiceSearchBinding superclass and requests a full rebind. setPresenter and setVariable
 * store the presenter and set a dirty bit. executeBindings later takes and clears the bits under
 * the instance lock and wires one shared click listener into the back, filter and search views,
 * while hasPendingBindings reports whether any bit is still set.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.listener.ViewClickListener;

public class ClientSearchBinding2 extends InvoiceSearchBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 3 are absent because
        // they hold the root and the three views found by their binding tags; for example
        // et_search lands in slot 6 and is cast to EditText in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galvezo.invoice.R.id.appbar, 4);
        sViewsWithIds.put(com.galvezo.invoice.R.id.search_bar, 5);
        sViewsWithIds.put(com.galvezo.invoice.R.id.et_search, 6);
        sViewsWithIds.put(com.galvezo.invoice.R.id.client, 7);
        sViewsWithIds.put(com.galvezo.invoice.R.id.searc_client_linear, 8);
        sViewsWithIds.put(com.galvezo.invoice.R.id.searc_client, 9);
        sViewsWithIds.put(com.galvezo.invoice.R.id.search_data, 10);
        sViewsWithIds.put(com.galvezo.invoice.R.id.searcdata_txt, 11);
        sViewsWithIds.put(com.galvezo.invoice.R.id.no_data_linear, 12);
        sViewsWithIds.put(com.galvezo.invoice.R.id.floatingButton, 13);
    }

    @NonNull
    private final ConstraintLayout mRootView;

    /**
     * Cached across binding passes, so a presenter change reuses one listener object and only
     * swaps its handler.
     */
    private ClientSearchClickListener mOnClickListener;

    /**
     * Bit 0x1 marks a presenter change and bit 0x2 a full invalidation. The constructor's call to
     * invalidateAll replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ClientSearchBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array: one slot for the root plus the thirteen indexes 1
        // to 13 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPresenter(@Nullable ViewClickListener presenter) {
        this.mPresenter = presenter;
        // The flags are shared with executeBindings and hasPendingBindings, which read them under
        // this same lock, so every update takes it too.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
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
        // Only variable id 4 is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (4 == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The superclass is given a count of 0 observed fields, so no field change ever arrives
        // here to be handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a flag set while the bindings run
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvezo.invoice.binding.ClientSearchBinding2.ClientSearchClickListener presenterOnClickAndroi = null;

        // Mask 0x3 matches either a presenter change or a full invalidation.
        if (((dirtyFlags & 0x3L) != 0) && (mPresenter != null)) {
                    presenterOnClickAndroi = mOnClickListener;
            if(mOnClickListener == null) {
                presenterOnClickAndroi = new ClientSearchClickListener();
                mOnClickListener = presenterOnClickAndroi;
            }
            // withHandler returns null only for a null handler; mPresenter is non-null here, so
            // the cached listener comes back.
            presenterOnClickAndroi = presenterOnClickAndroi.withHandler(mPresenter);
        }
        // When the presenter is null the local stays null, and the three views lose their click
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(presenterOnClickAndroi);
            this.filterIcon.setOnClickListener(presenterOnClickAndroi);
            this.searchIcon.setOnClickListener(presenterOnClickAndroi);
        }
    }

        /**
         * Forwards every click to the handler it currently holds. executeBindings never installs
         * it without a handler, because withHandler yields null in that case.
         */
        public static class ClientSearchClickListener implements View.OnClickListener {
        private ViewClickListener handler;
        public ClientSearchClickListener withHandler(ViewClickListener handler) {
            this.handler = handler;
            return (handler == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.handler.onClick(arg0);
        }
    }
    private ClientSearchBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.backButton.setTag(null);
        this.filterIcon.setTag(null);
        this.searchIcon.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // rebind.
        invalidateAll();
    }
}
