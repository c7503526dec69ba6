/*
 * Abstract data-binding base with no views or variables; it only forwards its constructor
 * arguments to ViewDataBinding.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
