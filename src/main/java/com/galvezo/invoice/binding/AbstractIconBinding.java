/*
 * Base for an icon binding that forwards the first three arguments to ViewDataBinding and does not
 * keep the ImageView it receives.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractIconBinding extends ViewDataBinding {

    protected AbstractIconBinding(Object bindingComponent, View root, int localFieldCount,
                                  ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
    }

}
