/*
 * Abstract binding base for a locale row. It exposes its container layout as mRoot and keeps a
 * LocaleModel that a subclass assigns in setModel and that getModel returns, which is null until
 * then.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.setting.model.LocaleModel;

public abstract class LocaleBinding extends ViewDataBinding {

    public final ConstraintLayout mRoot;

    protected LocaleModel mModel;

    protected LocaleBinding(Object bindingComponent, View view, int id, ConstraintLayout container) {
        super(bindingComponent, view, id);
        mRoot = container;
    }


    public LocaleModel getModel() {
        return mModel;
    }

    public abstract void setModel(LocaleModel model);
}
