/*
 * Two-way binding for the payment-instructions form. Model values flow into the three EditTexts
 * when executeBindings runs after setModel or an observed change. Text edits flow back through
 * three InverseBindingListeners that call the matching model setters. The save button, logo and
 * title share one click wrapper that forwards to the presenter. Three dirty bits select the work:
 * 0x1 for the model, 0x2 for the presenter and 0x4 for a full refresh, which is the only case that
 * attaches the text watchers.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.invoice.model.PaymentInstructionModel;
import com.galvezo.invoice.listener.ViewClickListener;

public class PaymentInstructionBindingImpl extends PaymentInstructionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 15 are found by id. Slots 1 to 6 are the views the code binds or wires,
        // located by binding tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.appbar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.scrollView2, 9);
        sViewsWithIds.put(R.id.left_guideline, 10);
        sViewsWithIds.put(R.id.right_guideline, 11);
        sViewsWithIds.put(R.id.top_guideline, 12);
        sViewsWithIds.put(R.id.textView8, 13);
        sViewsWithIds.put(R.id.textView9, 14);
        sViewsWithIds.put(R.id.textView10, 15);
    }
    private final ConstraintLayout mboundView0;
    /**
     * Created on first use in executeBindings and reused after that, so repeated presenter changes
     * allocate no new wrapper.
     */
    private PaymentClickListener mPresenterOnClickAndroidViewViewOnClickListener;
    /**
     * Runs whenever the bank-transfer field's text changes once its watcher is attached. It copies
     * the text into the model, and with no model set the edit is not stored.
     */
    private androidx.databinding.InverseBindingListener paypalEmailBankTransferAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getBank_transfer()
            String bankTransferJavaLangStringTrimMPaypalEmailgetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bankTransfer);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            PaymentInstructionModel model = PaymentInstructionBindingImpl.this.model;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setBank_transfer(bankTransferJavaLangStringTrimMPaypalEmailgetText);
            }
        }
    };
    /**
     * Same pattern for the check-payable-to field: the current text goes to setCheck_payable_to
     * only when a model is present.
     */
    private androidx.databinding.InverseBindingListener paypalEmailCheckPayableToAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getCheck_payable_to()
            String checkPayableToJavaLangStringTrimMPaypalEmailgetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(checkPayableTo);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            PaymentInstructionModel model = PaymentInstructionBindingImpl.this.model;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setCheck_payable_to(checkPayableToJavaLangStringTrimMPaypalEmailgetText);
            }
        }
    };
    /**
     * Same pattern for the first email field, writing through the model's email setter only when a
     * model is present.
     */
    private androidx.databinding.InverseBindingListener paypalEmailPaypalEmailAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getPaypal_email()
            String paypalEmailJavaLangStringTrimMPaypalEmailgetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(paypalEmail);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            PaymentInstructionModel model = PaymentInstructionBindingImpl.this.model;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setPaypal_email(paypalEmailJavaLangStringTrimMPaypalEmailgetText);
            }
        }
    };

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = -1L;

    public PaymentInstructionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sixteen slots in all: the root, six tagged views and the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16,
                sIncludes, sViewsWithIds));
    }

    private PaymentInstructionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order; for instance, slot 5 becomes bankTransfer
        // and slot 1 becomes title.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[7]
                , (Button) bindings[6]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (ImageView) bindings[2]
                , (Guideline) bindings[10]
                , (Guideline) bindings[11]
                , (ScrollView) bindings[9]
                , (TextView) bindings[15]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (Toolbar) bindings[8]
                , (Guideline) bindings[12]
                , (TextView) bindings[1]
        );
        // Tags on the six tagged views and the root are cleared once the views are captured.
        this.saveButton.setTag(null);
        this.paypalEmail.setTag(null);
        this.checkPayableTo.setTag(null);
        this.bankTransfer.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 satisfies all three masks in executeBindings, so a full refresh rewrites the
            // texts, rewires the clicks and re-adds the text watchers.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 selects the presenter and id 37 the model. Other ids return false without effect.
        if (8 == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else if (37 == variableId) {
            setModel((PaymentInstructionModel) variable);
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
                return onChangeModel((PaymentInstructionModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(PaymentInstructionModel Model, int fieldId) {
        // Only the whole-object id 0 marks the model dirty. Other property ids return false and
        // leave the texts as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setter that runs mid-pass sets new bits and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ViewClickListener presenter = this.presenter;
        String modelBankTransfer = null;
        PaymentClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        String modelCheckPayableTo = null;
        // model
        PaymentInstructionModel model = this.model;
        String modelPaypalEmail = null;

        // Taken for a presenter change or a full refresh. With a null presenter the wrapper is
        // left alone and null is attached below.
        if ((dirtyFlags & 0x6L) != 0) {
            if (presenter != null) {
                // read presenter::onClick
                if (mPresenterOnClickAndroidViewViewOnClickListener == null) {
                    mPresenterOnClickAndroidViewViewOnClickListener = new PaymentClickListener();
                }
                presenterOnClickAndroidViewViewOnClickListener = mPresenterOnClickAndroidViewViewOnClickListener.setPresenter(presenter);
            }
        }
        // Example: setModel(m) leaves the flags at 0x1. Since 0x1 & 0x5 is nonzero, the three
        // values are read here. Since 0x1 & 0x6 and 0x1 & 0x4 are zero, the click listeners and
        // watchers stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {


            // With no model all three values stay null, and the fields are cleared below.
            if (model != null) {
                // read model.bank_transfer
                modelBankTransfer = model.getBank_transfer();
                // read model.check_payable_to
                modelCheckPayableTo = model.getCheck_payable_to();
                // read model.paypal_email
                modelPaypalEmail = model.getPaypal_email();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.saveButton.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.logo.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.title.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // On the first pass these writes come before the watchers are attached below, so
            // filling the fields does not call the inverse listeners back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paypalEmail, modelPaypalEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkPayableTo, modelCheckPayableTo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankTransfer, modelBankTransfer);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The three null arguments mean no before, on or after callbacks; only the inverse
            // listener that copies text into the model is installed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.paypalEmail, null, null, null, paypalEmailPaypalEmailAndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.checkPayableTo, null, null, null, paypalEmailCheckPayableToAndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bankTransfer, null, null, null, paypalEmailBankTransferAndroidTextAttrChanged);
        }
    }

    @Override
    public void setPresenter(ViewClickListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        // Property id 8 is announced before the rebind is scheduled.
        super.requestRebind();
    }

    @Override
    public void setModel(PaymentInstructionModel Model) {
        // Moves the observation on local field 0 to the new model, so change events from the old
        // one stop reaching onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
    public static class PaymentClickListener implements View.OnClickListener {
        /**
         * The presenter that clicks are forwarded to.
         */
        private ViewClickListener value;

        /**
         * Returns null for a null presenter, so the views get no listener rather than a wrapper
         * without a target.
         */
        public PaymentClickListener setPresenter(ViewClickListener Value) {
            this.value = Value;
            return (value) == null ? null : this;
        }

        /**
         * value is non-null here because a wrapper is only attached after setPresenter has
         * returned it.
         */
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
