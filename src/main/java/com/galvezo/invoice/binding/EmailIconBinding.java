/*
 * Holds the views of a layout whose root is a RelativeLayout with one ImageView found by its id,
 * and binds no variables or model. The dirty flag only records that the first pass is still due:
 * the constructor sets it through invalidateAll, and executeBindings just clears it, because there
 * is nothing to write into the views.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;

public class EmailIconBinding extends AbstractIconBinding{

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.email_icon, 1);
  }
  // views
  @NonNull
  private final RelativeLayout mRootLayout;

  public EmailIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // The 2 is the length of the bindings array: slot 0 for the root layout and slot 1 for the
    // email icon listed in sViewsWithIds.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }
  private EmailIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 tells the base class that this binding observes no fields, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      );
    this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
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
    // Returns true for any id and ignores the value, since no variable is stored.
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
