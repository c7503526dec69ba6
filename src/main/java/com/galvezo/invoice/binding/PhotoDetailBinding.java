/*
 * Binds a photo detail screen to an InvoicePhotoModel and a ViewClickListener. The model's photo
 * URL goes to the image view through ViewBindings.loadCompanyImage, and its description and
 * additional details fill two EditTexts. Edits to those inputs flow back through setDescription
 * and setAdditional_details. Setters set bits in dirtyFlags (0x1 model, 0x2 listener, 0x4 full
 * refresh) and request a rebind. executeBindings then consumes the bits and refreshes only the
 * affected views, and one PhotoClickListener wraps the handler for four clickable views.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.invoice.model.InvoicePhotoModel;
import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.listener.ViewClickListener;

public class PhotoDetailBinding extends InvoicePhotoBinding3  {

  /**
   * No included layouts, so view lookup uses only the root and the id table below.
   */
  @Nullable
  private static final IncludedLayouts includes = null;

  /**
   * Maps layout ids to slots 7 to 14. Slots 0 to 6 are found by tag instead, so the bindings array
   * has 15 entries.
   */
  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.appbar_layout, 7);
    viewIds.put(R.id.toolbar, 8);
    viewIds.put(R.id.scrollView2, 9);
    viewIds.put(R.id.left_guideline, 10);
    viewIds.put(R.id.right_guideline, 11);
    viewIds.put(R.id.top_guideline, 12);
    viewIds.put(R.id.textView8, 13);
    viewIds.put(R.id.textView9, 14);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Created on the first rebind with a non-null handler and reused after that.
   */
  private PhotoClickListener clickListener;

  /**
   * Tied to nameInput: its text becomes the model's description; it does nothing while the model
   * is null.
   */
  private InverseBindingListener descriptionWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.description
      //         is model.setDescription((java.lang.String) newValue)
      String descriptionOutput = TextViewBindingAdapter.getTextString(nameInput);
      // localize variables for thread safety
      // model
      InvoicePhotoModel model = PhotoDetailBinding.this.model;
      // model != null
      boolean modelJavaLangObjectNull = false;

      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {
        model.setDescription(descriptionOutput);
      }
    }
  };
  /**
   * Tied to the view named descriptionInput, whose text goes to additional_details rather than to
   * description.
   */
  private InverseBindingListener detailsWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.additional_details
      //         is model.setAdditional_details((java.lang.String) newValue)
      String detailsOutput = TextViewBindingAdapter.getTextString(descriptionInput);
      // localize variables for thread safety
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model
      InvoicePhotoModel model = PhotoDetailBinding.this.model;

      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {
        model.setAdditional_details(detailsOutput);
      }
    }
  };
  // dirty flag
  private  long dirtyFlags = -1;

  public PhotoDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Resolves 15 view slots and passes them to the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIds));
  }
  private PhotoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the photo model under id 0. Each cast's slot index must match the tag or id
    // table and the parameter order of the superclass constructor.
    super(bindingComponent, root, 1
        , (ImageView) bindings[3]
        , (AppBarLayout) bindings[7]
        , (Button) bindings[6]
        , (EditText) bindings[4]
        , (EditText) bindings[5]
        , (ImageView) bindings[2]
        , (Guideline) bindings[10]
        , (Guideline) bindings[11]
        , (ScrollView) bindings[9]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (Toolbar) bindings[8]
        , (Guideline) bindings[12]
        , (TextView) bindings[1]
        );
    // Clears the lookup tags on the seven views that were found by tag.
    this.imageView.setTag(null);
    this.saveButton.setTag(null);
    this.nameInput.setTag(null);
    this.descriptionInput.setTag(null);
    this.addPhotoView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Schedules the first full binding, which also installs both text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is covered by both the 0x5 and 0x6 masks, so this one bit refreshes everything.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any bit still set means a rebind is pending.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // variable ids: 8 is the click handler, 39 the model
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Id 8 sets the click handler and id 39 the photo model; any other id returns false.
    boolean variableSet = true;
    if (8 == variableId) {
      setListener((ViewClickListener) variable);
    }
    else if (39 == variableId) {
      setPhoto((InvoicePhotoModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable ViewClickListener ClickHandler) {
    this.listener = ClickHandler;
    synchronized(this) {
      // Only bit 0x2, so only the click listeners are rewired on the next pass.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setPhoto(@Nullable InvoicePhotoModel Model) {
    // Registers the model under local field 0 so its whole-object change notifications reach
    // onFieldChange.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that variable 39 changed.
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only the model slot, 0, is observed.
    switch (localFieldId) {
      case 0 :
        return markModelDirty((InvoicePhotoModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 (all properties changed) marks the model dirty; changes to single properties
   * return false and trigger no rebind.
   */
  private boolean markModelDirty(InvoicePhotoModel model, int fieldId) {
    // 0 means all properties changed
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so a setter that runs meanwhile sets its bit for
    // the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // model.description
    String modelDescription = null;
    // model.photo_url
    String modelPhotoUrl = null;
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = false;
    // model.additional_details
    String modelAdditionalDetails = null;
    // model
    InvoicePhotoModel model = this.model;
    // clickHandler
    ViewClickListener clickHandler = this.listener;
    // Stays null without a handler, which clears the click listeners on all four views.
    PhotoClickListener clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast = null;

    // All three values are read together; with no model they stay null, so the image loader gets a
    // null URL and both inputs get null text.
    if ((dirtyFlags & 0x5L) != 0) {

        if (model != null) {
            // read model.additional_details
            modelAdditionalDetails = model.getAdditional_details();
            // read model.description
            modelDescription = model.getDescription();
            // read model.photo_url
            modelPhotoUrl = model.getPhoto_url();
        }
    }
    // Reacts to a handler change (0x2) or a full refresh (0x4).
    if ((dirtyFlags & 0x6L) != 0) {

            // clickHandler != null
            clickHandlerJavaLangObjectNull = (clickHandler) != (null);
            if (clickHandlerJavaLangObjectNull) {

                if (clickListener == null) {
                    clickListener = new PhotoClickListener();
                }
                // A non-null handler makes withHandler return the shared wrapper.
                clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast = clickListener.withHandler(clickHandler);
            }
    }
    // Example: after setPhoto alone, the flags are 0x1; 0x1 & 0x5 is non-zero, so the image and
    // texts refresh, while 0x1 & 0x6 is zero, so the click listeners stay as they are.
    if ((dirtyFlags & 0x5L) != 0) {

        ViewBindings.loadCompanyImage(this.imageView, modelPhotoUrl);
        TextViewBindingAdapter.setText(this.nameInput, modelDescription);
        TextViewBindingAdapter.setText(this.descriptionInput, modelAdditionalDetails);
    }
    // The four views share one wrapper; onClick passes the clicked view on, so the handler
    // receives which one was tapped.
    if ((dirtyFlags & 0x6L) != 0) {

        this.imageView.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast);
        this.saveButton.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast);
        this.addPhotoView.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast);
        this.titleView.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast);
    }
    // The watchers are attached only on a full refresh, once per invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {

        TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, descriptionWatcher);
        TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, detailsWatcher);
    }
  }



  // Listener Stub Implementations
  public static class PhotoClickListener implements View.OnClickListener{
      /**
       * Called without a null check in onClick; it is installed only after withHandler has stored
       * a non-null value.
       */
      private ViewClickListener value;
      @Override
      public void onClick(View arg0) {
          this.value.onClick(arg0);
      }
      /**
       * Stores the handler and returns this, or null for a null handler.
       */
      public PhotoClickListener withHandler(ViewClickListener value) {
          this.value = value;
          return value == null ? null : this;
      }
  }
}
