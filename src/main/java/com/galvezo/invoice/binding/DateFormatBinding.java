/*
 * Abstract binding base that exposes the layout's root ConstraintLayout and a bindable
 * DateFormatModel; the concrete subclass implements setDateFormat.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DateFormatBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @Bindable
    protected com.galvezo.invoice.setting.model.DateFormatModel mDateFormat;
    protected DateFormatBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , ConstraintLayout constraintLayout7) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter constraintLayout7 is stored under the public name rootLayout, so callers
        // reach that view through rootLayout.
        this.rootLayout = constraintLayout7;
    }
    public abstract void setDateFormat(@Nullable com.galvezo.invoice.setting.model.DateFormatModel DateFormat);
}
