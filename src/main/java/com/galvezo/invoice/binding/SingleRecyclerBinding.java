/*
 * Wraps a layout whose only exposed view is a single recycler list, passed by position and kept as
 * itemList.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final com.weltatra.genericrecycler.view.GenericRecylerView itemList;

    protected SingleRecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , com.weltatra.genericrecycler.view.GenericRecylerView itemList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
    }
}
