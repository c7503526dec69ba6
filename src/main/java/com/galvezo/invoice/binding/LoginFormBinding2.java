/*
 * Two-way data binding for a login form. Two EditTexts are tied to a LoginDataModel, and clicks on
 * six views go to a ViewClickListener. Bits in dirtyFlags record what changed (0x1 handler, 0x2
 * login data, 0x4 full rebind), and executeBindings consumes them to refresh only the affected
 * views. No observable field is registered, so changes inside the model are not seen; only calling
 * setLoginData again re-reads its values. Typed text returns to the model through two
 * InverseBindingListeners.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.registration.model.LoginDataModel;

public class LoginFormBinding2  extends LoginFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id table for views without expressions, slots 9 to 25; the google and facebook buttons are
     * included here, so they get no click wiring from this binding.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView2, 9);
        sViewsWithIds.put(R.id.left_guideline, 10);
        sViewsWithIds.put(R.id.right_guideline, 11);
        sViewsWithIds.put(R.id.textView, 12);
        sViewsWithIds.put(R.id.top_guideline, 13);
        sViewsWithIds.put(R.id.textView2, 14);
        sViewsWithIds.put(R.id.textView8, 15);
        sViewsWithIds.put(R.id.textView9, 16);
        sViewsWithIds.put(R.id.view2, 17);
        sViewsWithIds.put(R.id.textView12, 18);
        sViewsWithIds.put(R.id.view, 19);
        sViewsWithIds.put(R.id.linearLayout, 20);
        sViewsWithIds.put(R.id.google_button, 21);
        sViewsWithIds.put(R.id.facebook_button, 22);
        sViewsWithIds.put(R.id.imageView28, 23);
        sViewsWithIds.put(R.id.view3, 24);
        sViewsWithIds.put(R.id.textView13, 25);
    }
    private final ConstraintLayout rootView3;
    private LoginClickHandler clickHandler;
    /**
     * Reads emailField and stores the text with setPassword; executeBindings likewise fills
     * emailField from getPassword.
     */
    private InverseBindingListener oginPasswordField = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of loginData.getPassword()
            //         is loginData.setPassword((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailField);
            LoginDataModel loginData = LoginFormBinding2.this.loginData;
            boolean loginDataJavaLangObjectNull = (loginData) != (null);
            if (loginDataJavaLangObjectNull) {
                loginData.setPassword(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Reads passwordField and stores the text with setEmail, the counterpart of filling
     * passwordField from getEmail.
     */
    private InverseBindingListener textViewandroidText = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of loginData.getEmail()
            //         is loginData.setEmail((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordField);
            LoginDataModel loginData = LoginFormBinding2.this.loginData;
            boolean loginDataJavaLangObjectNull = (loginData) != (null);
            if (loginDataJavaLangObjectNull) {
                loginData.setEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x4.
     */
    private long dirtyFlags = -1;

    public LoginFormBinding2(DataBindingComponent bindingComponent, View root) {
        // 26 slots, 0 to 25, enough for the highest index in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable fields, which is why onFieldChange has nothing to handle
        // and setLoginData registers nothing.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (EditText) bindings[3]
                , (ImageView) bindings[22]
                , (ImageView) bindings[21]
                , (ImageView) bindings[7]
                , (ImageView) bindings[23]
                , (Guideline) bindings[10]
                , (LinearLayout) bindings[20]
                , (Guideline) bindings[11]
                , (ConstraintLayout) bindings[1]
                , (ScrollView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[18]
                , (TextView) bindings[25]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (Guideline) bindings[13]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (EditText) bindings[2]
                , (View) bindings[19]
                , (View) bindings[17]
                , (View) bindings[24]
        );
        // Clears the layout binding tags on the bound views in slots 0 to 8 after mapping.
        this.loginButton.setTag(null);
        this.emailField.setTag(null);
        this.eyeIconView.setTag(null);
        this.rootView3 = (ConstraintLayout) bindings[0];
        this.rootView3.setTag(null);
        this.rootLayout.setTag(null);
        this.registerLabel.setTag(null);
        this.forgotLabel.setTag(null);
        this.titleLabel.setTag(null);
        this.passwordField.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone suffices because both masks 0x5 and 0x6 contain it, so a full pass
            // refreshes everything.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 and 29 match the ids used with notifyPropertyChanged in the two setters; other ids
        // return false.
        if (8 == variableId) {
            setHandler((ViewClickListener) variable);
        }
        else if (29 == variableId) {
            setLoginData((LoginDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no model object is registered for change notifications.
        return false;
    }

    @Override
    public void setHandler(ViewClickListener _handler) {
        this.handler = _handler;
        synchronized(this) {
            // In this class bit 0x1 belongs to the handler, unlike the other forms where it marks
            // the model.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setLoginData(LoginDataModel _loginData) {
        this.loginData = _loginData;
        synchronized(this) {
            // Only a new call to this setter marks 0x2; edits made directly on the model object
            // leave the views as they are.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and reset under the lock so that a setter racing with this pass keeps its bit
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String noteEmail = null;
        ViewClickListener handler = this.handler;
        LoginClickHandler handlerOnClickAndroidViewViewOnClickListener = null;
        LoginDataModel loginData = this.loginData;
        // noteEmail receives the password value and noteInvoiceNote the email value.
        String noteInvoiceNote = null;

        // Example: after setHandler, flags are 0x1; 0x1 & 0x5 = 1 rebinds the click listeners, and
        // 0x1 & 0x6 = 0 leaves both text fields untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            if (handler != null) {
                // read handler::onClick(android.view.View)
                if (clickHandler == null) {
                    clickHandler = new LoginClickHandler();
                }
                handlerOnClickAndroidViewViewOnClickListener = clickHandler.attach(handler);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null model leaves both values null for the setText calls below.
            if (loginData != null) {
                // read loginData.password
                noteEmail = loginData.getPassword();
                // read loginData.email
                noteInvoiceNote = loginData.getEmail();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null handler sets null on all six views, removing their click listeners.
            this.loginButton.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.eyeIconView.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.rootLayout.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.registerLabel.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.forgotLabel.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.titleLabel.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.emailField, noteEmail);
            TextViewBindingAdapter.setText(this.passwordField, noteInvoiceNote);
        }
        // The watchers are attached only on a full rebind, so they are not added again for each
        // handler or data change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null,
                    null, oginPasswordField);
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null,
                    null, textViewandroidText);
        }
    }
    /**
     * Shared OnClickListener wrapper; attach repoints it to the current ViewClickListener, and
     * onClick passes the clicked view through.
     */
    public static class LoginClickHandler implements View.OnClickListener{
        private ViewClickListener value;
        public LoginClickHandler attach(ViewClickListener value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
