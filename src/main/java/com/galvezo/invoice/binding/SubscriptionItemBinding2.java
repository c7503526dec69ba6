/*
 * Binding for a subscription list row that copies three strings from a SubscriptionListDataModel
 * into three text views. setModel stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then reads the price, subtitle and type in one pass. The model is not registered
 * as an observable field, so later changes inside it show only after setModel is called again or
 * the binding is invalidated.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;
import com.galvezo.invoice.setting.model.SubscriptionListDataModel;

public class SubscriptionItemBinding2 extends AbstractSubscriptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are looked up by id. Slots 1 to 3 are the bound text views and slot 0 is
        // the root, exposed as container.
        sViewsWithIds.put(R.id.textviewpanal, 4);
        sViewsWithIds.put(R.id.checkbox, 5);
        sViewsWithIds.put(R.id.textView85, 6);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, numbered 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private SubscriptionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The arguments follow the parent's parameter order, not
        // slot order, and include the checkbox from slot 5.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (CheckBox) bindings[5]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[4]
        );
        // Tags on the views located by tag are cleared once the views are captured.
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-refresh bit and lies inside the 0x3 mask, so the first pass
            // writes the texts even when no model is set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 43 routes to setModel, and any other id returns false.
        if (43 == variableId) {
            setModel((SubscriptionListDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no local field is registered, so the model is never observed.
        return false;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a setModel call during this
            // pass triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fields for SubscriptionListDataModel
        SubscriptionListDataModel model = this.model;
        String modelSub_subtitle = null;
        String modelSub_type = null;
        String modelSub_price = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model all three strings stay null, so all three text views are cleared.
            if (model != null) {
                // read SubscriptionListDataModel.sub_price
                modelSub_price = model.getSub_price();
                // read SubscriptionListDataModel.sub_subtitle
                modelSub_subtitle = model.getSub_subtitle();
                // read SubscriptionListDataModel.sub_type
                modelSub_type = model.getSub_type();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // By the code, nameText receives the price and dateText receives the type.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelSub_price);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelSub_subtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, modelSub_type);
        }
    }

    @Override
    public void setModel(SubscriptionListDataModel Model) {
        // There is no updateRegistration call here, which is why onFieldChange never fires for
        // this model.
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Property id 43 matches the id that setVariable accepts.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
