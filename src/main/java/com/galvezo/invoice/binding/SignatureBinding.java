/*
 * Declares the abstract binding base for a signature section. Three containers, the signature
 * image, a SignatureView drawing surface and an on/off switch are public final fields. A click
 * listener and a SignatureDateModel are held for subclasses. getSignatureDate returns whatever the
 * field holds, which is null unless a subclass has stored a model.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.customviews.SignatureView;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.invoice.model.SignatureDateModel;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class SignatureBinding extends ViewDataBinding {

        public final LinearLayout containerSignature;

        public final LinearLayout containerDate;

        public final LinearLayout containerSwitch;

        public final ImageView imageSignature;

        public final SignatureView signatureView;

        public final Switch signatureSwitch;

        protected ViewClickListener clickAction;

        protected SignatureDateModel signatureDate;

        protected SignatureBinding(Object _bindingComponent, View _root, int _localFieldCount
                , LinearLayout containerSignature, LinearLayout signatureContainer
                , LinearLayout dateContainer, LinearLayout switchContainer, TextViewRobotoRegular titleView
                , ImageView imageSignature, SignatureView signatureView, Switch signatureSwitch
                , TextView textSignatureDate) {
                // The superclass is initialised before the view fields are assigned.
                super(_bindingComponent, _root, _localFieldCount);
                this.containerSignature = containerSignature;
                this.containerDate = signatureContainer;
                this.containerSwitch = switchContainer;
                this.imageSignature = imageSignature;
                this.signatureView = signatureView;
                this.signatureSwitch = signatureSwitch;
        }
    /**
     * Subclasses implement both setters; this class only reads signatureDate back.
     */
    public abstract void setClickAction(ViewClickListener clickAction);
    public abstract void setSignatureDate(SignatureDateModel signatureDate);
    public SignatureDateModel getSignatureDate() {
        return signatureDate;
    }
}
