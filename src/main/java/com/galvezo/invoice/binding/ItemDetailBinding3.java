/*
 * Item-row binding that observes one ItemModel. setItem registers the model as local field 0, so a
 * whole-object change reported by the model sets the same dirty bit as calling setItem again.
 * Either way, executeBindings then reads the description and unit cost and writes them to the two
 * text views, with the price going through ViewBindings.setPrice.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.main.model.ItemModel;

/**
 * Shows an ItemModel's description in titleText and its unit cost in priceText.
 */
public class ItemDetailBinding3 extends AbstractItemListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the two plain views are found by id. Slots 1 and 2, the text views, come from
        // binding tags, and slot 0 is the root card.
        sViewsWithIds.put(R.id.view4, 3);
        sViewsWithIds.put(R.id.view66, 4);
    }

    private final CardView mboundView0;

    private long mDirtyFlags = -1L;

    public ItemDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots in all: the root, two text views and the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private ItemDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field for the item. Slots 3 and 4 are passed as
        // plain Views.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
        );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-refresh bit and falls inside the 0x3 mask, so the first pass
            // writes both texts even with no item set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 26 routes to setItem, and any other id is refused with false.
        if (26 == variableId) {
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
            case 0:
                // Local field 0 is the item registered in setItem.
                return onChangeItem((ItemModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ItemModel Item, int fieldId) {
        // Field id 0 is data binding's all-properties id, meaning the whole item changed. A change
        // reported under any other property id is ignored here and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fields for ItemModel
        ItemModel item = this.item;
        String itemUnitCost = "";
        String itemDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no item the price falls back to "0" while the description stays null. For
            // example, setItem(null) gives an empty titleText and a priceText of "0".
            String itemUnit_cost = "0";

            if (item != null) {
                // read Item.unitCost
                itemUnit_cost = item.getUnit_cost();
                // read Item.description
                itemDescription = item.getDescription();
            }


            itemUnitCost = "" + itemUnit_cost;

        }
        // Uses the same mask as the read above, so the texts are written whenever the values were
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemDescription);
            ViewBindings.setPrice(this.priceText, itemUnitCost);
        }
    }

    @Override
    public void setItem(ItemModel item) {
        // Moves the observation on local field 0 to the new item, dropping the listener on the
        // previous one, before the field is updated.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Property id 26 matches the id that setVariable accepts.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

}
