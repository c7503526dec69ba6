/*
 * Holds typed references to the views of a login screen, plus one bindable click listener. The
 * constructor takes the views by position, including image views, a Facebook LoginButton, guides
 * and labels. It keeps five of them as public fields: the submit button, email field, content
 * layout, logo and title. setPresenter is abstract, so a subclass applies the listener.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding3 extends ViewDataBinding {

    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final android.widget.EditText emailEdit;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.ImageView logoView;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * This class has no getter for this listener.
     */
    @Bindable
    protected com.galvezo.invoice.listener.ViewClickListener mPresenter;

    /**
     * Arguments are matched by position to the layout's views, so reordering one shifts every
     * later view into the wrong slot. The login button, social images and most labels are received
     * but not stored.
     */
    protected LoginBinding3(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button submitButton
        , android.widget.EditText emailEdit
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.ImageView faceImage
        , android.widget.ImageView googleImage
        , android.widget.ImageView logoView
        , androidx.constraintlayout.widget.Guideline middleGuide
        , com.facebook.login.widget.LoginButton face_book_login_button
        , androidx.constraintlayout.widget.Guideline guideline4
        , android.widget.TextView noAccount
        , android.widget.TextView passwordText
        , android.widget.TextView textView11
        , android.widget.TextView textView13
        , android.widget.TextView termsText
        , androidx.constraintlayout.widget.Guideline topGuide
        , android.widget.TextView titleText
        , android.view.View viewFb
        , android.view.View viewGoogle
        , android.view.View viewTop
        ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.emailEdit = emailEdit;
        this.contentLayout = contentLayout;
        this.logoView = logoView;
        this.titleText = titleText;
    }
    public abstract void setPresenter(@Nullable com.galvezo.invoice.listener.ViewClickListener Presenter);
}
