/*
 * Base for a data-binding class over a notes form. It keeps the click handler and the model that a
 * concrete subclass stores through the two abstract setters, and it exposes five of the views it
 * is given as public final fields.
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
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.setting.model.DefaultNotesModel;

public abstract class AbstractDefaultNotesBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected ViewClickListener handler;
    /**
     * Stays null until a subclass stores a value here, and getModel returns it unchanged, so
     * callers must handle null.
     */
    @Nullable
    protected DefaultNotesModel model;
    // views
    public final Button saveButton;
    public final EditText notesEdit;
    public final EditText termsEdit;
    public final EditText footerEdit;
    public final ImageView iconImage;

    /**
     * Only saveButton, notesEdit, termsEdit, footerEdit and iconImage are kept. The app bar, the
     * three guidelines, the scroll view, the three text views and the toolbar are accepted but not
     * stored, so this type gives no access to them.
     */
    protected AbstractDefaultNotesBinding(Object bindingComponent, View root, int localFieldCount,
                                          AppBarLayout appbarLayout, Button saveButton, EditText notesEdit,
                                          EditText termsEdit, EditText footerEdit, ImageView iconImage,
                                          Guideline leftGuideline, Guideline rightGuideline, ScrollView scrollView,
                                          TextView headerText, TextView subtitleText, TextView footerText,
                                          Toolbar toolbar, Guideline topGuideline) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.notesEdit = notesEdit;
        this.termsEdit = termsEdit;
        this.footerEdit = footerEdit;
        this.iconImage = iconImage;
    }

    public abstract void setModel(@Nullable DefaultNotesModel model);

    /**
     * Reads the protected model field directly, so an implementation of setModel that does not
     * assign it leaves this returning null.
     */
    public DefaultNotesModel getModel() {
        return model;
    }

    public abstract void setClickListener(@Nullable ViewClickListener handler);

}
