/*
 * Abstract ViewDataBinding base that adds no fields or behavior and forwards its three constructor
 * arguments unchanged to the parent.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class BaseBinding extends ViewDataBinding {

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
