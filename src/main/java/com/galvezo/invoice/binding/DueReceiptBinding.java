/*
 * Declares the abstract binding base for a due receipt layout. The root ConstraintLayout is
 * exposed as container, and the DueReceiptModel is held for subclasses.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.invoice.model.DueReceiptModel;

public abstract class DueReceiptBinding extends ViewDataBinding {

        public final ConstraintLayout container;

        protected DueReceiptModel dueReceipt;

        protected DueReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount
                , ConstraintLayout container) {
                super(_bindingComponent, _root, _localFieldCount);
                this.container = container;
        }
        /**
         * The only declared way to supply the model; each subclass decides how it binds it.
         */
        public abstract void setDueReceipt(DueReceiptModel dueReceipt);

}
