/*
 * Ties a form layout of three text fields, a save button and an icon to a DefaultNotesModel and a
 * ViewClickListener. Setters and model change notices set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. Typed text flows back into the model through three InverseBindingListener fields,
 * attached once on the full pass. Clicks on the button and icon share one
 * DefaultNotesClickListener that forwards to the current handler.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.setting.model.DefaultNotesModel;

public class DefaultNotesBinding2 extends AbstractDefaultNotesBinding{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps layout view ids to slots 6 to 14 of the array built by mapBindings; these views carry
    // no bound expression and are only handed to the superclass, while slots 0 to 5 hold the root
    // and the bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar_layout, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.scrollView2, 8);
    sViewsWithIds.put(R.id.left_guideline, 9);
    sViewsWithIds.put(R.id.right_guideline, 10);
    sViewsWithIds.put(R.id.top_guideline, 11);
    sViewsWithIds.put(R.id.textView8, 12);
    sViewsWithIds.put(R.id.textView9, 13);
    sViewsWithIds.put(R.id.textView10, 14);
  }
  // views
  @NonNull
  private final ConstraintLayout mRootLayout;
  // listeners
  @Nullable
  private DefaultNotesClickListener mClickListener;
  /**
   * Fires on every text change of notesEdit and stores that text as the model's invoice title. It
   * reads the model field at call time, so it writes to whichever model setModel stored last; with
   * no model the typed text is kept nowhere.
   */
  private InverseBindingListener mInvoiceTitleChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.getInvoice_title()
      String Amount = TextViewBindingAdapter.getTextString(notesEdit);
      boolean modelJavaLangObjectNull = false;
      // read model
      DefaultNotesModel model = DefaultNotesBinding2.this.model;

      modelJavaLangObjectNull = ((model) != (null));
      // is model != null
      if (modelJavaLangObjectNull) {
        model.setInvoice_title(Amount);
      }
    }
  };
  /**
   * Same write-back, from termsEdit into the model's estimate title.
   */
  private InverseBindingListener mEstimateTitleChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.getEstimate_title()
      String Amount = TextViewBindingAdapter.getTextString(termsEdit);
      boolean modelJavaLangObjectNull80 = false;
      // read model
      DefaultNotesModel model = DefaultNotesBinding2.this.model;

      modelJavaLangObjectNull80 = ((model) != (null));
      // is model != null
      if (modelJavaLangObjectNull80) {
        model.setEstimate_title(Amount);
      }
    }
  };
  /**
   * Same write-back, from footerEdit into the model's business number.
   */
  private InverseBindingListener mBusinessNumberChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.getBusiness_number()
      String Amount = TextViewBindingAdapter.getTextString(footerEdit);
      boolean modelJavaLangObjectNull84 = false;
      // read model
      DefaultNotesModel model = DefaultNotesBinding2.this.model;

      modelJavaLangObjectNull84 = ((model) != (null));
      // is model != null
      if (modelJavaLangObjectNull84) {
        model.setBusiness_number(Amount);
      }
    }
  };

  public DefaultNotesBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // The 15 is the length of the bindings array, one slot for each index 0 to 14 that the private
    // constructor reads.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
  }
  private DefaultNotesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 tells the base class that this binding observes one field, slot 0, which setModel
    // fills through updateRegistration.
    super(bindingComponent, root, 1
      , (com.google.android.material.appbar.AppBarLayout) bindings[6]
      , (android.widget.Button) bindings[5]
      , (android.widget.EditText) bindings[2]
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[4]
      , (android.widget.ImageView) bindings[1]
      , (androidx.constraintlayout.widget.Guideline) bindings[9]
      , (androidx.constraintlayout.widget.Guideline) bindings[10]
      , (android.widget.ScrollView) bindings[8]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[13]
      , (androidx.appcompat.widget.Toolbar) bindings[7]
      , (androidx.constraintlayout.widget.Guideline) bindings[11]
      );
    this.saveButton.setTag(null);
    this.notesEdit.setTag(null);
    this.termsEdit.setTag(null);
    this.footerEdit.setTag(null);
    this.iconImage.setTag(null);
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces the flags with 0x4 rather than ORing it in; that one bit passes the 0x5, 0x6 and 0x4
   * tests in executeBindings, so the next pass redoes every step.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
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

  /**
   * updateRegistration moves observation from the previous model to this one, so its change
   * notices reach onFieldChange under local id 0; the 0x1 bit makes the next pass reread the three
   * texts.
   */
  @Override
  public void setModel(@Nullable DefaultNotesModel model) {
    updateRegistration(0, model);
    this.model = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  /**
   * Sets only the 0x2 bit, so the next pass rebuilds the click listeners and leaves the field
   * texts alone.
   */
  @Override
  public void setClickListener(@Nullable ViewClickListener handler) {
    this.handler = handler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * Uses the same ids the setters pass to notifyPropertyChanged, 17 for the model and 4 for the
   * click handler; any other id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (17 == variableId) {
      setModel((DefaultNotesModel) variable);
    }
    else if (4 == variableId) {
      setClickListener((ViewClickListener) variable);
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
        return onChangeDefaultNotesModel((DefaultNotesModel) object, fieldId);
    }
    return false;
  }
  /**
   * A notice for a single property, any nonzero fieldId, returns false and sets no bit, so the
   * fields are refreshed only when the whole model is reported changed.
   */
  private boolean onChangeDefaultNotesModel(DefaultNotesModel DefaultNotesModel, int fieldId) {
    // field id 0 stands for every property of the model
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reading and clearing under the lock means a setter running during this pass sets fresh bits
    // for the following pass instead of having them wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // variables
    String modelInvoiceTitle = null;
    DefaultNotesModel model = this.model;
    ViewClickListener presenter = this.handler;
    String modelBusinessNumber = null;
    String modelEstimateTitle = null;
    boolean modelJavaLangObjectNull = false;
    boolean presenterJavaLangObjectNull = false;
    DefaultNotesClickListener presenterClickListener = null;


    modelJavaLangObjectNull = (model) != (null);
    presenterJavaLangObjectNull = (presenter) != (null);
    // 0x5 matches a new model or a full pass. Example: after only setModel, dirtyFlags is 0x1, so
    // 0x1 & 0x5 is 1 and the texts are reread, while 0x1 & 0x6 is 0 and the click listeners stay
    // as they are.
    if ((dirtyFlags & 0x5L) != 0) {

        if (modelJavaLangObjectNull) {
            // read model.invoice_title
            modelInvoiceTitle = model.getInvoice_title();
            // read model.business_number
            modelBusinessNumber = model.getBusiness_number();
            // read model.estimate_title
            modelEstimateTitle = model.getEstimate_title();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // With a null presenter presenterClickListener stays null, and the step below removes the
        // click listeners from the button and the icon.
        if (presenterJavaLangObjectNull) {
            // one cached stub forwards the clicks of every view to the presenter
            if (mClickListener == null) {
                mClickListener = new DefaultNotesClickListener();
            }
            presenterClickListener = mClickListener.updateHandler(presenter);
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.saveButton.setOnClickListener(presenterClickListener);
        this.iconImage.setOnClickListener(presenterClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.notesEdit, modelInvoiceTitle);
        TextViewBindingAdapter.setText(this.termsEdit, modelEstimateTitle);
        TextViewBindingAdapter.setText(this.footerEdit, modelBusinessNumber);
    }
    // The watcher objects never change, so they are attached only on the full pass; later passes
    // keep the ones already on the fields.
    if ((dirtyFlags & 0x4L) != 0) {

        TextViewBindingAdapter.setTextWatcher(this.notesEdit, null, null, null, mInvoiceTitleChanged);
        TextViewBindingAdapter.setTextWatcher(this.termsEdit, null, null, null, mEstimateTitleChanged);
        TextViewBindingAdapter.setTextWatcher(this.footerEdit, null, null, null, mBusinessNumberChanged);
    }
  }
  public static class DefaultNotesClickListener implements android.view.View.OnClickListener{
    private ViewClickListener value;
    @Override
    public void onClick(View arg0) {
        this.value.onClick(arg0);
    }
    /**
     * Stores the handler and returns itself, or null for a null handler, so the caller attaches
     * either this object or no listener at all.
     */
    public DefaultNotesClickListener updateHandler(ViewClickListener value) {
        this.value = value;
        if (value == null) {
            return null;
        }
        return this;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): presenter
      flag 2 (0x4L): all bindings
    flag mapping end*/
}
