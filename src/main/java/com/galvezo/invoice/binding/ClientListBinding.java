/*
 * Connects a client-list screen layout to the DashboardBinding2 view fields and routes clicks on
 * four of its views to one presenter. The constructor maps 28 slots and passes them to the
 * superclass: the root at 0, four click targets at 1 to 4, and the id-mapped views at 5 to 27.
 * setPresenter, or setVariable with id 4, stores the presenter and sets a dirty bit.
 * executeBindings later reads the dirty bits, wraps the presenter in a reused ClientClickHandler
 * and installs that single listener on the back button, the logo and the two layouts.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;

public class ClientListBinding extends DashboardBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views found by id with their slots, 5 to 27. Slots 1 to 4 hold the views whose
     * click listeners this class sets, and slot 0 holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.newclientCard, 7);
        sViewsWithIds.put(R.id.btn_add, 8);
        sViewsWithIds.put(R.id.importclientCard, 9);
        sViewsWithIds.put(R.id.btn_addimport, 10);
        sViewsWithIds.put(R.id.searchcard, 11);
        sViewsWithIds.put(R.id.linearLayout5, 12);
        sViewsWithIds.put(R.id.search_bar, 13);
        sViewsWithIds.put(R.id.imageView31, 14);
        sViewsWithIds.put(R.id.et_search, 15);
        sViewsWithIds.put(R.id.frequentlyCard, 16);
        sViewsWithIds.put(R.id.upper_recycler_panal, 17);
        sViewsWithIds.put(R.id.textView53, 18);
        sViewsWithIds.put(R.id.frequently_useditem, 19);
        sViewsWithIds.put(R.id.rv_barrier, 20);
        sViewsWithIds.put(R.id.clientLstCard, 21);
        sViewsWithIds.put(R.id.bottom_rcylcer_container, 22);
        sViewsWithIds.put(R.id.textView56, 23);
        sViewsWithIds.put(R.id.clientlist, 24);
        sViewsWithIds.put(R.id.no_data_linear, 25);
        sViewsWithIds.put(R.id.searc_client_linear, 26);
        sViewsWithIds.put(R.id.searc_client, 27);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    /**
     * Created lazily on the first bind that has a presenter, then reused. Every rebind therefore
     * hands the same listener object to the four views.
     */
    private ClientClickHandler mClickHandler;

    /**
     * Dirty bits: 0x1 means the presenter changed and 0x2 means a full rebind. The value -1 marks
     * everything pending until the constructor resets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ClientListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ClientListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[5],
                (android.widget.LinearLayout) bindings[22], (android.widget.ImageButton) bindings[4],
                (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[10], (androidx.cardview.widget.CardView) bindings[21],
                (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[24], (android.widget.EditText) bindings[15],
                (androidx.cardview.widget.CardView) bindings[16], (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[19],
                (android.widget.ImageView) bindings[14], (androidx.cardview.widget.CardView) bindings[9], (android.widget.ImageView) bindings[1],
                (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[12],
                (androidx.cardview.widget.CardView) bindings[7], (android.widget.LinearLayout) bindings[25],
                (androidx.constraintlayout.widget.Barrier) bindings[20], (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[27],
                (android.widget.LinearLayout) bindings[26], (androidx.cardview.widget.CardView) bindings[13], (androidx.cardview.widget.CardView) bindings[11],
                (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[23], (androidx.appcompat.widget.Toolbar) bindings[6],
                (android.widget.LinearLayout) bindings[17]);
        // Clears the tags on the four click targets, and on the root below, once the views are
        // mapped.
        this.mBackButton.setTag(null);
        this.mLogoView.setTag(null);
        this.mFirstLayout.setTag(null);
        this.mSecondLayout.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, so a pending presenter bit is
            // dropped. 0x2 alone still passes the 0x3 test in executeBindings, so the listeners
            // are rebuilt anyway.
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

        // Copies and clears the flags under the lock. A change made while binding then marks a new
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvezo.invoice.listener.ViewClickListener handler = mPresenter;

        // Runs on either bit. For example, flags of 0x1 after setPresenter give 0x1 & 0x3 = 1, and
        // 0x2 after invalidateAll gives 2.
        if ((dirtyFlags & 0x3) != 0) {

            // With a null presenter the listener stays null, so the setOnClickListener calls below
            // remove any earlier listener.
            if (handler != null) {
                ClientClickHandler clickHandler = mClickHandler;
                if (clickHandler == null) {
                    clickHandler = new ClientClickHandler();
                    mClickHandler = clickHandler;
                }
                listener = clickHandler.withHandler(handler);
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            // All four views share one listener, so the presenter must tell them apart by the View
            // passed to onClick.
            this.mBackButton.setOnClickListener(listener);
            this.mLogoView.setOnClickListener(listener);
            this.mFirstLayout.setOnClickListener(listener);
            this.mSecondLayout.setOnClickListener(listener);
        }
    }

    /**
     * Adapts a ViewClickListener to View.OnClickListener. withHandler returns null for a null
     * handler, so the caller gets no listener rather than one that forwards to null.
     */
    public static class ClientClickHandler implements View.OnClickListener{
        private com.galvezo.invoice.listener.ViewClickListener handler;
        public ClientClickHandler withHandler(com.galvezo.invoice.listener.ViewClickListener handler){
            this.handler = handler;
            return handler == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Reads the handler at click time, so a later withHandler call redirects clicks
            // already wired to this instance.
            this.handler.onClick(view);
        }
    }
}
