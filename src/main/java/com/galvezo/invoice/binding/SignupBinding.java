/*
 * Abstract data-binding base for a sign-up form. It exposes text inputs, icons, a submit button, a
 * container, a title and two plain View fields, and leaves setHandler and setSignup to a subclass.
 * getSignup returns the protected signupData field, so the getter sees only what a subclass's
 * setSignup stores there.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.registration.model.SignupDataModel;

public abstract class SignupBinding extends ViewDataBinding {
  public SignupDataModel getSignup() {
    return signupData;
  }

  public abstract void setHandler(ViewClickListener variable);

  public abstract void setSignup(SignupDataModel variable);

  /**
   * Null until setSignup is called, and getSignup returns it unchanged.
   */
  protected SignupDataModel signupData;

  public final EditText confirmPasswordInput;

  /**
   * Typed as View rather than Button, so only View methods such as setOnClickListener are
   * available without a cast.
   */
  public final View googleButton;

  public final View facebookButton;

  public final Button submitButton;

  public final EditText emailEdit;

  public final EditText passwordEdit;

  public final ImageView nameIcon;

  public final ImageView emailIcon;

  public final ImageView passwordIcon;

  public final ConstraintLayout constraintContainer;

  public final TextView titleText;

  protected ViewClickListener handler;

  /**
   * Several views are renamed when stored. nameEdit becomes confirmPasswordInput, and imageView,
   * imageView2 and imageView3 become nameIcon, emailIcon and passwordIcon. view18 and view15 fill
   * the two View fields in their declaration order.
   */
  protected SignupBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText
      nameEdit, Button submitButton, EditText emailEdit, EditText passwordEdit, ImageView imageView,
      ImageView imageView2, ImageView imageView3, ImageView imageView4, Guideline guideline4,
      LinearLayout constraintLayout, Guideline guideline5, ConstraintLayout constraintContainer,
      TextView textView2, TextView textView3, TextView textView12, TextView textView4, TextView
      textView8, TextView textView11, Guideline guideline2, TextView titleText, View view18, View
      view15) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPasswordInput = nameEdit;
    this.submitButton = submitButton;
    this.emailEdit = emailEdit;
    this.passwordEdit = passwordEdit;
    this.nameIcon = imageView;
    this.emailIcon = imageView2;
    this.passwordIcon = imageView3;
    this.constraintContainer = constraintContainer;
    this.titleText = titleText;
    this.googleButton = view18;
    this.facebookButton = view15;
  }
}
