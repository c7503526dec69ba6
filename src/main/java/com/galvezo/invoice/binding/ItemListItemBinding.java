/*
 * Follows the usual binding cycle for an ItemModel. setItemList, or setVariable with id 26,
 * registers the model at local field 0, stores it, sets dirty bit 0x1 and requests a rebind. A
 * whole-object change from the model sets the same bit through onChangeItemList. executeBindings
 * reads the model once, falls back to "0" as the cost when there is no model, and writes both text
 * views.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.main.model.ItemModel;

/**
 * Binds an ItemModel to a card. The description goes to primaryText and the unit cost to
 * secondaryText through ViewBindings.setPrice.
 */
public class ItemListItemBinding extends ItemListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are found by id. Slots 0 to 2 come from tags, which the constructor
        // clears.
        sViewsWithIds.put(R.id.textViewRobotoRegular5, 3);
        sViewsWithIds.put(R.id.view4, 4);
    }

    // views
    @NonNull
    private final CardView mRoot;
    private long mDirtyFlags = -1L;

    public ItemListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 1, 3, 2, 4, matching the parameter order of
        // ItemListBinding2's constructor.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[4]
        );
        this.mRoot = (CardView) bindings[0];
        this.mRoot.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A change reported for a single property id returns false and leaves the card unchanged.
     */
    private boolean onChangeItemList(ItemModel eItemList, int fieldId) {
        // field id 0 means every property of the model changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 26 is the only variable accepted; any other id returns false.
        if (26 == variableId) {
            setItemList((ItemModel) variable);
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
                return onChangeItemList((ItemModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItemList(@Nullable ItemModel eItemList) {
        // updateRegistration stops observing the previous item and observes the new one; null only
        // unregisters.
        updateRegistration(0, eItemList);
        this.itemList = eItemList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock so bits set during this pass wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvezo.invoice.main.model.ItemModel itemList = this.itemList;
        // Defaults to "0", so a null itemList shows a price of "0" and a null description.
        java.lang.String itemListUnit_cost = "0";
        java.lang.String itemListUnit_costXJavaLangString = null;
        java.lang.String itemListDescription = null;

        // The + "" step turns a null unit cost from a non-null model into the text "null", while a
        // value such as "4.5" passes through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {


            if (itemList != null) {
                // read itemList.unit_cost
                itemListUnit_cost = itemList.getUnit_cost();
                // read itemList.description
                itemListDescription = itemList.getDescription();
            }


            // read itemList.unit_cost + ("")
            itemListUnit_costXJavaLangString = (itemListUnit_cost) + ("");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.primaryText, itemListDescription);
            ViewBindings.setPrice(this.secondaryText, itemListUnit_costXJavaLangString);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment; a pending 0x1 is still covered by the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
