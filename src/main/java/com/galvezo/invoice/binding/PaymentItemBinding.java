/*
 * Binds an observable payment model to two text views in a constraint layout row, with a delete
 * image reached by id. setPayment registers the model in observable slot 0, stores it, sets dirty
 * bit 0x1 and schedules a rebind. A change the model reports with field id 0 sets the same bit
 * through onFieldChange. executeBindings then writes the amount into labelView through
 * ViewBindings.setPrice and the date into valueView.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;

public class PaymentItemBinding extends PaymentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete, 3);
    }
    // views
    private final ConstraintLayout mRoot;

    public PaymentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has four slots: slot 0 is the root, slots 1 and 2 are the text views, and slot
        // 3 is the delete view, found by id through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PaymentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setPayment registers
        // the model in.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only tagged views have their tags cleared; the delete view in slot 3 was located by id
        // and is left as it is.
        this.labelView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone forces one full pass that fills both texts from whatever model is set,
            // or from null if there is none.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setPayment(com.galvezo.invoice.invoice.model.PaymentModel Payment) {
        // Registering first replaces any model watched before, so only the current payment can
        // dirty this row.
        updateRegistration(0, Payment);
        this.mPayment = Payment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setPayment((com.galvezo.invoice.invoice.model.PaymentModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.galvezo.invoice.invoice.model.PaymentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.galvezo.invoice.invoice.model.PaymentModel Model, int fieldId) {
        // Any other field id returns false, so such a change does not trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String paymentGetDate = null;
        java.lang.String paymentGetAmount = null;
        com.galvezo.invoice.invoice.model.PaymentModel Payment = this.mPayment;

        // For example, a model change after the first bind leaves 0x1, and 0x1 & 0x3 is nonzero,
        // so both getters are read again. With a null model both values stay null, and null
        // reaches both setters.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Payment != null) {
                    // read Payment.getDate()
                    paymentGetDate = Payment.getDate();
                    // read Payment.getAmount()
                    paymentGetAmount = Payment.getAmount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.galvezo.invoice.listener.ViewBindings.setPrice(this.labelView, paymentGetAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, paymentGetDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payment
        flag 1 (0x2L): null
    flag mapping end*/
}
