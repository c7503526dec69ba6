/*
 * Binds one date format model to a single text view inside a constraint layout. Passing a model
 * through setDateFormat or setVariable(15, …) sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the object
 * lock. If either bit was set, it copies the model's name into the text view. hasPendingBindings
 * reports whether any flag is still waiting.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.setting.model.DateFormatModel;

public class DateFormatItemBinding extends DateFormatBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextViewRobotoRegular mDateFormatName;

    /**
     * Maps the inflated views into a two-slot array, with slot 0 for the root constraint layout
     * and slot 1 for the name view, then hands the array to the private constructor.
     */
    public DateFormatItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DateFormatItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            );
        // The tags are cleared once the views have been taken from the bindings array.
        this.rootLayout.setTag(null);
        this.mDateFormatName = (TextViewRobotoRegular) bindings[1];
        this.mDateFormatName.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2, so the first executeBindings pass fills the text even before any
        // model is given.
        invalidateAll();
    }
    @Override
    public void setDateFormat(DateFormatModel DateFormat) {
        this.mDateFormat = DateFormat;
        // The flag write is locked because executeBindings reads and resets the same field under
        // the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed in one locked step, so a setDateFormat call that arrives
            // during this pass leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringDateFormatGetName = null;
        DateFormatModel dateFormat = this.mDateFormat;

        // Mask 0x3 covers both bits. After invalidateAll and then setDateFormat, the flags are 0x2
        // | 0x1 = 0x3, and either bit alone also triggers the update. With a null model the name
        // stays null, and null is what reaches the adapter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dateFormat != null) {
                    // read DateFormat.name
                    javaLangStringDateFormatGetName = dateFormat.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDateFormatName, javaLangStringDateFormatGetName);
        }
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
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 15 is accepted; any other id returns false and leaves the binding untouched.
        if (15 == variableId) {
            setDateFormat((DateFormatModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not registered as an observable, so field changes never re-dirty this
        // binding; only setDateFormat and invalidateAll do.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dateFormat
        flag 1 (0x2L): null
    flag mapping end*/
}
