/*
 * Abstract binding base for a screen with two recycler lists, one for items and one for search
 * results, each paired with its own constraint layout. It also holds an empty-state layout with a
 * message text and a footer layout. The constructor stores each view once as a public final field,
 * and nothing else happens here.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class GenericListBinding extends ViewDataBinding {

  @NonNull
  public final GenericRecylerView itemList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextViewRobotoRegular messageText;

  @NonNull
  public final GenericRecylerView searchList;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final LinearLayout footerLayout;

  protected GenericListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericRecylerView itemList, ConstraintLayout contentLayout, LinearLayout emptyLayout,
      TextViewRobotoRegular messageText, GenericRecylerView searchList,
      ConstraintLayout searchLayout, LinearLayout footerLayout) {
    // The parent constructor must run before any field is touched; every view reference below is
    // final and set exactly once in this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.messageText = messageText;
    this.searchList = searchList;
    this.searchLayout = searchLayout;
    this.footerLayout = footerLayout;
  }
}
