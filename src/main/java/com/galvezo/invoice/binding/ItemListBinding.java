/*
 * Declares the views of an item list screen (a close button, a search field with two icons, a
 * GenericRecylerView and the layouts around them) with one ViewClickListener variable. The base
 * constructor runs first, then each exposed view goes into a final field. Attaching the handler to
 * the views is left to the subclass behind setHandler.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class ItemListBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final GenericRecylerView list;

  public final EditText searchItem;

  public final ImageView searchIcon1;

  public final ImageView searchIcon2;

  public final LinearLayout linearLayout;

  public final LinearLayout linearLayout2;

  public final CardView card;

  public final LinearLayout linearLayout3;

  protected ViewClickListener mHandler;

  /**
   * A subclass calls this with the views found in the inflated layout, in this parameter order;
   * only the views assigned below stay reachable through this class.
   */
  protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageButton closeButton, GenericRecylerView list,
      EditText searchItem, ImageView searchIcon1, ImageView searchIcon2,
      LinearLayout linearLayout, GenericRecylerView unitQuantity, LinearLayout linearLayout2,
      TextViewRobotoRegular unitQuantityTitle, CardView card, LinearLayout linearLayout3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.list = list;
    this.searchItem = searchItem;
    this.searchIcon1 = searchIcon1;
    this.searchIcon2 = searchIcon2;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.card = card;
    this.linearLayout3 = linearLayout3;
  }

  public abstract void setHandler(ViewClickListener handler);
}
