/*
 * Binds the item detail form to an ItemModel in both directions. setItem, setListener and
 * setCheckedListener store their value, set one bit in mDirtyFlags and request a rebind.
 * executeBindings then redoes only the groups those bits cover: item text and the taxable switch,
 * click listeners on eight views, text watchers, and the switch listeners. Edits flow back through
 * the InverseBindingListener fields, each of which reads one view and calls one ItemModel setter.
 * The item's own change notifications arrive through onFieldChange on local slot 0.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.main.model.ItemModel;

public class ItemDetailBinding2 extends ItemDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression are found by id and placed in slots 15 to 37
     * of the bindings array. Slot 0 is the root, and slots 1 to 14 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.top_headercard, 17);
        sViewsWithIds.put(R.id.top_container, 18);
        sViewsWithIds.put(R.id.left_guideline, 19);
        sViewsWithIds.put(R.id.right_guideline, 20);
        sViewsWithIds.put(R.id.top_guideline, 21);
        sViewsWithIds.put(R.id.textView8, 22);
        sViewsWithIds.put(R.id.linearLayout6, 23);
        sViewsWithIds.put(R.id.leftpanal, 24);
        sViewsWithIds.put(R.id.textView9, 25);
        sViewsWithIds.put(R.id.quantitycontainer, 26);
        sViewsWithIds.put(R.id.textView10, 27);
        sViewsWithIds.put(R.id.discountcard, 28);
        sViewsWithIds.put(R.id.linearLayout3, 29);
        sViewsWithIds.put(R.id.btn_add, 30);
        sViewsWithIds.put(R.id.taxcard, 31);
        sViewsWithIds.put(R.id.taxrate, 32);
        sViewsWithIds.put(R.id.discount_container, 33);
        sViewsWithIds.put(R.id.textView11, 34);
        sViewsWithIds.put(R.id.add_from_contacts, 35);
        sViewsWithIds.put(R.id.textView12, 36);
        sViewsWithIds.put(R.id.bottom_sheet, 37);
    }

    private ItemDetailBinding2.ClickActionListener mClickActionListener;

    // two-way binding: write edited view values back into the item
    private InverseBindingListener discountAmountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // nameEdit is the same view executeBindings fills from discount_amount, so a typed
            // value goes back to the field it came from; when there is no item, the edit is not
            // stored.
            String value = TextViewBindingAdapter.getTextString(ItemDetailBinding2.this.nameEdit);
            ItemModel item = ItemDetailBinding2.this.item;
            if (item != null) {
                item.setDiscount_amount(value);
            }
        }
    };
    /**
     * Pairs titleText with discount_type, mirroring the forward setText on that view.
     */
    private InverseBindingListener discountTypeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(ItemDetailBinding2.this.titleText);
            ItemModel item = ItemDetailBinding2.this.item;
            if (item != null) {
                item.setDiscount_type(value);
            }
        }
    };
    /**
     * Pairs noteEdit with quantity; the same null-item rule applies.
     */
    private InverseBindingListener quantityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(ItemDetailBinding2.this.noteEdit);
            ItemModel item = ItemDetailBinding2.this.item;
            if (item != null) {
                item.setQuantity(value);
            }
        }
    };
    /**
     * Feeds the switch's checked state into setTaxable. executeBindings installs this listener
     * together with the caller's checked listener.
     */
    private InverseBindingListener taxableListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = ItemDetailBinding2.this.sendEmailSwitch.isChecked();
            ItemModel item = ItemDetailBinding2.this.item;
            if (item != null) {
                item.setTaxable(checked);
            }
        }
    };
    /**
     * Pairs quantityEdit with tax_value.
     */
    private InverseBindingListener taxValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(ItemDetailBinding2.this.quantityEdit);
            ItemModel item = ItemDetailBinding2.this.item;
            if (item != null) {
                item.setTax_value(value);
            }
        }
    };
    /**
     * Pairs priceEdit with description.
     */
    private InverseBindingListener descriptionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(ItemDetailBinding2.this.priceEdit);
            ItemModel item = ItemDetailBinding2.this.item;
            if (item != null) {
                item.setDescription(value);
            }
        }
    };
    /**
     * Pairs taxEdit with unit_cost.
     */
    private InverseBindingListener unitCostListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(ItemDetailBinding2.this.taxEdit);
            ItemModel item = ItemDetailBinding2.this.item;
            if (item != null) {
                item.setUnit_cost(value);
            }
        }
    };
    // views
    private final LinearLayout mRoot;
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x8, so the
     * first pass is a full bind that also attaches the watchers.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Allocates 38 slots, covering the root, the 14 bound views and the 23 views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38,
                sIncludes, sViewsWithIds));
    }
    private ItemDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[35]
                , (AppBarLayout) bindings[15]
                , (FrameLayout) bindings[37]
                , (TextView) bindings[30]
                , (Button) bindings[12]
                , (EditText) bindings[14]
                , (ConstraintLayout) bindings[33]
                , (CardView) bindings[28]
                , (TextView) bindings[13]
                , (EditText) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (Guideline) bindings[19]
                , (ConstraintLayout) bindings[24]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[9]
                , (ConstraintLayout) bindings[23]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[26]
                , (Guideline) bindings[20]
                , (Switch) bindings[10]
                , (CardView) bindings[31]
                , (TextView) bindings[32]
                , (TextView) bindings[27]
                , (TextView) bindings[34]
                , (TextView) bindings[36]
                , (TextView) bindings[22]
                , (TextView) bindings[25]
                , (Toolbar) bindings[16]
                , (ConstraintLayout) bindings[18]
                , (Guideline) bindings[21]
                , (CardView) bindings[17]
                , (TextView) bindings[1]
                , (EditText) bindings[11]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
        );
        // Clears the tags on the root and the 14 bound views once they have been located.
        this.saveButton.setTag(null);
        this.nameEdit.setTag(null);
        this.titleText.setTag(null);
        this.noteEdit.setTag(null);
        this.photoView.setTag(null);
        this.thumbView.setTag(null);
        this.rightPanel.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.bodyLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.sendEmailSwitch.setTag(null);
        this.statusText.setTag(null);
        this.quantityEdit.setTag(null);
        this.priceEdit.setTag(null);
        this.taxEdit.setTag(null);
        setRootTag(root);
        // Requests the first full bind, which fills the form from the item even if it is null and
        // wires up all listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Handles ids 4, 27 and 33, the same ids the three setters pass to notifyPropertyChanged;
        // any other id returns false.
        if (4 == variableId) {
            setListener((ViewClickListener) variable);
        }
        else if (27 == variableId) {
            setItem((ItemModel) variable);
        }
        else if (33 == variableId) {
            setCheckedListener((CompoundButton.OnCheckedChangeListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ItemModel Item, int fieldId) {
        // Only fieldId 0 sets the item bit; other field notifications return false and leave the
        // views untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListener(ViewClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // 0x4 makes the next pass rebuild only the click listeners, without re-reading the
            // item.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItem(ItemModel Item) {
        // Registering in slot 0 ties this item's notifications to case 0 of onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
        synchronized(this) {
            // 0x2 makes the next pass re-install only the switch listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    // dirty flags: 0x1 item, 0x2 checked-change listener, 0x4 click handler, 0x8 full rebind
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so bits set by a setter
            // during this pass trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemDescription = null;
        String itemDiscount_amount = null;
        boolean itemTaxable = false;
        String hintNameEdit = null;
        ItemModel item = this.item;
        String itemDiscount_type = null;
        boolean booleanPercentage = false;
        String itemQuantity = null;
        String itemTax_value = null;
        String itemUnit_cost = null;
        CompoundButton.OnCheckedChangeListener checkedChangeListener = this.checkedChangeListener;
        ViewClickListener clickHandler = this.clickHandler;
        ItemDetailBinding2.ClickActionListener clickHandlerOnClick = null;

        // 0x9 means the item changed or a full rebind is due. With a null item every value stays
        // null or false, so the form is cleared and the switch is unchecked.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                // read item.description
                itemDescription = item.getDescription();
                // read item.taxable
                itemTaxable = item.getTaxable();
                // read item.discount_amount
                itemDiscount_amount = item.getDiscount_amount();
                // read item.quantity
                itemQuantity = item.getQuantity();
                // read item.discount_type
                itemDiscount_type = item.getDiscount_type();
                // read item.tax_value
                itemTax_value = item.getTax_value();
                // read item.unit_cost
                itemUnit_cost = item.getUnit_cost();
            }

            // read item.discount_type.equalsIgnoreCase("Percentage")
            booleanPercentage = (itemDiscount_type != null) ? itemDiscount_type.equalsIgnoreCase("Percentage") : false;
            if((dirtyFlags & 0x9L) != 0) {
                if(booleanPercentage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read item.discount_type.equalsIgnoreCase("Percentage") ? "0%" : "0"
                hintNameEdit = booleanPercentage ? "0%" : "0";
        }
        // 0xc means the click handler changed or a full rebind is due. One ClickActionListener is
        // created lazily and then reused with its target swapped through setValue. A null handler
        // leaves clickHandlerOnClick null, which clears the listener on all eight views.
        if ((dirtyFlags & 0xcL) != 0) {
            if (clickHandler != null) {
                // read clickHandler::onClick
                if (mClickActionListener == null) {
                    mClickActionListener = new ItemDetailBinding2.ClickActionListener();
                }
                clickHandlerOnClick = mClickActionListener.setValue(clickHandler);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.saveButton.setOnClickListener(clickHandlerOnClick);
            this.titleText.setOnClickListener(clickHandlerOnClick);
            this.photoView.setOnClickListener(clickHandlerOnClick);
            this.thumbView.setOnClickListener(clickHandlerOnClick);
            this.rightPanel.setOnClickListener(clickHandlerOnClick);
            this.bodyLayout.setOnClickListener(clickHandlerOnClick);
            this.footerLayout.setOnClickListener(clickHandlerOnClick);
            this.statusText.setOnClickListener(clickHandlerOnClick);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The hint follows the discount type: "Percentage" in any letter case, such as
            // "percentage", gives "0%", while any other type or a null type gives "0".
            this.nameEdit.setHint(hintNameEdit);
            TextViewBindingAdapter.setText(this.nameEdit, itemDiscount_amount);
            TextViewBindingAdapter.setText(this.titleText, itemDiscount_type);
            TextViewBindingAdapter.setText(this.noteEdit, itemQuantity);
            CompoundButtonBindingAdapter.setChecked(this.sendEmailSwitch, itemTaxable);
            TextViewBindingAdapter.setText(this.quantityEdit, itemTax_value);
            TextViewBindingAdapter.setText(this.priceEdit, itemDescription);
            TextViewBindingAdapter.setText(this.taxEdit, itemUnit_cost);
        }
        // The watchers are fixed fields, so they are attached only on a full rebind. In the first
        // pass they are attached after the setText calls above, so the initial fill from the item
        // is not seen by them.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, this.discountAmountListener);
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.discountTypeListener);
            TextViewBindingAdapter.setTextWatcher(this.noteEdit, null, null, null, this.quantityListener);
            TextViewBindingAdapter.setTextWatcher(this.quantityEdit, null, null, null, this.taxValueListener);
            TextViewBindingAdapter.setTextWatcher(this.priceEdit, null, null, null, this.descriptionListener);
            TextViewBindingAdapter.setTextWatcher(this.taxEdit, null, null, null, this.unitCostListener);
        }
        // 0xa means the checked listener changed or a full rebind is due. setListeners wraps the
        // caller's listener together with taxableListener, so every toggle reaches both.
        if ((dirtyFlags & 0xaL) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.sendEmailSwitch, checkedChangeListener, this.taxableListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit, including the full-rebind bit, is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, because every group's mask in executeBindings
                // includes 0x8, so a full rebind covers any bits that were pending.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Adapts a ViewClickListener to View.OnClickListener, so one instance can serve all eight
     * views and be retargeted later.
     */
    public static class ClickActionListener implements View.OnClickListener {
        private ViewClickListener value;

        /**
         * Returns this when a target is given and null otherwise, so the result can go straight to
         * setOnClickListener and clear the listeners for a null handler.
         */
        public ClickActionListener setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
