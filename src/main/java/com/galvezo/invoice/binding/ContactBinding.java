/*
 * Abstract data-binding base for a contact form screen. A subclass constructor passes every view
 * of the layout, and this class keeps the button, four edit texts, the image and three labels in
 * public final fields. The presenter and the ContactModel live in protected fields that only
 * implementations of the abstract setters fill. getContact reads the model back and returns null
 * until a subclass has assigned mContact.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.setting.model.ContactModel;

public abstract class ContactBinding extends ViewDataBinding {
    public final android.widget.Button actionButton;
    public final android.widget.EditText emailEdit;
    public final android.widget.EditText secondInput;
    public final android.widget.EditText nameEdit;
    public final android.widget.EditText fourthInput;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView firstLabel;
    public final android.widget.TextView thirdLabel;
    public final android.widget.TextView fourthLabel;
    protected com.galvezo.invoice.listener.ViewClickListener mPresenter;
    protected ContactModel mContact;

    public ContactModel getContact() {
        return mContact;
    }

    /**
     * Views are matched by position, not by name: the first edit text becomes emailEdit and the
     * third becomes nameEdit. The app bar, guidelines, scroll view, second label and toolbar are
     * accepted but not kept in fields. A subclass must pass views in exactly this order.
     */
    protected ContactBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appbarLayout,
            android.widget.Button actionButton,
            android.widget.EditText firstInput,
            android.widget.EditText secondInput,
            android.widget.EditText thirdInput,
            android.widget.EditText fourthInput,
            android.widget.ImageView imageView,
            androidx.constraintlayout.widget.Guideline leftGuideline,
            androidx.constraintlayout.widget.Guideline rightGuideline,
            android.widget.ScrollView scrollView,
            android.widget.TextView firstLabel,
            android.widget.TextView secondLabel,
            android.widget.TextView thirdLabel,
            android.widget.TextView fourthLabel,
            androidx.appcompat.widget.Toolbar toolbar,
            androidx.constraintlayout.widget.Guideline topGuideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.actionButton = actionButton;
        this.emailEdit = firstInput;
        this.secondInput = secondInput;
        this.nameEdit = thirdInput;
        this.fourthInput = fourthInput;
        this.imageView = imageView;
        this.firstLabel = firstLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
    public abstract void setPresenter(com.galvezo.invoice.listener.ViewClickListener Presenter);
    public abstract void setContact(ContactModel Contact);


}
