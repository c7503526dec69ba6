/*
 * Abstract data binding for a currency item. It keeps the root ConstraintLayout as rootLayout and
 * leaves storing and showing the CurrencyModel to a subclass's setCurrency.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.setting.model.CurrencyModel;

public abstract class CurrencyItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    protected CurrencyModel currency;

    protected CurrencyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The rootView argument is exposed under the name rootLayout.
        this.rootLayout = rootView;
    }

    public abstract void setCurrency(CurrencyModel currency);
}
