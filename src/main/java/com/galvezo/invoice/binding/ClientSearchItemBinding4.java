/*
 * Fills a card showing one client search result, with the name, invoice count and amount, from an
 * observable ClientSearchModel. setModel registers the model under local field id 0, so its change
 * notifications reach onFieldChange, which sets dirty bit 0x1 just as setModel does.
 * executeBindings then reads the model and writes the three texts, with the amount going through
 * ViewBindings.setPrice rather than a plain setText.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewBindings;

public class ClientSearchItemBinding4 extends ClientSearchItemBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views 4 and 5 are found by id. Slots 1 to 3 hold the three text views this class fills,
        // and slot 0 holds the card root.
        sViewsWithIds.put(R.id.view4, 4);
        sViewsWithIds.put(R.id.view66, 5);
    }

    private final androidx.cardview.widget.CardView mRootView;

    /**
     * Bit 0x1 is the model and 0x2 is a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ClientSearchItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ClientSearchItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the superclass there is one observable field slot, the one setModel fills.
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3], (android.view.View) bindings[4], (android.view.View) bindings[5]);
        this.mRootView = (androidx.cardview.widget.CardView) bindings[0];
        this.mRootView.setTag(null);
        this.mNameView.setTag(null);
        this.mEmailView.setTag(null);
        this.mPhoneView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setModel(com.galvezo.invoice.main.model.ClientSearchModel Model) {
        // Registering before assigning moves the change listener from any previous model onto the
        // new one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 9, the id setVariable maps to this setter. Any other id is rejected there
        // with false.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setModel((com.galvezo.invoice.main.model.ClientSearchModel) variable);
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
                return onChangeModel((com.galvezo.invoice.main.model.ClientSearchModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the model dirty and returns true. Any other field id is ignored and
     * returns false, so the binding does not rebind for it.
     */
    private boolean onChangeModel(com.galvezo.invoice.main.model.ClientSearchModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String nameGetName = null;
        String emailModelStr = null;
        String emailModelInvoiceBind0 = null;
        int modelInvoices_count = 0;
        int modelAmount = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvezo.invoice.main.model.ClientSearchModel model = mModel;

        if ((dirtyFlags & 0x3) != 0) {

            // When the model is null the locals keep their defaults, so the card shows a null
            // name, "0" and "0 Invoice".
            if (model != null) {
                nameGetName = model.getName();
                modelAmount = model.getAmount();
                modelInvoices_count = model.getInvoices_count();
            }

            // Example: an amount of 250 and 3 invoices give "250" and "3 Invoice". The suffix is
            // the same for every count.
            emailModelStr = "" + modelAmount;
            emailModelInvoiceBind0 = modelInvoices_count + " Invoice";
        }
        if ((dirtyFlags & 0x3) != 0) {

            TextViewBindingAdapter.setText(this.mNameView, nameGetName);
            // mEmailView receives the invoice-count text and mPhoneView receives the amount.
            TextViewBindingAdapter.setText(this.mEmailView, emailModelInvoiceBind0);
            ViewBindings.setPrice(this.mPhoneView, emailModelStr);
        }
    }
}
