/*
 * Declares the views of a client editing screen that callers may reach, plus two bound variables,
 * a ViewClickListener handler and a ClientModel client. The constructor receives every view from a
 * subclass and keeps the ones it exposes in final fields. The abstract setters are left to the
 * subclass, which stores into mHandler and mClient and refreshes the views.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.invoice.model.ClientModel;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class ClientEditBinding extends ViewDataBinding {
  public final CardView cardView1;

  public final EditText nameEdit;

  public final EditText emailEdit;

  public final EditText faxEdit;

  public final EditText idAddress;

  public final EditText phoneEdit;

  public final EditText mobileEdit;

  public final ImageView imageView;

  public final LinearLayout linearLayout2;

  public final ConstraintLayout moredetailContainer;

  public final TextView textView10;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView actionText;

  /**
   * Assigned by the subclass's setHandler; null until a handler is supplied.
   */
  protected ViewClickListener mHandler;

  /**
   * Read back by getClient and by the subclass's text listeners, which write edits into it; while
   * it is null, typed edits go nowhere.
   */
  protected ClientModel mClient;

  protected ClientEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView1, AppBarLayout appbarLayout, TextView btnAdd, EditText nameEdit,
      CardView cardView5, EditText emailEdit, EditText faxEdit, EditText idAddress,
      EditText phoneEdit, EditText mobileEdit, ImageView imageView, LinearLayout linearLayout3,
      LinearLayout linearLayout2, ConstraintLayout moredetailContainer, ScrollView scrollView2,
      TextView textView10, TextView textView11, TextView textView12, TextView textView13,
      TextView textView8, TextView textView9, Toolbar toolbar, TextView actionText) {
    // The base class must be initialised before any field is assigned, as Java requires of a super
    // call; the local field count tells it how many observable objects this binding may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView1 = cardView1;
    this.nameEdit = nameEdit;
    this.emailEdit = emailEdit;
    this.faxEdit = faxEdit;
    this.idAddress = idAddress;
    this.phoneEdit = phoneEdit;
    this.mobileEdit = mobileEdit;
    this.imageView = imageView;
    this.linearLayout2 = linearLayout2;
    this.moredetailContainer = moredetailContainer;
    this.textView10 = textView10;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.actionText = actionText;
  }

  /**
   * Returns whatever client was last passed to setClient, or null if none has been.
   */
  public ClientModel getClient() {
    return mClient;
  }

  public abstract void setHandler(ViewClickListener handler);

  public abstract void setClient(ClientModel client);
}
