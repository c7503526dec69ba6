/*
 * Declares the view references and click-handler variable for an item-options binding; a subclass
 * passes the views into the constructor and implements setHandler. The public final fields let
 * callers reach the five icons, the labels and the containers without looking them up again.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.listener.ViewClickListener;

/**
 * Base binding holding the layout's views and a click handler variable.
 */
public abstract class ItemOptionsBinding extends ViewDataBinding {

    public final ImageView firstIcon;
    public final LinearLayout optionsLayout;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final ImageView fifthIcon;
    public final TextView labelView;
    public final ConstraintLayout contentLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    // Variables
    protected ViewClickListener handler;

    /**
     * Views are matched by position. Two LinearLayout parameters sit side by side, so swapping
     * them in a caller compiles but binds the wrong container to optionsLayout.
     */
    protected ItemOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView firstIcon, LinearLayout leftOptionsLayout,
                                 LinearLayout optionsLayout, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon, TextView labelView,
                                 ConstraintLayout contentLayout, TextView firstLabel, TextView secondLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.optionsLayout = optionsLayout;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.labelView = labelView;
        this.contentLayout = contentLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public abstract void setHandler(ViewClickListener ListenerHandler);
}
