/*
 * Two-way data binding for a business form: three EditTexts are tied to a BusinessModel, and
 * clicks on four views go to a ViewClickListener. Each setter records its input as a bit in
 * dirtyFlags (0x1 business, 0x2 handler, 0x4 full rebind) and requests a rebind. executeBindings
 * later snapshots and clears those bits and updates only the affected views. Typed text flows back
 * into the current model through the three InverseBindingListeners, and whole-model change
 * notifications arrive through onFieldChange on local field 0.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.registration.model.BusinessModel;

public class BusinessFormBinding3  extends BusinessFormBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views without binding expressions to slots 8 to 16 of the bindings array;
     * slots 0 to 7 hold the root and the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView2, 8);
        sViewsWithIds.put(R.id.left_guideline, 9);
        sViewsWithIds.put(R.id.right_guideline, 10);
        sViewsWithIds.put(R.id.textView, 11);
        sViewsWithIds.put(R.id.top_guideline, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.textView8, 14);
        sViewsWithIds.put(R.id.textView9, 15);
        sViewsWithIds.put(R.id.textView10, 16);
    }
    private final ConstraintLayout rootView2;
    private BusinessClickHandler clickHandler;
    /**
     * Copies nameField text into business.setName; while no model is set, the text is not stored
     * anywhere.
     */
    private InverseBindingListener nameeditAdrssoff = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of model.getName()
            //         is model.setName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameField);
            BusinessModel model = business;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setName(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Copies addressField text into setEmail, the reverse of executeBindings, which fills
     * addressField from getEmail.
     */
    private InverseBindingListener textViewandroidText = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of model.getEmail()
            //         is model.setEmail((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(addressField);
            BusinessModel model = business;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Copies phoneField text into setPhone, matching the phone value shown in phoneField.
     */
    private InverseBindingListener textViewandroidTextAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of model.getPhone()
            //         is model.setPhone((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneField);
            BusinessModel model = business;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setPhone(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4.
     */
    private long dirtyFlags = -1;

    public BusinessFormBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 17-slot array, slots 0 to 16, using the id table
        // for views without expressions.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BusinessFormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields, matching local field id 0 used for the
        // business model. The casts follow the parent constructor's parameter order, so slot
        // numbers must stay in step with the id table.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[1]
                , (EditText) bindings[3]
                , (Button) bindings[6]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (ImageView) bindings[2]
                , (Guideline) bindings[9]
                , (Guideline) bindings[10]
                , (ScrollView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[16]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (Guideline) bindings[12]
                , (TextView) bindings[7]
        );
        // Clears the layout's binding tags on each bound view once mapping has used them.
        this.rootLayout.setTag(null);
        this.nameField.setTag(null);
        this.saveButton.setTag(null);
        this.addressField.setTag(null);
        this.phoneField.setTag(null);
        this.logoView.setTag(null);
        this.subtitleView.setTag(null);
        rootView2 = (ConstraintLayout) bindings[0];
        this.rootView2.setTag(null);

        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // pass, which applies text, click listeners and text watchers.
        setRootTag(root);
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
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x4 alone is enough because every mask tested in
            // executeBindings (0x5, 0x6 and 0x4) includes it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 8 are the same ones passed to notifyPropertyChanged in setBusiness and
        // setHandler. Any other id returns false.
        if (2 == variableId) {
            setBusiness((BusinessModel) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((BusinessModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(BusinessModel Model, int fieldId) {
        // 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBusiness(BusinessModel _business) {
        // Registers the new model under local field 0 so that its change notifications reach
        // onFieldChange.
        updateRegistration(0, _business);
        this.business = _business;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHandler(ViewClickListener _handler) {
        this.handler = _handler;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during the pass sets its bit
            // on the cleared field and is handled on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String businessPhone = null;
        String businessEmail = null;
        ViewClickListener handler = this.handler;
        BusinessClickHandler handlerOnClickAndroidViewViewOnClickListener = null;
        String businessName = null;
        BusinessModel business = this.business;

        // Mask 0x6 means handler or full rebind. Example: after setHandler only, flags are 0x2;
        // 0x2 & 0x6 = 2, so the listeners are set, while 0x2 & 0x5 = 0 leaves the text alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null handler the local stays null, and the setOnClickListener calls below
            // clear the listeners on all four views.
            if (handler != null) {
                // read handler::onClick(android.view.View)
                if (clickHandler == null) {
                    // A single wrapper is created lazily and reused on later passes; attach only
                    // repoints it to the current handler.
                    clickHandler = new BusinessClickHandler();
                }
                handlerOnClickAndroidViewViewOnClickListener = clickHandler.attach(handler);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model all three strings stay null and are passed as null to setText
            // below.
            if (business != null) {
                // read business.phone
                businessPhone = business.getPhone();
                // read business.email
                businessEmail = business.getEmail();
                // read business.name
                businessName = business.getName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.saveButton.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.logoView.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.subtitleView.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameField, businessName);
            TextViewBindingAdapter.setText(this.addressField, businessEmail);
            TextViewBindingAdapter.setText(this.phoneField, businessPhone);
        }
        // Watchers are attached only on a full rebind, not on every model or handler change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameField, null, null,
                    null, nameeditAdrssoff);
            TextViewBindingAdapter.setTextWatcher(this.addressField, null, null,
                    null, textViewandroidText);
            TextViewBindingAdapter.setTextWatcher(this.phoneField, null, null,
                    null, textViewandroidTextAttrChanged);
        }
    }
    /**
     * Adapts a ViewClickListener to View.OnClickListener so that one instance can serve several
     * views and be repointed by attach.
     */
    public static class BusinessClickHandler implements View.OnClickListener{
        private ViewClickListener value;
        public BusinessClickHandler attach(ViewClickListener value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view, so the listener tells the views apart by its argument.
            this.value.onClick(arg0);
        }
    }
}
