/*
 * Exposes two views of a list container layout, a GenericRecylerView and a LinearLayout, with no
 * bound variables. The constructor runs the base class first and keeps just these two of the views
 * it is given.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class ListContainerBinding extends ViewDataBinding {
  public final GenericRecylerView list;

  public final LinearLayout container;

  protected ListContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericRecylerView list, ConstraintLayout footerItem, LinearLayout container,
      TextViewRobotoRegular paymentTextTitle, GenericRecylerView secondList,
      ConstraintLayout totalContainer, LinearLayout linearLayout12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.container = container;
  }
}
