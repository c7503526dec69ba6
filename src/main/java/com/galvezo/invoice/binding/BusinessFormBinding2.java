/*
 * Declares the view references and variables for a business-details form binding; a concrete
 * subclass supplies the layout's views through the constructor and implements the two abstract
 * setters. The constructor receives views by position and keeps eight of them in public final
 * fields that callers use to read input and attach behaviour. The business model and click handler
 * sit in protected fields that nothing in this class assigns, so getBusiness returns null until a
 * subclass sets the field.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.registration.model.BusinessModel;

/**
 * Base binding for a layout bound to a {@link BusinessModel} and a click handler.
 */
public abstract class BusinessFormBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final EditText nameField;
    public final Button saveButton;
    public final EditText addressField;
    public final EditText phoneField;
    public final ImageView logoView;
    public final TextView titleView;
    public final TextView subtitleView;
    // Variables
    protected BusinessModel business;
    protected ViewClickListener handler;

    /**
     * Views arrive by position, so a caller must pass them in exactly this order; swapping two
     * views of the same type, such as the EditText fields, still compiles but binds the wrong view
     * to each field.
     */
    protected BusinessFormBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, EditText nameField,
            Button saveButton, EditText addressField, EditText phoneField, ImageView logoView, Guideline guideline_top, Guideline guideline_bottom, ScrollView scrollView,
            TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView titleView, Guideline guideline_end, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameField = nameField;
        this.saveButton = saveButton;
        this.addressField = addressField;
        this.phoneField = phoneField;
        this.logoView = logoView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setHandler(ViewClickListener ListenerHandler);

    public BusinessModel getBusiness() {
        return business;
    }

    public abstract void setBusiness(BusinessModel business);
}
