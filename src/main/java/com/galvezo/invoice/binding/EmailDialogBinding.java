/*
 * Holds typed references to the views of an email form, plus two bindable variables: a click
 * listener and an email model. The constructor takes every view of the layout by position and
 * keeps ten of them as public fields. Both setters are abstract, so a concrete subclass decides
 * how values reach the views. getEmail only reads back whatever mEmail currently holds.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EmailDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.Button sendButton;
    @NonNull
    public final android.widget.Switch enableSwitch;
    @NonNull
    public final android.widget.EditText toEdit;
    @NonNull
    public final android.widget.EditText subjectEdit;
    @NonNull
    public final android.widget.EditText bodyEdit;
    @NonNull
    public final android.widget.TextView fromText;
    @NonNull
    public final android.widget.ImageView attachIcon;
    @NonNull
    public final android.widget.TextView ccText;
    @NonNull
    public final android.widget.TextView footerText;
    /**
     * Bindable click listener; unlike mEmail it has no getter in this class.
     */
    @Bindable
    protected com.galvezo.invoice.listener.ViewClickListener mPresenter;
    /**
     * Read back by getEmail; it stays null until something assigns it.
     */
    @Bindable
    protected com.galvezo.invoice.invoice.model.EmailModel mEmail;

    /**
     * Callers pass the views purely by position, so the order must follow the layout. The app bar,
     * card, toolbar, scroll view, guides and plain labels are received but not kept as fields.
     */
    protected EmailDialogBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView closeIcon
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.Button sendButton
        , androidx.cardview.widget.CardView attachCard
        , android.widget.Switch enableSwitch
        , android.widget.EditText toEdit
        , android.widget.EditText subjectEdit
        , android.widget.EditText bodyEdit
        , android.widget.ImageView imageView
        , android.widget.TextView fromText
        , android.widget.ImageView attachIcon
        , androidx.constraintlayout.widget.Guideline topGuide
        , android.widget.TextView toText
        , androidx.constraintlayout.widget.Guideline bottonGuide
        , android.widget.ScrollView scrollView
        , android.widget.TextView subjectText
        , android.widget.TextView textView28
        , android.widget.TextView textView29
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.constraintlayout.widget.Guideline guideline5
        , android.widget.TextView ccText
        , android.widget.TextView footerText
        ) {
        // The base class sizes its tracking of observable fields from localFieldCount, which is
        // passed through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.sendButton = sendButton;
        this.enableSwitch = enableSwitch;
        this.toEdit = toEdit;
        this.subjectEdit = subjectEdit;
        this.bodyEdit = bodyEdit;
        this.fromText = fromText;
        this.attachIcon = attachIcon;
        this.ccText = ccText;
        this.footerText = footerText;
    }
    public abstract void setPresenter(@Nullable com.galvezo.invoice.listener.ViewClickListener Presenter);
    /**
     * getEmail reads mEmail directly, so it reflects this setter only if the subclass assigns that
     * field.
     */
    public abstract void setEmail(@Nullable com.galvezo.invoice.invoice.model.EmailModel Email);
    @Nullable
    public com.galvezo.invoice.invoice.model.EmailModel getEmail() {
        return mEmail;
    }
}
