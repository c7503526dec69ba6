/*
 * Shows a FontStyleModel's title in the previewText view of one font-style row. setFontStyle, or
 * setVariable with id 9, stores the model, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings later reads and clears the flags under the lock and copies the title.
 * invalidateAll sets bit 0x2, which forces the same copy, so the constructor's call fills the row
 * on the first pass.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvezo.invoice.setting.model.FontStyleModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one item_font_style row: the title of its FontStyleModel.
 */
public class FontStyleItemBinding extends FontStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its tag: binding_N, N being its place in the FontStyleBinding constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FontStyleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots from the root. Slots 1 to 4 are cast in the
        // private constructor, in the order the superclass constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FontStyleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            );
        // The lookup tags are cleared once each view has been found. setRootTag then ties this
        // binding to the root, and invalidateAll schedules the first pass.
        this.selectedIndicator.setTag(null);
        this.fontIcon.setTag(null);
        this.fontContainer.setTag(null);
        this.previewText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending bits are replaced by 0x2, which the 0x3 mask in
                // executeBindings reads as a full refresh.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only id this row accepts. Any other id returns false, so the caller can tell
        // the variable was not taken.
        if (9 == variableId) {
            setFontStyle((FontStyleModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFontStyle(@Nullable FontStyleModel fontStyle) {
        this.fontStyle = fontStyle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so an edit inside a FontStyleModel does not refresh the text. Only
        // a new setFontStyle or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing happen in one locked step, so a setter that runs during this
            // pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FontStyleModel fontStyle = this.fontStyle;
        // 0x3 means a new model (0x1) or a full refresh (0x2). After setFontStyle alone the flags
        // are 0x1, and 0x1 & 0x3 = 1, so the text is set; a null model clears it.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.previewText, fontStyle != null ? fontStyle.getTitle() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
