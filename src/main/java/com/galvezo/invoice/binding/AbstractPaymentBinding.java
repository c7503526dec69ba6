/*
 * Base for a data-binding class over a payment screen. It holds the PaymentModel and click handler
 * that a subclass stores through setPayment and setHandler, and it exposes nine views as public
 * final fields for callers to read or fill.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.invoice.model.PaymentModel;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class AbstractPaymentBinding extends ViewDataBinding {
    // views
    public final EditText descriptionEdit;
    public final TextView titleText;
    public final ImageView logoImage;
    public final TextView dateText;
    public final TextView subtotalText;
    public final TextView taxText;
    public final TextView discountText;
    public final TextView totalText;
    public final Button saveButton;
    // variables
    @Nullable
    protected PaymentModel model;
    /**
     * Null until a subclass's setHandler assigns it.
     */
    @Nullable
    protected ViewClickListener handler;

    /**
     * The app bar, both status image views, the three guidelines, the scroll view and the toolbar
     * are accepted but not stored.
     */
    protected AbstractPaymentBinding(Object bindingComponent, View root, int localFieldCount,
                                     AppBarLayout appbarLayout, Button saveButton, EditText descriptionEdit,
                                     TextView titleText, ImageView statusColor, ImageView statusImage,
                                     ImageView logoImage, Guideline leftGuideline, TextView dateText,
                                     Guideline rightGuideline, ScrollView scrollView, TextView subtitleText,
                                     TextView headerText, TextView discountText, Toolbar toolbar,
                                     Guideline topGuideline, TextView totalText) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.descriptionEdit = descriptionEdit;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.dateText = dateText;
        this.subtotalText = subtitleText;
        this.taxText = headerText;
        this.discountText = discountText;
        this.totalText = totalText;
    }

    public abstract void setPayment(@Nullable PaymentModel model);

    /**
     * Reads the protected model field, so it stays null until setPayment stores a value there.
     */
    public PaymentModel getPayment() {
        return model;
    }

    public abstract void setHandler(@Nullable ViewClickListener handler);

}
