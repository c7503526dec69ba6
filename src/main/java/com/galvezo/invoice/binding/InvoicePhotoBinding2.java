/*
 * Binds one photo entry. An InvoicePhotoModel supplies a photo URL, a description and additional
 * details, which executeBindings writes into an image view and two text views. setModel registers
 * the model for change notifications, sets bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x2; a notification for all of the model's properties sets 0x1 again. executeBindings copies and
 * clears the flags under the lock, then rewrites all three views when either bit was set.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.BR;
import com.galvezo.invoice.R;

public class InvoicePhotoBinding2 extends InvoicePhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only the delete icon is found by id, into slot 4. Slots 1 to 3 come from tagged views,
        // and slot 0 is the root.
        viewsWithIds.put(R.id.delete_item, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InvoicePhotoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views passed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private InvoicePhotoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, the model, which setModel registers as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the marker tags mapBindings used to locate the bound views, before setRootTag
        // attaches this binding to the root.
        this.mImageTwo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mTitleView.setTag(null);
        this.mSubtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, which still passes the 0x3 test in executeBindings,
                // so every view is refreshed.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the same id that setModel passes to notifyPropertyChanged; any other id is
        // rejected with false.
        if (39 == variableId) {
            setModel((com.galvezo.invoice.invoice.model.InvoicePhotoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.galvezo.invoice.invoice.model.InvoicePhotoModel Model) {
        // Moves the change listener to this model at local field 0, so its notifications arrive
        // through onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the model variable changed, then schedules the
        // rebind.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the model, is observed; any other id returns false.
                return onChangeModel((com.galvezo.invoice.invoice.model.InvoicePhotoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.galvezo.invoice.invoice.model.InvoicePhotoModel Model, int fieldId) {
        // Only a notification covering all properties marks the model dirty. A change to one named
        // property returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change arriving
            // during binding sets fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.galvezo.invoice.invoice.model.InvoicePhotoModel model = mModel;
        java.lang.String modelPhotoUrl = null;
        java.lang.String modelDescription = null;
        java.lang.String modelAdditionalDetails = null;

        // Example: after setModel only 0x1 is set, and 0x1 & 0x3 is non-zero, so the views rebind.
        // With flags at 0, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves all three strings null, and the views are then set with null
                // rather than skipped.
                if (model != null) {
                    // read model.additional_details
                    modelAdditionalDetails = model.getAdditional_details();
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.photo_url
                    modelPhotoUrl = model.getPhoto_url();
                }


            // This repeats the outer test and is always true here, so the image and both texts are
            // always written together.
            if ((dirtyFlags & 0x3L) != 0) {
                com.galvezo.invoice.listener.ViewBindings.loadCompanyImage(this.mImageTwo, modelPhotoUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, modelDescription);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleView, modelAdditionalDetails);
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
