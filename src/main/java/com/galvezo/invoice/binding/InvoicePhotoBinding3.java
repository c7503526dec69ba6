/*
 * Abstract binding base for a photo entry form. It keeps as public fields the photo image, the
 * add-photo image, the name and description inputs, the save button and the title text. It also
 * holds a nullable InvoicePhotoModel and a ViewClickListener that subclasses set. The model is
 * exposed as the photo property: getPhoto returns the protected model field, so a subclass's
 * setPhoto must assign that field for the getter to see it.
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
import com.galvezo.invoice.invoice.model.InvoicePhotoModel;
import com.galvezo.invoice.listener.ViewClickListener;

public abstract class InvoicePhotoBinding3 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final ImageView imageView;
    @androidx.annotation.NonNull
    public final Button saveButton;
    @androidx.annotation.NonNull
    public final EditText nameInput;
    @androidx.annotation.NonNull
    public final EditText descriptionInput;
    @androidx.annotation.NonNull
    public final ImageView addPhotoView;
    @androidx.annotation.NonNull
    public final TextView titleView;
    // variables
    @androidx.annotation.Nullable
    protected InvoicePhotoModel model;
    @androidx.annotation.Nullable
    protected ViewClickListener listener;

    // Property getters
    @androidx.annotation.Nullable
    public InvoicePhotoModel getPhoto() {
        return model;
    }

    // Property setters
    public abstract void setPhoto(@androidx.annotation.Nullable InvoicePhotoModel Model);
    public abstract void setListener(@androidx.annotation.Nullable ViewClickListener Listener);

    /**
     * Of the fourteen views passed in, six are stored. The app bar, three guidelines, the scroll
     * view, the toolbar and two text views are accepted in this fixed order but not kept.
     */
    protected InvoicePhotoBinding3(Object bindingComponent, @androidx.annotation.NonNull View root_, int localFieldCount
        , @androidx.annotation.NonNull ImageView imageView
        , @androidx.annotation.NonNull AppBarLayout appbar
        , @androidx.annotation.NonNull Button saveButton
        , @androidx.annotation.NonNull EditText nameInput
        , @androidx.annotation.NonNull EditText descriptionInput
        , @androidx.annotation.NonNull ImageView addPhotoView
        , @androidx.annotation.NonNull Guideline guideline7
        , @androidx.annotation.NonNull Guideline guideline8
        , @androidx.annotation.NonNull ScrollView scrollView3
        , @androidx.annotation.NonNull TextView textView47
        , @androidx.annotation.NonNull TextView headerText
        , @androidx.annotation.NonNull Toolbar toolbar
        , @androidx.annotation.NonNull Guideline topGuideline
        , @androidx.annotation.NonNull TextView titleView
    ) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots
        // from it.
        super(bindingComponent, root_, localFieldCount);
        this.imageView = imageView;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        this.addPhotoView = addPhotoView;
        this.titleView = titleView;
    }
}
