/*
 * Binds one logo style entry: the LogoStyleModel's title is shown in styleText, and edits to that
 * text are written back to the model's title. setLogoStyle and the model's change callbacks set
 * bit 0x1 of mDirtyFlags, and invalidateAll sets bit 0x2. executeBindings consumes the bits under
 * the lock, sets the text when either bit is set, and attaches the text watcher only on a full
 * invalidate.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.R;
import com.galvezo.invoice.setting.model.LogoStyleModel;

public class LogoStyleItemBinding extends LogoStyleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Two image views found by id go to indices 2 and 3. The root takes 0 and styleText takes
        // 1, which makes the four slots given to mapBindings.
        sViewsWithIds.put(R.id.iv_selected, 2);
        sViewsWithIds.put(R.id.imageView25, 3);
    }

    private long mDirtyFlags = -1L;

    public LogoStyleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LogoStyleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for the logo style model.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // Clears the tags that let mapBindings find the root layout and the title text.
        this.styleLayout.setTag(null);
        this.styleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * If no model is set when the text changes, the edit is not stored anywhere.
     */
    private InverseBindingListener mTitleCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = TextViewBindingAdapter.getTextString(styleText);
            LogoStyleModel logoStyle = LogoStyleItemBinding.this.mLogoStyle;
            boolean isObservable = logoStyle != null;
            if (isObservable) {
                logoStyle.setTitle(newValue);
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 30 is the only variable accepted. It matches the id setLogoStyle passes to
        // notifyPropertyChanged.
        if (30 == variableId) {
            setLogoStyle((LogoStyleModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int viewId) {
        switch (localFieldId) {
            case 0:
                return onChangeLogoStyle((LogoStyleModel) object, viewId);
        }
        return false;
    }

    @Override
    public void setLogoStyle(LogoStyleModel LogoStyle) {
        // Moves the change observer to the new model first, so a replaced model no longer triggers
        // rebinds of this item.
        updateRegistration(0, LogoStyle);
        this.mLogoStyle = LogoStyle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Variables
        String styleTitle = null;
        LogoStyleModel logoStyle = this.mLogoStyle;

        // Mask 0x3 covers a model change or a full invalidate. With no model the title stays null,
        // and styleText is set from null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (logoStyle != null) {
                styleTitle = logoStyle.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.styleText, styleTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only a full invalidate attaches the watcher, so a new model alone leaves the watcher
            // as it was.
            TextViewBindingAdapter.setTextWatcher(this.styleText, null, null, null, mTitleCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 also falls inside the 0x3 mask, so a full invalidate refreshes the text as well.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private boolean onChangeLogoStyle(LogoStyleModel logoStyle, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
