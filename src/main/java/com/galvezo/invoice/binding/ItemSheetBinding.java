/*
 * Declares the abstract binding base for an item editing sheet. The save button, discount and tax
 * edits, item image, taxable switch and total and subtotal texts are exposed as public final
 * fields. A click listener and an ItemModel are held for subclasses, which must implement
 * setClickAction and setItem.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.main.model.ItemModel;

public abstract class ItemSheetBinding extends ViewDataBinding {

        public final Button buttonSave;

        public final EditText editDiscount;

        public final EditText editTax;

        public final ImageView imageItem;

        public final Switch switchTaxable;

        public final TextView textTotal;

        public final TextView textSubtotal;

        protected ViewClickListener clickAction;

        protected ItemModel item;

        protected ItemSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
                , AppBarLayout appBar, Button save, EditText discount
                , EditText editText18, ImageView image, Guideline horizontal
                , Guideline endGuide, ScrollView scroll, Switch taxableSwitch
                , TextView label, TextView total, TextView tvSub
                , Toolbar toolbar, Guideline topGuide) {
                // The superclass is initialised before the seven kept views are assigned.
                super(_bindingComponent, _root, _localFieldCount);
                this.buttonSave = save;
                this.editDiscount = discount;
                this.editTax = editText18;
                this.imageItem = image;
                this.switchTaxable = taxableSwitch;
                this.textTotal = total;
                this.textSubtotal = tvSub;
        }
    public abstract void setClickAction(ViewClickListener clickAction);
    /**
     * Returns the protected item field; this class never assigns it, so it is null unless a
     * subclass stores an item.
     */
    public ItemModel getItem() {
        return item;
    }

    public abstract void setItem(ItemModel item);


}
