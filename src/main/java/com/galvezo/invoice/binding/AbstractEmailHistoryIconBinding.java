/*
 * Base for an email-history icon binding whose constructor forwards the first three arguments to
 * ViewDataBinding and drops the single ImageView.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractEmailHistoryIconBinding extends ViewDataBinding {

    protected AbstractEmailHistoryIconBinding(Object bindingComponent, View root, int localFieldCount,
                                              ImageView emailIcon) {
        super(bindingComponent, root, localFieldCount);
    }

}
