/*
 * Base for a subscription-row binding that exposes six views as public final fields and holds the
 * SubscriptionListDataModel that a subclass stores through setModel.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.setting.model.SubscriptionListDataModel;

public abstract class AbstractSubscriptionBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected SubscriptionListDataModel model;
    // views
    public final TextView nameText;
    public final CheckBox checkBox;
    public final TextView subtitleText;
    public final LinearLayout container;
    public final TextView amountText;
    public final TextView dateText;

    /**
     * Stores every view except footer, which is accepted but not kept.
     */
    protected AbstractSubscriptionBinding(Object bindingComponent, View root, int localFieldCount,
                                          TextView nameText, CheckBox checkBox, TextView subtitleText, LinearLayout container,
                                          TextView amountText, TextView dateText, LinearLayout footer) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.checkBox = checkBox;
        this.subtitleText = subtitleText;
        this.container = container;
        this.amountText = amountText;
        this.dateText = dateText;
    }

    /**
     * Returns the protected model field, which is null until a subclass's setModel assigns it.
     */
    public SubscriptionListDataModel getModel() {
        return model;
    }

    public abstract void setModel(@Nullable SubscriptionListDataModel model);

}
