/*
 * Concrete binding for a payment-method row that shows the text returned by
 * PaymentMethodModel.getMetod in a single text view. setPaymentMethod and invalidateAll set a
 * dirty bit and request a rebind; executeBindings then clears the bits and writes the text. The
 * model is never registered as an observable, so changes inside it appear only after the next set
 * or invalidate.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.invoice.model.PaymentMethodModel;

public class    PaymentMethodBinding extends PaymentMethodItemBinding {

    private  static   final    ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no extra views are mapped by id; the bindings array holds only the root and the
     * text view.
     */
    private static  final   SparseIntArray sViewsWithIds = null;

    // views

    private  final    TextViewRobotoRegular mMethodText;

    // values

    private long mDirtyFlags = -1;

    /**
     * mapBindings fills a 2-slot array: slot 0 is the root and slot 1 is the method text view.
     */
    public PaymentMethodBinding(DataBindingComponent  bindingComponent, View   root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Stores the model, sets bit 0x1 under the lock, announces id 36 and schedules a rebind. A
     * null model is accepted and leads to setText being called with null.
     */
    @Override
    public void    setPaymentMethod(PaymentMethodModel  paymentMethod) {
        this.mPaymentMethod = paymentMethod;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Snapshots and clears the flags in one locked step, so a set that arrives mid-pass is kept
     * for the next pass. Mask 0x3 covers both the set bit 0x1 and the invalidate bit 0x2.
     */
    @Override
    protected    void     executeBindings() {
        long  dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PaymentMethodModel paymentMethod = this.mPaymentMethod;

        java.lang.String paymentMethodGetMetod = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (paymentMethod != null) {
                    // read paymentMethod.getMetod()
                    paymentMethodGetMetod = paymentMethod.getMetod();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mMethodText, paymentMethodGetMetod);
        }
    }

    @Override
    public  boolean   hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public    void    invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only variable id 36 is handled, by routing it to setPaymentMethod; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setPaymentMethod((PaymentMethodModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected   boolean     onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The root goes to the base as a ConstraintLayout, and its tag is cleared through the base's
     * root field. Passing 0 observed fields matches onFieldChange always returning false.
     */
    private PaymentMethodBinding(DataBindingComponent  bindingComponent, View   root, Object[]  bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
        );
        this.root.setTag(null);
        this.mMethodText = (TextViewRobotoRegular) bindings[1];
        this.mMethodText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
