package com.weltatra.genericrecycler.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The footer row (layout base_item). It has no views or variables of its own.
 */
public abstract class BaseItemBinding extends ViewDataBinding {

    protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
