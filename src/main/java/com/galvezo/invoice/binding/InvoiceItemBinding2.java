/*
 * Concrete data binding for one invoice line-item row. It maps the inflated views and observes an
 * InvoiceItemListModel. On each rebind it turns the item's quantity, unit cost, description,
 * totals and discount into text and visibility on the row. setInvoiceItem and invalidateAll mark
 * dirty bits under a lock and request a rebind. executeBindings later snapshots and clears those
 * bits, derives the display strings and pushes them through TextViewBindingAdapter and
 * ViewBindings. Changes reported by the observed item also set the dirty bit, so the row refreshes
 * without another setInvoiceItem call.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.R;
import com.galvezo.invoice.invoice.model.InvoiceItemListModel;
import com.galvezo.invoice.listener.ViewBindings;

public class   InvoiceItemBinding2 extends InvoiceItemBinding {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve for this row.
     */
    private  static   final    ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Puts the delete icon, the second image and the divider into slots 6 to 8 of the bindings
     * array. The constructor reads slot 0 for the root and slots 1 to 5 for the bound text views.
     */
    private static  final   SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.delete_item,  6);
        sViewsWithIds.put(R.id.imageView24,  7);
        sViewsWithIds.put(R.id.view1,  8);
    }

    // views

    private  final    ConstraintLayout mRoot;

    // values

    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root view and fills a 9-slot array, indices 0 to 8. The private
     * constructor then casts those slots into typed views.
     */
    public InvoiceItemBinding2(DataBindingComponent  bindingComponent, View   root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 sets the item bit 0x1 and returns true, which asks the framework to rebind.
     * Any other field id is ignored and returns false.
     */
    private boolean onChangeModel(InvoiceItemListModel invoiceItem, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 25 is accepted and routed to setInvoiceItem; any other id returns false and
     * leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setInvoiceItem((InvoiceItemListModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 0 is the only observed slot, the one registered in setInvoiceItem; changes from any
     * other slot return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((InvoiceItemListModel) object, fieldId);
        }
        return false;
    }

    /**
     * The order matters. updateRegistration moves the change listener to the new item (or drops it
     * for null) before the field is replaced. The dirty bit is set under the lock so
     * executeBindings sees it. Then id 25 is announced to property observers and a rebind is
     * scheduled.
     */
    @Override
    public void    setInvoiceItem(InvoiceItemListModel InvoiceItem) {
        updateRegistration(0, InvoiceItem);
        this.mInvoiceItem = InvoiceItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Runs on rebind. The flags are copied and cleared under the lock first, so a change that
     * arrives during the pass sets new bits for the next pass instead of being lost. Bit 0x1 (set
     * by setInvoiceItem) and bit 0x2 (set by invalidateAll) each force a full recompute. Bits 0x4
     * to 0x20 exist only in this local copy, to steer which discount text is built.
     */
    @Override
    protected    void     executeBindings() {
        long  dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        InvoiceItemListModel InvoiceItem = this.mInvoiceItem;

        java.lang.String invoiceItemDescription = null;
        java.lang.String javaLangStringInvoiceItemQuantity = null;
        java.lang.String javaLangStringInvoiceItemCalculateaccualttotal = null;
        java.lang.String javaLangStringInvoiceItemUnit_cost = null;
        java.lang.String javaLangStringInvoiceItemCalculateTotalAmount = null;
        java.lang.String invoiceItemQuantityXRsInvoiceItemUnit_cost = null;
        java.lang.String discountAmountText = null;
        java.lang.String discountPercentText = null;
        java.lang.String invoiceItemDiscountText = null;
        int invoiceItemDiscount_amountEquals0ViewGONEViewVISIBLE = 0;
        boolean invoiceItemDiscount_typeEqualsDiscountTypePercentage = false;
        double invoiceItemDiscount_amount = 0;

        // With a null item every value keeps its default: quantity 0, unit cost 0.0, a null
        // description, and a discount of 0, which hides both discount views.
        if ((dirtyFlags & 0x3L) != 0) {
                int invoiceItemQuantity = 0;
                java.lang.String invoiceItemCalculateaccualttotal = null;
                java.lang.String invoiceItemDiscount_type = null;
                double invoiceItemUnit_cost = 0;
                java.lang.String invoiceItemCalculateTotalAmount = null;
                boolean invoiceItemDiscount_amountEquals0 = false;

                if (InvoiceItem != null) {
                    // read invoiceItem.getQuantity()
                    invoiceItemQuantity = InvoiceItem.getQuantity();
                    // read invoiceItem.calculateaccualttotal()
                    invoiceItemCalculateaccualttotal = InvoiceItem.calculateaccualttotal();
                    // read invoiceItem.getDescription()
                    invoiceItemDescription = InvoiceItem.getDescription();
                    // read invoiceItem.getDiscount_type()
                    invoiceItemDiscount_type = InvoiceItem.getDiscount_type();
                    // read invoiceItem.getDiscount_amount()
                    invoiceItemDiscount_amount = InvoiceItem.getDiscount_amount();
                    // read invoiceItem.getUnit_cost()
                    invoiceItemUnit_cost = InvoiceItem.getUnit_cost();
                    // read invoiceItem.calculateTotalAmount()
                    invoiceItemCalculateTotalAmount = InvoiceItem.calculateTotalAmount();
                }


                // read ("" + invoiceItem.quantity)
                javaLangStringInvoiceItemQuantity = ("" + invoiceItemQuantity);
                // read ("" + invoiceItem.calculateaccualttotal())
                javaLangStringInvoiceItemCalculateaccualttotal = ("" + invoiceItemCalculateaccualttotal);
                // read (invoiceItem.discount_amount == 0)
                invoiceItemDiscount_amountEquals0 = (invoiceItemDiscount_amount == 0);
                // read ("" + invoiceItem.unit_cost)
                javaLangStringInvoiceItemUnit_cost = ("" + invoiceItemUnit_cost);
                // read ("" + invoiceItem.calculateTotalAmount())
                javaLangStringInvoiceItemCalculateTotalAmount = ("" + invoiceItemCalculateTotalAmount);
        // Bit 0x8 marks a zero discount and 0x4 a non-zero one. They are written only to the local
        // copy and never reach mDirtyFlags.
        if((dirtyFlags & 0x3L) != 0) {
            if(invoiceItemDiscount_amountEquals0) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
                // The type test is case-sensitive. Only the exact string "Percentage" selects the
                // percent wording; a null type or any other string falls to the amount wording.
                if (invoiceItemDiscount_type != null) {
                    // read invoiceItem.discount_type.equals("Percentage")
                    invoiceItemDiscount_typeEqualsDiscountTypePercentage = invoiceItemDiscount_type.equals("Percentage");
                }
        // 0x20 selects the percent text and 0x10 the amount text, so exactly one of the two
        // discount strings below is built.
        if((dirtyFlags & 0x3L) != 0) {
            if(invoiceItemDiscount_typeEqualsDiscountTypePercentage) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
                // read ((invoiceItem.quantity + " x") + "Rs ") + invoiceItem.unit_cost
                invoiceItemQuantityXRsInvoiceItemUnit_cost = ((invoiceItemQuantity + " x") + "Rs ") + invoiceItemUnit_cost;
                // read (invoiceItem.discount_amount == 0) ? View.GONE : View.VISIBLE
                invoiceItemDiscount_amountEquals0ViewGONEViewVISIBLE = ((invoiceItemDiscount_amountEquals0) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: a discount of 10.0 with type "Percentage" gives "Discount  (10.0%)". The same
        // amount with any other type gives "Discount  (10.0)". The amount is a double, so
        // concatenation always prints a decimal part.
        if ((dirtyFlags & 0x30L) != 0) {

                if ((dirtyFlags & 0x10L) != 0) {
                    // read ("Discount  (" + invoiceItem.discount_amount) + ")"
                    discountAmountText = ("Discount  (" + invoiceItemDiscount_amount) + ")";
                }
                if ((dirtyFlags & 0x20L) != 0) {
                    // read ("Discount  (" + invoiceItem.discount_amount) + "%)"
                    discountPercentText = ("Discount  (" + invoiceItemDiscount_amount) + "%)";
                }
        }
        // The choice uses the same flag that decided which string was built, so the text picked
        // here is always the one just built, never the other, still-null string.
        if ((dirtyFlags & 0x3L) != 0) {

                invoiceItemDiscountText = ((invoiceItemDiscount_typeEqualsDiscountTypePercentage) ? (discountPercentText) : (discountAmountText));
        }
        // Example: quantity 3 and unit cost 250.0 give the line "3 xRs 250.0". The quantity view
        // gets that text first, and then ViewBindings.setLineItem is called on the same view with
        // the raw quantity and unit-cost strings. Both discount views share one visibility: GONE
        // when the discount is exactly 0, VISIBLE otherwise.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.invoiceTitle, invoiceItemDescription);
            TextViewBindingAdapter.setText(this.invoiceQuantity, invoiceItemQuantityXRsInvoiceItemUnit_cost);
            ViewBindings.setLineItem(this.invoiceQuantity, javaLangStringInvoiceItemQuantity, javaLangStringInvoiceItemUnit_cost);
            ViewBindings.setPrice(this.invoiceunitPrice, javaLangStringInvoiceItemCalculateTotalAmount);
            TextViewBindingAdapter.setText(this.invoiceTotalvalue, invoiceItemDiscountText);
            this.invoiceTotalvalue.setVisibility(invoiceItemDiscount_amountEquals0ViewGONEViewVISIBLE);
            ViewBindings.setPrice(this.invoiceTotalUnitPrice, javaLangStringInvoiceItemCalculateaccualttotal);
            this.invoiceTotalUnitPrice.setVisibility(invoiceItemDiscount_amountEquals0ViewGONEViewVISIBLE);
        }
    }

    /**
     * True while any dirty bit remains, meaning executeBindings has not yet consumed the latest
     * change.
     */
    @Override
    public  boolean   hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces all bits with 0x2, which falls inside the 0x3 mask and so forces every value to be
     * recomputed on the next pass.
     */
    @Override
    public    void    invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Receives the 9-slot array from mapBindings. The 1 passed up is the number of observed slots
     * and matches slot 0 in onFieldChange. Slots 1 to 5 are the bound text views, slots 6 to 8
     * come from sViewsWithIds, and slot 0 is the root. Once the views are captured, their tags are
     * reset, and invalidateAll schedules the first full bind.
     */
    private InvoiceItemBinding2(DataBindingComponent  bindingComponent, View   root, Object[]  bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[8]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.invoiceTitle.setTag(null);
        this.invoiceQuantity.setTag(null);
        this.invoiceunitPrice.setTag(null);
        this.invoiceTotalvalue.setTag(null);
        this.invoiceTotalUnitPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
