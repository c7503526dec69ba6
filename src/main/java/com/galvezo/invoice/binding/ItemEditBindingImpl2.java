/*
 * Concrete data binding for an item edit screen. It copies an ItemModel's description, unit cost
 * and taxable flag into two EditTexts and a Switch, and wires one ViewClickListener to the save
 * button and the item image. Setters and field-change callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings() later snapshots and clears those bits, and updates only the
 * views whose mask matches. Two-way binding runs the other way through three
 * InverseBindingListeners, which write user edits back into the current item.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.main.model.ItemModel;

public class ItemEditBindingImpl2 extends ItemSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are found by id into slots 6 to 14. Views that carry
     * expressions, slots 1 to 5, are located by their layout binding tags, which the constructor
     * later clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.scrollView2, 8);
        sViewsWithIds.put(R.id.left_guideline, 9);
        sViewsWithIds.put(R.id.right_guideline, 10);
        sViewsWithIds.put(R.id.top_guideline, 11);
        sViewsWithIds.put(R.id.textView8, 12);
        sViewsWithIds.put(R.id.textView9, 13);
        sViewsWithIds.put(R.id.textView11, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private ItemEditBindingImpl2.ItemClickListener mViewsClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editDiscountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when editDiscount's text changes. It reads the current text and stores it as the
        // item's description. If no item is bound, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of model.getDescription()
            //         is model.setDescription((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editDiscount);
            // model
            ItemModel model = item;
            // model != null
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setDescription(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener editTaxandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for editTax, whose raw text becomes the item's unit cost as a string, with
        // no parsing.
        @Override
        public void onChange() {
            // Inverse of model.getUnit_cost()
            //         is model.setUnit_cost((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTax);
            // model
            ItemModel model = item;
            // model != null
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setUnit_cost(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener switchTaxablecheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the switch is toggled and stores its checked state as the item's taxable
        // flag, again only when an item is bound.
        @Override
        public void onChange() {
            // Inverse of model.getTaxable()
            //         is model.setTaxable((boolean) callbackArg_0)
            boolean callbackArg_0 = switchTaxable.isChecked();
            // model
            ItemModel model = item;
            // model != null
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setTaxable(callbackArg_0);
            }
        }
    };

    public ItemEditBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array: the root at slot 0, tagged views at 1 to 5, and
        // id-mapped views at 6 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemEditBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: slot 0, the item, handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.buttonSave.setTag(null);
        this.editDiscount.setTag(null);
        this.editTax.setTag(null);
        this.imageItem.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchTaxable.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        // Replaces the all-ones start value with 0x4 only. That flag still triggers every branch
        // of executeBindings().
        invalidateAll();
    }

    /**
     * 0x4 is inside both masks used by executeBindings(), 0x5 and 0x6. The next pass therefore rebinds model
     * values, click listeners and the one-time watcher setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings() for a later frame rather than running it
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings() has queued work. The lock pairs with the writers, so
        // a bit set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemModel Item) {
        // Slot 0 here is the localFieldId that onFieldChange routes to onChangeItem.
        updateRegistration(0, Item);
        // updateRegistration swaps the listener in slot 0 from the previous item to this one, so
        // changes to the old item no longer mark this binding dirty.
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x5, so the next pass rereads description, unit cost and
            // taxable and resets the three inputs.
            mDirtyFlags |= 0x1L;
        }
        // 27 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setClickAction(@Nullable ViewClickListener ClickAction) {
        this.clickAction = ClickAction;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x6, so a new handler reattaches click listeners without
            // touching the text fields.
            mDirtyFlags |= 0x2L;
        }
        // 4 is the id setVariable routes to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setItem((ItemModel) variable);
        }
        else if (4 == variableId) {
            setClickAction((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, by setItem, so every other slot falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ItemModel Item, int fieldId) {
        // fieldId 0 is the data binding id for a change of the whole object, and only then is the
        // item marked dirty. A change reported for one specific property returns false and
        // schedules nothing here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a bit set while this pass runs survives into the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when item is null: both text fields get null text and the switch is
        // unchecked.
        java.lang.String itemDescription = null;
        boolean itemTaxable = false;
        java.lang.String itemUnitCost = null;
        ItemEditBindingImpl2.ItemClickListener clickActionOnClickListener = null;
        ItemModel item = this.item;
        ViewClickListener clickAction = this.clickAction;

        // Example: after setItem alone, the flags are 0x1. Since 0x1 & 0x5 is nonzero, values are
        // read; since 0x1 & 0x6 is zero, the listeners stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.taxable
                    itemTaxable = item.getTaxable();
                    // read item.unitCost
                    itemUnitCost = item.getUnit_cost();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (clickAction != null) {
                    // One wrapper is created lazily and reused across passes; setValue retargets
                    // it and returns it.
                    mViewsClickListener = mViewsClickListener == null ? new ItemEditBindingImpl2.ItemClickListener() : mViewsClickListener;
                    clickActionOnClickListener = mViewsClickListener.setValue(clickAction);
                }
        }
        // When clickAction is null, the local stays null, so both views have their listener
        // cleared rather than keeping an older handler.
        if ((dirtyFlags & 0x6L) != 0) {
            this.buttonSave.setOnClickListener(clickActionOnClickListener);
            this.imageItem.setOnClickListener(clickActionOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editDiscount, itemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTax, itemUnitCost);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchTaxable, itemTaxable);
        }
        // Among the setters, only invalidateAll sets 0x4, so the watchers are attached on the
        // first pass and after each full invalidation, not on every item change.
        if ((dirtyFlags & 0x4L) != 0) {
            // With null before, on and after callbacks, the only thing the watcher drives is the
            // inverse listener, which runs on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editDiscount, null, null, null, editDiscountandroidTextAttrChanged);
            ViewBindings.setPriceHint(this.editTax, "0.00");
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTax, null, null, null, editTaxandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchTaxable, null, switchTaxablecheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private ViewClickListener value;
        /**
         * Returns itself only when given a handler, so a null handler yields a null listener in
         * executeBindings().
         */
        public ItemEditBindingImpl2.ItemClickListener setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Assumes value is non-null. executeBindings() only attaches this wrapper after setValue with a
            // non-null handler.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickAction
        flag 2 (0x4L): null
    flag mapping end*/
}
