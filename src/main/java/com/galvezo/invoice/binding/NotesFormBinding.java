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
 * Base binding for a layout bound to a {@link DefaultNotesModel} and a click handler.
 */
public abstract class NotesFormBinding extends ViewDataBinding {

    /**
     * The appbarLayout, guidelines, scrollView, toolbar and textView50/59 constructor arguments
     * are not kept in fields.
     */
    public final ImageView iconView;
    public final TextView footerView;
    // Variables
    protected DefaultNotesModel notes;
    /**
     * The subclass's setHandler implementation is expected to set this field.
     */
    protected ViewClickListener handler;
    public final Button saveButton;
    public final EditText titleField;
    public final EditText bodyField;

    /**
     * Views arrive by position, and titleField and bodyField are both EditText. Swapping them
     * still compiles.
     */
    protected NotesFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, Button saveButton, EditText titleField, EditText bodyField, ImageView iconView,
                               Guideline guideline19, Guideline guideline_end, ScrollView scrollView, TextView textView50, TextView textView59, Toolbar toolbar, Guideline guideline_top, TextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.titleField = titleField;
        this.bodyField = bodyField;
        this.iconView = iconView;
        this.footerView = footerView;
    }

    public abstract void setHandler(ViewClickListener ListenerHandler);

    public DefaultNotesModel getNotes() {
        // This is null until a subclass's setNotes stores a value.
        return notes;
    }

    public abstract void setNotes(DefaultNotesModel notes);
}
