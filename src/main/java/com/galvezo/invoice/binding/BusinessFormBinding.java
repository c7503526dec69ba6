/*
 * Holds the views of the business details form and the two variables its layout binds, but leaves
 * the setting of those variables to a subclass. A subclass finds the views and passes them to the
 * constructor, which keeps sixteen of them in public final fields. The model and click handler
 * live in protected fields, the abstract setters are left for the subclass to implement, and
 * getBusinessModel reads the model field back.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.registration.model.BusinessModel;

/**
 * Base binding for the business details form: the business fields bound to a
 * {@link BusinessModel}, the logo, and the name and e-mail labels.
 */
public abstract class BusinessFormBinding extends ViewDataBinding {

    /**
     * These fields are public and final: each is set once in the constructor and can be read by
     * any caller holding the binding.
     */
    public final Button saveButton;
    public final CircularImageView businessLogo;
    public final EditText businessNameField;
    public final EditText businessNumberField;
    public final EditText businessCountryField;
    public final EditText businessEmailField;
    public final EditText businessCityField;
    public final EditText businessStateField;
    public final EditText businessPhoneField;
    public final EditText businessAddressField;
    public final EditText businessWebsiteField;
    public final EditText businessTaxIdField;
    public final ImageView editIcon;
    public final TextView nameLabel;
    public final TextView emailLabel;
    public final TextView titleLabel;
    // Variables
    protected BusinessModel businessModel;
    /**
     * Unlike businessModel, this field has no getter here, so only code in this package or in a
     * subclass reads it.
     */
    protected ViewClickListener clickHandler;

    /**
     * The app bar, guidelines, scroll view, toolbar and the other label text views are not kept
     * in fields.
     */
    protected BusinessFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, Button saveButton, CircularImageView businessLogo,
                                  EditText businessNameField, EditText businessNumberField, EditText businessCountryField, EditText businessEmailField, EditText businessCityField,
                                  EditText businessStateField, EditText businessPhoneField, EditText businessAddressField, EditText businessWebsiteField, EditText businessTaxIdField,
                                  ImageView editIcon, Guideline leftGuideline, Guideline rightGuideline, ScrollView scrollView, TextView textView10, TextView textView11,
                                  TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17,
                                  TextView nameLabel, TextView emailLabel, Toolbar toolbar, Guideline topGuideline, TextView titleLabel) {
        // _localFieldCount tells ViewDataBinding how many observable objects it keeps change
        // listeners for.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.businessLogo = businessLogo;
        this.businessNameField = businessNameField;
        this.businessNumberField = businessNumberField;
        this.businessCountryField = businessCountryField;
        this.businessEmailField = businessEmailField;
        this.businessCityField = businessCityField;
        this.businessStateField = businessStateField;
        this.businessPhoneField = businessPhoneField;
        this.businessAddressField = businessAddressField;
        this.businessWebsiteField = businessWebsiteField;
        this.businessTaxIdField = businessTaxIdField;
        this.editIcon = editIcon;
        this.nameLabel = nameLabel;
        this.emailLabel = emailLabel;
        this.titleLabel = titleLabel;
    }

    /**
     * Returns the field as last stored, which is null until something stores a model.
     */
    public BusinessModel getBusinessModel() {
        return businessModel;
    }

    /**
     * This setter is abstract, so each subclass decides how storing the model marks its views for
     * a rebind.
     */
    public abstract void setBusinessModel(BusinessModel businessModel);

    public abstract void setClickHandler(ViewClickListener clickHandler);
}
