/*
 * Binds a client form layout to a ClientModel and a ViewClickListener. The constructor maps the
 * inflated views into an array, hands them to the superclass and calls invalidateAll to schedule a
 * first pass. Each setter records what changed as a bit in dirtyFlags (0x1 client, 0x2 handler,
 * 0x4 full refresh) and requests a rebind. executeBindings later takes and clears those bits,
 * copies client strings into eight EditTexts and gives four views one shared click listener. Edits
 * flow back through one InverseBindingListener per EditText, which writes the text into whichever
 * client is bound at that moment; dirtyFlags is only read or changed under the object's lock.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The superclass declares the view fields used here (actionButton, nameEdit, titleText and the
 * rest) and the handler and client fields; this class fills them through its constructor and keeps
 * only the root layout in a field of its own.
 */
public class ClientFormBinding extends ClientBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 13 to 26 of the bindings array, so mapBindings stores those
     * views at known indices and the constructor can read them by index.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galvezo.invoice.R.id.appbar_layout, 13);
        sViewsWithIds.put(com.galvezo.invoice.R.id.toolbar, 14);
        sViewsWithIds.put(com.galvezo.invoice.R.id.scrollView2, 15);
        sViewsWithIds.put(com.galvezo.invoice.R.id.left_guideline, 16);
        sViewsWithIds.put(com.galvezo.invoice.R.id.right_guideline, 17);
        sViewsWithIds.put(com.galvezo.invoice.R.id.top_guideline, 18);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView8, 19);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView9, 20);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView10, 21);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView11, 22);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView12, 23);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView13, 24);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView14, 25);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView15, 26);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    
    public ClientFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the size of the bindings array: slots 0 to 12 take the root and the twelve views
        // that carry bindings, and slots 13 to 26 take the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ClientFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base binding one observed-field slot; slot 0 is where setClient
        // registers the client and what onFieldChange reports on. Each cast must match the view
        // type found at that index, or construction fails with a ClassCastException.
        super(bindingComponent, root
            , 1, (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate the bound views, now that each one is held in
        // a field.
        this.actionButton.setTag(null);
        this.nameEdit.setTag(null);
        this.cityEdit.setTag(null);
        this.zipEdit.setTag(null);
        this.emailEdit.setTag(null);
        this.faxEdit.setTag(null);
        this.addressEdit.setTag(null);
        this.mobileEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.imageView.setTag(null);
        this.iconView.setTag(null);
        // Slot 0 always holds the root of the inflated layout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so every field above is set before the first rebind is requested; it replaces
        // the all-ones starting value of dirtyFlags with 0x4.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone drives a full pass: 0x4 & 0x6 and 0x4 & 0x5 are both nonzero, so text,
                // click listeners and text watchers are all bound. Plain assignment drops any
                // smaller bits already set, since the full pass covers them anyway.
                dirtyFlags = 0x4L;
        }
        // Only schedules the pass; the views change when executeBindings runs.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the time between a setter call and the
            // scheduled pass.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter; the ids match those passed to
        // notifyPropertyChanged in setHandler and setClient. A wrong object type for a known id
        // throws ClassCastException, while an unknown id returns false and changes nothing.
        if (8 == variableId) {
            setHandler((com.galvezo.invoice.listener.ViewClickListener) variable);
        }
        else if (9 == variableId) {
            setClient((com.galvezo.invoice.invoice.model.ClientModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot setClient registers the client in, so the object is cast to
        // ClientModel; changes on any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.galvezo.invoice.invoice.model.ClientModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.galvezo.invoice.invoice.model.ClientModel ClientModel, int fieldId) {
        // Only field id 0, a change to the whole object, marks the client dirty; notifications for
        // a single property return false and leave the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setHandler(@Nullable com.galvezo.invoice.listener.ViewClickListener Handler) {
        // The handler is stored before bit 0x2 is set, so the pass that follows reads the new
        // value; 0x2 rebuilds click listeners only, not text.
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    @Override
    public void setClient(@Nullable com.galvezo.invoice.invoice.model.ClientModel Client) {
        // Moves change observation from the previous client to this one before storing it, so an
        // old client's notifications no longer mark this binding dirty. A null client leaves
        // nothing observed, and the next pass sets every EditText to null text.
        updateRegistration(0, Client);
        this.client = Client;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them in one locked step; a setter that runs while the
            // views are being updated sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            String clientPhone = null;
            String clientAddress = null;
            android.view.View.OnClickListener androidViewViewOnClickListener = null;
            // handler and client are each read once, so the whole pass works with one pair even if
            // a setter replaces them meanwhile.
            com.galvezo.invoice.listener.ViewClickListener handler = this.handler;
            String clientFax = null;
            com.galvezo.invoice.invoice.model.ClientModel client = this.client;
            String clientName = null;
            String clientMobile = null;
            String clientAddress3 = null;
            String clientAddress2 = null;
            String clientEmail = null;

        // Example: after only setHandler the bits are 0x2; 0x2 & 0x6 is 0x2, so the listener is
        // rebuilt, but 0x2 & 0x5 is 0, so the text fields keep their content.
        if ((dirtyFlags & 0x6) != 0) {
            if (handler != null) {
                    // Creates one ClientClickListener the first time and afterwards only points it
                    // at the current handler. With a null handler the local stays null, and the
                    // four views below lose their click listener.
                    androidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new ClientClickListener()) : clickListener).setHandler(handler));
            }
        }
        if ((dirtyFlags & 0x5) != 0) {
            // With no client every string stays null, which empties the fields below.
            if (client != null) {
                    // read client.phone
                    clientPhone = client.getPhone();
                    // read client.mobile
                    clientMobile = client.getMobile();
                    // read client.name
                    clientName = client.getName();
                    // read client.fax
                    clientFax = client.getFax();
                    // read client.address2
                    clientAddress2 = client.getAddress2();
                    // read client.email
                    clientEmail = client.getEmail();
                    // read client.address
                    clientAddress = client.getAddress();
                    // read client.address3
                    clientAddress3 = client.getAddress3();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6) != 0) {
            // One listener serves all four views, so the handler has to tell them apart by the
            // View passed to onClick.
            this.actionButton.setOnClickListener(androidViewViewOnClickListener);
            this.imageView.setOnClickListener(androidViewViewOnClickListener);
            this.iconView.setOnClickListener(androidViewViewOnClickListener);
            this.titleText.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5) != 0) {
            // Each field shows one client property; cityEdit shows address2 and zipEdit shows
            // address3, and the listeners below write back to those same properties.
            TextViewBindingAdapter.setText(this.nameEdit, clientName);
            TextViewBindingAdapter.setText(this.cityEdit, clientAddress2);
            TextViewBindingAdapter.setText(this.zipEdit, clientAddress3);
            TextViewBindingAdapter.setText(this.emailEdit, clientEmail);
            TextViewBindingAdapter.setText(this.faxEdit, clientFax);
            TextViewBindingAdapter.setText(this.addressEdit, clientAddress);
            TextViewBindingAdapter.setText(this.mobileEdit, clientMobile);
            TextViewBindingAdapter.setText(this.phoneEdit, clientPhone);
        }
        // Watchers are attached only on a full pass, which here comes from invalidateAll. This
        // block runs after the text is set, so on the first pass filling the fields does not call
        // the listeners; a later client swap keeps the same watchers, which read the current
        // client on every change.
        if ((dirtyFlags & 0x4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.cityEdit, null, null, null, address2Listener);
            TextViewBindingAdapter.setTextWatcher(this.zipEdit, null, null, null, address3Listener);
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.faxEdit, null, null, null, faxListener);
            TextViewBindingAdapter.setTextWatcher(this.addressEdit, null, null, null, addressListener);
            TextViewBindingAdapter.setTextWatcher(this.mobileEdit, null, null, null, mobileListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneListener);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener nameListener = new InverseBindingListener() {
        // Runs after each text change in nameEdit once its watcher is attached, copying the text
        // into the client bound at that moment.
        @Override
        public void onChange() {
            // Inverse of client.name
            //         is client.setName((java.lang.String) str)
                String str = TextViewBindingAdapter.getTextString(nameEdit);
                // client != null
                boolean clientJavaLangObjectNull = false;
                // client
                com.galvezo.invoice.invoice.model.ClientModel client = ClientFormBinding.this.client;



                // With no client bound, the typed text stays only in the view and never reaches a
                // model.
                clientJavaLangObjectNull = (client) != (null);
                if (clientJavaLangObjectNull) {



                    client.setName(((java.lang.String) (str)));
                }
        }
    }; 
    /**
     * Same write-back for cityEdit, which stores into address2.
     */
    private InverseBindingListener address2Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of client.address2
            //         is client.setAddress2((java.lang.String) str)
                String str = TextViewBindingAdapter.getTextString(cityEdit);
                // client != null
                boolean clientJavaLangObjectNull = false;
                // client
                com.galvezo.invoice.invoice.model.ClientModel client = ClientFormBinding.this.client;



                clientJavaLangObjectNull = (client) != (null);
                if (clientJavaLangObjectNull) {



                    client.setAddress2(((java.lang.String) (str)));
                }
        }
    }; 
    /**
     * zipEdit writes back into address3, matching the property it is filled from.
     */
    private InverseBindingListener address3Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of client.address3
            //         is client.setAddress3((java.lang.String) str)
                String str = TextViewBindingAdapter.getTextString(zipEdit);
                // client != null
                boolean clientJavaLangObjectNull = false;
                // client
                com.galvezo.invoice.invoice.model.ClientModel client = ClientFormBinding.this.client;



                clientJavaLangObjectNull = (client) != (null);
                if (clientJavaLangObjectNull) {



                    client.setAddress3(((java.lang.String) (str)));
                }
        }
    }; 
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of client.email
            //         is client.setEmail((java.lang.String) str)
                String str = TextViewBindingAdapter.getTextString(emailEdit);
                // client != null
                boolean clientJavaLangObjectNull = false;
                // client
                com.galvezo.invoice.invoice.model.ClientModel client = ClientFormBinding.this.client;



                clientJavaLangObjectNull = (client) != (null);
                if (clientJavaLangObjectNull) {



                    client.setEmail(((java.lang.String) (str)));
                }
        }
    }; 
    private InverseBindingListener faxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of client.fax
            //         is client.setFax((java.lang.String) str)
                String str = TextViewBindingAdapter.getTextString(faxEdit);
                // client != null
                boolean clientJavaLangObjectNull = false;
                // client
                com.galvezo.invoice.invoice.model.ClientModel client = ClientFormBinding.this.client;



                clientJavaLangObjectNull = (client) != (null);
                if (clientJavaLangObjectNull) {



                    client.setFax(((java.lang.String) (str)));
                }
        }
    }; 
    private InverseBindingListener addressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of client.address
            //         is client.setAddress((java.lang.String) str)
                String str = TextViewBindingAdapter.getTextString(addressEdit);
                // client != null
                boolean clientJavaLangObjectNull = false;
                // client
                com.galvezo.invoice.invoice.model.ClientModel client = ClientFormBinding.this.client;



                clientJavaLangObjectNull = (client) != (null);
                if (clientJavaLangObjectNull) {



                    client.setAddress(((java.lang.String) (str)));
                }
        }
    }; 
    private InverseBindingListener mobileListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of client.mobile
            //         is client.setMobile((java.lang.String) str)
                String str = TextViewBindingAdapter.getTextString(mobileEdit);
                // client != null
                boolean clientJavaLangObjectNull = false;
                // client
                com.galvezo.invoice.invoice.model.ClientModel client = ClientFormBinding.this.client;



                clientJavaLangObjectNull = (client) != (null);
                if (clientJavaLangObjectNull) {



                    client.setMobile(((java.lang.String) (str)));
                }
        }
    }; 
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of client.phone
            //         is client.setPhone((java.lang.String) str)
                String str = TextViewBindingAdapter.getTextString(phoneEdit);
                // client != null
                boolean clientJavaLangObjectNull = false;
                // client
                com.galvezo.invoice.invoice.model.ClientModel client = ClientFormBinding.this.client;



                clientJavaLangObjectNull = (client) != (null);
                if (clientJavaLangObjectNull) {



                    client.setPhone(((java.lang.String) (str)));
                }
        }
    }; 
    // Listeners
    public static class ClientClickListener implements android.view.View.OnClickListener{
        /**
         * Set through setHandler and called from onClick.
         */
        private com.galvezo.invoice.listener.ViewClickListener handler;
        public ClientClickListener setHandler(com.galvezo.invoice.listener.ViewClickListener value) {
            this.handler = value;
            // Returns null for a null handler, so the caller installs no click listener at all;
            // executeBindings only calls this with a non-null handler.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on unchanged, which is how the handler learns which of the
            // four views was tapped.
            this.handler.onClick(arg0); 
        }
    }
    /**
     * Created on the first pass that has a handler and reused afterwards; each later non-null
     * handler retargets this same instance.
     */
    private ClientClickListener clickListener;
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    
}
