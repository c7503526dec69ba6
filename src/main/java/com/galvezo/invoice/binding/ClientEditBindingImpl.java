/*
 * Keeps the client editing form and a ClientModel in step in both directions. Setters and
 * whole-object change notices set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and refreshes only the groups they mark: click
 * listeners, the six text fields, or the text watchers. Each watcher calls an inverse listener
 * that reads its EditText and writes the text back into the current client. The constructor runs
 * invalidateAll, so the first pass installs everything; setClient and setHandler may then come in
 * any order.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.invoice.model.ClientModel;
import com.galvezo.invoice.listener.ViewClickListener;

public class ClientEditBindingImpl extends ClientEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource id of each untagged view to its slot in the array that mapBindings fills.
     * Slots 11 to 23 come from here and slots 0 to 10 are the tagged views, so the 24 passed to
     * mapBindings is the array length covering slots 0 to 23.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so none are mapped.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.scrollView2, 13);
        sViewsWithIds.put(R.id.cardView5, 14);
        sViewsWithIds.put(R.id.textView8, 15);
        sViewsWithIds.put(R.id.textView9, 16);
        sViewsWithIds.put(R.id.textView10, 17);
        sViewsWithIds.put(R.id.moredetail_Container, 18);
        sViewsWithIds.put(R.id.textView11, 19);
        sViewsWithIds.put(R.id.textView12, 20);
        sViewsWithIds.put(R.id.textView13, 21);
        sViewsWithIds.put(R.id.linearLayout3, 22);
        sViewsWithIds.put(R.id.btn_add, 23);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private InverseBindingListener nameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of client.name
            //         is client.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEdit);
            // localize variables for thread safety
            ClientModel client = mClient;
            // When no client is bound, the typed name is discarded, not queued. The five listeners
            // below follow the same pattern, each with its own field and setter.
            boolean clientJavaLangObjectNull = (client) != (null);
            if (clientJavaLangObjectNull) {
                client.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener emailEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of client.email
            //         is client.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEdit);
            // localize variables for thread safety
            ClientModel client = mClient;
            boolean clientJavaLangObjectNull = (client) != (null);
            if (clientJavaLangObjectNull) {
                client.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener faxEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of client.fax
            //         is client.setFax((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(faxEdit);
            // localize variables for thread safety
            ClientModel client = mClient;
            boolean clientJavaLangObjectNull = (client) != (null);
            if (clientJavaLangObjectNull) {
                client.setFax(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener idAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of client.address
            //         is client.setAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(idAddress);
            // localize variables for thread safety
            ClientModel client = mClient;
            boolean clientJavaLangObjectNull = (client) != (null);
            if (clientJavaLangObjectNull) {
                client.setAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener phoneEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of client.phone
            //         is client.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneEdit);
            // localize variables for thread safety
            ClientModel client = mClient;
            boolean clientJavaLangObjectNull = (client) != (null);
            if (clientJavaLangObjectNull) {
                client.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener mobileEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of client.mobile
            //         is client.setMobile((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mobileEdit);
            // localize variables for thread safety
            ClientModel client = mClient;
            boolean clientJavaLangObjectNull = (client) != (null);
            if (clientJavaLangObjectNull) {
                client.setMobile(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Bit 0x1 marks the client, 0x2 the handler and 0x4 a full refresh that also installs the text
     * watchers. Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;
    // Listeners
    private ClientEditBindingImpl.HandlerClickListener clickListener;

    public ClientEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and returns the 24-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ClientEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding registers, matching the single
        // updateRegistration slot 0 used for the client. The casts must follow the base
        // constructor's parameter order exactly; for example, slot 3 becomes nameEdit and slot 1
        // becomes actionText. A wrong index would fail with ClassCastException or wire the wrong
        // view.
        super(bindingComponent, root, 1
            , (CardView) bindings[10]
            , (AppBarLayout) bindings[11]
            , (TextView) bindings[23]
            , (EditText) bindings[3]
            , (CardView) bindings[14]
            , (EditText) bindings[4]
            , (EditText) bindings[8]
            , (EditText) bindings[9]
            , (EditText) bindings[5]
            , (EditText) bindings[7]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[6]
            , (ConstraintLayout) bindings[18]
            , (ScrollView) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (Toolbar) bindings[12]
            , (TextView) bindings[1]
            );
        // Resets the tag each of these views carried in the layout, now that mapBindings has
        // located them.
        this.cardView1.setTag(null);
        this.nameEdit.setTag(null);
        this.emailEdit.setTag(null);
        this.faxEdit.setTag(null);
        this.idAddress.setTag(null);
        this.phoneEdit.setTag(null);
        this.mobileEdit.setTag(null);
        this.imageView.setTag(null);
        this.linearLayout2.setTag(null);
        // The base class does not take slot 0, the layout's root, so this subclass keeps it
        // itself.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        this.setRootTag(root);
        // Sets the full-refresh bit and schedules the first executeBindings, which is the pass
        // that installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone is enough because both the client mask
                // 0x5 and the handler mask 0x6 include it, so one full refresh reruns every group.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9 and 8 are the same ids this class passes to notifyPropertyChanged for client and
        // handler. Any other id returns false, so the caller knows this layout has no such
        // variable. A value of the wrong type fails in the cast with ClassCastException.
        if (9 == variableId) {
            setClient((ClientModel) variable);
        }
        else if (8 == variableId) {
            setHandler((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClient(ClientModel Client) {
        // Registers the new client under local field 0 before storing it, so change notices from
        // it are routed through onFieldChange; that slot then refers to the new client.
        updateRegistration(0, Client);
        this.mClient = Client;
        synchronized(this) {
            // Only the client bit is set, so the next pass refreshes the six text fields and
            // leaves click listeners and watchers alone: 0x1 & 0x6 is 0, while 0x1 & 0x5 is 1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setHandler(ViewClickListener Handler) {
        // Unlike the client, the handler is not observed; the views pick up a new one only through
        // a call to this setter.
        this.mHandler = Handler;
        synchronized(this) {
            // 0x2 & 0x6 is nonzero and 0x2 & 0x5 is zero, so the next pass reattaches the click
            // listeners only.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the client registered in setClient; returning false for other ids tells
        // the base class that nothing became dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeClient((ClientModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClient(ClientModel Client, int fieldId) {
        // 0 is the id used for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A single-property notice returns false and marks nothing, so such a change does not
        // refresh the text fields; only a whole-object notice does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass uses one consistent handler and
        // client.
        ViewClickListener handler = mHandler;
        ClientModel client = mClient;
        // 0x6 selects the handler bit and the full-refresh bit.
        long handlerDirtyFlags = dirtyFlags & 0x6L;
        ClientEditBindingImpl.HandlerClickListener handlerOnClick = null;
        // With a null handler, handlerOnClick stays null and the four views below are given a null
        // listener, which removes any click listener set earlier.
        if ((handlerDirtyFlags != 0) && (handler != null)) {
            // read handler::onClick
            handlerOnClick = (((clickListener == null) ? (clickListener = new ClientEditBindingImpl.HandlerClickListener()) : clickListener).setHandler(handler));
        }
        // 0x5 selects the client bit and the full-refresh bit. If the client is null, the six
        // strings stay null and the fields are given null text.
        long clientDirtyFlags = dirtyFlags & 0x5L;
        java.lang.String clientPhone = null;
        java.lang.String clientMobile = null;
        java.lang.String clientAddress = null;
        java.lang.String clientName = null;
        java.lang.String clientFax = null;
        java.lang.String clientEmail = null;
        if ((clientDirtyFlags != 0) && (client != null)) {
            // read client.phone
            clientPhone = client.getPhone();
            // read client.mobile
            clientMobile = client.getMobile();
            // read client.address
            clientAddress = client.getAddress();
            // read client.name
            clientName = client.getName();
            // read client.fax
            clientFax = client.getFax();
            // read client.email
            clientEmail = client.getEmail();
        }
        if (handlerDirtyFlags != 0) {
            this.cardView1.setOnClickListener(handlerOnClick);
            this.imageView.setOnClickListener(handlerOnClick);
            this.linearLayout2.setOnClickListener(handlerOnClick);
            this.actionText.setOnClickListener(handlerOnClick);
        }
        // The adapter leaves a field alone when its text already matches, so writing back what a
        // watcher just stored does not start the cycle again.
        if (clientDirtyFlags != 0) {
            // read TextViewBindingAdapter.setText(EditText, String)
            TextViewBindingAdapter.setText(this.emailEdit, clientEmail);
            // read TextViewBindingAdapter.setText(EditText, String)
            TextViewBindingAdapter.setText(this.faxEdit, clientFax);
            // read TextViewBindingAdapter.setText(EditText, String)
            TextViewBindingAdapter.setText(this.idAddress, clientAddress);
            // read TextViewBindingAdapter.setText(EditText, String)
            TextViewBindingAdapter.setText(this.mobileEdit, clientMobile);
            // read TextViewBindingAdapter.setText(EditText, String)
            TextViewBindingAdapter.setText(this.nameEdit, clientName);
            // read TextViewBindingAdapter.setText(EditText, String)
            TextViewBindingAdapter.setText(this.phoneEdit, clientPhone);
        }
        // Only the full-refresh bit installs the watchers, so they go on during the constructor's
        // first pass; later setClient or setHandler calls leave them in place.
        if ((dirtyFlags & 0x4L) != 0) {
            // read TextViewBindingAdapter.setTextWatcher(EditText, TextWatcher, TextWatcher, TextWatcher, InverseBindingListener)
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditandroidTextAttrChanged);
            // read TextViewBindingAdapter.setTextWatcher(EditText, TextWatcher, TextWatcher, TextWatcher, InverseBindingListener)
            TextViewBindingAdapter.setTextWatcher(this.faxEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, faxEditandroidTextAttrChanged);
            // read TextViewBindingAdapter.setTextWatcher(EditText, TextWatcher, TextWatcher, TextWatcher, InverseBindingListener)
            TextViewBindingAdapter.setTextWatcher(this.idAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idAddressandroidTextAttrChanged);
            // read TextViewBindingAdapter.setTextWatcher(EditText, TextWatcher, TextWatcher, TextWatcher, InverseBindingListener)
            TextViewBindingAdapter.setTextWatcher(this.mobileEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileEditandroidTextAttrChanged);
            // read TextViewBindingAdapter.setTextWatcher(EditText, TextWatcher, TextWatcher, TextWatcher, InverseBindingListener)
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditandroidTextAttrChanged);
            // read TextViewBindingAdapter.setTextWatcher(EditText, TextWatcher, TextWatcher, TextWatcher, InverseBindingListener)
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEditandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class HandlerClickListener implements View.OnClickListener{
        private ViewClickListener value;
        /**
         * Returns null for a null handler, so the caller sets no listener at all rather than one
         * that forwards to nothing.
         */
        public HandlerClickListener setHandler(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards every click on the four views to the current handler.
            this.value.onClick(arg0);
        }
    }
}
