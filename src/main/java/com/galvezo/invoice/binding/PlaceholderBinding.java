/*
 * Abstract binding with no view fields; it only passes its arguments on to ViewDataBinding.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {

    protected PlaceholderBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
