/*
 * Keeps a tax form's views in step with a TaxModel and a click handler. Setting the tax registers
 * it as observed field 0, so its whole-object changes arrive through onFieldChange. Each setter or
 * change ORs a bit into mDirtyFlags and requests a rebind; executeBindings later takes and resets
 * those bits under the lock and writes only the views the bits cover. The five inputs this class
 * holds write edits back into the current tax through inverse listeners that read the tax when
 * they fire. One reused OnClickListenerImpl forwards clicks to the handler.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.invoice.model.TaxModel;
import com.galvezo.invoice.listener.ViewClickListener;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds activity_tax: the tax type rows, the save button and the header. Clicks go to the
 * click handler; the tax model's label, rate and inclusive flag are bound both ways to the three
 * inputs in the header, and its label and rate to the two in the Deducted row. Dirty bits: 0x1 is
 * the tax or a whole-object change in it, 0x2 is the handler, and 0x4 is a full rebind.
 */
public class TaxFormBinding extends TaxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its tag: binding_N, N being its place in the TaxBinding constructor
     * for 1 to 20; 21 to 25 are the header's label, rate and inclusive inputs and the Deducted
     * row's label and rate, which this class holds itself.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final EditText labelEdit;
    @NonNull
    private final EditText rateEdit;
    @NonNull
    private final Switch inclusiveSwitch;
    @NonNull
    private final EditText deductedLabelEdit;
    @NonNull
    private final EditText deductedRateEdit;
    // listeners
    private OnClickListenerImpl mHandlerOnClick;

    public TaxFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to find the views by tag before the private constructor can cast them,
        // so construction goes through this two-step call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private TaxFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observable local field: the tax, at local id 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (Button) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (RelativeLayout) bindings[15]
            , (TextViewRobotoRegular) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            );
        this.frame.setTag(null);
        this.actionButton.setTag(null);
        this.photoImage.setTag(null);
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        this.fourthRow.setTag(null);
        this.fifthRow.setTag(null);
        this.sixthRow.setTag(null);
        this.seventhRow.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.headerLayout.setTag(null);
        this.labelText.setTag(null);
        this.amountText.setTag(null);
        this.totalText.setTag(null);
        this.footerText.setTag(null);
        // These inputs are assigned in the constructor body; the inverse listeners touch these
        // fields only when a change fires, after construction has finished.
        this.labelEdit = (EditText) bindings[21];
        this.labelEdit.setTag(null);
        this.rateEdit = (EditText) bindings[22];
        this.rateEdit.setTag(null);
        this.inclusiveSwitch = (Switch) bindings[23];
        this.inclusiveSwitch.setTag(null);
        this.deductedLabelEdit = (EditText) bindings[24];
        this.deductedLabelEdit.setTag(null);
        this.deductedRateEdit = (EditText) bindings[25];
        this.deductedRateEdit.setTag(null);
        setRootTag(root);
        // invalidateAll sets the full-rebind bit, so the first pass also attaches the text
        // watchers and the switch listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x4 alone makes every block of
                // executeBindings run.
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
        // Ids other than 9 and 4 change nothing and return false; a value of the wrong type for a
        // matched id makes the cast throw ClassCastException.
        if (9 == variableId) {
            setTax((TaxModel) variable);
        }
        else if (4 == variableId) {
            setListener((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTax(@Nullable TaxModel tax) {
        // updateRegistration moves local id 0 onto the new tax, so a tax that is no longer set
        // here stops marking this binding dirty; a null tax leaves nothing observed.
        updateRegistration(0, tax);
        this.tax = tax;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable ViewClickListener clickHandler) {
        // The handler is not observed, so what the click listeners forward to changes only when
        // this setter is called again.
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registered field, so every other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTax((TaxModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTax(TaxModel tax, int fieldId) {
        // Only a whole-object change (field id 0), as Tax's notifyChange sends, marks the tax
        // dirty.
        if (fieldId == com.galvezo.invoice.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind, which then runs with bit 0x1
            // set.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The tax and the handler are read once into locals, so every view in this pass is written
        // from the same pair.
        TaxModel tax = this.tax;
        ViewClickListener clickHandler = this.clickHandler;
        OnClickListenerImpl clickHandlerOnClick = null;
        String taxTaxLabel = null;
        String taxTaxRate = null;
        boolean taxTaxInclusive = false;
        // Mask 0x5 covers a tax change or a full rebind. Example: after only setListener the flags
        // are 0x2; 0x2 & 0x5 is 0, so the tax is not read and the inputs keep their text, while
        // 0x2 & 0x6 is non-zero, so the click listeners are set again.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null tax the locals stay null and false, so the inputs are emptied and the
            // switch is turned off.
            if (tax != null) {
                // read tax.tax_label
                taxTaxLabel = tax.getTax_label();
                // read tax.tax_rate
                taxTaxRate = tax.getTax_rate();
                // read tax.tax_inclusive
                taxTaxInclusive = tax.getTax_inclusive();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (clickHandler != null) {
                // One OnClickListenerImpl is created the first time it is needed and then reused;
                // setValue points it at the current handler and returns it.
                clickHandlerOnClick = (((mHandlerOnClick == null) ? (mHandlerOnClick = new OnClickListenerImpl()) : mHandlerOnClick).setValue(clickHandler));
            }
            // When the handler is null, clickHandlerOnClick stays null and these calls remove any
            // earlier listener from the views.
            this.photoImage.setOnClickListener(clickHandlerOnClick);
            this.titleText.setOnClickListener(clickHandlerOnClick);
            this.actionButton.setOnClickListener(clickHandlerOnClick);
            this.firstRow.setOnClickListener(clickHandlerOnClick);
            this.secondRow.setOnClickListener(clickHandlerOnClick);
            this.thirdRow.setOnClickListener(clickHandlerOnClick);
            this.fourthRow.setOnClickListener(clickHandlerOnClick);
            this.fifthRow.setOnClickListener(clickHandlerOnClick);
            this.sixthRow.setOnClickListener(clickHandlerOnClick);
            this.seventhRow.setOnClickListener(clickHandlerOnClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // TextViewBindingAdapter.setText skips a view whose text already matches, so writing
            // back text the user just typed does not reset the cursor or fire the watcher again.
            TextViewBindingAdapter.setText(this.labelEdit, taxTaxLabel);
            TextViewBindingAdapter.setText(this.rateEdit, taxTaxRate);
            CompoundButtonBindingAdapter.setChecked(this.inclusiveSwitch, taxTaxInclusive);
            // The Deducted row shows the same label and rate as the header, so an edit in either
            // pair appears in the other once a pass with bit 0x1 runs.
            TextViewBindingAdapter.setText(this.deductedLabelEdit, taxTaxLabel);
            TextViewBindingAdapter.setText(this.deductedRateEdit, taxTaxRate);
        }
        // Watchers are attached only on a full rebind: they read the tax when a change fires, so a
        // new tax needs no new watchers.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.labelEdit, null, null, null, labelEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.rateEdit, null, null, null, rateEditandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.inclusiveSwitch, null, inclusiveSwitchandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.deductedLabelEdit, null, null, null, deductedLabelEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.deductedRateEdit, null, null, null, deductedRateEditandroidTextAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener labelEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of tax.tax_label
            //         is tax.setTax_label((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(labelEdit);
            TaxModel tax = TaxFormBinding.this.tax;
            boolean taxJavaLangObjectNull = (tax) != (null);
            if (taxJavaLangObjectNull) {
                tax.setTax_label(callbackArg_0);
            }
        }
    };
    private InverseBindingListener rateEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of tax.tax_rate
            //         is tax.setTax_rate((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(rateEdit);
            TaxModel tax = TaxFormBinding.this.tax;
            boolean taxJavaLangObjectNull = (tax) != (null);
            if (taxJavaLangObjectNull) {
                tax.setTax_rate(callbackArg_0);
            }
        }
    };
    private InverseBindingListener inclusiveSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of tax.tax_inclusive
            //         is tax.setTax_inclusive((boolean) callbackArg_0)
            boolean callbackArg_0 = inclusiveSwitch.isChecked();
            TaxModel tax = TaxFormBinding.this.tax;
            boolean taxJavaLangObjectNull = (tax) != (null);
            if (taxJavaLangObjectNull) {
                tax.setTax_inclusive(callbackArg_0);
            }
        }
    };
    /**
     * This listener and the header label's listener both write tax_label, so the last input edited
     * wins.
     */
    private InverseBindingListener deductedLabelEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of tax.tax_label
            //         is tax.setTax_label((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(deductedLabelEdit);
            TaxModel tax = TaxFormBinding.this.tax;
            boolean taxJavaLangObjectNull = (tax) != (null);
            if (taxJavaLangObjectNull) {
                tax.setTax_label(callbackArg_0);
            }
        }
    };
    private InverseBindingListener deductedRateEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of tax.tax_rate
            //         is tax.setTax_rate((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(deductedRateEdit);
            TaxModel tax = TaxFormBinding.this.tax;
            boolean taxJavaLangObjectNull = (tax) != (null);
            if (taxJavaLangObjectNull) {
                tax.setTax_rate(callbackArg_0);
            }
        }
    };
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ViewClickListener value;
        /**
         * Returning null for a null handler lets executeBindings pass the result straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click goes to the handler last given through setValue, along with the clicked
            // view, so the handler tells the views apart by the view it receives.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
