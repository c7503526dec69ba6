/*
 * Binds the new-invoice screen and routes clicks from four of its views to one ViewClickListener.
 * The constructor fills 28 view slots with mapBindings and hands them to InvoiceListBinding4. It
 * then clears the tags of the four clickable views and the root and calls invalidateAll.
 * setListener, or setVariable with id 4, stores the listener, sets a dirty bit and requests a
 * rebind. executeBindings then reads and clears the bits and attaches a shared
 * NewInvoiceClickListener, or null, to each of the four views.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galvezo.invoice.R;

public class NewInvoiceBinding extends InvoiceListBinding4  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 27 are found by id. The highest, 27, sets the array length to 28; slot 0 is the
     * root and slots 1 to 4 have no id entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.newitemCard, 7);
        sViewsWithIds.put(R.id.btn_add, 8);
        sViewsWithIds.put(R.id.btn_addimport, 9);
        sViewsWithIds.put(R.id.searchCard, 10);
        sViewsWithIds.put(R.id.linearLayout5, 11);
        sViewsWithIds.put(R.id.search_bar, 12);
        sViewsWithIds.put(R.id.imageView32, 13);
        sViewsWithIds.put(R.id.et_search, 14);
        sViewsWithIds.put(R.id.rv_barrier, 15);
        sViewsWithIds.put(R.id.clientLstCard, 16);
        sViewsWithIds.put(R.id.bottom_rcylcer_container, 17);
        sViewsWithIds.put(R.id.textView56, 18);
        sViewsWithIds.put(R.id.clientlist, 19);
        sViewsWithIds.put(R.id.searc_client_linear, 20);
        sViewsWithIds.put(R.id.searc_client_new, 21);
        sViewsWithIds.put(R.id.searc_client, 22);
        sViewsWithIds.put(R.id.no_data_linear, 23);
        sViewsWithIds.put(R.id.frequentlyCard, 24);
        sViewsWithIds.put(R.id.upper_recycler_panal, 25);
        sViewsWithIds.put(R.id.textView53, 26);
        sViewsWithIds.put(R.id.frequently_useditem, 27);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private NewInvoiceClickListener clickListener;

    public NewInvoiceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private NewInvoiceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow InvoiceListBinding4's parameter order, not slot order, so each must stay
        // paired with its position there.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[19]
            , (android.widget.EditText) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[27]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (com.weltatra.genericrecycler.view.GenericRecylerView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.LinearLayout) bindings[25]
            );
        this.addButton.setTag(null);
        this.logoImage.setTag(null);
        this.footerLayout.setTag(null);
        this.middleLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first binding pass sees all views; it
        // sets the invalidate-all bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setListener(com.galvezo.invoice.listener.ViewClickListener Listener) {
        // The field is written before the dirty bit is set, so executeBindings, which reads it
        // after taking the flags, sees this listener.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 4 is the same variable id that setVariable accepts, so observers of that id learn that
        // the listener changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged; an object of the wrong type
        // for id 4 fails the cast.
        if (4 == variableId) {
            setListener((com.galvezo.invoice.listener.ViewClickListener) variable);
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
        // The flags are copied and cleared under the lock. A setListener that arrives during the
        // pass sets its bit again and triggers another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvezo.invoice.listener.ViewClickListener listener = this.mListener;
        NewInvoiceBinding.NewInvoiceClickListener ListenerOnClickAndro = null;

        // Mask 0x3 covers both the listener bit and invalidate-all; for example, 0x2 after
        // construction and 0x1 after setListener both enter.
        if ((dirtyFlags & 0x3L) != 0) {
            if (listener != null) {
                // read Listener::onClick(android.view.View)
                if (clickListener == null) {
                    // One wrapper is created lazily and reused across passes; withHandler only
                    // swaps its target.
                    clickListener = new NewInvoiceBinding.NewInvoiceClickListener();
                }
                ListenerOnClickAndro = clickListener.withHandler(listener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener leaves ListenerOnClickAndro null, so these calls remove any earlier
            // click listener from all four views.
            this.addButton.setOnClickListener(ListenerOnClickAndro);
            this.logoImage.setOnClickListener(ListenerOnClickAndro);
            this.footerLayout.setOnClickListener(ListenerOnClickAndro);
                    this.middleLayout.setOnClickListener(ListenerOnClickAndro);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    public static class NewInvoiceClickListener implements android.view.View.OnClickListener{
        private com.galvezo.invoice.listener.ViewClickListener handler;
        /**
         * Returns null for a null handler, so callers attach no listener rather than one whose
         * onClick would dereference null.
         */
        public NewInvoiceBinding.NewInvoiceClickListener withHandler(com.galvezo.invoice.listener.ViewClickListener handler) {
            this.handler = handler;
            return handler == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
        // Within this class it is reached only after withHandler got a non-null listener, since
        // executeBindings checks for null first.
        this.handler.onClick(view);
        }
    }
}
