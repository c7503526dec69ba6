/*
 * Two-way binds an email form for sending an invoice to an EmailModel and wires a
 * ViewClickListener presenter to its close, send and footer views. setEmail registers the model as
 * observed field 0, so model changes return through onFieldChange and onModelChanged as dirty bit
 * 0x1; setPresenter sets bit 0x2 and invalidateAll sets bit 0x4. executeBindings takes and clears
 * the bits under the instance lock and acts by mask: it pushes model text into three EditTexts,
 * swaps the click listener, or, on a full pass, attaches text watchers. Those watchers run the
 * three inverse callbacks, which copy edited text back into whatever model is current.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.invoice.model.EmailModel;
import com.galvezo.invoice.listener.ViewClickListener;

public class SendInvoiceBinding extends EmailDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the 23-slot bindings array; slots 1 to 6 are tagged views
        // found by mapBindings. For example, scrollView2 is slot 10 and is cast to ScrollView
        // below.
        sViewsWithIds.put(com.galvezo.invoice.R.id.appbar_layout, 7);
        sViewsWithIds.put(com.galvezo.invoice.R.id.toolbar, 8);
        sViewsWithIds.put(com.galvezo.invoice.R.id.iv_back_arrow, 9);
        sViewsWithIds.put(com.galvezo.invoice.R.id.scrollView2, 10);
        sViewsWithIds.put(com.galvezo.invoice.R.id.left_guideline, 11);
        sViewsWithIds.put(com.galvezo.invoice.R.id.right_guideline, 12);
        sViewsWithIds.put(com.galvezo.invoice.R.id.top_guideline, 13);
        sViewsWithIds.put(com.galvezo.invoice.R.id.cv_display, 14);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView9, 15);
        sViewsWithIds.put(com.galvezo.invoice.R.id.invoice_number, 16);
        sViewsWithIds.put(com.galvezo.invoice.R.id.total_amount, 17);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView9, 18);
        sViewsWithIds.put(com.galvezo.invoice.R.id.reply_to_tag, 19);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView10, 20);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView29, 21);
        sViewsWithIds.put(com.galvezo.invoice.R.id.default_msg, 22);
    }

    @NonNull
    private final ConstraintLayout mRootView;

    private SendInvoiceClickListener mOnClickListener;
    /**
     * Copies the to field's text into the model's email, and drops the edit when no model is set.
     * It reads mEmail at change time, so it follows later setEmail calls.
     */
    private InverseBindingListener emailCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = TextViewBindingAdapter.getTextString(toEdit);
            EmailModel emailModel = mEmail;
            if (emailModel != null) { emailModel.setEmail(newValue); }
        }
    };
    /**
     * Writes the subject field's text into the model's reply-to value, whatever the field's name
     * suggests.
     */
    private InverseBindingListener replyToCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = TextViewBindingAdapter.getTextString(subjectEdit);
            EmailModel emailModel = mEmail;
            if (emailModel != null) { emailModel.setReplyto(newValue); }
        }
    };
    /**
     * Copies the body field's text into the model's message, skipping a null model like the other
     * two callbacks.
     */
    private InverseBindingListener messageCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = TextViewBindingAdapter.getTextString(bodyEdit);
            EmailModel emailModel = mEmail;
            if (emailModel != null) { emailModel.setMessage(newValue); }
        }
    };

    /**
     * Bit 0x1 is the email model, 0x2 the presenter and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public SendInvoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at 0 plus indexes 1 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPresenter(@Nullable ViewClickListener presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setEmail(@Nullable EmailModel email) {
        // Observes the new model under local field 0, the id that onFieldChange dispatches on, and
        // drops the registration on any previous model.
        updateRegistration(0, email);
        this.mEmail = email;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 sets the presenter and id 20 sets the email model; any other id returns
        // false.
        if (3 == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else if (20 == variableId) {
            setEmail((EmailModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((EmailModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(EmailModel Model, int fieldId) {
        // Only field id 0 marks the model dirty. A change reported under any other field id is
        // ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String emailMessage = null;
        String emailReplyto = null;
        String emailEmail = null;
        com.galvezo.invoice.binding.SendInvoiceBinding.SendInvoiceClickListener presenterOnClickAndroi = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailModel email = this.mEmail;
        // Mask 0x5 is the model bit or a full invalidation. With a null model the three strings
        // stay null and the fields are cleared.
        if ((dirtyFlags & 0x5L) != 0) {


                if (email != null) {
                    // read email.message
                    emailMessage = email.getMessage();
                    // read email.replyto
                    emailReplyto = email.getReplyto();
                    // read email.email
                    emailEmail = email.getEmail();
                }
        }
        // Mask 0x6 is the presenter bit or a full invalidation, so a presenter change alone leaves
        // the EditText contents untouched.
        if (((dirtyFlags & 0x6L) != 0) && (mPresenter != null)) {
                    presenterOnClickAndroi = mOnClickListener;
            if(mOnClickListener == null) {
                presenterOnClickAndroi = new SendInvoiceClickListener();
                mOnClickListener = presenterOnClickAndroi;
            }
            presenterOnClickAndroi = presenterOnClickAndroi.withHandler(mPresenter);
        }
        // With a null presenter the listener local stays null, and the three views lose their
        // click handling.
        if ((dirtyFlags & 0x6L) != 0) {

            this.closeIcon.setOnClickListener(presenterOnClickAndroi);
            this.sendButton.setOnClickListener(presenterOnClickAndroi);
            this.footerText.setOnClickListener(presenterOnClickAndroi);
        }
        // Example: after only setEmail, dirtyFlags is 0x1, so this block runs but the listener and
        // watcher blocks, which test 0x6 and 0x4, are skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.toEdit, emailEmail);
            TextViewBindingAdapter.setText(this.subjectEdit, emailReplyto);
            TextViewBindingAdapter.setText(this.bodyEdit, emailMessage);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Watchers are attached only on a full rebind. The callbacks read this.mEmail at change
            // time, so swapping the model needs no reattachment.
            TextViewBindingAdapter.setTextWatcher(this.toEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailCallback);
            TextViewBindingAdapter.setTextWatcher(this.subjectEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, replyToCallback);
            TextViewBindingAdapter.setTextWatcher(this.bodyEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, messageCallback);
        }
    }

        /**
         * Forwards clicks to the presenter it holds. It is only attached when withHandler returned
         * it, which needs a non-null handler.
         */
        public static class SendInvoiceClickListener implements View.OnClickListener {
        private ViewClickListener handler;
        public SendInvoiceClickListener withHandler(ViewClickListener handler) {
            this.handler = handler;
            return (handler == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.handler.onClick(arg0);
        }
    }
    private SendInvoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 tells the superclass that one observable local field, the email model, is tracked.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.Button) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.Switch) bindings[22]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing tags removes the markers that mapBindings used to locate these views.
        this.closeIcon.setTag(null);
        this.sendButton.setTag(null);
        this.toEdit.setTag(null);
        this.subjectEdit.setTag(null);
        this.bodyEdit.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // rebind.
        invalidateAll();
    }
}
