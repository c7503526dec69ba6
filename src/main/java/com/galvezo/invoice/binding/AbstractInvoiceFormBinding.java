/*
 * Base for a data-binding class over an invoice form. It holds the click handler and the
 * InvoiceModel that a concrete subclass stores through setHandler and setModel, and it exposes
 * nine of the views it is constructed with as public final fields. getModel reads the stored model
 * back.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.invoice.model.InvoiceModel;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class AbstractInvoiceFormBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected ViewClickListener handler;
    /**
     * Null until a subclass's setModel assigns it, and getModel hands it back as is.
     */
    @Nullable
    protected InvoiceModel model;
    // views
    public final Button saveButton;
    public final EditText nameEdit;
    public final EditText emailEdit;
    public final TextView issueDateText;
    public final TextView totalText;
    public final TextView statusText;
    public final ImageView logoImage;
    public final TextView dueDateText;
    public final TextView footerText;

    /**
     * Keeps saveButton, nameEdit, emailEdit, issueDateText, totalText, statusText, logoImage,
     * dueDateText and footerText. The app bar, the icon and status image views, the three
     * guidelines, the scroll view and the header, subtitle, subtotal and balance texts are
     * accepted but not stored.
     */
    protected AbstractInvoiceFormBinding(Object bindingComponent, View root, int localFieldCount,
                                         AppBarLayout appbarLayout, Button saveButton, EditText nameEdit,
                                         EditText emailEdit, TextView issueDateText, TextView totalText,
                                         TextView statusText, ImageView iconImage, ImageView statusImage,
                                         ImageView statusColor, ImageView logoImage, Guideline leftGuideline,
                                         Guideline rightGuideline, ScrollView scrollView, TextView headerText,
                                         TextView subtitleText, TextView subtotalText, TextView dueDateText,
                                         TextView balanceText, Guideline topGuideline, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.nameEdit = nameEdit;
        this.emailEdit = emailEdit;
        this.issueDateText = issueDateText;
        this.totalText = totalText;
        this.statusText = statusText;
        this.logoImage = logoImage;
        this.dueDateText = dueDateText;
        this.footerText = footerText;
    }

    /**
     * getModel reads the protected model field, so an implementation that skips the assignment
     * leaves getModel returning null.
     */
    public abstract void setModel(@Nullable InvoiceModel model);

    public InvoiceModel getModel() {
        return model;
    }

    public abstract void setHandler(@Nullable ViewClickListener handler);

}
