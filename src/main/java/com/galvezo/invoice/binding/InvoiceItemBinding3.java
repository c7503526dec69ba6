/*
 * Shows one invoice in a card, deriving six texts from an InvoiceModel. setInvoice, or setVariable
 * with id 23, registers the model at local field 0, stores it, sets dirty bit 0x1 and requests a
 * rebind. A whole-object change reported by the model does the same through onChangeInvoice.
 * executeBindings reads the model once, substitutes fallbacks for an empty name or amount, and
 * writes the six text views, using ViewBindings.setPrice for the amount.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.invoice.model.InvoiceModel;

public class InvoiceItemBinding3 extends InvoiceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 and 8 are found by id. Slots 0 to 6 come from tags, which the constructor clears
        // on the root and the six text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView21, 7);
        sViewsWithIds.put(R.id.view4, 8);
    }

    // views
    @NonNull
    private final CardView mRoot;
    private long mDirtyFlags = -1L;

    public InvoiceItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private InvoiceItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the observable slot used by setInvoice. Each cast must
        // match the layout's view at that slot.
        super(bindingComponent, root, 1
                , (ImageView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (View) bindings[8]
        );
        this.mRoot = (CardView) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A change reported for a single property id returns false and does not rebind.
     */
    private boolean onChangeInvoice(InvoiceModel eInvoice, int fieldId) {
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
        // Id 23 is the only variable accepted; any other id returns false.
        if (23 == variableId) {
            setInvoice((InvoiceModel) variable);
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
                return onChangeInvoice((InvoiceModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setInvoice(@Nullable InvoiceModel eInvoice) {
        // updateRegistration stops observing the previous invoice and observes the new one; null
        // only unregisters.
        updateRegistration(0, eInvoice);
        this.invoice = eInvoice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock so that bits set during this pass survive for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String invoicePaidInvoiceJavaLangStringUnpaidInvoiceJavaLangStringPaidX = null;
        boolean invoiceNameJavaLangStringEmpty = false;
        java.lang.String invoiceDue_date = null;
        boolean invoicePaid = false;
        java.lang.String invoiceNameJavaLangStringNoClientInvoiceName = null;
        com.galvezo.invoice.invoice.model.InvoiceModel invoice = this.invoice;
        java.lang.String invoiceName = null;
        java.lang.String invoiceAmountJavaLangStringZeroInvoiceAmount = null;
        java.lang.String invoiceRead = null;
        java.lang.String invoiceAmount = null;
        java.lang.String invoiceNumber = null;
        boolean invoiceAmountJavaLangStringEmpty = false;

        // Runs for a new or changed invoice (0x1) and after invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null invoice, paid stays false and every string stays null, so titleText
            // shows "Unpaid" and the other five views get null.
            if (invoice != null) {
                // read invoice.paid
                invoicePaid = invoice.getPaid();
                // read invoice.due_date
                invoiceDue_date = invoice.getDue_date();
                // read invoice.name
                invoiceName = invoice.getName();
                // read invoice.number
                invoiceNumber = invoice.getNumber();
                // read invoice.amount
                invoiceAmount = invoice.getAmount();
                // read invoice.read
                invoiceRead = invoice.getRead();
            }
            // Bits 0x4 to 0x80 are set only on the local copy and are never written back to
            // mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (invoicePaid) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read invoice.paid ? "Paid" : "Unpaid"
            invoicePaidInvoiceJavaLangStringUnpaidInvoiceJavaLangStringPaidX = ((invoicePaid) ? ("Paid") : ("Unpaid"));

            // equalsIgnoreCase("") is true only for the empty string. A null name skips the test,
            // the flag stays false, and amountText receives null rather than "No Client".
            if (invoiceName != null) {
                // read invoice.name.equalsIgnoreCase("")
                invoiceNameJavaLangStringEmpty = invoiceName.equalsIgnoreCase("");
            }
            // The result is "No Client" for an empty name and the name itself otherwise; for
            // example "" gives "No Client" and "X" gives "X".
            if (invoiceNameJavaLangStringEmpty) {
                // read invoice.name.equalsIgnoreCase("") ? "No Client" : invoice.name
                invoiceNameJavaLangStringNoClientInvoiceName = ((invoiceNameJavaLangStringEmpty) ? ("No Client") : (invoiceName));
            } else {
                // read invoice.name.equalsIgnoreCase("") ? "No Client" : invoice.name
                invoiceNameJavaLangStringNoClientInvoiceName = ((invoiceNameJavaLangStringEmpty) ? ("No Client") : (invoiceName));
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (invoiceNameJavaLangStringEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // The amount follows the same rule: "" becomes "0.0", "12.50" passes through
            // unchanged, and null is handed to setPrice as null.
            if (invoiceAmount != null) {
                // read invoice.amount.equalsIgnoreCase("")
                invoiceAmountJavaLangStringEmpty = invoiceAmount.equalsIgnoreCase("");
            }
            if (invoiceAmountJavaLangStringEmpty) {
                // read invoice.amount.equalsIgnoreCase("") ? "0.0" : invoice.amount
                invoiceAmountJavaLangStringZeroInvoiceAmount = ((invoiceAmountJavaLangStringEmpty) ? ("0.0") : (invoiceAmount));
            } else {
                // read invoice.amount.equalsIgnoreCase("") ? "0.0" : invoice.amount
                invoiceAmountJavaLangStringZeroInvoiceAmount = ((invoiceAmountJavaLangStringEmpty) ? ("0.0") : (invoiceAmount));
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (invoiceAmountJavaLangStringEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This block fixes which value lands in which view: paid status in titleText, due date
            // in subtitleText, client name in amountText, number in dateText, amount in statusText
            // and the read value in noteText.
            TextViewBindingAdapter.setText(this.titleText, invoicePaidInvoiceJavaLangStringUnpaidInvoiceJavaLangStringPaidX);
            TextViewBindingAdapter.setText(this.subtitleText, invoiceDue_date);
            TextViewBindingAdapter.setText(this.amountText, invoiceNameJavaLangStringNoClientInvoiceName);
            TextViewBindingAdapter.setText(this.dateText, invoiceNumber);
            // The amount goes through ViewBindings.setPrice rather than
            // TextViewBindingAdapter.setText.
            ViewBindings.setPrice(this.statusText, invoiceAmountJavaLangStringZeroInvoiceAmount);
            TextViewBindingAdapter.setText(this.noteText, invoiceRead);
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
            // A plain assignment; a pending 0x1 is still covered by the 0x3 mask in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
