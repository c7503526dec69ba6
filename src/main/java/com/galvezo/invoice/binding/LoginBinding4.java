/*
 * Binds a login screen layout to a ViewClickListener presenter. The public constructor maps 19
 * views, and the private constructor hands them to LoginBinding3 and requests a full rebind.
 * setPresenter and setVariable flag a change; executeBindings then attaches one shared click
 * listener to the submit button, the content layout, the logo and the title text. Dirty bits live
 * in one long guarded by the instance lock and are cleared at the start of each binding pass.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.listener.ViewClickListener;

public class LoginBinding4 extends LoginBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are not listed because those views are located by binding tags. For
        // example, login_button sits in slot 14 and is passed to the superclass as a LoginButton.
        sViewsWithIds.put(com.galvezo.invoice.R.id.left_guideline, 4);
        sViewsWithIds.put(com.galvezo.invoice.R.id.right_guideline, 5);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView, 6);
        sViewsWithIds.put(com.galvezo.invoice.R.id.top_guideline, 7);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView2, 8);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView8, 9);
        sViewsWithIds.put(com.galvezo.invoice.R.id.et_email, 10);
        sViewsWithIds.put(com.galvezo.invoice.R.id.view2, 11);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView12, 12);
        sViewsWithIds.put(com.galvezo.invoice.R.id.view, 13);
        sViewsWithIds.put(com.galvezo.invoice.R.id.login_button, 14);
        sViewsWithIds.put(com.galvezo.invoice.R.id.google_button, 15);
        sViewsWithIds.put(com.galvezo.invoice.R.id.view10, 16);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView13, 17);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView19, 18);
    }

    /**
     * Reused across passes, so a new presenter only replaces the handler on the existing listener.
     */
    private LoginClickListener mOnClickListener;

    /**
     * Bit 0x1 is a presenter change and bit 0x2 a full invalidation; executeBindings tests both
     * together.
     */
    private long mDirtyFlags = -1L;

    public LoginBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0 plus indexes 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPresenter(@Nullable ViewClickListener presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable id 4, the same id that setVariable accepts.
        notifyPropertyChanged(4);
        // Schedules executeBindings rather than running it now, so several setter calls can
        // collapse into one pass.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 4 leaves the binding untouched and returns false.
        if (4 == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear together under the lock, so a change made during binding is
            // picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvezo.invoice.binding.LoginBinding4.LoginClickListener presenterOnClickAndroi = null;

        // Mask 0x3 matches either a presenter change or a full invalidation; with a null presenter
        // the listener local stays null.
        if (((dirtyFlags & 0x3L) != 0) && (mPresenter != null)) {
                    presenterOnClickAndroi = mOnClickListener;
            if(mOnClickListener == null) {
                presenterOnClickAndroi = new LoginClickListener();
                mOnClickListener = presenterOnClickAndroi;
            }
            presenterOnClickAndroi = presenterOnClickAndroi.withHandler(mPresenter);
        }
        // Passing null clears any previous listener, so setting the presenter to null stops clicks
        // from reaching the old presenter.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(presenterOnClickAndroi);
            this.contentLayout.setOnClickListener(presenterOnClickAndroi);
            this.logoView.setOnClickListener(presenterOnClickAndroi);
            this.titleText.setOnClickListener(presenterOnClickAndroi);
        }
    }

        /**
         * Relays clicks to the current handler. It is only installed when withHandler returned it,
         * which requires a non-null handler.
         */
        public static class LoginClickListener implements View.OnClickListener {
        private ViewClickListener handler;
        public LoginClickListener withHandler(ViewClickListener handler) {
            this.handler = handler;
            return (handler == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.handler.onClick(arg0);
        }
    }
    private LoginBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The root constraint layout in slot 0 is also the superclass's contentLayout, so this
        // class keeps no separate root field.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.facebook.login.widget.LoginButton) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[11]
            );
        // Removes the binding tags that mapBindings relied on to find these four views.
        this.submitButton.setTag(null);
        this.contentLayout.setTag(null);
        this.logoView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // rebind.
        invalidateAll();
    }
}
