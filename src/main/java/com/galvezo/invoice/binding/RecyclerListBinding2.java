/*
 * Abstract binding base for a list screen: it exposes the generic recycler view as recyclerView
 * and a LinearLayout as listLayout, for callers to set up directly.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
  @NonNull
  public final GenericRecylerView recyclerView;

  @NonNull
  public final LinearLayout listLayout;

  protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      GenericRecylerView genericRecycler, LinearLayout lineerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // genericRecycler and lineerLayout are stored by position into the two public fields.
    this.recyclerView = genericRecycler;
    this.listLayout = lineerLayout;
  }
}
