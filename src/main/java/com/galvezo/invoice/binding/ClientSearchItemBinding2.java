/*
 * Fills one client row from an observable ClientSearchModel: the name, an invoice-count label and
 * a price-formatted amount. setClientSearch registers the model in observed slot 0. A change the
 * model reports with field id 0 then passes through onFieldChange and onChangeClientSearch, which
 * set dirty bit 0x1, just as the setter does. executeBindings takes and clears the flags under a
 * lock, reads the model once and writes three text views. If the model is null, the row shows a
 * null name, "0 Invoice" and an amount of "0".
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
import com.galvezo.invoice.main.model.ClientSearchModel;

public class ClientSearchItemBinding2 extends ClientSearchItemBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives view ids for indices 4 and 5. Index 0 is the root card, and indices 1 to 3 are the
     * three text views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view4, 4);
        sViewsWithIds.put(R.id.textView83, 5);
    }
    // views
    private final CardView rootCard;

    public ClientSearchItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the array length, covering indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClientSearchItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects; setClientSearch uses its only slot, 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            );
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first bind runs and shows the null-model defaults until a
        // model arrives.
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
    public void setClientSearch(ClientSearchModel ClientSearch) {
        // Registering slot 0 stops observing any earlier model and starts observing this one, so
        // its later changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, ClientSearch);
        this.mClientSearch = ClientSearch;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 9 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; 0x2 lies inside mask 0x3, so a pending model bit is
            // covered by the rebind anyway.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted and any other returns false. A value that is not a
        // ClientSearchModel throws ClassCastException.
        if (9 == variableId) {
            setClientSearch((ClientSearchModel) variable);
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
                // Slot 0 is the only registration; any other slot falls through and returns false.
                return onChangeClientSearch((ClientSearchModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClientSearch(ClientSearchModel ClientSearch, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the id for a change to the whole object, marks the row dirty. Any
            // other property id returns false and triggers no rebind.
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
            // Taking and zeroing the flags together under the lock keeps bits set by a concurrent
            // setter for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String androidStringClientSearchAmount = null;
        // clientSearch
        ClientSearchModel clientSearch = this.mClientSearch;
        // clientSearch.amount
        int clientSearchAmount = 0;
        // clientSearch.invoices_count
        int clientSearchInvoicesCount = 0;
        java.lang.String clientSearchInvoicesCount1 = null;
        // clientSearch.name
        java.lang.String clientSearchName = null;
        // clientSearch != null
        boolean clientSearchJavaLangObjectNull = false;

        // 0x3 covers a new or changed model (0x1) and invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            clientSearchJavaLangObjectNull = (clientSearch) != (null);
            if (clientSearchJavaLangObjectNull) {
                clientSearchName = clientSearch.getName();
                clientSearchAmount = clientSearch.getAmount();
                clientSearchInvoicesCount = clientSearch.getInvoices_count();
            }
            // With a null model both numbers stay 0, giving "0" and "0 Invoice". A count of 3
            // gives "3 Invoice", with no plural form.
            androidStringClientSearchAmount = "" + clientSearchAmount;
            clientSearchInvoicesCount1 = clientSearchInvoicesCount + " Invoice";
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // Despite the view names, phoneText receives the invoice-count label, and
                // emailText receives the amount through ViewBindings.setPrice.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, clientSearchName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, clientSearchInvoicesCount1);
                ViewBindings.setPrice(this.emailText, androidStringClientSearchAmount);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
