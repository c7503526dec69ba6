/*
 * Connects a contact form layout to a ContactModel and a ViewClickListener presenter, in both
 * directions. Setters store the model or presenter, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later copies the model's email, message, name and subject into four EditTexts.
 * It also routes imageView and actionButton clicks to the presenter through one reused
 * ContactClickListener. Text watchers, installed on a full refresh, send each edit back into the
 * current model through the four InverseBindingListener fields. setContact registers the model at
 * observer slot 0, so a change the model reports re-marks it dirty through onFieldChange.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.setting.model.ContactModel;

public class ContactFormBinding extends ContactBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Runs on each text change of emailEdit: reads the field's current text and writes it to
     * whichever model is bound at that moment, so with no contact set the edit is dropped. This
     * listener does not touch mDirtyFlags; only a change notification from the model itself comes
     * back, through onFieldChange.
     */
    private androidx.databinding.InverseBindingListener emailEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(emailEdit);
            ContactModel contactmodel = mContact;
            boolean contactmodeljavaLangObjectNull = (contactmodel) != null;
            if (contactmodeljavaLangObjectNull) {
                contactmodel.setEmail(textString);
            }
        }
    };
    /**
     * Same write-back as the email listener, from secondInput into setMessage.
     */
    private androidx.databinding.InverseBindingListener messageEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(secondInput);
            ContactModel contactmodel = mContact;
            boolean contactmodeljavaLangObjectNull = (contactmodel) != null;
            if (contactmodeljavaLangObjectNull) {
                contactmodel.setMessage(textString);
            }
        }
    };
    /**
     * Same pattern for nameEdit into setName. mContact is read fresh on every call, so after
     * setContact swaps the model, later edits go to the new one.
     */
    private androidx.databinding.InverseBindingListener nameEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(nameEdit);
            ContactModel contactmodel = mContact;
            boolean contactmodeljavaLangObjectNull = (contactmodel) != null;
            if (contactmodeljavaLangObjectNull) {
                contactmodel.setName(textString);
            }
        }
    };
    /**
     * Same write-back as the email listener, from fourthInput into setSubject.
     */
    private androidx.databinding.InverseBindingListener subjectEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(fourthInput);
            ContactModel contactmodel = mContact;
            boolean contactmodeljavaLangObjectNull = (contactmodel) != null;
            if (contactmodeljavaLangObjectNull) {
                contactmodel.setSubject(textString);
            }
        }
    };
    /**
     * Single click adapter kept across passes; executeBindings creates it the first time a
     * presenter is present and afterwards only rebinds its target.
     */
    private ContactClickListener oldContactPresenterContactControllerAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 contact changed, 0x2 presenter changed, 0x4 full refresh. The starting value of -1
     * is replaced with 4 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    /**
     * Root ConstraintLayout held at bindings index 0; the ScrollView passed to the superclass is a
     * different view, at index 9.
     */
    private final ConstraintLayout scrollView2;

    // Views with ids, mapped to their index in the bindings array
    static {
        // Fixed slots 7 through 16 are for views found by id. Slots 0 to 6 are filled by
        // mapBindings from the views' binding tags, which the constructor clears afterwards.
        sViewsWithIds.put(com.galvezo.invoice.R.id.appbar_layout, 7);
        sViewsWithIds.put(com.galvezo.invoice.R.id.toolbar, 8);
        sViewsWithIds.put(com.galvezo.invoice.R.id.scrollView2, 9);
        sViewsWithIds.put(com.galvezo.invoice.R.id.left_guideline, 10);
        sViewsWithIds.put(com.galvezo.invoice.R.id.right_guideline, 11);
        sViewsWithIds.put(com.galvezo.invoice.R.id.top_guideline, 12);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView8, 13);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView9, 14);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView94, 15);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView10, 16);
    }

    public ContactFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the size of the bindings array, one slot for each index 0 to 16 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ContactFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks, matching the single
        // registration slot 0 used by setContact. Arguments are matched by position, so each index
        // here must agree with the static table and the layout.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[7]
                , (Button) bindings[6]
                , (EditText) bindings[3]
                , (EditText) bindings[5]
                , (EditText) bindings[2]
                , (EditText) bindings[4]
                , (ImageView) bindings[1]
                , (Guideline) bindings[10]
                , (Guideline) bindings[11]
                , (ScrollView) bindings[9]
                , (TextView) bindings[16]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (Toolbar) bindings[8]
                , (Guideline) bindings[12]
        );
        this.imageView.setTag(null);
        this.emailEdit.setTag(null);
        this.secondInput.setTag(null);
        this.nameEdit.setTag(null);
        this.fourthInput.setTag(null);
        this.actionButton.setTag(null);
        this.scrollView2 = (ConstraintLayout) bindings[0];
        this.scrollView2.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills the text, the click listeners and the
        // text watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            {
                // True while any bit remains, whether it came from a setter, a model change or
                // invalidateAll, until executeBindings clears it.
                return mDirtyFlags != 0;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone already satisfies every test in
            // executeBindings, so earlier pending bits are not needed.
            mDirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 8 and 13 return false and change nothing, so the caller can tell the
        // variable was not taken.
        if (8 == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else if (13 == variableId) {
            setContact((ContactModel) variable);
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
                // Only local field 0, the contact registered by setContact, is observed; any other
                // slot returns false and causes no rebind.
                return onFieldChangeContact((ContactModel) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChangeContact(ContactModel Contact, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is acted on. It marks the whole contact dirty, so all four text
            // fields are refreshed; other field ids are ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(ViewClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setContact(ContactModel Contact) {
        // Registering before storing moves the observer from the previous model to the new one;
        // passing null just unregisters.
        updateRegistration(0, Contact);
        this.mContact = Contact;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and reset under the lock, so a setter running during this pass sets
            // fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener Presenter = mPresenter;
        ContactModel Contact = mContact;
        java.lang.String ContactEmail = null;
        ContactClickListener presenterContactControllerAndroidViewViewOnClickListener = null;
        java.lang.String ContactMessage = null;
        java.lang.String ContactName = null;
        java.lang.String ContactSubject = null;

        // Runs on the presenter bit or a full refresh. With a null presenter the listener stays
        // null, and the setOnClickListener calls below remove click handling.
        if ((dirtyFlags & 0x6L) != 0) {
            if (Presenter != null) {
                // reuse the click listener once created
                if (oldContactPresenterContactControllerAndroidViewViewOnClickListener == null) {
                    oldContactPresenterContactControllerAndroidViewViewOnClickListener = new ContactClickListener();
                }
                presenterContactControllerAndroidViewViewOnClickListener = oldContactPresenterContactControllerAndroidViewViewOnClickListener.bindHandler(Presenter);
            }
        }
        // Runs on the contact bit or a full refresh. A null contact leaves all four strings null,
        // so the fields are given null text.
        if ((dirtyFlags & 0x5L) != 0) {


            if (Contact != null) {
                // read mContact.email
                ContactEmail = Contact.getEmail();
                // read mContact.message
                ContactMessage = Contact.getMessage();
                // read mContact.name
                ContactName = Contact.getName();
                // read mContact.subject
                ContactSubject = Contact.getSubject();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            this.imageView.setOnClickListener(presenterContactControllerAndroidViewViewOnClickListener);
            this.actionButton.setOnClickListener(presenterContactControllerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.emailEdit, ContactEmail);
            TextViewBindingAdapter.setText(this.secondInput, ContactMessage);
            TextViewBindingAdapter.setText(this.nameEdit, ContactName);
            TextViewBindingAdapter.setText(this.fourthInput, ContactSubject);
        }
        // Only a full refresh reaches this block, so the watchers are attached after invalidateAll
        // and not on each model change. Example: after setContact alone the flags are 0x1, so 0x5
        // matches and the text is updated, while 0x6 and 0x4 do not match.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, emailEdittextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, messageEdittextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, nameEdittextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, null, null, subjectEdittextandroidTextAttrChanged);
        }
    }

    /**
     * Adapter from View.OnClickListener to the presenter. Clicks on any view it is set on are
     * forwarded with the clicked view, which is how the presenter tells imageView and actionButton
     * apart.
     */
    public static class ContactClickListener implements android.view.View.OnClickListener {
        private ViewClickListener value;

        public ContactClickListener bindHandler(ViewClickListener value) {
            this.value = value;
            // Returns null for a null handler, so the caller installs no listener rather than one
            // with no target.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
