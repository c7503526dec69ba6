/*
 * Binds a settings layout of cards and image views to a single ViewClickListener presenter, with
 * no data model. setPresenter stores the presenter, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then hands one shared InvoiceClickListener, bound to that presenter, to twelve
 * views, or clears their click listeners when the presenter is null. invalidateAll sets bit 0x2,
 * which forces the same work on the first pass after construction. Nothing is observed, so
 * onFieldChange never requests work.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.listener.ViewClickListener;

public class InvoiceFormBinding2 extends SettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root ConstraintLayout at bindings index 0.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout scrollView2;
    /**
     * Reused click adapter, created the first time a presenter is present and afterwards only
     * re-pointed by bindHandler.
     */
    private InvoiceClickListener oldSettingsPresenterInvoceControllerAndroidViewViewOnClickListener;
    /**
     * Holds -1 until the constructor's invalidateAll replaces it with 0x2; 0x1 marks a presenter
     * change.
     */
    private long mDirtyFlags = -1;

    // Views with ids, mapped to their index in the bindings array
    static {
        // Fixed slots 13 through 47 are for views looked up by id. Slots 1 to 12 are the views
        // found by their binding tags, and slot 0 is the root.
        sViewsWithIds.put(com.galvezo.invoice.R.id.appbar_layout, 13);
        sViewsWithIds.put(com.galvezo.invoice.R.id.toolbar, 14);
        sViewsWithIds.put(com.galvezo.invoice.R.id.left_guideline, 15);
        sViewsWithIds.put(com.galvezo.invoice.R.id.right_guideline, 16);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView3, 17);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView20, 18);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView4, 19);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView5, 20);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView21, 21);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView6, 22);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView7, 23);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView22, 24);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView8, 25);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageViewduedate, 26);
        sViewsWithIds.put(com.galvezo.invoice.R.id.due_on_text, 27);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView5, 28);
        sViewsWithIds.put(com.galvezo.invoice.R.id.add_signature, 29);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageViewsign, 30);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageViewdelete, 31);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView9, 32);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView23, 33);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView10, 34);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView11, 35);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView24, 36);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView12, 37);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView13, 38);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView25, 39);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView14, 40);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView15, 41);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView26, 42);
        sViewsWithIds.put(com.galvezo.invoice.R.id.switch_send_email, 43);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView16, 44);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView27, 45);
        sViewsWithIds.put(com.galvezo.invoice.R.id.imageView17, 46);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView28, 47);
    }

    public InvoiceFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 48 slots, indexes 0 through 47.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    private InvoiceFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields: no model is registered, which is why onFieldChange has nothing to
        // handle. Views are passed by position, and each cast must match the view type the layout
        // puts at that index, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[29]
                , (com.google.android.material.appbar.AppBarLayout) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (android.widget.TextView) bindings[27]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.ImageView) bindings[46]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                , (android.widget.Switch) bindings[43]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[28]
                , (androidx.appcompat.widget.Toolbar) bindings[14]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.creatoTocard.setTag(null);
        this.feedbackCard.setTag(null);
        this.paywallCard.setTag(null);
        this.privacyCard.setTag(null);
        this.shareappCard.setTag(null);
        this.taxationCard.setTag(null);
        this.itemShare.setTag(null);
        this.termsText2.setTag(null);
        this.itemImgSignout.setTag(null);
        this.headerCard.setTag(null);
        this.rateusCard.setTag(null);
        this.scrollView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.scrollView2.setTag(null);
        this.userDetailCard.setTag(null);
        setRootTag(root);
        // Ensures the first pass installs or clears the click listeners even if setPresenter is
        // never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            {
                // Pending while 0x1 or 0x2 is set.
                return mDirtyFlags != 0;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, since 0x2 alone passes the 0x3 test.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false and leaves state untouched.
        if (4 == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is never a change to report.
        return false;
    }

    @Override
    public void setPresenter(ViewClickListener Presenter) {
        // Setting the same presenter again still sets the bit and rebinds; old and new are not
        // compared.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a presenter set during this pass marks a new
            // pass instead of being absorbed by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener Presenter = mPresenter;
        InvoiceClickListener presenterInvoceControllerAndroidViewViewOnClickListener = null;

        // Example: setPresenter(p) gives flags 0x1, and 0x1 & 0x3 is nonzero, so the adapter is
        // bound to p. With p null the adapter variable stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Presenter != null) {
                // reuse the click listener once created
                if (oldSettingsPresenterInvoceControllerAndroidViewViewOnClickListener == null) {
                    oldSettingsPresenterInvoceControllerAndroidViewViewOnClickListener = new InvoiceClickListener();
                }
                presenterInvoceControllerAndroidViewViewOnClickListener = oldSettingsPresenterInvoceControllerAndroidViewViewOnClickListener.bindHandler(Presenter);
            }
        }
        // Same test as above, so whenever this block runs, the listener computed there, possibly
        // null, reaches all twelve views together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.creatoTocard.setOnClickListener(presenterInvoceControllerAndroidViewViewOnClickListener);
            this.feedbackCard.setOnClickListener(presenterInvoceControllerAndroidViewViewOnClickListener);
            this.paywallCard.setOnClickListener(presenterInvoceControllerAndroidViewViewOnClickListener);
            this.privacyCard.setOnClickListener(presenterInvoceControllerAndroidViewViewOnClickListener);
            this.shareappCard.setOnClickListener(presenterInvoceControllerAndroidViewViewOnClickListener);
            this.taxationCard.setOnClickListener(presenterInvoceControllerAndroidViewViewOnClickListener);
            this.itemShare.setOnClickListener(presenterInvoceControllerAndroidViewViewOnClickListener);
            this.termsText2.setOnClickListener(presenterInvoceControllerAndroidViewViewOnClickListener);
            this.itemImgSignout.setOnClickListener(presenterInvoceControllerAndroidViewViewOnClickListener);
            this.headerCard.setOnClickListener(presenterInvoceControllerAndroidViewViewOnClickListener);
            this.rateusCard.setOnClickListener(presenterInvoceControllerAndroidViewViewOnClickListener);
            this.userDetailCard.setOnClickListener(presenterInvoceControllerAndroidViewViewOnClickListener);
        }
    }

    /**
     * Forwards each click, with its view, to the bound presenter. The presenter receives clicks
     * from all twelve views and has only the view argument to tell them apart.
     */
    public static class InvoiceClickListener implements android.view.View.OnClickListener {
        private ViewClickListener value;

        public InvoiceClickListener bindHandler(ViewClickListener value) {
            this.value = value;
            // A null handler yields null, so no listener is installed.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
