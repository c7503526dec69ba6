/*
 * Abstract data-binding base for a client search row. A subclass passes the binding component,
 * root view, observable-field count and two Roboto text views to the constructor, which hands the
 * first three to ViewDataBinding and keeps the views in final fields.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.main.model.ClientSearchModel;

public abstract class ClientSearchBinding3 extends ViewDataBinding {
    // Views
    public final com.galvezo.invoice.customviews.TextViewRobotoRegular firstText;
    public final com.galvezo.invoice.customviews.TextViewRobotoRegular secondText;
    /**
     * Model behind the row. Nothing in this class assigns it, so it holds only what a subclass's
     * setClientSearch stores.
     */
    protected ClientSearchModel mClientSearch;

    protected ClientSearchBinding3(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        com.galvezo.invoice.customviews.TextViewRobotoRegular firstText,
        com.galvezo.invoice.customviews.TextViewRobotoRegular secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.firstText = firstText;
        this.secondText = secondText;
    }
    public abstract void setClientSearch(ClientSearchModel ClientSearch);


}
