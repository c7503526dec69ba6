/*
 * Abstract binding base for a login and sign-up form. The constructor takes the form's buttons,
 * inputs, guidelines and text views, including a Facebook LoginButton. It keeps the submit button,
 * root layout, email, password and name inputs, and one title text view as public final fields. A
 * ViewClickListener presenter is held for subclasses to set through setPresenter.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class LoginBinding extends ViewDataBinding {

    public final Button mSubmitButton;

    public final ConstraintLayout mRootLayout;

    public final TextView mTitleView;

    public final EditText mEmailInput, mPasswordInput, mNameInput;

    protected ViewClickListener mPresenter;

    protected LoginBinding(Object bindingComponent, View view, int id, Button loginButton, EditText emailInput, EditText passwordInput, EditText nameInput, ConstraintLayout rootLayout, ImageView logo, Guideline top, LoginButton button, Guideline guideline, TextView textView, TextView forgotPasswordView, TextView signUpView, TextView termsView, TextView guideLayout, TextView dividerButton, TextView dotguideline, Guideline buttonView, TextView loginSignupView, View firstView, View secondView) {
        super(bindingComponent, view, id);

        mSubmitButton = loginButton;

        mEmailInput     = emailInput;
        mPasswordInput  = passwordInput;
        mNameInput      = nameInput;

        mRootLayout     = rootLayout;

        // mTitleView is the loginSignupView argument, not the parameter named textView.
        mTitleView      = loginSignupView;
    }



    public abstract void setPresenter(ViewClickListener handler);
}
