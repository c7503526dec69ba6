/*
 * Binding for a template color list item. Its views come from TemplateColorBinding: the selected
 * and unselected cards, their color images and two ConstraintLayouts. It declares one observable
 * field slot for a TemplateColorModel. executeBindings writes nothing to the views and only clears
 * the dirty flag.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.BR;
import com.galvezo.invoice.R;
import com.galvezo.invoice.setting.model.TemplateColorModel;

public class TemplateColorItemBinding extends TemplateColorBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five ids fill slots 1 to 5 and the root is slot 0, which makes the six slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_not_selected, 1);
        sViewsWithIds.put(R.id.iv_color, 2);
        sViewsWithIds.put(R.id.cv_selected, 3);
        sViewsWithIds.put(R.id.lyt_selected, 4);
        sViewsWithIds.put(R.id.iv_color_selected, 5);
    }

    // Property setters
    @Override
    public void setModel(@androidx.annotation.Nullable TemplateColorModel Model) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TemplateColorModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(TemplateColorModel ModelObj, int fieldId) {
        // A whole-object change sets bit 0x1 and asks for a rebind by returning true. Any
        // single-property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    
    public TemplateColorItemBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TemplateColorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, the slot 0 that onFieldChange dispatches on.
        // bindings[0], the root, and bindings[4] are both passed as ConstraintLayouts in the order
        // the base constructor expects.
        super(bindingComponent, root, 1
            , (CardView) bindings[1]
            , (CardView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which is distinct from the model bit 0x1. Either bit just
                // leads to a pass that clears it.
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
}
