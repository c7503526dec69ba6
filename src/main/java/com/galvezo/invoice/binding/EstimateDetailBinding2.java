/*
 * Binds an estimate detail screen by pushing an EstimateModel and a ViewClickListener presenter
 * onto the views that mapBindings collects into an 81-slot array. Setters and observer callbacks
 * set bits in mDirtyFlags and request a rebind: 0x1 for the estimate, 0x2 for the presenter and
 * 0x4 for a full invalidate. executeBindings later takes and clears those bits under the lock,
 * turns the estimate's fields into strings and visibilities, and writes only the groups whose bits
 * are set. Two text views are bound both ways, so edits in them flow back through
 * InverseBindingListener callbacks into the estimate's number and terms. One reused
 * EstimateClickListener forwards every click to the presenter.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvezo.invoice.R;
import com.galvezo.invoice.estimate.model.EstimateModel;
import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public class EstimateDetailBinding2 extends EstimateDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without a tag are found by id and stored at indices 42 to 80. The root sits at 0,
        // and the remaining indices below 42 are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_guideline, 42);
        sViewsWithIds.put(R.id.right_guideline, 43);
        sViewsWithIds.put(R.id.tv_business_info, 44);
        sViewsWithIds.put(R.id.imageView4, 45);
        sViewsWithIds.put(R.id.view20, 46);
        sViewsWithIds.put(R.id.tv_choose_template, 47);
        sViewsWithIds.put(R.id.cv_not_selected, 48);
        sViewsWithIds.put(R.id.iv_color, 49);
        sViewsWithIds.put(R.id.imageView66, 50);
        sViewsWithIds.put(R.id.view25, 51);
        sViewsWithIds.put(R.id.tv_invoice_info, 52);
        sViewsWithIds.put(R.id.imageView5, 53);
        sViewsWithIds.put(R.id.view1, 54);
        sViewsWithIds.put(R.id.imageView21, 55);
        sViewsWithIds.put(R.id.imageView22, 56);
        sViewsWithIds.put(R.id.tv_client, 57);
        sViewsWithIds.put(R.id.imageView6, 58);
        sViewsWithIds.put(R.id.view2, 59);
        sViewsWithIds.put(R.id.cv_item_info, 60);
        sViewsWithIds.put(R.id.tv_item, 61);
        sViewsWithIds.put(R.id.imageView7, 62);
        sViewsWithIds.put(R.id.view3, 63);
        sViewsWithIds.put(R.id.lyt_rec, 64);
        sViewsWithIds.put(R.id.item_rec, 65);
        sViewsWithIds.put(R.id.textView46, 66);
        sViewsWithIds.put(R.id.view5, 67);
        sViewsWithIds.put(R.id.cv_payment_details, 68);
        sViewsWithIds.put(R.id.tv_payment_details, 69);
        sViewsWithIds.put(R.id.imageView8, 70);
        sViewsWithIds.put(R.id.view6, 71);
        sViewsWithIds.put(R.id.tv_total_payments, 72);
        sViewsWithIds.put(R.id.tv_images, 73);
        sViewsWithIds.put(R.id.addlin1, 74);
        sViewsWithIds.put(R.id.view9, 75);
        sViewsWithIds.put(R.id.photo_rec, 76);
        sViewsWithIds.put(R.id.tv_payment_instructions, 77);
        sViewsWithIds.put(R.id.view18, 78);
        sViewsWithIds.put(R.id.addlin2, 79);
        sViewsWithIds.put(R.id.tv_add_sign23, 80);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Created on the first bind with a non-null presenter and reused afterwards, so a later rebind
     * does not allocate a new listener.
     */
    private EstimateClickListener mClickListener;
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x4. Bit 0x1
     * marks the estimate, 0x2 the presenter and 0x4 a full invalidate.
     */
    private long mDirtyFlags = -1L;
    /**
     * Client block at index 12. It is shown only when the estimate has a non-zero client id.
     */
    private final ConstraintLayout mClientSection;

    public EstimateDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // The 81 is the size of the array mapBindings fills: the root at index 0, indices up to
        // 41, and the 39 id-mapped views at 42 to 80.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, sIncludes, sViewsWithIds));
    }

    private EstimateDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable slot, which the estimate uses through
        // updateRegistration(0, ...). The views are passed in the order the base constructor
        // declares them.
        super(bindingComponent, root, 1
                , (TextView) bindings[35]
                , (TextView) bindings[39]
                , (LinearLayout) bindings[74]
                , (LinearLayout) bindings[79]
                , (CardView) bindings[38]
                , (CardView) bindings[1], (CardView) bindings[5]
                , (CardView) bindings[11], (CardView) bindings[6]
                , (CardView) bindings[60], (CardView) bindings[48]
                , (CardView) bindings[68]
                , (Switch) bindings[40], (TextView) bindings[37]
                , (ImageView) bindings[24], (ImageView) bindings[27]
                , (ImageView) bindings[55]
                , (ImageView) bindings[56]
                , (ImageView) bindings[2]
                , (ImageView) bindings[45]
                , (ImageView) bindings[13], (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (ImageView) bindings[53]
                , (ImageView) bindings[58]
                , (ImageView) bindings[50]
                , (ImageView) bindings[62]
                , (ImageView) bindings[70]
                , (GenericRecylerView) bindings[65]
                , (ImageView) bindings[49]
                , (ImageView) bindings[19]
                , (ImageView) bindings[36]
                , (ImageView) bindings[32]
                , (ImageView) bindings[34]
                , (Guideline) bindings[42]
                , (RelativeLayout) bindings[64]
                , (Button) bindings[41]
                , (TextView) bindings[30]
                , (GenericRecylerView) bindings[76]
                , (Guideline) bindings[43]
                , (TextView) bindings[31], (TextView) bindings[7]
                , (TextView) bindings[9], (TextView) bindings[10]
                , (TextView) bindings[8], (TextView) bindings[14]
                , (TextView) bindings[20], (TextView) bindings[18]
                , (TextView) bindings[17], (TextView) bindings[66]
                , (TextView) bindings[28], (TextView) bindings[3]
                , (TextView) bindings[4], (TextView) bindings[29]
                , (TextView) bindings[21], (TextView) bindings[80]
                , (TextView) bindings[44], (TextView) bindings[47]
                , (TextView) bindings[57], (TextView) bindings[22]
                , (TextView) bindings[23], (TextView) bindings[73]
                , (TextView) bindings[52], (TextView) bindings[61]
                , (TextView) bindings[69]
                , (TextView) bindings[77], (TextView) bindings[33]
                , (TextView) bindings[25], (TextView) bindings[26]
                , (TextView) bindings[72]
                , (View) bindings[54] /*view1*/
                , (View) bindings[78] /*view18*/
                , (View) bindings[59] /*view2*/
                , (View) bindings[46] /*view20*/
                , (View) bindings[51] /*view25*/
                , (View) bindings[63] /*view3*/
                , (View) bindings[67] /*view5*/
                , (View) bindings[71] /*view6*/
                , (View) bindings[75] /*view9*/
                );
        // Clears the tags that let mapBindings locate these views, since the array already holds
        // them.
        this.dateText.setTag(null);
        this.numberText.setTag(null);
        this.detailsCard.setTag(null);
        this.itemsCard.setTag(null);
        this.notesCard.setTag(null);
        this.taxCard.setTag(null);
        this.totalCard.setTag(null);
        this.sendSwitch.setTag(null);
        this.status.setTag(null);
        this.logoView.setTag(null);
        this.shareIcon.setTag(null);
        this.printIcon.setTag(null);
        this.editIcon.setTag(null);
        this.deleteIcon.setTag(null);
        this.duplicateIcon.setTag(null);
        this.pdfIcon.setTag(null);
        this.mailIcon.setTag(null);
        this.smsIcon.setTag(null);
        this.whatsappIcon.setTag(null);
        this.payButton.setTag(null);
        // The root and the client section are not passed to the base constructor, so this class
        // keeps them in its own fields.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mClientSection = (ConstraintLayout) bindings[12];
        this.mClientSection.setTag(null);
        this.dueText.setTag(null);
        this.subtotalText.setTag(null);
        this.discountText.setTag(null);
        this.taxText.setTag(null);
        this.shippingText.setTag(null);
        this.grandTotalText.setTag(null);
        this.paidText.setTag(null);
        this.amountDue.setTag(null);
        this.notesText.setTag(null);
        this.termsText.setTag(null);
        this.clientNameText.setTag(null);
        this.clientEmailText.setTag(null);
        this.clientPhoneText.setTag(null);
        this.clientAddressText.setTag(null);
        this.companyText.setTag(null);
        this.companyPhoneText.setTag(null);
        this.companyAddressText.setTag(null);
        this.toText.setTag(null);
        this.invoiceText.setTag(null);
        this.statusText.setTag(null);
        // Runs last because it sets bit 0x4 and requests the first rebind. That rebind fills every
        // view and attaches the text watchers.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reverse direction of the number binding: when discountText's text changes, its string is
     * written into the current estimate's number. With no estimate set, the edit is not stored.
     */
    private InverseBindingListener mNumberCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = TextViewBindingAdapter.getTextString(discountText);
            EstimateModel estimate = EstimateDetailBinding2.this.mEstimate;
            boolean isObservable = estimate != null;
            if (isObservable) {
                estimate.setNumber(newValue);
            }
        }
    };
    /**
     * Reverse direction of the terms binding: shippingText's string is written into the estimate's
     * terms. It is dropped when no estimate is set.
     */
    private InverseBindingListener mTermsCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = TextViewBindingAdapter.getTextString(shippingText);
            EstimateModel estimate = EstimateDetailBinding2.this.mEstimate;
            boolean isObservable = estimate != null;
            if (isObservable) {
                estimate.setTerms(newValue);
            }
        }
    };

    /**
     * Reached through onFieldChange when the observed estimate reports a change. Any field id
     * other than 0 returns false and leaves the flags untouched, so no rebind follows.
     */
    private boolean onChangeModel(EstimateModel estimate, int fieldId) {
        // field id 0 stands for a change of any property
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
        // Id 4 routes to the presenter and 22 to the estimate, the same ids these setters pass to
        // notifyPropertyChanged. Any other id returns false so the caller knows it was not
        // applied.
        if (4 == variableId) {
            setPresenter((ViewClickListener) variable);
        }
        else if (22 == variableId) {
            setEstimate((EstimateModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int viewId) {
        // Slot 0 is the only registered observable, the estimate. Other slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeModel((EstimateModel) object, viewId);
        }
        return false;
    }

    @Override
    public void setPresenter(ViewClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings rebuild the click listener and assign it
            // again to every clickable view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setEstimate(EstimateModel Estimate) {
        // Moves the observer from the previous estimate to this one before storing it, so later
        // changes on a replaced estimate no longer mark this binding dirty.
        updateRegistration(0, Estimate);
        this.mEstimate = Estimate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A setter running during the pass
        // therefore marks a new pass instead of being lost, and the work below uses only the local
        // copy.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The variables are read once into locals so the whole pass sees a single presenter and a
        // single estimate.
        ViewClickListener presenter = this.mPresenter;
        EstimateModel estimate = this.mEstimate;
        EstimateClickListener presenterOnClick = null;
        String signedOnText = null;
        String notes = null;
        int notesVisibility = 0;
        String clientName = null;
        String clientMobile = null;
        String clientEmail = null;
        String date = null;
        int clientSectionVisibility = 0;
        String businessLogoUrl = null;
        String number = null;
        String terms = null;
        String taxString = null;
        String discountString = null;
        String totalString = null;
        String subTotalString = null;
        String statusString = null;
        String businessName = null;
        String businessEmail = null;
        int clientNameVisibility = 0;
        int clientEmailVisibility = 0;
        int clientMobileVisibility = 0;

        // Mask 0x6 covers a presenter change or a full invalidate. With a null presenter,
        // presenterOnClick stays null and the assignments below remove any earlier listeners.
        if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
            if (mClickListener == null) {
                mClickListener = new EstimateClickListener();
            }
            presenterOnClick = mClickListener.bind(presenter);
        }

        // Mask 0x5 covers an estimate change or a full invalidate. With no estimate every value
        // keeps its default: strings null, subTotal 0.0, clientId 0 and paid false.
        if ((dirtyFlags & 0x5L) != 0) {
            String tax = null;
            double subTotal = 0.0;
            String total = null;
            int clientId = 0;
            String signDate = null;
            boolean paid = false;
            Double discount = null;
            if (estimate != null) {
                clientName = estimate.getClient_name();
                tax = estimate.getTax();
                subTotal = estimate.getSub_total();
                total = estimate.getTotal();
                businessLogoUrl = estimate.getBusiness_logo_url();
                clientId = estimate.getClient_id();
                notes = estimate.getNotes();
                number = estimate.getNumber();
                terms = estimate.getTerms();
                date = estimate.getDate();
                signDate = estimate.getSign_date();
                businessEmail = estimate.getBusiness_email();
                paid = estimate.getPaid();
                clientMobile = estimate.getClient_mobile();
                discount = estimate.getDiscount();
                businessName = estimate.getBusiness_name();
                clientEmail = estimate.getClient_email();
            }
            // Concatenation turns null into the text "null": a null tax gives "null", a subTotal
            // of 12.5 gives "12.5", and a null sign date reads "Signed on null".
            taxString = "" + tax;
            subTotalString = "" + subTotal;
            totalString = "" + total;
            signedOnText = "Signed on " + signDate;
            // A paid value of true shows Closed. False, which is also the result when no estimate
            // is set, shows Open.
            statusString = paid ? "Closed" : "Open";
            discountString = "" + discount;

            // Notes are hidden only when exactly empty. For example, "" gives GONE, while null or
            // "Call back" gives VISIBLE for the status view.
            boolean notesEmpty = notes != null && notes.equalsIgnoreCase("");
            notesVisibility = notesEmpty ? View.GONE : View.VISIBLE;
            // A client id of 0 hides the whole client section, and 0 is also the value when no
            // estimate is set.
            clientSectionVisibility = clientId == 0 ? View.GONE : View.VISIBLE;

            // client rows are hidden when their value is missing or empty
            boolean hideClientName = clientName == null || clientName.equalsIgnoreCase("");
            // Comparing against "" with equalsIgnoreCase matches only the empty string, so a value
            // made of spaces counts as present.
            boolean hideClientEmail = clientEmail == null || clientEmail.equalsIgnoreCase("");
            boolean hideClientMobile = clientMobile == null || clientMobile.equalsIgnoreCase("");
            // Each visibility drives two views below, an icon and a text. For example,
            // clientNameVisibility sets both editIcon and paidText.
            clientNameVisibility = hideClientName ? View.GONE : View.VISIBLE;
            clientEmailVisibility = hideClientEmail ? View.GONE : View.VISIBLE;
            clientMobileVisibility = hideClientMobile ? View.GONE : View.VISIBLE;
        }

        // Every clickable view gets the same listener. The presenter receives the clicked View, so
        // it can tell them apart.
        if ((dirtyFlags & 0x6L) != 0) {
            this.dateText.setOnClickListener(presenterOnClick);
            this.detailsCard.setOnClickListener(presenterOnClick);
            this.itemsCard.setOnClickListener(presenterOnClick);
            this.notesCard.setOnClickListener(presenterOnClick);
            this.taxCard.setOnClickListener(presenterOnClick);
            this.totalCard.setOnClickListener(presenterOnClick);
            this.sendSwitch.setOnClickListener(presenterOnClick);
            this.status.setOnClickListener(presenterOnClick);
            this.logoView.setOnClickListener(presenterOnClick);
            this.shareIcon.setOnClickListener(presenterOnClick);
            this.pdfIcon.setOnClickListener(presenterOnClick);
            this.mailIcon.setOnClickListener(presenterOnClick);
            this.smsIcon.setOnClickListener(presenterOnClick);
            this.whatsappIcon.setOnClickListener(presenterOnClick);
            this.payButton.setOnClickListener(presenterOnClick);
            this.dueText.setOnClickListener(presenterOnClick);
            this.subtotalText.setOnClickListener(presenterOnClick);
            this.taxText.setOnClickListener(presenterOnClick);
            this.clientAddressText.setOnClickListener(presenterOnClick);
            this.companyText.setOnClickListener(presenterOnClick);
            this.companyPhoneText.setOnClickListener(presenterOnClick);
            this.companyAddressText.setOnClickListener(presenterOnClick);
            this.toText.setOnClickListener(presenterOnClick);
            this.invoiceText.setOnClickListener(presenterOnClick);
            this.statusText.setOnClickListener(presenterOnClick);
        }
        // The target views do not follow the value names: number goes into discountText and terms
        // into shippingText. These are the same views the inverse callbacks read back.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.numberText, signedOnText);
            TextViewBindingAdapter.setText(this.status, notes);
            this.status.setVisibility(notesVisibility);
            ViewBindings.loadImage(this.printIcon, businessLogoUrl);
            this.editIcon.setVisibility(clientNameVisibility);
            this.deleteIcon.setVisibility(clientEmailVisibility);
            this.duplicateIcon.setVisibility(clientMobileVisibility);
            this.mClientSection.setVisibility(clientSectionVisibility);
            TextViewBindingAdapter.setText(this.discountText, number);
            TextViewBindingAdapter.setText(this.taxText, date);
            TextViewBindingAdapter.setText(this.shippingText, terms);
            TextViewBindingAdapter.setText(this.grandTotalText, statusString);
            TextViewBindingAdapter.setText(this.paidText, clientName);
            this.paidText.setVisibility(clientNameVisibility);
            // Amounts go through ViewBindings.setPrice as the strings built above, not as numbers.
            ViewBindings.setPrice(this.amountDue, subTotalString);
            TextViewBindingAdapter.setText(this.notesText, clientMobile);
            this.notesText.setVisibility(clientMobileVisibility);
            TextViewBindingAdapter.setText(this.termsText, clientEmail);
            this.termsText.setVisibility(clientEmailVisibility);
            ViewBindings.setPrice(this.clientNameText, totalString);
            TextViewBindingAdapter.setText(this.clientEmailText, businessName);
            TextViewBindingAdapter.setText(this.clientPhoneText, businessEmail);
            ViewBindings.setPrice(this.companyAddressText, discountString);
            ViewBindings.setPrice(this.statusText, taxString);
        }
        // Watchers are attached only on a full invalidate (bit 0x4), which the constructor
        // triggers. A later estimate or presenter change alone does not attach them again.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.discountText, null, null, null, mNumberCallback);
            TextViewBindingAdapter.setTextWatcher(this.shippingText, null, null, null, mTermsCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until executeBindings has consumed the flags, including right after
        // construction.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing, but 0x4 lies in both the 0x5 and 0x6 masks, so
            // the next pass still rebinds every group.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Listener Stub Implementation
    public static class EstimateClickListener implements View.OnClickListener {
        /**
         * The presenter that receives each click. It is replaced on every bind.
         */
        private ViewClickListener mPresenter;

        /**
         * Returns null for a null presenter, so the views are given no listener at all.
         */
        public EstimateClickListener bind(ViewClickListener viewPresenter) {
            this.mPresenter = viewPresenter;
            return (viewPresenter == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the clicked View unchanged, so the presenter sees which view was pressed.
            this.mPresenter.onClick(view);
        }
    }
}
