/*
 * Base for an item-detail binding that passes only the binding component, root and local field
 * count on to ViewDataBinding.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.customviews.TextViewRobotoRegular;

public abstract class AbstractDetailItemBinding extends ViewDataBinding {

    /**
     * None of the six view arguments is stored, so this type exposes no views of its own.
     */
    protected AbstractDetailItemBinding(Object bindingComponent, View root, int localFieldCount,
                                        TextViewRobotoRegular titleText, ImageView iconImage, TextViewRobotoRegular subtitleText,
                                        TextView priceText, TextViewRobotoRegular noteText, TextView dateText) {
        super(bindingComponent, root, localFieldCount);
    }

}
