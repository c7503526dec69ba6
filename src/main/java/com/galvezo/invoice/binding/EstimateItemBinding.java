/*
 * Binds an estimate list item: an EstimateModel's paid flag, due date, name, number, amount and
 * read value are shown in a status text and five labels inherited from EstimateDetailBinding3.
 * setModel, or setVariable with id 23, stores the model, subscribes to its change notifications
 * and marks a dirty bit. A later executeBindings reads all fields at once and pushes them to the
 * views. Dirty bit 0x1 means the model changed and 0x2 means a full invalidation; both lead to the
 * same full refresh.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.BR;
import com.galvezo.invoice.R;
import com.galvezo.invoice.estimate.model.EstimateModel;

public class EstimateItemBinding extends EstimateDetailBinding3 {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 and 8 of the binding array are the views found by id. Slot 0 is the root card
        // and the other slots up to 6 are filled from views tagged in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView21, 7);
        sViewsWithIds.put(R.id.view4, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final CardView cardView;
    @androidx.annotation.NonNull
    private final TextView statusText;

    // Property setters
    @Override
    public void setModel(@androidx.annotation.Nullable EstimateModel Model) {
        // Registering the model in local field slot 0 routes its property notifications to
        // onFieldChange. The 1 passed as localFieldCount to the super constructor reserves exactly
        // that one slot.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 23 that setVariable accepts, then schedules a
        // rebind rather than updating the views immediately.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (23 == variableId) {
            setModel((EstimateModel) variable);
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
                return onChangeModel((EstimateModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(EstimateModel ModelObj, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty. A notification for any
        // single property returns false and triggers no rebind.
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
            // Flags are copied and cleared under the lock, so a change that arrives while the
            // views are updated sets new bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelStatusPaidPaidUnpaid = null;
        EstimateModel model = this.model;
        java.lang.String modelNameEmptyNoClientModelName = null;
        java.lang.String modelAmountEmptyZeroModelAmount = null;
        boolean modelNameEmpty = false;
        boolean modelAmountEmpty = false;
        java.lang.String ModelDue_date = null;
        java.lang.String modelRead1 = null;
        java.lang.String ModelName = null;
        boolean modelPaid1 = false;
        java.lang.String ModelNumber = null;
        java.lang.String ModelAmount1 = null;

        // The mask 0x3 covers both the model bit and the invalidate bit; either one causes every
        // value to be re-read.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every string stays null and paid stays false, so the status
                // reads Unpaid and the labels receive null.
                if (model != null) {
                    // read model.paid
                    modelPaid1 = model.getPaid();
                    // read model.due_date
                    ModelDue_date = model.getDue_date();
                    // read model.name
                    ModelName = model.getName();
                    // read model.number
                    ModelNumber = model.getNumber();
                    // read model.amount
                    ModelAmount1 = model.getAmount();
                    // read model.getRead()
                    modelRead1 = model.getRead();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelPaid1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read model.paid ? "Paid" : "Unpaid"
                modelStatusPaidPaidUnpaid = ((modelPaid1) ? ("Paid") : ("Unpaid"));
                // read model.name.equalsIgnoreCase("")
                if (ModelName != null) {
                    // equalsIgnoreCase against an empty string is true only for an empty name. For
                    // example, a name of "" shows as No Client, while a name of "ABC" is shown as
                    // is. A null name leaves modelNameEmpty false and reaches the label as null.
                    modelNameEmpty = ModelName.equalsIgnoreCase("");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelNameEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read model.amount.equalsIgnoreCase("")
                if (ModelAmount1 != null) {
                    // The amount gets the same test: an empty amount becomes "0.0" for display,
                    // while a null amount is passed on as null.
                    modelAmountEmpty = ModelAmount1.equalsIgnoreCase("");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelAmountEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read model.name.equalsIgnoreCase("") ? "No Client" : model.name
                modelNameEmptyNoClientModelName = ((modelNameEmpty) ? ("No Client") : (ModelName));
                // read model.amount.equalsIgnoreCase("") ? "0.0" : model.amount
                modelAmountEmptyZeroModelAmount = ((modelAmountEmpty) ? ("0.0") : (ModelAmount1));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, modelStatusPaidPaidUnpaid);
            TextViewBindingAdapter.setText(this.label1, ModelDue_date);
            TextViewBindingAdapter.setText(this.label2, modelNameEmptyNoClientModelName);
            TextViewBindingAdapter.setText(this.label3, ModelNumber);
            // The amount goes to ViewBindings.setPrice rather than TextViewBindingAdapter. For an
            // amount of "" it receives the string "0.0".
            com.galvezo.invoice.listener.ViewBindings.setPrice(this.label4, modelAmountEmptyZeroModelAmount);
            TextViewBindingAdapter.setText(this.label5, modelRead1);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    
    public EstimateItemBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots in total: the root card at 0, tagged views at 1 to 6 and the two id-mapped
        // views at 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EstimateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (View) bindings[8]
            );
        this.cardView = (CardView) bindings[0];
        // The tags that marked these views for mapBindings are removed once the views are held in
        // fields.
        this.cardView.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        setRootTag(root);
        // Starts with the invalidate bit, so the first executeBindings fills every view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it replaces any pending bits with 0x2, which
                // still falls inside the 0x3 mask and refreshes everything.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
