/*
 * Abstract binding whose only member is a final reference to a GenericRecylerView, set once the
 * parent constructor has run. It declares no variables or setters.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weltatra.genericrecycler.view.GenericRecylerView;

abstract public class SimpleRecyclerBinding2 extends ViewDataBinding {

    public final GenericRecylerView recyclerView;

    protected SimpleRecyclerBinding2(
            Object bindingComponent,
            View root,
            int localFieldCount,
            GenericRecylerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
