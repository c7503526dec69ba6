/*
 * Concrete two-way binding for the item edit layout. It passes the inflated views to
 * ItemEditBinding3, pushes ItemModel values, a presenter click handler and a checked-change
 * listener into them, and copies user edits back into the model. Each setter stores its value,
 * sets a bit in dirtyFlags under the object lock and requests a rebind. executeBindings then takes
 * and clears those bits and updates only the views each bit covers. The item is registered as an
 * observable in local slot 0, so a change notification from it with field id 0 marks the same bit
 * as setItem.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.CompoundButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.main.model.ItemModel;

public class ItemEditBindingImpl extends ItemEditBinding3  {

    /**
     * There are no included layouts, so mapBindings only walks this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding-array slots 13 to 30 for views that have an id but no binding
     * expression. Slots 0 to 12 hold the root and the bound views, which mapBindings finds without
     * an entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.scrollView2, 15);
        sViewsWithIds.put(R.id.lyt_parent_cons, 16);
        sViewsWithIds.put(R.id.left_guideline, 17);
        sViewsWithIds.put(R.id.right_guideline, 18);
        sViewsWithIds.put(R.id.top_guideline, 19);
        sViewsWithIds.put(R.id.textView8, 20);
        sViewsWithIds.put(R.id.textView9, 21);
        sViewsWithIds.put(R.id.textView10, 22);
        sViewsWithIds.put(R.id.textView30, 23);
        sViewsWithIds.put(R.id.textView11, 24);
        sViewsWithIds.put(R.id.add_from_contacts, 25);
        sViewsWithIds.put(R.id.textView12, 26);
        sViewsWithIds.put(R.id.tv_text_rate, 27);
        sViewsWithIds.put(R.id.barrier3, 28);
        sViewsWithIds.put(R.id.textView31, 29);
        sViewsWithIds.put(R.id.bottom_sheet, 30);
    }
    // views
    private final CoordinatorLayout rootView;
    // listeners
    private OnClickListenerImpl clickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener descriptionChanged =
            new androidx.databinding.InverseBindingListener() {
                // Inverse of the nameEdit text: reads the view's current text and stores it as the
                // item's description.
                @Override
                public void onChange() {
                    // Inverse of item.description
                    String description = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
                    // item
                    ItemModel item = ItemEditBindingImpl.this.mItem;
                     // 1) if item != null
                    boolean item_nullableGetter = (item) != null;
                    // Until setItem supplies a model, the typed text stays only in the view and is
                    // saved nowhere.
                    if (item_nullableGetter) {
                        // item.setDescription(description)
                        item.setDescription(description);
                    }
                }
            };
    private androidx.databinding.InverseBindingListener discountAmountChanged =
            new androidx.databinding.InverseBindingListener() {
                // Writes codeEdit's text back as the item's discount_amount, with the same
                // null-item skip.
                @Override
                public void onChange() {
                    // Inverse of item.discount_amount
                    String discountAmount = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdit);
                    // item
                    ItemModel item = ItemEditBindingImpl.this.mItem;
                     // 1) if item != null
                    boolean item_nullableGetter = (item) != null;
                    if (item_nullableGetter) {
                        // item.setDiscount_amount(discountAmount)
                        item.setDiscount_amount(discountAmount);
                    }
                }
            };
    private androidx.databinding.InverseBindingListener discountTypeChanged =
            new androidx.databinding.InverseBindingListener() {
                // Writes typeText's text back as discount_type, which the next rebind reads to
                // choose the codeEdit hint.
                @Override
                public void onChange() {
                    // Inverse of item.discount_type
                    String discountType = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(typeText);
                    // item
                    ItemModel item = ItemEditBindingImpl.this.mItem;
                     // 1) if item != null
                    boolean item_nullableGetter = (item) != null;
                    if (item_nullableGetter) {
                        // item.setDiscount_type(discountType)
                        item.setDiscount_type(discountType);
                    }
                }
            };
    private androidx.databinding.InverseBindingListener quantityChanged =
            new androidx.databinding.InverseBindingListener() {
                // Writes priceEdit's text back as the item's quantity.
                @Override
                public void onChange() {
                    // Inverse of item.quantity
                    String quantity = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(priceEdit);
                    // item
                    ItemModel item = ItemEditBindingImpl.this.mItem;
                     // 1) if item != null
                    boolean item_nullableGetter = (item) != null;
                    if (item_nullableGetter) {
                        // item.setQuantity(quantity)
                        item.setQuantity(quantity);
                    }
                }
            };
    private androidx.databinding.InverseBindingListener taxableChanged =
            new androidx.databinding.InverseBindingListener() {
                // Reads the switch's checked state rather than text and stores it as taxable.
                // Unlike the text listeners, it is attached through setListeners at the end of
                // executeBindings rather than as a text watcher.
                @Override
                public void onChange() {
                    // Inverse of item.taxable
                    boolean taxable = taxableSwitch.isChecked();
                    // item
                    ItemModel item = ItemEditBindingImpl.this.mItem;
                     // 1) if item != null
                    boolean item_nullableGetter = (item) != null;
                    if (item_nullableGetter) {
                        // item.setTaxable(taxable)
                        item.setTaxable(taxable);
                    }
                }
            };
    private androidx.databinding.InverseBindingListener taxValueChanged =
            new androidx.databinding.InverseBindingListener() {
                // Writes quantityEdit's text back as the item's tax_value.
                @Override
                public void onChange() {
                    // Inverse of item.tax_value
                    String taxValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(quantityEdit);
                    // item
                    ItemModel item = ItemEditBindingImpl.this.mItem;
                     // 1) if item != null
                    boolean item_nullableGetter = (item) != null;
                    if (item_nullableGetter) {
                        // item.setTax_value(taxValue)
                        item.setTax_value(taxValue);
                    }
                }
            };
    private androidx.databinding.InverseBindingListener unitCostChanged =
            new androidx.databinding.InverseBindingListener() {
                // Writes discountEdit's text back as the item's unit_cost.
                @Override
                public void onChange() {
                    // Inverse of item.unit_cost
                    String unitCost = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(discountEdit);
                    // item
                    ItemModel item = ItemEditBindingImpl.this.mItem;
                     // 1) if item != null
                    boolean item_nullableGetter = (item) != null;
                    if (item_nullableGetter) {
                        // item.setUnit_cost(unitCost)
                        item.setUnit_cost(unitCost);
                    }
                }
            };
    /**
     * Dirty bits: 0x1 is the item, 0x2 the checked-change listener, 0x4 the presenter and 0x8 full
     * invalidation. The field starts at -1 with all bits set, but the constructor's invalidateAll
     * replaces it with 8 before any bind runs.
     */
    private long dirtyFlags = -1;
    public ItemEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 31 is the size of the bindings array, slots 0 to 30, with slot 0 the root
        // CoordinatorLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ItemEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable slot used for the item. Each
        // array slot is cast to the view type the superclass expects at that position. If the
        // layout puts a view of another type in a slot, the cast fails at construction.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[25]
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[28]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.Switch) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.EditText) bindings[5]
            );
        // Clears the tags on the bound views that were located through them during mapping.
        this.saveButton.setTag(null);
        this.nameEdit.setTag(null);
        this.codeEdit.setTag(null);
        this.descriptionLabel.setTag(null);
        this.deleteIcon.setTag(null);
        this.photoView.setTag(null);
        this.typeText.setTag(null);
        // Slot 0 is the layout root, held privately here rather than passed to the superclass
        // constructor.
        this.rootView = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        this.quantityEdit.setTag(null);
        this.taxableSwitch.setTag(null);
        this.totalLabel.setTag(null);
        this.priceEdit.setTag(null);
        this.discountEdit.setTag(null);
        // Links the root view to this binding before the first bind is scheduled.
        setRootTag(root);
        // Sets bit 0x8 so the first executeBindings runs every block, including the one-time
        // text-watcher setup.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Every read and write of dirtyFlags in this class happens under this object's monitor.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone is enough because every mask tested in
                // executeBindings (0x9, 0xc, 0x8 and 0xa) includes it.
                dirtyFlags = 8;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic entry point for layout variables by id: 4 is the presenter, 27 the item and 33
        // the checked-change listener, the same ids each setter passes to notifyPropertyChanged.
        // Any other id returns false and changes nothing. A value of the wrong type makes the cast
        // throw ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else if (27 == variableId) {
            setItem((ItemModel) variable);
        }
        else if (33 == variableId) {
            setCheckedChangeListener((CompoundButton.OnCheckedChangeListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, by setItem, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return setItemDirty((ItemModel) object, fieldId);
        }
        return false;
    }
    private boolean setItemDirty(ItemModel Item, int fieldId) {
        // Only field id 0 marks the item dirty. Notifications with any other field id return false
        // and leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(ViewClickListener PresenterParam) {
        // The presenter is stored before its bit is set, so a bind that sees bit 0x4 also reads
        // the new value.
        this.mPresenter = PresenterParam;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItem(ItemModel ItemParam) {
        // Moves the observable registration in slot 0 from the previous item to this one, or drops
        // it for null, before storing the item. Afterwards, changes on the old item no longer mark
        // this binding dirty.
        updateRegistration(0, ItemParam);
        this.mItem = ItemParam;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener CheckedChangeListenerParam) {
        // Bit 0x2 only causes the taxable switch's listeners to be re-attached; no other view uses
        // this listener.
        this.mCheckedChangeListener = CheckedChangeListenerParam;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots the flags and clears them under the lock. A setter that runs during the bind
        // sets fresh bits and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ItemDescription = null;
        java.lang.String ItemQuantity = null;
        java.lang.String ItemTax_value = null;
        boolean itemTaxable = false;
        java.lang.String ItemAmount = null;
        boolean itemDiscount_typeEqualsPercentag2 = false;
        java.lang.String ItemDiscount_type = null;
        java.lang.String codeEditAndroidGetter = null;
        java.lang.String ItemUnit_cost = null;
        // The fields are read after the snapshot, so the bound values are at least as new as the
        // flags that selected them.
        CompoundButton.OnCheckedChangeListener CheckedChangeListener = this.mCheckedChangeListener;
        ItemModel Item = this.mItem;
        ViewClickListener Presenter = this.mPresenter;

        java.lang.String itemTypeUnit_typeAndroidStringUnit_type = null;
        OnClickListenerImpl presenterOnClick = null;

        // Bit 0x1 or bit 0x8 causes every item property to be reread.
        if ((dirtyFlags & 0x9L) != 0) {

                    // With a null item every local keeps its default: the text views get null, the
                    // switch is unchecked and the discount hint falls back to "0".
                    if (Item != null) {
                        // read Item.description
                        ItemDescription = Item.getDescription();
                        // read Item.amount
                        ItemAmount = Item.getAmount();
                        // read Item.taxable
                        itemTaxable = Item.getTaxable();
                        // read Item.discount_amount
                        codeEditAndroidGetter = Item.getDiscount_amount();
                        // read Item.quantity
                        ItemQuantity = Item.getQuantity();
                        // read Item.discount_type
                        ItemDiscount_type = Item.getDiscount_type();
                        // read Item.tax_value
                        ItemTax_value = Item.getTax_value();
                        // read Item.unit_cost
                        ItemUnit_cost = Item.getUnit_cost();
                    }
                if((dirtyFlags & 0x9L) != 0) {
                    // A null discount type counts as not percentage. The match ignores case:
                    // discount_type "PERCENTAGE" gives the hint "0%", while "Fixed" or null gives
                    // "0".
                    if(ItemDiscount_type != null) {
                        // read Item.discount_type.equalsIgnoreCase("Percentage")
                        itemDiscount_typeEqualsPercentag2 = ItemDiscount_type.equalsIgnoreCase("Percentage");
                    }
                    if((dirtyFlags & 0x9L) != 0) {
                        if(itemDiscount_typeEqualsPercentag2) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                        // hint of the discount amount field, following the discount type
                        itemTypeUnit_typeAndroidStringUnit_type = itemDiscount_typeEqualsPercentag2 ? "0%" : "0";
                }

        }

        if ((dirtyFlags & 0xcL) != 0) {

                // One OnClickListenerImpl is created lazily and reused across binds, with only its
                // target presenter swapped. A null presenter leaves presenterOnClick null.
                if (Presenter != null) {
                    // read presenter::onClick
                    presenterOnClick = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).setListener(Presenter));
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // The same listener serves all five views, so the presenter must tell them apart by
            // the clicked view. A null listener removes click handling from all five.
            this.saveButton.setOnClickListener(presenterOnClick);
            this.typeText.setOnClickListener(presenterOnClick);
            this.deleteIcon.setOnClickListener(presenterOnClick);
            this.photoView.setOnClickListener(presenterOnClick);
            this.descriptionLabel.setOnClickListener(presenterOnClick);
        }
        // Pushes item values into the views. totalLabel shows amount through ViewBindings.setPrice
        // and has no inverse listener, so it is display-only here.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, ItemDescription);
            // The hint follows the discount type computed above: "0%" for a percentage type, "0"
            // otherwise.
            this.codeEdit.setHint(itemTypeUnit_typeAndroidStringUnit_type);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, codeEditAndroidGetter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, ItemDiscount_type);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceEdit, ItemQuantity);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.taxableSwitch, itemTaxable);
            com.galvezo.invoice.listener.ViewBindings.setPrice(this.totalLabel, ItemAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityEdit, ItemTax_value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountEdit, ItemUnit_cost);
        }
        // Runs only on full invalidation, so the text watchers are attached once. Each watcher
        // reads mItem when it fires, so replacing the item later needs no re-attachment.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, descriptionChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, discountAmountChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.typeText, null, null, null, discountTypeChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.priceEdit, null, null, null, quantityChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.quantityEdit, null, null, null, taxValueChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.discountEdit, null, null, null, unitCostChanged);
        }
        // Bit 0x2 or bit 0x8 gives the switch one listener. It calls the supplied
        // CheckedChangeListener, which may be null, and also runs taxableChanged to copy the
        // checked state into the item.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.taxableSwitch, CheckedChangeListener, taxableChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Presenter that clicks are forwarded to; it is replaced by setListener on each bind that
         * has a presenter.
         */
        private com.galvezo.invoice.listener.ViewClickListener listener;
        /**
         * Returns null for a null presenter, so the caller attaches no click listener. Otherwise
         * it returns this, so one instance serves every bind.
         */
        public OnClickListenerImpl setListener(com.galvezo.invoice.listener.ViewClickListener value) {
            this.listener = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the presenter.
            this.listener.onClick(arg0);
        }
    }
}
