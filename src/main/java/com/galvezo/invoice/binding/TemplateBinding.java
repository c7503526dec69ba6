/*
 * Declares the abstract binding base for a template preview. Logo and background images, a
 * ConstraintLayout container and a name text view are public final fields, and the TemplateModel
 * sits in a protected field.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.setting.model.TemplateModel;

public abstract class TemplateBinding extends ViewDataBinding {

        public final ImageView imageLogo;

        public final ImageView imageBackground;

        public final ConstraintLayout container;

        public final TextView textName;

        protected TemplateModel template;

        protected TemplateBinding(Object _bindingComponent, View _root, int _localFieldCount
                , ImageView imageLogo, ImageView imageBackground, ConstraintLayout container
                , TextView textView) {
                super(_bindingComponent, _root, _localFieldCount);
                this.imageLogo = imageLogo;
                this.imageBackground = imageBackground;
                this.container = container;
                // textName is taken from the constructor's textView argument.
                this.textName = textView;
        }
        /**
         * The only declared way to supply the model; each subclass decides how it updates the
         * views.
         */
        public abstract void setTemplate(TemplateModel template);

}
