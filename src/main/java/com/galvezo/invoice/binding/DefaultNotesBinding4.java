/*
 * Abstract binding base for a notes screen. It holds the save button, the notes text input and the
 * icon view, plus a nullable notes model and a click listener. Concrete subclasses fill the model
 * and listener in through the abstract setters. The constructor hands the root view and the local
 * field count to ViewDataBinding and keeps only three of the views it is given as fields.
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
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.setting.model.DefaultNotesModel;

/**
 * getModel only reads the protected model field, so a subclass's setModel must assign that field
 * for the getter to reflect it.
 */
public abstract class DefaultNotesBinding4 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final Button saveButton;
    @androidx.annotation.NonNull
    public final EditText notesInput;
    @androidx.annotation.NonNull
    public final ImageView iconView;
    // variables
    @androidx.annotation.Nullable
    protected DefaultNotesModel model;
    @androidx.annotation.Nullable
    protected ViewClickListener listener;

    // Property getters
    @androidx.annotation.Nullable
    public DefaultNotesModel getModel() {
        return model;
    }

    // Property setters
    public abstract void setModel(@androidx.annotation.Nullable DefaultNotesModel Model);
    public abstract void setListener(@androidx.annotation.Nullable ViewClickListener Listener);

    /**
     * localFieldCount is forwarded unchanged to ViewDataBinding. The app bar, the three
     * guidelines, the scroll view, the text view and the toolbar are accepted in this fixed order
     * but kept in no field.
     */
    protected DefaultNotesBinding4(Object bindingComponent, @androidx.annotation.NonNull View root_, int localFieldCount
        , @androidx.annotation.NonNull AppBarLayout appbar
        , @androidx.annotation.NonNull Button saveButton
        , @androidx.annotation.NonNull EditText notesInput
        , @androidx.annotation.NonNull ImageView iconView
        , @androidx.annotation.NonNull Guideline guideline7
        , @androidx.annotation.NonNull Guideline guideline8
        , @androidx.annotation.NonNull ScrollView scrollView3
        , @androidx.annotation.NonNull TextView textView47
        , @androidx.annotation.NonNull Toolbar toolbar
        , @androidx.annotation.NonNull Guideline topGuideline
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.saveButton = saveButton;
        this.notesInput = notesInput;
        this.iconView = iconView;
    }
}
