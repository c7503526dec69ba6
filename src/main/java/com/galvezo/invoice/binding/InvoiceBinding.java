/*
 * Ties a form with two editable fields, three text views, a save button, a logo and a footer text
 * to an InvoiceModel and a ViewClickListener. Setting the model, setting the handler, or a
 * whole-model change notice each sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then refreshes the five texts, the six click listeners or the watchers, according to those bits.
 * Five InverseBindingListener fields copy edited text back into the model. One shared
 * InvoiceClickListener routes every click to the current handler.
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
import com.galvezo.invoice.invoice.model.InvoiceModel;
import com.galvezo.invoice.listener.ViewClickListener;

public class InvoiceBinding extends AbstractInvoiceFormBinding{

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps layout view ids to slots 9 to 21 of the bindings array; the constructor reads slots 0
    // to 8 for the root and the views that take bindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 9);
    sViewsWithIds.put(R.id.scrollView2, 10);
    sViewsWithIds.put(R.id.left_guideline, 11);
    sViewsWithIds.put(R.id.right_guideline, 12);
    sViewsWithIds.put(R.id.top_guideline, 13);
    sViewsWithIds.put(R.id.textView8, 14);
    sViewsWithIds.put(R.id.textView9, 15);
    sViewsWithIds.put(R.id.imageView18, 16);
    sViewsWithIds.put(R.id.textView10, 17);
    sViewsWithIds.put(R.id.imageView19, 18);
    sViewsWithIds.put(R.id.textView11, 19);
    sViewsWithIds.put(R.id.imageView20, 20);
    sViewsWithIds.put(R.id.textView12, 21);
  }
  // views
  @NonNull
  private final ConstraintLayout mRootLayout;
  // listeners
  @Nullable
  private InvoiceClickListener mClickListener;
  /**
   * Fires on each text change of nameEdit and stores its text as the model's number. The model
   * field is read at call time, so the text goes to the latest model; with none set it is dropped.
   */
  private InverseBindingListener mNumberChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.getNumber()
      String Amount = TextViewBindingAdapter.getTextString(nameEdit);
      boolean modelJavaLangObjectNull68 = false;
      // read model
      InvoiceModel model = InvoiceBinding.this.model;

      modelJavaLangObjectNull68 = ((model) != (null));
      // is model != null
      if (modelJavaLangObjectNull68) {
        model.setNumber(Amount);
      }
    }
  };
  /**
   * Same write-back, from emailEdit into the model's PO number.
   */
  private InverseBindingListener mPoNumberChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.getPo_number()
      String Amount = TextViewBindingAdapter.getTextString(emailEdit);
      boolean modelJavaLangObjectNull72 = false;
      // read model
      InvoiceModel model = InvoiceBinding.this.model;

      modelJavaLangObjectNull72 = ((model) != (null));
      // is model != null
      if (modelJavaLangObjectNull72) {
        model.setPo_number(Amount);
      }
    }
  };
  /**
   * Same write-back, from issueDateText into the model's date; this view also takes the shared
   * click listener.
   */
  private InverseBindingListener mDateChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.getDate()
      String Amount = TextViewBindingAdapter.getTextString(issueDateText);
      boolean modelJavaLangObjectNull76 = false;
      // read model
      InvoiceModel model = InvoiceBinding.this.model;

      modelJavaLangObjectNull76 = ((model) != (null));
      // is model != null
      if (modelJavaLangObjectNull76) {
        model.setDate(Amount);
      }
    }
  };
  /**
   * Same write-back, from totalText into the model's due date.
   */
  private InverseBindingListener mDueDateChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.getDue_date()
      String Amount = TextViewBindingAdapter.getTextString(totalText);
      boolean modelJavaLangObjectNull = false;
      // read model
      InvoiceModel model = InvoiceBinding.this.model;

      modelJavaLangObjectNull = ((model) != (null));
      // is model != null
      if (modelJavaLangObjectNull) {
        model.setDue_date(Amount);
      }
    }
  };
  /**
   * Same write-back, from statusText into the model's terms.
   */
  private InverseBindingListener mTermsChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.getTerms()
      String Amount = TextViewBindingAdapter.getTextString(statusText);
      boolean modelJavaLangObjectNull84 = false;
      // read model
      InvoiceModel model = InvoiceBinding.this.model;

      modelJavaLangObjectNull84 = ((model) != (null));
      // is model != null
      if (modelJavaLangObjectNull84) {
        model.setTerms(Amount);
      }
    }
  };

  public InvoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // The 22 is the length of the bindings array, one slot for each index 0 to 21 read below.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds));
  }
  private InvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed fields: slot 0, which setModel registers the model in.
    super(bindingComponent, root, 1
      , (com.google.android.material.appbar.AppBarLayout) bindings[9]
      , (android.widget.Button) bindings[8]
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[7]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.ImageView) bindings[16]
      , (android.widget.ImageView) bindings[18]
      , (android.widget.ImageView) bindings[20]
      , (android.widget.ImageView) bindings[2]
      , (androidx.constraintlayout.widget.Guideline) bindings[11]
      , (androidx.constraintlayout.widget.Guideline) bindings[12]
      , (android.widget.ScrollView) bindings[10]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[15]
      , (androidx.constraintlayout.widget.Guideline) bindings[13]
      , (android.widget.TextView) bindings[1]
      );
    this.saveButton.setTag(null);
    this.nameEdit.setTag(null);
    this.emailEdit.setTag(null);
    this.issueDateText.setTag(null);
    this.totalText.setTag(null);
    this.statusText.setTag(null);
    this.logoImage.setTag(null);
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // Schedules the first full pass, which fills the five texts and attaches their watchers before
    // any setter is called.
    invalidateAll();
  }

  /**
   * 0x4 alone satisfies every test in executeBindings (0x5, 0x6 and 0x4), so the next pass rebinds
   * everything.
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
   * updateRegistration swaps the observed model, so later whole-model notices from it come back
   * through onFieldChange with local id 0 and set the same 0x1 bit.
   */
  @Override
  public void setModel(@Nullable InvoiceModel model) {
    updateRegistration(0, model);
    this.model = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  /**
   * Only the 0x2 bit is set, so the following pass rebuilds the click listeners without rewriting
   * any text.
   */
  @Override
  public void setHandler(@Nullable ViewClickListener handler) {
    this.handler = handler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  /**
   * Id 23 routes to setModel and id 6 to setHandler, the same ids those setters notify with; any
   * other id returns false, and a value of the wrong type fails at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (23 == variableId) {
      setModel((InvoiceModel) variable);
    }
    else if (6 == variableId) {
      setHandler((ViewClickListener) variable);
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
        return onChangeInvoiceModel((InvoiceModel) object, fieldId);
    }
    return false;
  }
  /**
   * Any nonzero fieldId, a notice about one property, returns false without setting a bit, so only
   * a whole-model notice refreshes the texts.
   */
  private boolean onChangeInvoiceModel(InvoiceModel InvoiceModel, int fieldId) {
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
    long dirtyFlags = 0;
    // Swapping the flags to zero under the lock keeps bits set by a concurrent setter for the next
    // pass instead of losing them.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // variables
    String modelDueDate = null;
    boolean modelJavaLangObjectNull = false;
    String modelPoNumber = null;
    InvoiceModel model = this.model;
    String modelNumber = null;
    String modelDate = null;
    ViewClickListener presenter = this.handler;
    boolean presenterJavaLangObjectNull = false;
    InvoiceClickListener presenterClickListener = null;
    String modelTerms = null;


    modelJavaLangObjectNull = (model) != (null);
    presenterJavaLangObjectNull = (presenter) != (null);
    // Example: after setHandler alone dirtyFlags is 0x2; 0x2 & 0x5 is 0, so the model is not read
    // and the texts stay, while 0x2 & 0x6 is 2 and the listeners are rebuilt.
    if ((dirtyFlags & 0x5L) != 0) {

        if (modelJavaLangObjectNull) {
            // read model.due_date
            modelDueDate = model.getDue_date();
            // read model.po_number
            modelPoNumber = model.getPo_number();
            // read model.number
            modelNumber = model.getNumber();
            // read model.date
            modelDate = model.getDate();
            // read model.terms
            modelTerms = model.getTerms();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // A null presenter leaves presenterClickListener null, and the block below then clears the
        // listener on all six clickable views.
        if (presenterJavaLangObjectNull) {
            // one cached stub forwards the clicks of every view to the presenter
            if (mClickListener == null) {
                mClickListener = new InvoiceClickListener();
            }
            presenterClickListener = mClickListener.updateHandler(presenter);
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.saveButton.setOnClickListener(presenterClickListener);
        this.issueDateText.setOnClickListener(presenterClickListener);
        this.totalText.setOnClickListener(presenterClickListener);
        this.statusText.setOnClickListener(presenterClickListener);
        this.logoImage.setOnClickListener(presenterClickListener);
        this.footerText.setOnClickListener(presenterClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.nameEdit, modelNumber);
        TextViewBindingAdapter.setText(this.emailEdit, modelPoNumber);
        TextViewBindingAdapter.setText(this.issueDateText, modelDate);
        TextViewBindingAdapter.setText(this.totalText, modelDueDate);
        TextViewBindingAdapter.setText(this.statusText, modelTerms);
    }
    // Watchers are attached only on the full pass because the listener objects are fixed for the
    // life of the binding.
    if ((dirtyFlags & 0x4L) != 0) {

        TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, mNumberChanged);
        TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, mPoNumberChanged);
        TextViewBindingAdapter.setTextWatcher(this.issueDateText, null, null, null, mDateChanged);
        TextViewBindingAdapter.setTextWatcher(this.totalText, null, null, null, mDueDateChanged);
        TextViewBindingAdapter.setTextWatcher(this.statusText, null, null, null, mTermsChanged);
    }
  }
  /**
   * Keeps the current handler and hands it every click together with the clicked view.
   */
  public static class InvoiceClickListener implements android.view.View.OnClickListener{
    private ViewClickListener value;
    @Override
    public void onClick(View arg0) {
        this.value.onClick(arg0);
    }
    /**
     * Returns this object for a real handler and null for a null one, so the views get no listener
     * in that case.
     */
    public InvoiceClickListener updateHandler(ViewClickListener value) {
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
