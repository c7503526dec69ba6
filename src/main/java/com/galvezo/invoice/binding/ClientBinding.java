/*
 * Abstract data-binding base for a client form layout. It keeps a button, eight text inputs, two
 * images and a title text as public final fields, so callers reach the form views directly instead
 * of looking them up. The client and handler setters are left to a subclass, which can keep what
 * it receives in the protected client and handler fields. getClient reads the client field
 * directly.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.invoice.model.ClientModel;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class ClientBinding extends ViewDataBinding {
  /**
   * Returns whatever a subclass last stored in client, or null while nothing has been assigned.
   */
  public ClientModel getClient() {
    return client;
  }

  public abstract void setHandler(ViewClickListener variable);

  public abstract void setClient(ClientModel variable);

  /**
   * Protected so a subclass can fill it; getClient returns it with no copy or check.
   */
  protected ClientModel client;

  public final Button actionButton;

  public final EditText nameEdit;

  public final EditText emailEdit;

  public final EditText faxEdit;

  public final EditText addressEdit;

  public final EditText phoneEdit;

  public final EditText mobileEdit;

  public final EditText cityEdit;

  public final EditText zipEdit;

  public final ImageView imageView;

  public final ImageView iconView;

  public final TextView titleText;

  protected ViewClickListener handler;

  /**
   * Each stored view comes from the parameter of the same name, except actionButton, which
   * receives saveButton.
   */
  protected ClientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button saveButton, EditText nameEdit, EditText emailEdit,
      EditText faxEdit, EditText addressEdit, EditText phoneEdit, EditText mobileEdit,
      EditText cityEdit, EditText zipEdit, ImageView imageView, ImageView iconView, Guideline
      guideline4, Guideline guideline3, ScrollView scrollView2, TextView textView23, TextView
      textView9, TextView textView10, TextView textView16, TextView textView17, TextView
      textView18, TextView textView25, TextView textView11, Toolbar toolbar, Guideline guideline1,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = saveButton;
    this.nameEdit = nameEdit;
    this.emailEdit = emailEdit;
    this.faxEdit = faxEdit;
    this.addressEdit = addressEdit;
    this.phoneEdit = phoneEdit;
    this.mobileEdit = mobileEdit;
    this.cityEdit = cityEdit;
    this.zipEdit = zipEdit;
    this.imageView = imageView;
    this.iconView = iconView;
    this.titleText = titleText;
  }
}
