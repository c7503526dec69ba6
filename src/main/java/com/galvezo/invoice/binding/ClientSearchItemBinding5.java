/*
 * Binds one client search result row by writing a ClientSearchModel's invoice count and name into
 * the row's two text views. setClientSearch and invalidateAll set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes a snapshot of those bits, clears them and pushes the model
 * values into the views. The model is registered in local slot 0, so its change notifications
 * reach onFieldChange and mark the row dirty again. mDirtyFlags is read and written only under the
 * instance lock, because both the setters and executeBindings use it.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.main.model.ClientSearchModel;

public class ClientSearchItemBinding5 extends ClientSearchBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout mRoot;

    public ClientSearchItemBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the inflated layout: slot 0 is the
        // RelativeLayout root and slots 1 and 2 hold the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private ClientSearchItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextViewRobotoRegular) bindings[2]
                , (TextViewRobotoRegular) bindings[1]
        );
        this.firstText.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Requests a full first pass, so the views are filled even before a model is set; with no
        // model the count shows "0" and the name is null.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is handled, the same id setClientSearch passes to
        // notifyPropertyChanged; any other id returns false.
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
                return onChangeClientSearch((ClientSearchModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClientSearch(ClientSearchModel ClientSearch, int fieldId) {
        // Only fieldId 0 marks the model dirty; notifications for any other field id return false
        // and change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClientSearch(ClientSearchModel ClientSearch) {
        // Registers the model in slot 0 before storing it, so its notifications are routed to
        // onFieldChange case 0.
        updateRegistration(0, ClientSearch);
        this.mClientSearch = ClientSearch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a setter that runs during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int clientSearchInvoices = 0;
        String clientSearchName = null;
        ClientSearchModel clientSearch = this.mClientSearch;

        // 0x3 covers a new model (0x1) and a full invalidate (0x2). For example, a model with 12
        // invoices shows "12", because the int is concatenated onto an empty string.
        if ((dirtyFlags & 0x3L) != 0) {
                if (clientSearch != null) {
                    // read clientSearch.invoices
                    clientSearchInvoices = clientSearch.getInvoices();
                    // read clientSearch.name
                    clientSearchName = clientSearch.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, "" + clientSearchInvoices);
            TextViewBindingAdapter.setText(this.secondText, clientSearchName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
