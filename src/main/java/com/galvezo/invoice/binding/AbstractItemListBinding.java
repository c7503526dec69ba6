/*
 * Base for a list-row binding that exposes a title view and a price view and holds the ItemModel
 * that a subclass stores through setItem.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.main.model.ItemModel;

public abstract class AbstractItemListBinding extends ViewDataBinding {
    // views
    public final TextView titleText;
    public final TextView priceText;
    // variables
    @Nullable
    protected ItemModel item;

    /**
     * view4 and quantityText are accepted but not kept, so only titleText and priceText are
     * reachable from this type.
     */
    protected AbstractItemListBinding(Object bindingComponent, View root, int localFieldCount,
                                      TextView titleText, TextView priceText, View view4, View quantityText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.priceText = priceText;
    }

    /**
     * Returns the protected item field, which is null until setItem stores a model.
     */
    public ItemModel getItem() {
        return item;
    }

    public abstract void setItem(@Nullable ItemModel item);

}
