/*
 * Abstract binding for a template color item that exposes two ConstraintLayouts and one ImageView.
 * It declares setModel for a TemplateColorModel but keeps no model field itself, so storing and
 * binding the model is left to the subclass.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.setting.model.TemplateColorModel;

abstract public class TemplateColorBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout layoutB;

    public final ImageView colorImage;

    protected TemplateColorBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CardView cardA,
            CardView cardB,
            ImageView imageView100,
            ImageView imageView101,
            ConstraintLayout layout1,
            ConstraintLayout layout2) {
        // The two CardViews and imageView101 are accepted but not stored.
        super(bindingComponent, root, localFieldCount);

        // layout1 and layout2 become rootLayout and layoutB, and colorImage is imageView100.
        this.rootLayout = layout1;
        this.layoutB = layout2;
        this.colorImage = imageView100;
    }

    abstract public void setModel(TemplateColorModel Model);
}
