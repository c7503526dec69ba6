/*
 * Binds a CurrencyModel's name into one text view of a row rooted in a ConstraintLayout. The
 * public constructor maps the view tree into a two-slot array, and the private one casts the slots
 * to fields, clears their tags and schedules a first bind. setCurrency, or setVariable with id 14,
 * stores the model, sets a dirty bit and requests a rebind. executeBindings later reads and clears
 * the bits under the lock and copies the name into the text view.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CurrencyItemBindingImpl extends CurrencyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final com.galvezo.invoice.customviews.TextViewRobotoRegular mboundView1;

    public CurrencyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the array for the root layout in slot 0 and the text view in slot 1.
        // Both static tables are null, so no included layouts and no id-mapped views are added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CurrencyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that let mapBindings find these views once they have been located.
        this.rootLayout.setTag(null);
        this.mboundView1 = (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes the text even when no currency has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; any pending currency bit is dropped, but the 0x3 mask
                // in executeBindings still covers the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, when the flags start all ones, until executeBindings resets
            // them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCurrency(@Nullable com.galvezo.invoice.setting.model.CurrencyModel Currency) {
        // The field is written before the bit is set, so a pass that sees the bit also sees the
        // new model.
        this.currency = Currency;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 14 is the same id that setVariable matches.
        notifyPropertyChanged(14);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is accepted; any other id returns false so the caller knows this binding did
        // not take the value.
        if (14 == variableId) {
            setCurrency((com.galvezo.invoice.setting.model.CurrencyModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use, so a change during the
        // pass sets a fresh bit and is handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currencyName = null;
        com.galvezo.invoice.setting.model.CurrencyModel currency = this.currency;

        // Example: after setCurrency alone, dirtyFlags is 0x1, 0x1 & 0x3 = 1, so the name is read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model currencyName stays null, and that null is passed to setText.
                if (currency != null) {
                    currencyName = currency.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, currencyName);
        }
    }
    // dirty flag: bit 0 = currency changed, bit 1 = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
