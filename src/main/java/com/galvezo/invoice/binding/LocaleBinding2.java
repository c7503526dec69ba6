/*
 * Binds one locale row by writing the model's name into a single text view. setModel stores the
 * model, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings clears
 * the flags and writes the name when either bit is set. The model is not registered for change
 * notifications, so later changes inside it reach the view only after another setModel or
 * invalidateAll.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LocaleBinding2 extends LocaleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // No view is looked up by id. Both slots come from tagged views: the root at 0 and the
        // name view at 1.
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final com.galvezo.invoice.customviews.TextViewRobotoRegular mboundView1;

    public LocaleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the name text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private LocaleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which matches setModel never calling updateRegistration.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the marker tags that mapBindings relied on, before the root is tagged with this
        // binding.
        this.mRoot.setTag(null);
        this.mboundView1 = (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, which passes the 0x3 test and refreshes the name.
                dirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the id that setModel passes to notifyPropertyChanged; other ids return false.
        if (28 == variableId) {
            setModel((com.galvezo.invoice.setting.model.LocaleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.galvezo.invoice.setting.model.LocaleModel Model) {
        // Stored without updateRegistration, so onFieldChange never hears about changes inside the
        // model.
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change during binding sets new bits
            // for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelName = null;
        com.galvezo.invoice.setting.model.LocaleModel model = mModel;

        // Example: setModel alone leaves 0x1, which passes the test. A null model leaves modelName
        // null, and the text is still set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }


            if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
