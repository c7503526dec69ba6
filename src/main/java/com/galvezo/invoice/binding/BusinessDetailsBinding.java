/*
 * Binds a business-profile form to a BusinessModel in both directions and forwards its clicks to a
 * ViewClickListener. The setters record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, copies model values into the text fields and
 * logo, attaches one shared click stub, and on a full refresh installs text watchers. Each watcher
 * runs one of the InverseBindingListener fields, which copies the edited text back into the
 * matching model setter. The model is observed in slot 0, so its own change notices also mark the
 * form dirty through onFieldChange.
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

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.registration.model.BusinessModel;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * The form views and the businessModel and clickHandler fields are inherited from
 * BusinessFormBinding. The dirty bits mean 0x1 for the model, 0x2 for the click handler and 0x4
 * for a full refresh.
 */
public class BusinessDetailsBinding extends BusinessFormBinding {
    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 15 through 30 of the bindings array. These views carry ids but no
     * binding expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Cached click stub. It is created on the first pass that has a non-null handler and is reused
     * afterwards, so later rebinds attach the same listener instance.
     */
    private BusinessClickHandler clickHandler2;
    /**
     * Run by the address field's text watcher. It writes the field's text into the model's owner
     * name, which is the same property executeBindings shows in this field. If no model is set,
     * the edit is not stored and is replaced by the model's value once a model is bound.
     */
    private InverseBindingListener businessAddressFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String businessAddressFieldTextString = TextViewBindingAdapter.getTextString(businessAddressField);
            BusinessModel businessModel = BusinessDetailsBinding.this.businessModel;
            boolean businessModelJavaLangObjectNull = (businessModel) != null;
            if (businessModelJavaLangObjectNull) {
                businessModel.setOwner_name(businessAddressFieldTextString);
            }
        }
    };
    /**
     * Copies the city field's text into address2, the property executeBindings shows there.
     */
    private InverseBindingListener businessCityFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String businessCityFieldTextString = TextViewBindingAdapter.getTextString(businessCityField);
            BusinessModel businessModel = BusinessDetailsBinding.this.businessModel;
            boolean businessModelJavaLangObjectNull = (businessModel) != null;
            if (businessModelJavaLangObjectNull) {
                businessModel.setAddress2(businessCityFieldTextString);
            }
        }
    };
    /**
     * Copies the country field's text into address.
     */
    private InverseBindingListener businessCountryFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String businessCountryFieldTextString = TextViewBindingAdapter.getTextString(businessCountryField);
            BusinessModel businessModel = BusinessDetailsBinding.this.businessModel;
            boolean businessModelJavaLangObjectNull = (businessModel) != null;
            if (businessModelJavaLangObjectNull) {
                businessModel.setAddress(businessCountryFieldTextString);
            }
        }
    };
    /**
     * Copies the email field's text into email.
     */
    private InverseBindingListener businessEmailFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String businessEmailFieldTextString = TextViewBindingAdapter.getTextString(businessEmailField);
            BusinessModel businessModel = BusinessDetailsBinding.this.businessModel;
            boolean businessModelJavaLangObjectNull = (businessModel) != null;
            if (businessModelJavaLangObjectNull) {
                businessModel.setEmail(businessEmailFieldTextString);
            }
        }
    };
    /**
     * Copies the name field's text into name.
     */
    private InverseBindingListener businessNameFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String businessNameFieldTextString = TextViewBindingAdapter.getTextString(businessNameField);
            BusinessModel businessModel = BusinessDetailsBinding.this.businessModel;
            boolean businessModelJavaLangObjectNull = (businessModel) != null;
            if (businessModelJavaLangObjectNull) {
                businessModel.setName(businessNameFieldTextString);
            }
        }
    };
    /**
     * Copies the number field's text into number.
     */
    private InverseBindingListener businessNumberFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String businessNumberFieldTextString = TextViewBindingAdapter.getTextString(businessNumberField);
            BusinessModel businessModel = BusinessDetailsBinding.this.businessModel;
            boolean businessModelJavaLangObjectNull = (businessModel) != null;
            if (businessModelJavaLangObjectNull) {
                businessModel.setNumber(businessNumberFieldTextString);
            }
        }
    };
    /**
     * Copies the phone field's text into phone.
     */
    private InverseBindingListener businessPhoneFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String businessPhoneFieldTextString = TextViewBindingAdapter.getTextString(businessPhoneField);
            BusinessModel businessModel = BusinessDetailsBinding.this.businessModel;
            boolean businessModelJavaLangObjectNull = (businessModel) != null;
            if (businessModelJavaLangObjectNull) {
                businessModel.setPhone(businessPhoneFieldTextString);
            }
        }
    };
    /**
     * Copies the state field's text into address3.
     */
    private InverseBindingListener businessStateFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String businessStateFieldTextString = TextViewBindingAdapter.getTextString(businessStateField);
            BusinessModel businessModel = BusinessDetailsBinding.this.businessModel;
            boolean businessModelJavaLangObjectNull = (businessModel) != null;
            if (businessModelJavaLangObjectNull) {
                businessModel.setAddress3(businessStateFieldTextString);
            }
        }
    };
    /**
     * Copies the tax id field's text into website, the property executeBindings shows in this
     * field.
     */
    private InverseBindingListener businessTaxIdFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String businessTaxIdFieldTextString = TextViewBindingAdapter.getTextString(businessTaxIdField);
            BusinessModel businessModel = BusinessDetailsBinding.this.businessModel;
            boolean businessModelJavaLangObjectNull = (businessModel) != null;
            if (businessModelJavaLangObjectNull) {
                businessModel.setWebsite(businessTaxIdFieldTextString);
            }
        }
    };
    /**
     * Copies the website field's text into mobile, the property executeBindings shows in this
     * field.
     */
    private InverseBindingListener businessWebsiteFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String businessWebsiteFieldTextString = TextViewBindingAdapter.getTextString(businessWebsiteField);
            BusinessModel businessModel = BusinessDetailsBinding.this.businessModel;
            boolean businessModelJavaLangObjectNull = (businessModel) != null;
            if (businessModelJavaLangObjectNull) {
                businessModel.setMobile(businessWebsiteFieldTextString);
            }
        }
    };
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true until the
     * constructor's invalidateAll sets the value to 0x4. That value alone still passes all three
     * masks in executeBindings, because 0x4 & 0x6, 0x4 & 0x5 and 0x4 & 0x4 are all non-zero.
     */
    private long mDirtyFlags = -1;
    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // Slot numbers here must stay below the 31 passed to mapBindings and must not overlap
        // slots 0 to 14, which hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galvezo.invoice.R.id.appBarLayout, 15);
        sViewsWithIds.put(com.galvezo.invoice.R.id.toolbar, 16);
        sViewsWithIds.put(com.galvezo.invoice.R.id.scrollView2, 17);
        sViewsWithIds.put(com.galvezo.invoice.R.id.left_guideline, 18);
        sViewsWithIds.put(com.galvezo.invoice.R.id.right_guideline, 19);
        sViewsWithIds.put(com.galvezo.invoice.R.id.top_guideline, 20);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView8, 21);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView9, 22);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView10, 23);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView11, 24);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView12, 25);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView13, 26);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView14, 27);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView15, 28);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView16, 29);
        sViewsWithIds.put(com.galvezo.invoice.R.id.textView17, 30);
    }

    public BusinessDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Scans the root once and fills a 31-slot array. Slot 0 is the root, slots 1 to 14 hold
        // the bound views, and slots 15 to 30 hold the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private BusinessDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the parameter order of BusinessFormBinding's constructor. Each
        // cast takes its view from the slot that mapBindings assigned. The 1 is the count of
        // observable slots and matches the single registration made in setBusinessModel.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[15]
            , (Button) bindings[14]
            , (CircularImageView) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[10]
            , (EditText) bindings[11]
            , (EditText) bindings[5]
            , (EditText) bindings[8]
            , (EditText) bindings[9]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (EditText) bindings[12]
            , (EditText) bindings[13]
            , (ImageView) bindings[2]
            , (Guideline) bindings[18]
            , (Guideline) bindings[19]
            , (ScrollView) bindings[17]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (Toolbar) bindings[16]
            , (Guideline) bindings[20]
            , (TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, now that they are held in
        // fields.
        this.businessAddressField.setTag(null);
        this.businessCityField.setTag(null);
        this.businessCountryField.setTag(null);
        this.businessEmailField.setTag(null);
        this.businessLogo.setTag(null);
        this.businessNameField.setTag(null);
        this.businessNumberField.setTag(null);
        this.businessPhoneField.setTag(null);
        this.businessStateField.setTag(null);
        this.businessTaxIdField.setTag(null);
        this.businessWebsiteField.setTag(null);
        this.editIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveButton.setTag(null);
        this.titleLabel.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full pass. Without it the fields stay empty, and no watchers or
        // click listeners are attached until a setter runs.
        invalidateAll();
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setBusinessModel((BusinessModel) variable);
        }
        else if (8 == variableId) {
            setClickHandler((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((BusinessModel) variable, fieldId);
        }
        return false;
    }
    /**
     * A notice with field id 0 sets bit 0x1 and returns true, which asks for a rebind. A notice
     * for any other field id returns false and leaves the views unchanged.
     */
    private boolean onChangeModel(BusinessModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBusinessModel(BusinessModel BusinessModel) {
        updateRegistration(0, BusinessModel);
        this.businessModel = BusinessModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(ViewClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String BusinessModelOwnerName = null;
        java.lang.String BusinessModelAddress3 = null;
        com.galvezo.invoice.registration.model.BusinessModel businessModel = this.businessModel;
        com.galvezo.invoice.listener.ViewClickListener clickHandler = this.clickHandler;
        java.lang.String BusinessModelEmail = null;
        java.lang.String BusinessModelAddress = null;
        java.lang.String BusinessModelName = null;
        BusinessClickHandler clickHandlerJavaLangObjectNullClickHandlerSetListenerClickHandler = null;
        java.lang.String BusinessModelMobile = null;
        java.lang.String BusinessModelAddress2 = null;
        java.lang.String BusinessModelNumber = null;
        java.lang.String BusinessModelPhone = null;
        java.lang.String BusinessModelImage = null;
        BusinessClickHandler clickHandlerJavaLangObjectNull = null;
        java.lang.String BusinessModelWebsite = null;

        // Mask 0x6 matches a new handler (0x2) or a full refresh (0x4). With a null handler the
        // stub is left alone and the local stays null, so the listeners set below are removed.
        if ((dirtyFlags & 0x6L) != 0) {
                if (clickHandler != null) {
                    // the listener stub is created once and reused
                    BusinessClickHandler handler = this.clickHandler2;
                    if (handler == null) {
                        handler = new BusinessClickHandler();
                        this.clickHandler2 = handler;
                    }
                    // For a non-null handler the stub returns itself, so the same instance ends up
                    // on every clickable view.
                    clickHandlerJavaLangObjectNullClickHandlerSetListenerClickHandler = handler.setListener(clickHandler);
                }
        }
        // Mask 0x5 matches a model change or a full refresh. A null model leaves every local null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (businessModel != null) {
                    // read businessModel.ownerName
                    BusinessModelOwnerName = businessModel.getOwner_name();
                    // read businessModel.address3
                    BusinessModelAddress3 = businessModel.getAddress3();
                    // read businessModel.email
                    BusinessModelEmail = businessModel.getEmail();
                    // read businessModel.address
                    BusinessModelAddress = businessModel.getAddress();
                    // read businessModel.name
                    BusinessModelName = businessModel.getName();
                    // read businessModel.mobile
                    BusinessModelMobile = businessModel.getMobile();
                    // read businessModel.address2
                    BusinessModelAddress2 = businessModel.getAddress2();
                    // read businessModel.number
                    BusinessModelNumber = businessModel.getNumber();
                    // read businessModel.phone
                    BusinessModelPhone = businessModel.getPhone();
                    // read businessModel.image
                    BusinessModelImage = businessModel.getImage();
                    // read businessModel.website
                    BusinessModelWebsite = businessModel.getWebsite();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
                clickHandlerJavaLangObjectNull = clickHandlerJavaLangObjectNullClickHandlerSetListenerClickHandler;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The save button, logo, edit icon and title label share one listener, so the handler
            // has to tell them apart by the View passed to onClick.
            this.saveButton.setOnClickListener(clickHandlerJavaLangObjectNull);
            this.businessLogo.setOnClickListener(clickHandlerJavaLangObjectNull);
            this.editIcon.setOnClickListener(clickHandlerJavaLangObjectNull);
            this.titleLabel.setOnClickListener(clickHandlerJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The logo image is loaded through ViewBindings.loadCompanyImage using the model's
            // image string, which is null when no model is set.
            ViewBindings.loadCompanyImage(this.businessLogo, BusinessModelImage);
            // Each field shows the model property that its inverse listener writes back, so a
            // round trip keeps a value in the same property. For example, the address field both
            // shows and stores the owner name.
            TextViewBindingAdapter.setText(this.businessNameField, BusinessModelName);
            TextViewBindingAdapter.setText(this.businessEmailField, BusinessModelEmail);
            TextViewBindingAdapter.setText(this.businessPhoneField, BusinessModelPhone);
            TextViewBindingAdapter.setText(this.businessAddressField, BusinessModelOwnerName);
            TextViewBindingAdapter.setText(this.businessCityField, BusinessModelAddress2);
            TextViewBindingAdapter.setText(this.businessStateField, BusinessModelAddress3);
            TextViewBindingAdapter.setText(this.businessNumberField, BusinessModelNumber);
            TextViewBindingAdapter.setText(this.businessCountryField, BusinessModelAddress);
            TextViewBindingAdapter.setText(this.businessWebsiteField, BusinessModelMobile);
            TextViewBindingAdapter.setText(this.businessTaxIdField, BusinessModelWebsite);
        }
        // Watchers are attached only on a full refresh, meaning the first pass and any later
        // invalidateAll. They read this.businessModel when the text changes, so swapping the model
        // does not require new watchers.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.businessNameField, null, null, null, businessNameFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.businessEmailField, null, null, null, businessEmailFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.businessPhoneField, null, null, null, businessPhoneFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.businessAddressField, null, null, null, businessAddressFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.businessCityField, null, null, null, businessCityFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.businessStateField, null, null, null, businessStateFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.businessNumberField, null, null, null, businessNumberFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.businessCountryField, null, null, null, businessCountryFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.businessWebsiteField, null, null, null, businessWebsiteFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.businessTaxIdField, null, null, null, businessTaxIdFieldandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class BusinessClickHandler implements android.view.View.OnClickListener{
        private ViewClickListener value;
        /**
         * Returns null for a null target, so the caller passes null to setOnClickListener and
         * detaches instead of attaching a stub with nothing to call.
         */
        public BusinessClickHandler setListener(ViewClickListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Views only receive this stub after setListener has returned it, which happens only
            // for a non-null value.
            this.value.onClick(arg0); 
        }
    }
    
}
