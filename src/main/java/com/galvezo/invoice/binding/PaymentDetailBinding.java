/*
 * Ties a payment form to a PaymentModel and a ViewClickListener. The form has one editable amount
 * field, two text views, a total text, a save button and a logo. Setters and whole-model notices
 * mark bits in mDirtyFlags and request a rebind; executeBindings reads and clears them and updates
 * the affected views. Three InverseBindingListener fields push edited text back into the model. A
 * shared PaymentClickListener sends clicks from five views to the current handler. The total text
 * only takes the click listener and never receives text here.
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
import com.galvezo.invoice.invoice.model.PaymentModel;
import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.listener.ViewClickListener;

public class PaymentDetailBinding extends AbstractPaymentBinding{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps layout view ids to slots 7 to 17; the constructor reads slots 0 to 6 for the root and
    // the views that take bindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar_layout, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.scrollView2, 9);
    sViewsWithIds.put(R.id.left_guideline, 10);
    sViewsWithIds.put(R.id.right_guideline, 11);
    sViewsWithIds.put(R.id.top_guideline, 12);
    sViewsWithIds.put(R.id.textView8, 13);
    sViewsWithIds.put(R.id.textView9, 14);
    sViewsWithIds.put(R.id.imageView18, 15);
    sViewsWithIds.put(R.id.textView11, 16);
    sViewsWithIds.put(R.id.imageView20, 17);
  }
  // views
  @NonNull
  private final ConstraintLayout mRootLayout;
  // listeners
  @Nullable
  private PaymentClickListener mClickListener;
  /**
   * Fires on each text change of descriptionEdit and stores it as the model's amount, as text; the
   * model is read at call time, and with no model the text is dropped.
   */
  private InverseBindingListener mAmountChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.getAmount()
      String Amount = TextViewBindingAdapter.getTextString(descriptionEdit);
      boolean modelJavaLangObjectNull = false;
      // read model
      PaymentModel model = PaymentDetailBinding.this.model;

      modelJavaLangObjectNull = ((model) != (null));
      // is model != null
      if (modelJavaLangObjectNull) {
        model.setAmount(Amount);
      }
    }
  };
  /**
   * Same write-back, from titleText into the model's date.
   */
  private InverseBindingListener mDateChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.getDate()
      String Amount = TextViewBindingAdapter.getTextString(titleText);
      boolean modelJavaLangObjectNull92 = false;
      // read model
      PaymentModel model = PaymentDetailBinding.this.model;

      modelJavaLangObjectNull92 = ((model) != (null));
      // is model != null
      if (modelJavaLangObjectNull92) {
        model.setDate(Amount);
      }
    }
  };
  /**
   * Same write-back, from dateText into the model's method.
   */
  private InverseBindingListener mMethodChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.getMethod()
      String Amount = TextViewBindingAdapter.getTextString(dateText);
      boolean modelJavaLangObjectNull96 = false;
      // read model
      PaymentModel model = PaymentDetailBinding.this.model;

      modelJavaLangObjectNull96 = ((model) != (null));
      // is model != null
      if (modelJavaLangObjectNull96) {
        model.setMethod(Amount);
      }
    }
  };

  public PaymentDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // The 18 is the length of the bindings array, covering slots 0 to 17.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
  }
  private PaymentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed fields, slot 0, used by setPayment.
    super(bindingComponent, root, 1
      , (com.google.android.material.appbar.AppBarLayout) bindings[7]
      , (android.widget.Button) bindings[6]
      , (android.widget.EditText) bindings[3]
      , (android.widget.TextView) bindings[5]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.ImageView) bindings[17]
      , (android.widget.ImageView) bindings[2]
      , (androidx.constraintlayout.widget.Guideline) bindings[10]
      , (android.widget.TextView) bindings[4]
      , (androidx.constraintlayout.widget.Guideline) bindings[11]
      , (android.widget.ScrollView) bindings[9]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[14]
      , (androidx.appcompat.widget.Toolbar) bindings[8]
      , (androidx.constraintlayout.widget.Guideline) bindings[12]
      , (android.widget.TextView) bindings[1]
      );
    this.saveButton.setTag(null);
    this.descriptionEdit.setTag(null);
    this.titleText.setTag(null);
    this.logoImage.setTag(null);
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.dateText.setTag(null);
    this.totalText.setTag(null);
    setRootTag(root);
    // Queues the first full pass, so the hint, the watchers and the texts are set without any
    // setter being called.
    invalidateAll();
  }

  /**
   * 0x4 passes the 0x5, 0x6 and 0x4 tests alike, so the next pass redoes every step.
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
   * updateRegistration switches observation to the new model so its whole-model notices arrive at
   * onFieldChange under local id 0; the 0x1 bit makes the next pass reread amount, date and
   * method.
   */
  @Override
  public void setPayment(@Nullable PaymentModel model) {
    updateRegistration(0, model);
    this.model = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }
  /**
   * Sets only 0x2, so the next pass rebuilds the click listeners and leaves the texts untouched.
   */
  @Override
  public void setHandler(@Nullable ViewClickListener handler) {
    this.handler = handler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  /**
   * Id 36 routes to setPayment and 8 to setHandler, matching the ids they notify with; any other
   * id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (36 == variableId) {
      setPayment((PaymentModel) variable);
    }
    else if (8 == variableId) {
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
        return onChangePaymentModel((PaymentModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, a whole-model notice, marks the model dirty; a notice for one property returns
   * false and refreshes nothing.
   */
  private boolean onChangePaymentModel(PaymentModel PaymentModel, int fieldId) {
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
    // Taking and clearing the flags under the lock lets a setter running during this pass queue
    // its bits for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // variables
    PaymentModel model = this.model;
    String modelMethod = null;
    String modelAmount = null;
    boolean modelJavaLangObjectNull = false;
    String modelDate = null;
    ViewClickListener presenter = this.handler;
    boolean presenterJavaLangObjectNull = false;
    PaymentClickListener presenterClickListener = null;


    modelJavaLangObjectNull = (model) != (null);
    presenterJavaLangObjectNull = (presenter) != (null);
    // Example: after setPayment alone dirtyFlags is 0x1; 0x1 & 0x5 is 1, so the three getters are
    // read, while 0x1 & 0x6 is 0 and the listeners are left alone.
    if ((dirtyFlags & 0x5L) != 0) {

        if (modelJavaLangObjectNull) {
            // read model.amount
            modelAmount = model.getAmount();
            // read model.date
            modelDate = model.getDate();
            // read model.method
            modelMethod = model.getMethod();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // With no presenter presenterClickListener stays null, and the next block clears the click
        // listeners on all five views.
        if (presenterJavaLangObjectNull) {
            // one cached stub forwards the clicks of every view to the presenter
            if (mClickListener == null) {
                mClickListener = new PaymentClickListener();
            }
            presenterClickListener = mClickListener.updateHandler(presenter);
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.saveButton.setOnClickListener(presenterClickListener);
        this.titleText.setOnClickListener(presenterClickListener);
        this.logoImage.setOnClickListener(presenterClickListener);
        this.dateText.setOnClickListener(presenterClickListener);
        this.totalText.setOnClickListener(presenterClickListener);
    }
    // Here the full-pass step runs before the texts are written, so on the first pass the watchers
    // are already on the fields when the model's values are set into them.
    if ((dirtyFlags & 0x4L) != 0) {

        ViewBindings.setPriceHint(this.descriptionEdit, "0.00");
        TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, null, null, null, mAmountChanged);
        TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, mDateChanged);
        TextViewBindingAdapter.setTextWatcher(this.dateText, null, null, null, mMethodChanged);
    }
    // A null model leaves all three strings null when they are written into the fields.
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.descriptionEdit, modelAmount);
        TextViewBindingAdapter.setText(this.titleText, modelDate);
        TextViewBindingAdapter.setText(this.dateText, modelMethod);
    }
  }
  /**
   * Keeps the current handler and passes each click and its view on to it.
   */
  public static class PaymentClickListener implements android.view.View.OnClickListener{
    private ViewClickListener value;
    @Override
    public void onClick(View arg0) {
        this.value.onClick(arg0);
    }
    /**
     * Returns itself for a handler and null for a null handler, so a null handler leaves the views
     * with no listener.
     */
    public PaymentClickListener updateHandler(ViewClickListener value) {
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
