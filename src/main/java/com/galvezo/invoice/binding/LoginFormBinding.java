/*
 * Declares the views and variables that a login-form binding exposes. A subclass passes every view
 * into the constructor by position. Ten of them are kept in public final fields for reading the
 * email and password and for wiring the buttons and labels. The login data model and click handler
 * live in protected fields that this class never assigns, so getLoginData returns null until a
 * subclass stores a model.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.registration.model.LoginDataModel;

/**
 * Base binding for a layout bound to a {@link LoginDataModel} and a click handler.
 */
public abstract class LoginFormBinding extends ViewDataBinding {

    public final Button loginButton;
    public final EditText emailField;
    public final ImageView logoView;
    public final ImageView hintIconView;
    public final ImageView eyeIconView;
    public final ConstraintLayout rootLayout;
    public final TextView registerLabel;
    public final TextView forgotLabel;
    public final TextView titleLabel;
    public final EditText passwordField;
    // Variables
    protected LoginDataModel loginData;
    protected ViewClickListener handler;

    /**
     * Parameter order is the contract with callers: it mixes image views, guidelines, layouts and
     * many TextViews. Reordering neighbours of the same type, such as the numbered TextViews
     * before registerLabel, would bind the wrong views without a compile error.
     */
    protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount, Button loginButton, EditText emailField, ImageView logoView,
                               ImageView hintIcon, ImageView eyeVector, ImageView imageView4, Guideline guideline22, LinearLayout linearLayout2, Guideline guideline17, ConstraintLayout rootLayout, ScrollView scrollView,
                               TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, Guideline guideline_end, TextView registerLabel, TextView forgotLabel,
                               TextView titleLabel, EditText passwordField, View view_line1, View view_line2, View view26) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.emailField = emailField;
        this.logoView = logoView;
        this.hintIconView = hintIcon;
        this.eyeIconView = eyeVector;
        this.rootLayout = rootLayout;
        this.registerLabel = registerLabel;
        this.forgotLabel = forgotLabel;
        this.titleLabel = titleLabel;
        this.passwordField = passwordField;
    }

    public abstract void setHandler(ViewClickListener ListenerHandler);

    public LoginDataModel getLoginData() {
        return loginData;
    }

    public abstract void setLoginData(LoginDataModel loginData);
}
