/*
 * Binds the signature screen to a ViewClickListener (clickAction) and a SignatureDateModel
 * (signatureDate). setClickAction and setSignatureDate, or setVariable with ids 4 and 9, store the
 * value, set bit 0x1 or 0x2 and request a rebind. executeBindings uses separate masks, so a new
 * listener rewires only the three click targets and a new date rewrites only the date text.
 * invalidateAll's bit 0x4 passes both masks and refreshes both.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvezo.invoice.customviews.SignatureView;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.invoice.model.SignatureDateModel;
import com.galvezo.invoice.listener.ViewClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds activity_signature: the signature pad, the saved signature and its date. Clicks go to
 * clickAction; the date text follows signatureDate.
 */
public class SignatureSettingBinding extends SignatureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its tag: binding_N, N being its place in the SignatureBinding constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Holds the same object as slot 9 passed to the superclass, and executeBindings writes the
     * date text into it.
     */
    @NonNull
    private final TextView mboundView9;
    // listeners
    private OnClickListenerImpl mHandlerOnClick;

    public SignatureSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots; slots 1 to 9 are cast in the superclass constructor's order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SignatureSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextViewRobotoRegular) bindings[5]
            , (ImageView) bindings[6]
            , (SignatureView) bindings[7]
            , (Switch) bindings[8]
            , (TextView) bindings[9]
            );
        // These take the same objects as slots 3 and 9 given to the superclass, so each pair of
        // references names one view.
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView9 = (TextView) bindings[9];
        this.containerSignature.setTag(null);
        this.containerDate.setTag(null);
        this.mboundView3.setTag(null);
        this.containerSwitch.setTag(null);
        this.imageSignature.setTag(null);
        this.signatureView.setTag(null);
        this.signatureSwitch.setTag(null);
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the two variable bits, 0x1 for clickAction and 0x2 for
                // signatureDate, so a full refresh passes both masks in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 sets the listener and id 9 the date; any other id returns false.
        if (4 == variableId) {
            setClickAction((ViewClickListener) variable);
        }
        else if (9 == variableId) {
            setSignatureDate((SignatureDateModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickAction(@Nullable ViewClickListener clickAction) {
        this.clickAction = clickAction;
        synchronized(this) {
            // Bit 0x1 selects only the click-listener block in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSignatureDate(@Nullable SignatureDateModel signatureDate) {
        this.signatureDate = signatureDate;
        synchronized(this) {
            // Bit 0x2 selects only the date-text block in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The date model is not observed, so editing it in place does not update the text until
        // setSignatureDate or invalidateAll is called.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so setters that run mid-pass get
            // their own later pass.
            mDirtyFlags = 0;
        }
        ViewClickListener clickAction = this.clickAction;
        SignatureDateModel signatureDate = this.signatureDate;
        OnClickListenerImpl clickActionOnClick = null;
        // 0x5 means clickAction (0x1) or a full refresh (0x4). For example, setSignatureDate alone
        // leaves 0x2, and 0x2 & 0x5 = 0, so the listeners are left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            if (clickAction != null) {
                // One OnClickListenerImpl is created lazily and reused, and only its target
                // changes between passes.
                clickActionOnClick = (((mHandlerOnClick == null) ? (mHandlerOnClick = new OnClickListenerImpl()) : mHandlerOnClick).setValue(clickAction));
            }
            // With a null clickAction these calls set null and remove earlier listeners from all
            // three containers.
            this.containerSignature.setOnClickListener(clickActionOnClick);
            this.containerDate.setOnClickListener(clickActionOnClick);
            this.mboundView3.setOnClickListener(clickActionOnClick);
        }
        // 0x6 means signatureDate (0x2) or a full refresh (0x4). After setSignatureDate, 0x2 & 0x6
        // = 2, so the text is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null signatureDate clears the date text.
            TextViewBindingAdapter.setText(this.mboundView9, signatureDate != null ? signatureDate.getSign_date() : null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ViewClickListener value;
        /**
         * Returns null for a null target, so no empty wrapper is installed.
         */
        public OnClickListenerImpl setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The tapped container is passed on, so one listener can tell the three apart.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
