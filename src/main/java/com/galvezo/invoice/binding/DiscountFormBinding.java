/*
 * Binds a discount form layout to a DiscountModel and a ViewClickListener. Setters mark what
 * changed as bits in dirtyFlags (0x1 discount, 0x2 handler, 0x4 full refresh) and request a
 * rebind, and executeBindings takes and clears the bits and updates only the views those bits
 * cover. The discount supplies two strings, type and amount, shown in five text views in all; each
 * of those views has its own InverseBindingListener that writes its text back into the discount.
 * Eight views share one DiscountClickListener that forwards clicks to the handler.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.listener.ViewClickListener;

/**
 * Six views, the root and five text views, are kept in this class's own fields; the rest reach the
 * superclass through its constructor.
 */
public class DiscountFormBinding extends DiscountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four ids to slots 14 to 17, views the constructor passes on without binding anything to
     * them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galvezo.invoice.R.id.appbar_layout, 14);
        sViewsWithIds.put(com.galvezo.invoice.R.id.linear_percentage, 15);
        sViewsWithIds.put(com.galvezo.invoice.R.id.linear_flat_amount, 16);
        sViewsWithIds.put(com.galvezo.invoice.R.id.bottom_sheet, 17);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    /**
     * typeText, flatTypeText, percentTypeText and amountInput are two-way: their text comes from
     * the discount and their listeners write back into it.
     */
    @NonNull
    private final TextView typeText;
    /**
     * Only receives the shared click listener; its text is never bound.
     */
    @NonNull
    private final TextView labelText;
    @NonNull
    private final TextView flatTypeText;
    @NonNull
    private final TextView percentTypeText;
    /**
     * Like labelText, takes only the shared click listener.
     */
    @NonNull
    private final TextView actionText;
    @NonNull
    private final EditText amountInput;
    
    public DiscountFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: 0 to 13 take the root and the thirteen views that carry bindings, 14 to 17 the
        // views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DiscountFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observed-field slot, which setDiscount fills with the discount.
        super(bindingComponent, root
            , 1, (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.Button) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find each bound view, now that every one is held in
        // a field.
        this.actionButton.setTag(null);
        this.valueEdit.setTag(null);
        this.iconView.setTag(null);
        this.percentLayout.setTag(null);
        this.valueLayout.setTag(null);
        this.rowLayout.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.typeText = (android.widget.TextView) bindings[10];
        this.typeText.setTag(null);
        this.labelText = (android.widget.TextView) bindings[11];
        this.labelText.setTag(null);
        this.flatTypeText = (android.widget.TextView) bindings[4];
        this.flatTypeText.setTag(null);
        this.percentTypeText = (android.widget.TextView) bindings[6];
        this.percentTypeText.setTag(null);
        this.actionText = (android.widget.TextView) bindings[7];
        this.actionText.setTag(null);
        this.amountInput = (android.widget.EditText) bindings[8];
        this.amountInput.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs after all fields are set; it replaces the all-ones starting value of dirtyFlags
        // with 0x4.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone drives a full pass: 0x4 & 0x6 and 0x4 & 0x5 are both nonzero, so
                // listeners, text and watchers are all bound.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged in setHandler and setDiscount; any
        // other id returns false and sets nothing.
        if (4 == variableId) {
            setHandler((ViewClickListener) variable);
        }
        else if (18 == variableId) {
            setDiscount((com.galvezo.invoice.invoice.model.DiscountModel) variable);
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
                // Slot 0 is where setDiscount registers the discount, so the cast to DiscountModel
                // holds for changes reported from it.
                return onChangeDiscount((com.galvezo.invoice.invoice.model.DiscountModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDiscount(com.galvezo.invoice.invoice.model.DiscountModel Discount, int fieldId) {
        // Only field id 0 marks the discount dirty; notifications for a single property return
        // false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setHandler(@Nullable ViewClickListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public void setDiscount(@Nullable com.galvezo.invoice.invoice.model.DiscountModel Discount) {
        // Stops observing the previous discount and observes this one; with null, nothing is
        // observed and the next pass empties all five text views.
        updateRegistration(0, Discount);
        this.discount = Discount;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter called during the
            // pass sets new bits and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            String type = null;
            android.view.View.OnClickListener viewViewOnClickListener = null;
            ViewClickListener handler = this.handler;
            String amount = null;
            com.galvezo.invoice.invoice.model.DiscountModel discount = this.discount;

        // Example: after only setDiscount the bits are 0x1; 0x1 & 0x6 is 0, so click listeners
        // stay as they are, while 0x1 & 0x5 is 0x1, so the five text views are refilled.
        if ((dirtyFlags & 0x6) != 0) {
            if (handler != null) {
                    // One DiscountClickListener is created the first time and then retargeted;
                    // with a null handler the local stays null and the views below lose their
                    // click listener.
                    viewViewOnClickListener = (((discountClickListener == null) ? (discountClickListener = new DiscountClickListener()) : discountClickListener).setHandler(handler));
            }
        }
        if ((dirtyFlags & 0x5) != 0) {
            if (discount != null) {
                    // read discount.type
                    type = discount.getType();
                    // read discount.amount
                    amount = discount.getAmount();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6) != 0) {
            // All eight views, layouts included, get the same listener, so the handler has to tell
            // them apart by the clicked View.
            this.actionButton.setOnClickListener(viewViewOnClickListener);
            this.iconView.setOnClickListener(viewViewOnClickListener);
            this.percentLayout.setOnClickListener(viewViewOnClickListener);
            this.valueLayout.setOnClickListener(viewViewOnClickListener);
            this.rowLayout.setOnClickListener(viewViewOnClickListener);
            this.labelText.setOnClickListener(viewViewOnClickListener);
            this.actionText.setOnClickListener(viewViewOnClickListener);
            this.titleText.setOnClickListener(viewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5) != 0) {
            // valueEdit and amountInput show the same amount, and three views show the same type.
            // An edit in one reaches the others only after a whole-object change or a new
            // setDiscount.
            TextViewBindingAdapter.setText(this.valueEdit, amount);
            TextViewBindingAdapter.setText(this.typeText, type);
            TextViewBindingAdapter.setText(this.flatTypeText, type);
            TextViewBindingAdapter.setText(this.percentTypeText, type);
            TextViewBindingAdapter.setText(this.amountInput, amount);
        }
        // Watchers are attached only on a full pass and after the text is set, so the first fill
        // does not call the listeners; they read the current discount on every change, so they
        // keep working after setDiscount.
        if ((dirtyFlags & 0x4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.valueEdit, null, null, null, amountListener);
            TextViewBindingAdapter.setTextWatcher(this.typeText, null, null, null, typeListener);
            TextViewBindingAdapter.setTextWatcher(this.flatTypeText, null, null, null, flatTypeListener);
            TextViewBindingAdapter.setTextWatcher(this.percentTypeText, null, null, null, percentTypeListener);
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, amountInputListener);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener amountListener = new InverseBindingListener() {
        // Writes valueEdit back to the discount's amount. If no discount is bound, the edit is
        // dropped.
        @Override
        public void onChange() {
            // Inverse of discount.amount
            //         is discount.setAmount((java.lang.String) str)
                String str = TextViewBindingAdapter.getTextString(valueEdit);
                // discount != null
                boolean discountJavaLangObjectNull = false;
                // discount
                com.galvezo.invoice.invoice.model.DiscountModel discount = DiscountFormBinding.this.discount;



                discountJavaLangObjectNull = (discount) != (null);
                if (discountJavaLangObjectNull) {



                    discount.setAmount(((java.lang.String) (str)));
                }
        }
    }; 
    /**
     * Each of the three type views writes its own text into discount.type, so whichever of them
     * changed last decides the stored type.
     */
    private InverseBindingListener typeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of discount.type
            //         is discount.setType((java.lang.String) str)
                String str = TextViewBindingAdapter.getTextString(typeText);
                // discount != null
                boolean discountJavaLangObjectNull = false;
                // discount
                com.galvezo.invoice.invoice.model.DiscountModel discount = DiscountFormBinding.this.discount;



                discountJavaLangObjectNull = (discount) != (null);
                if (discountJavaLangObjectNull) {



                    discount.setType(((java.lang.String) (str)));
                }
        }
    }; 
    private InverseBindingListener flatTypeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of discount.type
            //         is discount.setType((java.lang.String) str)
                String str = TextViewBindingAdapter.getTextString(flatTypeText);
                // discount != null
                boolean discountJavaLangObjectNull = false;
                // discount
                com.galvezo.invoice.invoice.model.DiscountModel discount = DiscountFormBinding.this.discount;



                discountJavaLangObjectNull = (discount) != (null);
                if (discountJavaLangObjectNull) {



                    discount.setType(((java.lang.String) (str)));
                }
        }
    }; 
    private InverseBindingListener percentTypeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of discount.type
            //         is discount.setType((java.lang.String) str)
                String str = TextViewBindingAdapter.getTextString(percentTypeText);
                // discount != null
                boolean discountJavaLangObjectNull = false;
                // discount
                com.galvezo.invoice.invoice.model.DiscountModel discount = DiscountFormBinding.this.discount;



                discountJavaLangObjectNull = (discount) != (null);
                if (discountJavaLangObjectNull) {



                    discount.setType(((java.lang.String) (str)));
                }
        }
    }; 
    /**
     * A second writer of discount.amount next to amountListener; the later edit wins.
     */
    private InverseBindingListener amountInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of discount.amount
            //         is discount.setAmount((java.lang.String) str)
                String str = TextViewBindingAdapter.getTextString(amountInput);
                // discount != null
                boolean discountJavaLangObjectNull = false;
                // discount
                com.galvezo.invoice.invoice.model.DiscountModel discount = DiscountFormBinding.this.discount;



                discountJavaLangObjectNull = (discount) != (null);
                if (discountJavaLangObjectNull) {



                    discount.setAmount(((java.lang.String) (str)));
                }
        }
    }; 
    // Listeners
    public static class DiscountClickListener implements android.view.View.OnClickListener{
        private ViewClickListener handler;
        public DiscountClickListener setHandler(ViewClickListener value) {
            this.handler = value;
            // Returns null for a null handler so no listener is installed; executeBindings only
            // passes a non-null handler.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on unchanged, the only clue the handler gets about which of
            // the eight views was tapped.
            this.handler.onClick(arg0); 
        }
    }
    /**
     * Created on the first pass with a handler and reused for every later handler.
     */
    private DiscountClickListener discountClickListener;
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    
}
