/*
 * Shows one email history entry in two text views. setEmailHistory, or setVariable with id 20,
 * registers the model as an observable at local field 0, stores it, sets dirty bit 0x1 and
 * requests a rebind. A whole-object change reported by the model reaches onChangeModel through
 * onFieldChange and sets the same bit. executeBindings then builds "status - email" for statusText
 * and "date datetime" for dateTimeText. The email icon at slot 3 goes to EmailHistoryBinding; the
 * root and both texts occupy slots 0 to 2.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.R;
import com.galvezo.invoice.customviews.TextViewRobotoRegular;
import com.galvezo.invoice.invoice.model.EmailHistoryModel;

public class EmailHistoryItemBinding extends EmailHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon gets a slot by id. Slots 0 to 2 come from the tags that the constructor
        // clears.
        sViewsWithIds.put(R.id.email_icon, 3);
    }

    // views
    @NonNull
    private final RelativeLayout mRoot;
    @Nullable
    private final TextViewRobotoRegular statusText;
    @Nullable
    private final TextViewRobotoRegular dateTimeText;
    /**
     * Starts at -1 so a pass is pending before invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public EmailHistoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the two text views and the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmailHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that updateRegistration(0,
        // ...) uses.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.statusText = (TextViewRobotoRegular) bindings[1];
        this.statusText.setTag(null);
        this.dateTimeText = (TextViewRobotoRegular) bindings[2];
        this.dateTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A change reported for a single property id returns false and does not trigger a rebind.
     */
    private boolean onChangeModel(EmailHistoryModel eModel, int fieldId) {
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
        // Id 20 is the only variable accepted; any other id returns false.
        if (20 == variableId) {
            setEmailHistory((EmailHistoryModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so every other id falls through to false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((EmailHistoryModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setEmailHistory(@Nullable EmailHistoryModel eModel) {
        // updateRegistration stops listening to the previous model and starts listening to the new
        // one; passing null only unregisters.
        updateRegistration(0, eModel);
        this.emailHistory = eModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter call during this pass
            // sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelStatus = null;
        com.galvezo.invoice.invoice.model.EmailHistoryModel modelEmailHistory = this.emailHistory;
        java.lang.String androidTextModelEmailModelDateJavaLangStringX = null;
        java.lang.String androidTextModelDatetimeModelStatusJavaLangString = null;
        java.lang.String modelDate = null;
        java.lang.String modelEmailJavaLangString = null;
        java.lang.String modelDatetime = null;

        // Runs for a new or changed model (0x1) as well as after invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model all four strings stay null, and Java string concatenation yields
            // the texts "null - null" and "null null".
            if (modelEmailHistory != null) {
                // read model.datetime
                modelDatetime = modelEmailHistory.getDatetime();
                // read model.email
                modelEmailJavaLangString = modelEmailHistory.getEmail();
                // read model.status
                modelStatus = modelEmailHistory.getStatus();
                // read model.date
                modelDate = modelEmailHistory.getDate();
            }


            // read (model.status) + (" - ")
            androidTextModelDatetimeModelStatusJavaLangString = (modelStatus) + (" - ");
            // read (model.date) + (" ")
            modelDate = (modelDate) + (" ");
            // read (model.date) + (" ") + (model.datetime)
            androidTextModelEmailModelDateJavaLangStringX = (modelDate) + (modelDatetime);
            // read (model.status - ) + (model.email)
            modelStatus = (androidTextModelDatetimeModelStatusJavaLangString) + (modelEmailJavaLangString);
        }
        // For example, status "S", email "E", date "D" and datetime "T" give statusText "S - E"
        // and dateTimeText "D T".
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so
            // rebinding the same entry does not reset the view.
            TextViewBindingAdapter.setText(this.statusText, modelStatus);
            TextViewBindingAdapter.setText(this.dateTimeText, androidTextModelEmailModelDateJavaLangStringX);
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
            // A plain assignment; the 0x3 mask in executeBindings still covers a pending 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
