/*
 * Binds a notes screen to a DefaultNotesModel and a ViewClickListener in both directions: the
 * model's email message fills the notes EditText, and typing there writes back through
 * setEmail_message. Setters record what changed as bits in dirtyFlags (0x1 model, 0x2 listener,
 * 0x4 full refresh) and request a rebind. executeBindings then takes and clears those bits and
 * updates only the views they cover. The listener is wrapped in one reusable NotesClickListener,
 * which the save button and the icon share.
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
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.setting.model.DefaultNotesModel;

public class NotesBinding extends DefaultNotesBinding4  {

  /**
   * No included layouts, so mapBindings finds views only through the root and the id table below.
   */
  @Nullable
  private static final IncludedLayouts includes = null;

  /**
   * Maps layout ids to slots in the bindings array. Slots 0 to 3 (root, icon, notes input, save
   * button) are found by their tags instead, which is why the array needs 11 entries.
   */
  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.appbar_layout, 4);
    viewIds.put(R.id.toolbar, 5);
    viewIds.put(R.id.scrollView2, 6);
    viewIds.put(R.id.left_guideline, 7);
    viewIds.put(R.id.right_guideline, 8);
    viewIds.put(R.id.top_guideline, 9);
    viewIds.put(R.id.textView10, 10);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Created on the first rebind that has a non-null listener, then reused on every later rebind.
   */
  private NotesClickListener clickListener;

  /**
   * Called when the notes text changes, once executeBindings has installed it as a watcher; pushes
   * the current text into the model and does nothing while no model is set.
   */
  private InverseBindingListener emailWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.email_message
      //         is model.setEmail_message((java.lang.String) newValue)
      String emailOutput = TextViewBindingAdapter.getTextString(notesInput);
      // localize variables for thread safety
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model
      DefaultNotesModel model = NotesBinding.this.model;

      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {
        model.setEmail_message(emailOutput);
      }
    }
  };
  // dirty flag
  private  long dirtyFlags = -1;

  public NotesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Resolves the 11 view slots from the root and passes them to the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIds));
  }
  private NotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 because only the model is observed, under local field id 0; the
    // slot indices in the casts must match the id table above.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[4]
        , (Button) bindings[3]
        , (EditText) bindings[2]
        , (ImageView) bindings[1]
        , (Guideline) bindings[7]
        , (Guideline) bindings[8]
        , (ScrollView) bindings[6]
        , (TextView) bindings[10]
        , (Toolbar) bindings[5]
        , (Guideline) bindings[9]
        );
    // Clears the tags mapBindings used to find these views, so the tags are free for other uses.
    this.saveButton.setTag(null);
    this.notesInput.setTag(null);
    this.iconView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing: 0x4 alone already triggers the model branch (mask 0x5), the
        // listener branch (mask 0x6) and the watcher setup.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // variable ids: 8 is the listener, 17 the model
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than 8 or 17 returns false to report that this layout has no such variable; a
    // wrongly typed object for 8 or 17 throws ClassCastException.
    boolean variableSet = true;
    if (8 == variableId) {
      setListener((ViewClickListener) variable);
    }
    else if (17 == variableId) {
      setModel((DefaultNotesModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable ViewClickListener Listener) {
    this.listener = Listener;
    synchronized(this) {
      // Only bit 0x2, so the next pass rewires the click listeners without rereading the model.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setModel(@Nullable DefaultNotesModel Model) {
    // Registers the model under local field 0, so its change notifications reach onFieldChange and
    // replace any earlier registration in that slot.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the model, is observed; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return markModelDirty((DefaultNotesModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object change (fieldId 0) marks the model dirty; a single-property change returns
   * false and leaves the views as they are.
   */
  private boolean markModelDirty(DefaultNotesModel model, int fieldId) {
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
    // Copies and clears the flags under the lock, so a setter that runs during binding leaves its
    // bit for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // model.email_message
    String modelEmailMessage = null;
    // listener != null
    boolean listenerJavaLangObjectNull = false;
    // listener
    ViewClickListener listener = this.listener;
    // model != null
    boolean modelJavaLangObjectNull = false;
    // Stays null when there is no listener, which removes the click listeners from both views
    // below.
    NotesClickListener clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast = null;
    // model
    DefaultNotesModel model = this.model;

    // Example: after setListener alone, the flags are 0x2; 0x2 & 0x6 is non-zero, so this runs,
    // while 0x2 & 0x5 is zero, so the text is not rewritten.
    if ((dirtyFlags & 0x6L) != 0) {

            // listener != null
            listenerJavaLangObjectNull = (listener) != (null);
            if (listenerJavaLangObjectNull) {

                if (clickListener == null) {
                    clickListener = new NotesClickListener();
                }
                // withHandler returns the wrapper only for a non-null handler.
                clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast = clickListener.withHandler(listener);
            }
    }
    // Reacts to a model change (0x1) or a full refresh (0x4); with no model, the message stays
    // null.
    if ((dirtyFlags & 0x5L) != 0) {

            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                // read model.email_message
                modelEmailMessage = model.getEmail_message();
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.saveButton.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast);
        this.iconView.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListenerNullCastClickListenerAndroidViewViewOnClickListenerNullCast);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.notesInput, modelEmailMessage);
    }
    // Only a full refresh installs the watcher, so it is attached once per invalidateAll and not
    // on every model change.
    if ((dirtyFlags & 0x4L) != 0) {

        TextViewBindingAdapter.setTextWatcher(this.notesInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailWatcher);
    }
  }



  // Listener Stub Implementations
  public static class NotesClickListener implements View.OnClickListener{
      /**
       * onClick calls this without a null check; executeBindings installs the wrapper only after
       * withHandler has received a non-null value.
       */
      private ViewClickListener value;
      @Override
      public void onClick(View arg0) {
          this.value.onClick(arg0);
      }
      /**
       * Stores the handler and returns this, or null for a null handler, so the caller's view gets
       * no click listener.
       */
      public NotesClickListener withHandler(ViewClickListener value) {
          this.value = value;
          return value == null ? null : this;
      }
  }
}
