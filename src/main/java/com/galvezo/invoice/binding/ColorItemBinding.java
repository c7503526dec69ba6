/*
 * Binds a color-option row: the constructor maps the root, a color view and a selection icon into
 * an array and hands the two child views to ColorOptionBinding. A dirty-flag word records what
 * needs rebinding. invalidateAll sets a bit, and so does a reported change on an observed model
 * through onFieldChange. executeBindings clears the bits without updating any view content.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galvezo.invoice.R;
import com.galvezo.invoice.setting.model.TemplateColorModel;

public class ColorItemBinding extends ColorOptionBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0 is the root, so the
     * highest slot, 2, gives the array length 3 passed in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.color_view, 1);
        sViewsWithIds.put(R.id.iv_selected, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ColorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ColorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, the only one that onFieldChange
        // routes to onChangeModel.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag and bit 0x1 is kept for the color model, so
                // both can be pending at once as 0x3.
                mDirtyFlags = 0x2L;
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
    public void setColorModel(TemplateColorModel ColorModel) {
        // no view of this layout is bound to the model
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.galvezo.invoice.setting.model.TemplateColorModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.galvezo.invoice.setting.model.TemplateColorModel ColorModel, int fieldId) {
        // Only field id 0 sets the model bit and reports true; any other field id returns false
        // and leaves the flags untouched.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
