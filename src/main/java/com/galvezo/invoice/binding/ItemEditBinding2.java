/*
 * Binds an ItemModel to an edit form in both directions and routes clicks to a handler. Dirty bit
 * 0x1 is the item (observed slot 0), 0x2 is the handler and 0x4 is invalidateAll. executeBindings
 * writes item values into editText, editText2, editText3 and switchView under mask 0x5, and sets
 * the click listener on button, imageView2, textView5 and label3 under mask 0x6. Only when bit 0x4
 * is set does it attach the four inverse listeners and the price hint. Those listeners read the
 * view back at the moment of a user edit and call setters on whatever item setItem stored last, so
 * the order is: setItem first, then edits flow into that model.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.main.model.ItemModel;

/**
 * Binds an ItemModel to the edit form both ways: item values fill the inputs and toggle, and user
 * edits flow back through the inverse listeners below.
 */
public class ItemEditBinding2 extends ItemEditBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indices 9 to 18. Indices 0 to 8 are the root and the eight tagged views
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar_layout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.scrollView2, 11);
        sViewsWithIds.put(R.id.left_guideline, 12);
        sViewsWithIds.put(R.id.right_guideline, 13);
        sViewsWithIds.put(R.id.top_guideline, 14);
        sViewsWithIds.put(R.id.textView8, 15);
        sViewsWithIds.put(R.id.textView9, 16);
        sViewsWithIds.put(R.id.textView10, 17);
        sViewsWithIds.put(R.id.textView11, 18);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private ItemEditClickListener clickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener descriptionListener = new androidx.databinding.InverseBindingListener() {
        // Writes editText's text into item.description; with no item set, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of item.description
            //         is item.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            ItemModel item = ItemEditBinding2.this.mItem;



            // mItem is read at the time of the edit, so after setItem switches models, later
            // typing updates the new model.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                // If setDescription reports a change with field id 0, onChangeItem sets bit 0x1
                // and the form is rebound from the model.
                item.setDescription(callbackArg_0);
            }
        }
    };
    /**
     * editText2's text is stored as unit_cost. Dropped when no item is set.
     */
    private androidx.databinding.InverseBindingListener unitCostListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.unit_cost
            //         is item.setUnit_cost((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText2);
            // localize variables for thread safety
            // item.unit_cost
            java.lang.String itemUnitCost = null;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            ItemModel item = ItemEditBinding2.this.mItem;
            // item.unit_cost = callbackArg_0
            java.lang.String itemUnitCostCallbackArg_0 = null;



            // Without an item nothing is stored, and the typed text stays only in the view.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemUnitCost = item.getUnit_cost();
                itemUnitCostCallbackArg_0 = callbackArg_0;

                // The text is stored exactly as typed, for example "12.50" stays the string
                // "12.50"; no number parsing happens here.
                item.setUnit_cost(itemUnitCostCallbackArg_0);
            }
        }
    };
    /**
     * editText3's text is stored as additional_detail.
     */
    private androidx.databinding.InverseBindingListener additionalDetailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.additional_detail
            //         is item.setAdditional_detail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText3);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            ItemModel item = ItemEditBinding2.this.mItem;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                // The text is passed to the setter as it is read from the view, with no trimming.
                item.setAdditional_detail(callbackArg_0);
            }
        }
    };
    /**
     * switchView's checked state is stored as item.taxable; dropped when no item is set.
     */
    private androidx.databinding.InverseBindingListener taxableListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.taxable
            //         is item.setTaxable((boolean) callbackArg_0)
            boolean callbackArg_0 = switchView.isChecked();
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            ItemModel item = ItemEditBinding2.this.mItem;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                // isChecked is read inside the callback, so the stored value is the switch state
                // after the toggle.
                item.setTaxable(callbackArg_0);
            }
        }
    };

    public ItemEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 is the array length: one more than the highest index, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed slot, used by setItem for the item.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[9]
            , (Button) bindings[8]
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (Guideline) bindings[12]
            , (Guideline) bindings[13]
            , (ScrollView) bindings[11]
            , (Switch) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (Toolbar) bindings[10]
            , (Guideline) bindings[14]
            , (TextView) bindings[1]
            );
        this.button.setTag(null);
        this.editText.setTag(null);
        this.editText2.setTag(null);
        this.editText3.setTag(null);
        this.imageView2.setTag(null);
        this.textView5.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchView.setTag(null);
        this.label3.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x4, the only bit that attaches the inverse listeners, so the first
        // bind is the one that installs them.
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
    public void setHandler(ViewClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 meets only mask 0x6, so a new handler rewires the four clickable views and
            // leaves the form values alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItem(ItemModel Item) {
        // Observing slot 0 stops listening to the earlier item, so only the current item's changes
        // trigger a rebind.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 26 is the id setVariable routes to setItem; 4 serves the same role for the handler.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; 0x4 lies in all three masks, so the next bind rewrites
            // values and listeners and reattaches watchers.
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 4 and 26 are accepted, and any other returns false. A value of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setHandler((ViewClickListener) variable);
        }
        else if (26 == variableId) {
            setItem((ItemModel) variable);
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
                // Slot 0 is the only registration; other slots return false.
                return onChangeItem((ItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ItemModel Item, int fieldId) {
        switch (fieldId) {
            // Only field id 0, for a change to the whole object, marks the form dirty. Other
            // property ids cause no rebind.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the flags under the lock keeps bits set during the bind for the
            // next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String androidStringItemUnitCost = null;
        // handler
        ViewClickListener Handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // emptyString
        java.lang.String emptyString = "";
        // item
        ItemModel Item = mItem;
        // handlerOnClickAndroidViewViewOnClickListener
        ItemEditClickListener handlerOnClickAndroidViewViewOnClickListener = null;
        // item.additional_detail
        java.lang.String itemAdditionalDetail = null;
        // item.description
        java.lang.String itemDescription = null;
        // item.unit_cost
        java.lang.String itemUnitCost = "0";
        // item.taxable
        boolean itemTaxable = false;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // 0x6 is the handler bit 0x2 plus the invalidate bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            handlerJavaLangObjectNull = (Handler) != (null);
            if (handlerJavaLangObjectNull) {


                // One ItemEditClickListener is created on first use and then reused with the
                // current handler bound.
                handlerOnClickAndroidViewViewOnClickListener = (((ItemEditClickListener) ((clickListener == null) ? (clickListener = new ItemEditClickListener()) : clickListener).bind(Handler)));
            }
        }

        // 0x5 is the item bit 0x1 plus the invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            itemJavaLangObjectNull = (Item) != (null);
            if (itemJavaLangObjectNull) {


                itemUnitCost = Item.getUnit_cost();
                itemAdditionalDetail = Item.getAdditional_detail();
                itemDescription = Item.getDescription();
                itemTaxable = Item.getTaxable();
            }
            // a missing item still shows a unit cost of 0
            androidStringItemUnitCost = emptyString + itemUnitCost;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                // All four views share the listener. A null handler leaves it null, which removes
                // their click handling.
                this.button.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
                this.imageView2.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
                this.textView5.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
                this.label3.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // TextViewBindingAdapter.setText leaves the view alone when its text already
                // matches, so writing back a value the user just typed does not reset the field.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, itemDescription);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText2, androidStringItemUnitCost);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText3, itemAdditionalDetail);
                // CompoundButtonBindingAdapter.setChecked only toggles the switch when its state
                // differs, which avoids a needless change callback.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, itemTaxable);
        }
        // Only invalidateAll or the all-ones start value sets 0x4, so watchers are attached at the
        // first bind and after each invalidateAll, not on item or handler changes. setTextWatcher
        // removes the watcher it added before, so repeated calls do not stack them.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, descriptionListener);
            // The "0.00" hint is applied once, together with the watchers, rather than on every
            // item change.
            ViewBindings.setPriceHint(this.editText2, "0.00");
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText2, null, null, null, unitCostListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText3, null, null, null, additionalDetailListener);
            // The plain checked-change listener is null; only taxableListener is told of switchView
            // changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchView, (android.widget.CompoundButton.OnCheckedChangeListener) null, taxableListener);
        }
    }
    // Listener Stub Implementations
    public static class ItemEditClickListener implements View.OnClickListener{
        private ViewClickListener value;
        public ItemEditClickListener bind(ViewClickListener value) {
            this.value = value;
            // Returning null for a null handler means callers attach no listener at all.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the handler from the most recent bind.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
