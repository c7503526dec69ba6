/*
 * Takes a toolbar layout's app bar, back button, menu icon and toolbar by position but keeps none
 * of them as fields, so callers reach those views through the root.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , android.widget.ImageView backButton
        , android.widget.ImageView menuIcon
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
