package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weltatra.genericrecycler.view.GenericRecylerView;

/**
 * Binding that exposes a single recycler view.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
  public final GenericRecylerView recyclerView;

  /**
   * The view passed in as rvData is stored as recyclerView.
   */
  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericRecylerView rvData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = rvData;
  }
}
