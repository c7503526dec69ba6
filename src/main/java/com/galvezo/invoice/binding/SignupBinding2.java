/*
 * Connects the signup form to a ViewClickListener (handler) and a SignupDataModel (signupData).
 * setHandler and setSignup, or setVariable with ids 4 and 9, store the value, set bit 0x1 or 0x2
 * and ask for a rebind. executeBindings attaches one shared click wrapper to five views and copies
 * the model's e-mail and password into their fields. Only on a full refresh, bit 0x4, does it
 * attach the text watchers. Their InverseBindingListeners copy each edit back into whichever
 * signupData is current at that moment.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.registration.model.SignupDataModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;

/**
 * Binds activity_user_signup. The e-mail and password fields are bound both ways to signupData,
 * which the screen reads when it registers; clicks go to the handler.
 */
public class SignupBinding2 extends SignupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its tag: binding_N, N being its place in the SignupBinding constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ImageView mboundView8;
    /**
     * Same object as slot 15 given to the superclass; it receives a click listener.
     */
    @NonNull
    private final TextView mboundView15;
    /**
     * Same object as slot 16 given to the superclass; it receives a click listener.
     */
    @NonNull
    private final TextView mboundView16;
    // listeners
    private OnClickListenerImpl mHandlerOnClick;

    public SignupBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots; slots 1 to 22 go to the superclass constructor, and slots 8, 15 and 16 are
        // also kept in this class's own fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SignupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (Button) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (Guideline) bindings[9]
            , (LinearLayout) bindings[10]
            , (Guideline) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (Guideline) bindings[19]
            , (TextView) bindings[20]
            , (View) bindings[21]
            , (View) bindings[22]
            );
        // These fields take the same objects as slots 8, 15 and 16 passed to the superclass, so
        // each pair of references names one view.
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView16 = (TextView) bindings[16];
        this.confirmPasswordInput.setTag(null);
        this.submitButton.setTag(null);
        this.emailEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.nameIcon.setTag(null);
        this.emailIcon.setTag(null);
        this.passwordIcon.setTag(null);
        this.mboundView8.setTag(null);
        this.constraintContainer.setTag(null);
        this.mboundView15.setTag(null);
        this.mboundView16.setTag(null);
        this.titleText.setTag(null);
        this.googleButton.setTag(null);
        this.facebookButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It is the only bit that installs the text watchers,
                // so the constructor's call is what first attaches them.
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
        // Id 4 sets the handler and id 9 the model; any other id returns false.
        if (4 == variableId) {
            setHandler((ViewClickListener) variable);
        }
        else if (9 == variableId) {
            setSignup((SignupDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable ViewClickListener handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x1 selects the click-listener block only.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSignup(@Nullable SignupDataModel signupData) {
        this.signupData = signupData;
        synchronized(this) {
            // Bit 0x2 selects the two text copies only, not the watchers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Model fields are not observed, so a change made to signupData from code reaches the
        // fields only after setSignup or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under one lock, so a setter called during the pass is
            // handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener handler = this.handler;
        SignupDataModel signupData = this.signupData;
        OnClickListenerImpl handlerOnClick = null;
        // 0x5 means handler (0x1) or a full refresh (0x4). setSignup alone leaves 0x2, and 0x2 &
        // 0x5 = 0, so the listeners are kept as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            if (handler != null) {
                // One wrapper is created lazily and reused, and only its target changes.
                handlerOnClick = (((mHandlerOnClick == null) ? (mHandlerOnClick = new OnClickListenerImpl()) : mHandlerOnClick).setValue(handler));
            }
            // With a null handler these five calls set null and remove earlier listeners.
            this.submitButton.setOnClickListener(handlerOnClick);
            this.mboundView15.setOnClickListener(handlerOnClick);
            this.mboundView16.setOnClickListener(handlerOnClick);
            this.mboundView8.setOnClickListener(handlerOnClick);
            this.constraintContainer.setOnClickListener(handlerOnClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 means a new model (0x2) or a full refresh (0x4); a null model empties both
            // fields.
            TextViewBindingAdapter.setText(this.emailEdit, signupData != null ? signupData.getEmail() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, signupData != null ? signupData.getPassword() : null);
        }
        // Runs only under 0x4, so setHandler or setSignup passes (0x1 or 0x2) never add the
        // watchers again. The listener fields are instance initializers, so they are already set
        // before the constructor body runs.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, emailEditListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordEditListener);
        }
    }
    // Writes the text of emailEdit back to signupData.
    private InverseBindingListener emailEditListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the e-mail field's current text as a string.
            String text = TextViewBindingAdapter.getTextString(emailEdit);
            // The model held at the time of the edit receives the text. With no model, the text
            // stays only in the field.
            if (signupData != null) {
                signupData.setEmail(text);
            }
        }
    };
    // Writes the text of passwordEdit back to signupData.
    private InverseBindingListener passwordEditListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the password field's current text as a string.
            String text = TextViewBindingAdapter.getTextString(passwordEdit);
            // Writes only into the current model; a null signupData drops the value.
            if (signupData != null) {
                signupData.setPassword(text);
            }
        }
    };
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ViewClickListener value;
        /**
         * A null target yields null, so no empty wrapper is installed on the five views.
         */
        public OnClickListenerImpl setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The tapped view is passed on, so one handler can tell the submit button, the two
            // texts, the image and the container apart.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
