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
 * Base binding for the default numbering screen: the estimate and invoice number prefixes bound
 * to a {@link DefaultNotesModel}, a clear icon and a save button.
 */
public abstract class DefaultNotesFormBinding extends ViewDataBinding {

    public final Button saveButton;
    public final EditText notesField;
    public final EditText termsField;
    public final ImageView clearIcon;
    // Variables
    protected DefaultNotesModel defaultNotesModel;
    protected ViewClickListener clickHandler;

    /**
     * The appbarLayout, guidelines, scrollView, text views and toolbar arguments are not kept in
     * fields.
     */
    protected DefaultNotesFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, Button saveButton, EditText notesField, EditText termsField, ImageView clearIcon,
                                      Guideline leftGuideline, Guideline rightGuideline, ScrollView scrollView, TextView textView8, TextView textView9, Toolbar toolbar, Guideline topGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.notesField = notesField;
        this.termsField = termsField;
        this.clearIcon = clearIcon;
    }

    public abstract void setListener(ViewClickListener listener);

    public DefaultNotesModel getDefaultNotesModel() {
        return defaultNotesModel;
    }

    public abstract void setDefaultNotesModel(DefaultNotesModel defaultNotesModel);
}
