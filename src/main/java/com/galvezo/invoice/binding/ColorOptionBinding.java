/*
 * Abstract binding that stores the passed main view as colorView and the passed image as
 * checkIcon, and leaves it to a subclass to apply a TemplateColorModel through setColorModel.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.setting.model.TemplateColorModel;

public abstract class ColorOptionBinding extends ViewDataBinding {

    public final View colorView;

    public final ImageView checkIcon;

    protected ColorOptionBinding(Object obj, View view, int i, View mainView, ImageView normalImage) {
        super(obj, view, i);
        this.colorView = mainView;
        this.checkIcon = normalImage;
    }

    public abstract void setColorModel(TemplateColorModel templateColorModel);
}
