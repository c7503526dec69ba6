/*
 * Concrete binding for the signature layout. It passes the model's signature value to
 * ViewBindings.loadImage for the ImageView, and routes clicks on three LinearLayouts to one
 * ViewClickListener. Both setters OR a dirty bit and request a rebind. executeBindings() snapshots
 * and clears the bits and updates only what the masks select: 0x5 for the image, 0x6 for the
 * listeners. The model is held as a plain variable, not observed, so changes inside an existing
 * SignatureDateModel show only after setSignatureDate or invalidateAll is called again.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;
import com.galvezo.invoice.invoice.model.SignatureDateModel;
import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.listener.ViewClickListener;

public class SignatureBindingImpl extends SignatureBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 7 are found by id; slots 1 to 4 carry binding tags in the layout, and slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signatureView, 5);
        sViewsWithIds.put(R.id.linearLayout10, 6);
        sViewsWithIds.put(R.id.save_signature2, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private SignatureBindingImpl.SignatureClickListener mViewsClickListener;

    public SignatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, four tagged views and three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SignatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent's parameter order: slot 2 becomes firstLayout, slot 3
        // secondLayout, slot 4 thirdLayout, slot 1 signatureImage and slot 5 signatureView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.galvezo.invoice.customviews.TextViewRobotoRegular) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.galvezo.invoice.customviews.SignatureView) bindings[5]
            );
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thirdLayout.setTag(null);
        this.signatureImage.setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks, 0x5 and 0x6, so a full invalidation reloads the image
                // and reattaches the click listeners.
                mDirtyFlags = 0x4L;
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
    public void setSignatureDate(@Nullable SignatureDateModel SignatureDate) {
        this.signatureDate = SignatureDate;
        synchronized(this) {
            // Bit 0x1 matches only mask 0x5, so a new model reloads the image but leaves the
            // listeners alone.
            mDirtyFlags |= 0x1L;
        }
        // 40 is the id setVariable routes to this setter.
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ViewClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x6, so a new handler reattaches the listeners without
            // reloading the image.
            mDirtyFlags |= 0x2L;
        }
        // 7 is the id setVariable routes to this setter.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 40 sets the signature model, 7 sets the click handler, and any other id returns false. A
        // value of the wrong type for a matching id throws ClassCastException.
        boolean variableSet = true;
        if (40 == variableId) {
            setSignatureDate((SignatureDateModel) variable);
        }
        else if (7 == variableId) {
            setClickHandler((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and clear under the lock, so bits set while binding are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model, loadImage receives null. With a null handler, the three layouts get a
        // null listener.
        java.lang.String signatureDateSignature = null;
        SignatureBindingImpl.SignatureClickListener clickHandlerOnClickListener = null;
        SignatureDateModel signatureDate = this.signatureDate;
        ViewClickListener clickHandler = this.clickHandler;

        // Example: after setClickHandler alone, the flags are 0x2. Since 0x2 & 0x5 is 0, the image
        // is not reloaded; since 0x2 & 0x6 is 2, the listeners are reset.
        if ((dirtyFlags & 0x5L) != 0) {
                if (signatureDate != null) {
                    // read signatureDate.signature
                    signatureDateSignature = signatureDate.getSignature();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (clickHandler != null) {
                    // A single wrapper is created lazily and retargeted on later passes.
                    mViewsClickListener = mViewsClickListener == null ? new SignatureBindingImpl.SignatureClickListener() : mViewsClickListener;
                    clickHandlerOnClickListener = mViewsClickListener.setValue(clickHandler);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.firstLayout.setOnClickListener(clickHandlerOnClickListener);
            this.secondLayout.setOnClickListener(clickHandlerOnClickListener);
            this.thirdLayout.setOnClickListener(clickHandlerOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.loadImage(this.signatureImage, signatureDateSignature);
        }
    }
    // Listener Stub Implementations
    public static class SignatureClickListener implements android.view.View.OnClickListener{
        private ViewClickListener value;
        /**
         * Returns itself only for a non-null handler, so executeBindings() passes null through to
         * clear the listeners.
         */
        public SignatureBindingImpl.SignatureClickListener setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, so one handler can tell the three layouts apart.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signatureDate
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
