/*
 * Binds a two-field notes form to a DefaultNotesModel in both directions and forwards clicks on
 * the clear icon and save button to a ViewClickListener. setDefaultNotesModel sets bit 0x1 and
 * setListener sets bit 0x2 in mDirtyFlags, and both request a rebind. executeBindings takes those
 * bits, copies estimate_count and invoice_count into the notes and terms fields, attaches a reused
 * click stub, and on a full refresh (0x4) installs text watchers. The watchers run the two
 * InverseBindingListener fields, which write edited text back into the model.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.setting.model.DefaultNotesModel;

public class DefaultNotesBinding5 extends DefaultNotesFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Cached click stub, created only once a non-null listener is bound and reused on later
     * passes.
     */
    private NotesClickHandler clickHandler3;
    /**
     * Writes the notes field's text into the model's estimate_count, the same property
     * executeBindings shows in this field. If no model is bound, the edit is not stored.
     */
    private InverseBindingListener notesFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String notesFieldTextString = TextViewBindingAdapter.getTextString(notesField);
            DefaultNotesModel defaultNotesModel = DefaultNotesBinding5.this.defaultNotesModel;
            boolean defaultNotesModelJavaLangObjectNull = (defaultNotesModel) != null;
            if (defaultNotesModelJavaLangObjectNull) {
                defaultNotesModel.setEstimate_count(notesFieldTextString);
            }
        }
    };
    /**
     * Writes the terms field's text into invoice_count, the property executeBindings shows in this
     * field.
     */
    private InverseBindingListener termsFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String termsFieldTextString = TextViewBindingAdapter.getTextString(termsField);
            DefaultNotesModel defaultNotesModel = DefaultNotesBinding5.this.defaultNotesModel;
            boolean defaultNotesModelJavaLangObjectNull = (defaultNotesModel) != null;
            if (defaultNotesModelJavaLangObjectNull) {
                defaultNotesModel.setInvoice_count(termsFieldTextString);
            }
        }
    };
    /**
     * Starts at -1 so everything counts as pending until invalidateAll sets 0x4, which alone
     * selects all three sections of executeBindings.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    static {
        // Slots 5 to 12 are for views that have ids but no binding expressions. They must stay
        // within the 13 slots given to mapBindings and clear of slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galvezo.invoice.R.id.appbar_layout, 5);
        sViewsWithIds.put(com.galvezo.invoice.R.id.toolbar, 6);
        sViewsWithIds.put(com.galvezo.invoice.R.id.scrollView2, 7);
        sViewsWithIds.put(com.galvezo.invoice.R.id.left_guideline, 8);
        sViewsWithIds.put(com.galvezo.invoice.R.id.right_guideline, 9);
        sViewsWithIds.put(com.galvezo.invoice.R.id.top_guideline, 10);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView8, 11);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView9, 12);
    }

    public DefaultNotesBinding5(DataBindingComponent bindingComponent, View root) {
        // Fills a 13-slot array: slot 0 is the root, slots 1 to 4 hold the bound views, and slots
        // 5 to 12 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DefaultNotesBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the parameter order of DefaultNotesFormBinding's constructor.
        // The 1 matches the single observable slot 0 used for the model.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[5]
            , (Button) bindings[4]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (ImageView) bindings[1]
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , (ScrollView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (Toolbar) bindings[6]
            , (Guideline) bindings[10]
            );
        this.clearIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notesField.setTag(null);
        this.saveButton.setTag(null);
        this.termsField.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the watchers and listeners exist even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the flags, because 0x4 already covers every section.
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setListener((ViewClickListener) variable);
        }
        else if (17 == variableId) {
            setDefaultNotesModel((DefaultNotesModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDefaultNotesModel((DefaultNotesModel) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeDefaultNotesModel(DefaultNotesModel DefaultNotesModel, int fieldId) {
        // Only a notice with field id 0 marks the model dirty and requests a rebind; other field
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListener(ViewClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setDefaultNotesModel(DefaultNotesModel DefaultNotesModel) {
        // Moves the observer to the new model, or drops it when the model is null, before the
        // field is replaced.
        updateRegistration(0, DefaultNotesModel);
        this.defaultNotesModel = DefaultNotesModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String DefaultNotesModelEstimateCount = null;
        com.galvezo.invoice.setting.model.DefaultNotesModel defaultNotesModel = this.defaultNotesModel;
        java.lang.String DefaultNotesModelInvoiceCount = null;
        com.galvezo.invoice.listener.ViewClickListener clickHandler = this.clickHandler;
        NotesClickHandler clickHandlerJavaLangObjectNullClickHandlerSetListenerClickHandler = null;

        // Mask 0x5 matches a model change or a full refresh. A null model leaves both strings
        // null, which clears the fields.
        if ((dirtyFlags & 0x5L) != 0) {
                if (defaultNotesModel != null) {
                    // read defaultNotesModel.estimateCount
                    DefaultNotesModelEstimateCount = defaultNotesModel.getEstimate_count();
                    // read defaultNotesModel.invoiceCount
                    DefaultNotesModelInvoiceCount = defaultNotesModel.getInvoice_count();
                }
        }
        // Mask 0x6 matches a listener change or a full refresh. A null listener leaves the local
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (clickHandler != null) {
                // the listener stub is created once and reused
                NotesClickHandler handler = this.clickHandler3;
                if (handler == null) {
                    handler = new NotesClickHandler();
                    this.clickHandler3 = handler;
                }
                clickHandlerJavaLangObjectNullClickHandlerSetListenerClickHandler = handler.setListener(clickHandler);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both views share one stub, so the listener has to tell them apart by the View it
            // receives.
            this.clearIcon.setOnClickListener(clickHandlerJavaLangObjectNullClickHandlerSetListenerClickHandler);
            this.saveButton.setOnClickListener(clickHandlerJavaLangObjectNullClickHandlerSetListenerClickHandler);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.notesField, DefaultNotesModelEstimateCount);
            TextViewBindingAdapter.setText(this.termsField, DefaultNotesModelInvoiceCount);
        }
        // Watchers are attached only on a full refresh. They read defaultNotesModel when the text
        // changes, so a later model swap needs no new watchers.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.notesField, null, null, null, notesFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.termsField, null, null, null, termsFieldandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class NotesClickHandler implements android.view.View.OnClickListener{
        private ViewClickListener value;
        /**
         * Returns null for a null target, so the caller detaches instead of attaching a stub with
         * nothing to call.
         */
        public NotesClickHandler setListener(ViewClickListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
		public void onClick(android.view.View arg0) {
        // Only reached after setListener has returned this stub, which happens only with a
        // non-null value.
        this.value.onClick(arg0); 
		}
    }
    
}
