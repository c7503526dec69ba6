/*
 * Two-way binds an estimate form against an observable EstimateModel: the number, PO number and
 * date fields, plus click routing to one ViewClickListener. setEstimate and setClickListener each
 * set their own dirty bit and schedule a rebind. executeBindings writes the model values into the
 * views, wraps the listener in a reused EstimateClickHandler and, on a full rebind, attaches text
 * watchers. Those watchers read edited text back and push it into whichever model is current, so
 * view edits and model updates both go through the mEstimate field.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;

public class EstimateBinding2 extends EstimateBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id sit in slots 6 to 15. Slots 1 to 5 (image, two inputs, title, button) are
     * the ones this class binds.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.scrollView2, 8);
        sViewsWithIds.put(R.id.left_guideline, 9);
        sViewsWithIds.put(R.id.right_guideline, 10);
        sViewsWithIds.put(R.id.top_guideline, 11);
        sViewsWithIds.put(R.id.textView8, 12);
        sViewsWithIds.put(R.id.textView9, 13);
        sViewsWithIds.put(R.id.imageView18, 14);
        sViewsWithIds.put(R.id.textView12, 15);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    private EstimateClickHandler mClickHandler;

    /**
     * Bits: 0x1 is the estimate, 0x2 the click listener and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public EstimateBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private EstimateBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable field slot, which setEstimate uses.
        super(bindingComponent, root, 1, (com.google.android.material.appbar.AppBarLayout) bindings[6],
                (android.widget.Button) bindings[5], (android.widget.EditText) bindings[2], (android.widget.EditText) bindings[4],
                (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[1],
                (androidx.constraintlayout.widget.Guideline) bindings[9], (androidx.constraintlayout.widget.Guideline) bindings[10],
                (android.widget.ScrollView) bindings[8], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13], (androidx.appcompat.widget.Toolbar) bindings[7], (androidx.constraintlayout.widget.Guideline) bindings[11]);
        this.mButton.setTag(null);
        this.mInputOne.setTag(null);
        this.mInputTwo.setTag(null);
        this.mTitleView.setTag(null);
        this.mImageView.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only this 0x4 bit attaches the text watchers, so they are set on the first bind and
            // after any later invalidateAll.
            mDirtyFlags = 0x4L;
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
    public void setEstimate(com.galvezo.invoice.estimate.model.EstimateModel Estimate) {
        // Registers local field 0 so that change notifications from the model come back through
        // onFieldChange.
        updateRegistration(0, Estimate);
        this.mEstimate = Estimate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setClickListener(ViewClickListener handler) {
        this.mPresenter = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 sets the estimate and id 6 sets the click listener. Any other id returns false.
        if (23 == variableId) {
            setEstimate((com.galvezo.invoice.estimate.model.EstimateModel) variable);
        }
        else if (6 == variableId) {
            setClickListener((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((com.galvezo.invoice.estimate.model.EstimateModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the estimate dirty. Other ids return false and trigger no rebind.
     */
    private boolean onChangeModel(com.galvezo.invoice.estimate.model.EstimateModel Estimate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String number = null;
        String po_number = null;
        View.OnClickListener listener = null;
        String datey= null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvezo.invoice.estimate.model.EstimateModel model = mEstimate;
        com.galvezo.invoice.listener.ViewClickListener handler = mPresenter;

        // Mask 0x5 means estimate or full rebind. After setClickListener alone (0x2) the texts are
        // left untouched, since 0x2 & 0x5 = 0.
        if ((dirtyFlags & 0x5) != 0) {

            if (model != null) {
                po_number = model.getPo_number();
                number = model.getNumber();
                datey=model.getDate();
            }
        }
        // Mask 0x6 means listener or full rebind. After setEstimate alone (0x1) the click
        // listeners stay as they are, since 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6) != 0) {

            if (handler != null) {
                EstimateClickHandler clickHandler = mClickHandler;
                if (clickHandler == null) {
                    clickHandler = new EstimateClickHandler();
                    mClickHandler = clickHandler;
                }
                listener = clickHandler.withHandler(handler);
            }
        }
        if ((dirtyFlags & 0x6) != 0) {

            // The button, the date view and the image share one listener. A null handler leaves
            // the listener null, which removes their listeners.
            this.mButton.setOnClickListener(listener);
            this.mTitleView.setOnClickListener(listener);
            this.mImageView.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x5) != 0) {

            // The date string goes into mTitleView, which also receives clicks and the date
            // watcher.
            TextViewBindingAdapter.setText(this.mInputOne, number);
            TextViewBindingAdapter.setText(this.mInputTwo, po_number);
            TextViewBindingAdapter.setText(this.mTitleView, datey);
        }
        // Watchers are attached only on a full rebind and do not depend on which model is set,
        // because each one reads mEstimate when it fires.
        if ((dirtyFlags & 0x4) != 0) {

            // The three nulls leave no before, on or after callbacks. Only the inverse listener is
            // called when the text changes.
            TextViewBindingAdapter.setTextWatcher(this.mInputOne, null, null, null, mNumberListener);
            TextViewBindingAdapter.setTextWatcher(this.mInputTwo, null, null, null, mPoNumberListener);
            TextViewBindingAdapter.setTextWatcher(this.mTitleView, null, null, null, mDateListener);
        }
    }
    /**
     * Copies the number field's text into the current estimate. When no estimate is set, the edit
     * stays in the view only.
     */
    private InverseBindingListener mNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            String NumbersetNumber = TextViewBindingAdapter.getTextString(mInputOne);

            com.galvezo.invoice.estimate.model.EstimateModel Estimate = mEstimate;



            boolean EstimatenumberObjectnotnull1 = false;


            EstimatenumberObjectnotnull1 = (Estimate) != (null);
            if (EstimatenumberObjectnotnull1) {



                Estimate.setNumber(((String) NumbersetNumber));
            }
        }
    };
    /**
     * Works like mNumberListener, but for the PO number field and setPo_number.
     */
    private InverseBindingListener mPoNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            String PoNumbersetPoNumber = TextViewBindingAdapter.getTextString(mInputTwo);

            com.galvezo.invoice.estimate.model.EstimateModel Estimate = mEstimate;



            boolean EstimatepoNumberObjectnotnull1 = false;


            EstimatepoNumberObjectnotnull1 = (Estimate) != (null);
            if (EstimatepoNumberObjectnotnull1) {



                Estimate.setPo_number(((String) PoNumbersetPoNumber));
            }
        }
    };
    /**
     * Pushes the date view's text into setDate of the current estimate, and skips the write when
     * none is set.
     */
    private InverseBindingListener mDateListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            String DatesetDate = TextViewBindingAdapter.getTextString(mTitleView);

            com.galvezo.invoice.estimate.model.EstimateModel Estimate = mEstimate;



            boolean EstimatedateObjectnotnull1 = false;


            EstimatedateObjectnotnull1 = (Estimate) != (null);
            if (EstimatedateObjectnotnull1) {



                Estimate.setDate(((String) DatesetDate));
            }
        }
    };

    /**
     * Wraps a ViewClickListener. withHandler returns null for a null handler, so the caller
     * installs no listener.
     */
    public static class EstimateClickHandler implements View.OnClickListener{
        private com.galvezo.invoice.listener.ViewClickListener handler;
        public EstimateClickHandler withHandler(com.galvezo.invoice.listener.ViewClickListener handler){
            this.handler = handler;
            return handler == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Uses the handler stored by the latest withHandler call.
            this.handler.onClick(view);
        }
    }

}
