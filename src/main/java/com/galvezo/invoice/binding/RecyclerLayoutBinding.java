/*
 * Abstract binding that exposes a GenericRecylerView and a LinearLayout named container, storing
 * both in final fields once the parent constructor has run. It declares no variables or setters.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.weltatra.genericrecycler.view.GenericRecylerView;

abstract public class RecyclerLayoutBinding extends ViewDataBinding {

    public final GenericRecylerView recyclerView;

    public final LinearLayout container;

    protected RecyclerLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            GenericRecylerView recyclerView,
            LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
    }
}
