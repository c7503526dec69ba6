/*
 * Abstract binding base for a layout built around one generic recycler view. It declares no
 * variables or view fields, and only passes the root and slot count on to ViewDataBinding.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class SimpleRecyclerBinding extends ViewDataBinding {
  protected SimpleRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericRecylerView mainRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
