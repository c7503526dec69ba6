/*
 * Holds the views of a layout whose root is a ConstraintLayout with one ImageView found by its id,
 * and binds no variables or model. Its only state is the dirty flag: invalidateAll sets it from
 * the constructor and executeBindings clears it without touching any view, so hasPendingBindings
 * is true only until that first pass has run.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;

public class ImageBinding  extends AbstractEmailHistoryIconBinding{

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 1);
  }
  // views
  @NonNull
  private final ConstraintLayout mRootLayout;

  public ImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // The 2 is the length of the bindings array: slot 0 for the root layout and slot 1 for the
    // image view listed in sViewsWithIds.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }
  private ImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields, matching onFieldChange, which always returns false.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      );
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id counts as set and the value is dropped, since there is no variable to hold.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): all bindings
    flag mapping end*/
}
