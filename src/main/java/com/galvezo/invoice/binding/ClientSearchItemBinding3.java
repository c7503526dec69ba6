/*
 * Abstract data-binding base for a client search row. It exposes the name, email and phone text
 * views as final fields. It also holds the ClientSearchModel that a concrete subclass assigns
 * through setModel and that getModel returns, which is null until set.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.main.model.ClientSearchModel;

public abstract class ClientSearchItemBinding3 extends ViewDataBinding {

    public final TextView mNameView, mEmailView, mPhoneView;

    protected ClientSearchModel mModel;

    protected ClientSearchItemBinding3(Object bindingComponent, View view, int id, TextView textView, TextView emailView, TextView phoneView, View dividerView, View lineView) {
        super(bindingComponent, view, id);
        mNameView           = textView;
        mEmailView          = emailView;
        mPhoneView          = phoneView;
    }


    public ClientSearchModel getModel() {
        return mModel;
    }

    public abstract void setModel(ClientSearchModel model);
}
