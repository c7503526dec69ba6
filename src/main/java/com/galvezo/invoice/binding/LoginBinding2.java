/*
 * Binds a login form layout and routes clicks on the submit button, the root layout and one text
 * view to a single presenter. The constructor maps 20 slots. The root in slot 0 goes to the
 * superclass as a field of its own and also receives the click listener. setPresenter, or
 * setVariable with id 4, stores the presenter and sets dirty bit 0x1. executeBindings then wraps
 * it in a reused LoginClickHandler and installs it on the three views.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;

public class LoginBinding2 extends LoginBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-mapped views fill slots 3 to 19. Slots 1 and 2 hold the submit button and the title text,
     * and slot 0 holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_guideline, 3);
        sViewsWithIds.put(R.id.right_guideline, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.top_guideline, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.textView8, 8);
        sViewsWithIds.put(R.id.et_code, 9);
        sViewsWithIds.put(R.id.textView9, 10);
        sViewsWithIds.put(R.id.et_password1, 11);
        sViewsWithIds.put(R.id.view2, 12);
        sViewsWithIds.put(R.id.textView12, 13);
        sViewsWithIds.put(R.id.view, 14);
        sViewsWithIds.put(R.id.login_button, 15);
        sViewsWithIds.put(R.id.google_button, 16);
        sViewsWithIds.put(R.id.textView13, 17);
        sViewsWithIds.put(R.id.textView10, 18);
        sViewsWithIds.put(R.id.et_password2, 19);
    }

    /**
     * Created on the first bind that has a presenter and reused afterwards.
     */
    private LoginClickHandler mClickHandler;

    /**
     * Bit 0x1 is the presenter and 0x2 is a full rebind. The value -1 marks everything pending
     * until the constructor narrows it.
     */
    private long mDirtyFlags = -1L;

    public LoginBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LoginBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.Button) bindings[1], (android.widget.EditText) bindings[9],
                (android.widget.EditText) bindings[11], (android.widget.EditText) bindings[19],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.ImageView) bindings[16],
                (androidx.constraintlayout.widget.Guideline) bindings[3], (com.facebook.login.widget.LoginButton) bindings[15],
                (androidx.constraintlayout.widget.Guideline) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[10], (androidx.constraintlayout.widget.Guideline) bindings[6],
                (android.widget.TextView) bindings[2], (android.view.View) bindings[14], (android.view.View) bindings[12]);
        // Clears the tags on the three views that get listeners. The root is held as mRootLayout,
        // so no separate root field is needed.
        this.mSubmitButton.setTag(null);
        this.mRootLayout.setTag(null);
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending presenter bit, but 0x2 still passes the 0x3 check, so the
            // listeners are rebuilt.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(com.galvezo.invoice.listener.ViewClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted. Other ids return false and change nothing.
        if (4 == variableId) {
            setPresenter((com.galvezo.invoice.listener.ViewClickListener) variable);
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
        View.OnClickListener listener = null;

        // Snapshots and clears the flags under the lock. A setPresenter arriving after this sets a
        // new bit and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvezo.invoice.listener.ViewClickListener handler = mPresenter;

        if ((dirtyFlags & 0x3) != 0) {

            // A null presenter leaves the listener null, which clears the listeners on all three
            // views.
            if (handler != null) {
                LoginClickHandler clickHandler = mClickHandler;
                if (clickHandler == null) {
                    clickHandler = new LoginClickHandler();
                    mClickHandler = clickHandler;
                }
                listener = clickHandler.withHandler(handler);
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            this.mSubmitButton.setOnClickListener(listener);
            // Clicks on the root layout that no child consumes also reach the presenter. The
            // presenter must inspect the View argument to tell the three targets apart.
            this.mRootLayout.setOnClickListener(listener);
            this.mTitleView.setOnClickListener(listener);
        }
    }

    /**
     * Forwards clicks to the stored ViewClickListener. withHandler yields null for a null handler.
     */
    public static class LoginClickHandler implements View.OnClickListener{
        private com.galvezo.invoice.listener.ViewClickListener handler;
        public LoginClickHandler withHandler(com.galvezo.invoice.listener.ViewClickListener handler){
            this.handler = handler;
            return handler == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.onClick(view);
        }
    }
}
