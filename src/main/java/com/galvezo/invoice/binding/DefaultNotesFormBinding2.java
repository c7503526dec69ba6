/*
 * Two-way data binding for a default-notes form: titleField and bodyField are tied to a
 * DefaultNotesModel's estimate and invoice notes, and clicks on saveButton, iconView and
 * footerView go to a ViewClickListener. The setters mark bits in dirtyFlags (0x1 notes, 0x2
 * handler, 0x4 full rebind) and request a rebind. executeBindings consumes those bits to decide
 * which view groups to refresh. Edits flow back into the model through two
 * InverseBindingListeners, and whole-model change notifications come in on local field 0.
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
import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.setting.model.DefaultNotesModel;

public class DefaultNotesFormBinding2  extends NotesFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id table for views without expressions, slots 6 to 13; slots 0 to 5 are the root and the
     * bound views whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.scrollView2, 8);
        sViewsWithIds.put(R.id.left_guideline, 9);
        sViewsWithIds.put(R.id.right_guideline, 10);
        sViewsWithIds.put(R.id.top_guideline, 11);
        sViewsWithIds.put(R.id.textView10, 12);
        sViewsWithIds.put(R.id.textView11, 13);
    }
    private final ConstraintLayout rootView;
    private DefaultNotesClickHandler clickHandler;
    /**
     * Writes titleField text into the estimate note; does nothing while notes is null.
     */
    private InverseBindingListener textViewandroidText = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of model.getEstimate_note()
            //         is model.setEstimate_note((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(titleField);
            DefaultNotesModel model = notes;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setEstimate_note(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Writes bodyField text into the invoice note, the reverse of the value executeBindings puts
     * into bodyField.
     */
    private InverseBindingListener textViewandroidTextAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of model.getInvoice_note()
            //         is model.setInvoice_note((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(bodyField);
            DefaultNotesModel model = notes;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setInvoice_note(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Every bit starts set; invalidateAll in the constructor narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    public DefaultNotesFormBinding2(DataBindingComponent bindingComponent, View root) {
        // The 14 is the array size, covering slots 0 to 13 used by the id table and the
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DefaultNotesFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, id 0, reserved for the notes model. The cast order must match the
        // parent constructor's parameters.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[6]
                , (Button) bindings[5]
                , (EditText) bindings[4]
                , (EditText) bindings[3]
                , (ImageView) bindings[2]
                , (Guideline) bindings[9]
                , (Guideline) bindings[10]
                , (ScrollView) bindings[8]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (Toolbar) bindings[7]
                , (Guideline) bindings[11]
                , (TextView) bindings[1]
        );
        this.saveButton.setTag(null);
        this.titleField.setTag(null);
        this.bodyField.setTag(null);
        this.iconView.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.footerView.setTag(null);

        // Links the root to this binding, then forces a first full pass so the text, listeners and
        // watchers are all installed.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is needed, since the masks 0x5, 0x6 and 0x4 in executeBindings all contain
            // it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 and 17 match the ids sent to notifyPropertyChanged by setHandler and setNotes;
        // anything else reports false.
        if (4 == variableId) {
            setHandler((ViewClickListener) variable);
        }
        else if (17 == variableId) {
            setNotes((DefaultNotesModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only the notes model is registered, under local id 0, so other ids never cause a
                // rebind.
                return onChangeModel((DefaultNotesModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(DefaultNotesModel Model, int fieldId) {
        // 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(ViewClickListener _handler) {
        this.handler = _handler;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setNotes(DefaultNotesModel _notes) {
        // Registering under id 0 routes the model's change notifications to onChangeModel, which
        // sets the same 0x1 bit as this setter.
        updateRegistration(0, _notes);
        this.notes = _notes;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock keeps a bit set by a concurrent setter
            // for the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String noteEstimateNote = null;
        DefaultNotesModel notes = this.notes;
        String noteInvoiceNote = null;
        ViewClickListener handler = this.handler;
        DefaultNotesClickHandler handlerOnClickAndroidViewViewOnClickListener = null;

        // Example: after setNotes, flags are 0x1; 0x1 & 0x5 = 1, so both notes are read, and 0x1 &
        // 0x6 = 0 keeps the existing click listeners.
        if ((dirtyFlags & 0x5L) != 0) {
            if (notes != null) {
                // read notes.estimate_note
                noteEstimateNote = notes.getEstimate_note();
                // read notes.invoice_note
                noteInvoiceNote = notes.getInvoice_note();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null handler the listener variable stays null, which clears clicks on the
            // three views below.
            if (handler != null) {
                // read handler::onClick(android.view.View)
                if (clickHandler == null) {
                    // Created on first use and reused; each pass only calls attach again.
                    clickHandler = new DefaultNotesClickHandler();
                }
                handlerOnClickAndroidViewViewOnClickListener = clickHandler.attach(handler);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.saveButton.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.iconView.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.footerView.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleField, noteEstimateNote);
            TextViewBindingAdapter.setText(this.bodyField, noteInvoiceNote);
        }
        // Watchers are installed only when the full-rebind bit is present.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleField, null, null,
                    null, textViewandroidText);
            TextViewBindingAdapter.setTextWatcher(this.bodyField, null, null,
                    null, textViewandroidTextAttrChanged);
        }
    }
    /**
     * Forwards clicks from any view it is attached to into the current ViewClickListener.
     */
    public static class DefaultNotesClickHandler implements View.OnClickListener{
        private ViewClickListener value;
        public DefaultNotesClickHandler attach(ViewClickListener value) {
            this.value = value;
            // Returns null for a null listener so that the result can be handed directly to
            // setOnClickListener.
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
