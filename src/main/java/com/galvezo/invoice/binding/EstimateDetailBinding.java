/*
 * Holds typed references to the views of an estimate detail screen, plus two bindable variables: a
 * click listener and an estimate model. The constructor receives the layout's views by position
 * and keeps 43 of them as public fields. Several fields take names that differ from their
 * parameters, so a field name alone does not show which layout view it points at. Two recycler
 * views are exposed, itemList and paymentList, next to text views for client, company, totals and
 * payment figures. Both setters are abstract, and getEstimate returns the current mEstimate.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EstimateDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView numberText;
    @NonNull
    public final androidx.cardview.widget.CardView detailsCard;
    @NonNull
    public final androidx.cardview.widget.CardView itemsCard;
    @NonNull
    public final androidx.cardview.widget.CardView notesCard;
    @NonNull
    public final androidx.cardview.widget.CardView taxCard;
    @NonNull
    public final androidx.cardview.widget.CardView totalCard;
    @NonNull
    public final android.widget.Switch sendSwitch;
    /**
     * This is a different view from statusText; each is filled from its own parameter, status and
     * statusText.
     */
    @NonNull
    public final android.widget.TextView status;
    /**
     * Filled from the constructor's logo parameter.
     */
    @NonNull
    public final android.widget.ImageView logoView;
    @NonNull
    public final android.widget.ImageView shareIcon;
    @NonNull
    public final android.widget.ImageView printIcon;
    @NonNull
    public final android.widget.ImageView editIcon;
    @NonNull
    public final android.widget.ImageView deleteIcon;
    /**
     * Filled from the imageView11 parameter; the other numbered image parameters are not kept.
     */
    @NonNull
    public final android.widget.ImageView duplicateIcon;
    /**
     * Filled from the recyclerView parameter and separate from paymentList, which comes from its
     * own parameter.
     */
    @NonNull
    public final com.weltatra.genericrecycler.view.GenericRecylerView itemList;
    /**
     * Filled from the pdfView parameter; pdfCard is received but not kept.
     */
    @NonNull
    public final android.widget.ImageView pdfIcon;
    @NonNull
    public final android.widget.ImageView mailIcon;
    @NonNull
    public final android.widget.ImageView smsIcon;
    @NonNull
    public final android.widget.ImageView whatsappIcon;
    @NonNull
    public final android.widget.Button payButton;
    /**
     * Filled from the amountDue parameter; the separate amountDueText view is received but not
     * kept.
     */
    @NonNull
    public final android.widget.TextView amountDue;
    @NonNull
    public final com.weltatra.genericrecycler.view.GenericRecylerView paymentList;
    @NonNull
    public final android.widget.TextView subtotalText;
    @NonNull
    public final android.widget.TextView discountText;
    @NonNull
    public final android.widget.TextView taxText;
    @NonNull
    public final android.widget.TextView shippingText;
    /**
     * Filled from the totalText parameter, not from estimateTotal, which is not kept.
     */
    @NonNull
    public final android.widget.TextView grandTotalText;
    @NonNull
    public final android.widget.TextView paidText;
    @NonNull
    public final android.widget.TextView dueText;
    @NonNull
    public final android.widget.TextView notesText;
    @NonNull
    public final android.widget.TextView termsText;
    @NonNull
    public final android.widget.TextView clientNameText;
    @NonNull
    public final android.widget.TextView clientEmailText;
    @NonNull
    public final android.widget.TextView clientPhoneText;
    @NonNull
    public final android.widget.TextView clientAddressText;
    /**
     * Filled from companyNameText; the company fax, web and tax text views are passed in but not
     * stored.
     */
    @NonNull
    public final android.widget.TextView companyText;
    @NonNull
    public final android.widget.TextView companyEmailText;
    @NonNull
    public final android.widget.TextView companyPhoneText;
    @NonNull
    public final android.widget.TextView companyAddressText;
    @NonNull
    public final android.widget.TextView toText;
    @NonNull
    public final android.widget.TextView invoiceText;
    @NonNull
    public final android.widget.TextView statusText;
    /**
     * Bindable click listener with no getter in this class.
     */
    @Bindable
    protected com.galvezo.invoice.listener.ViewClickListener mPresenter;
    /**
     * The model that getEstimate returns; null until assigned.
     */
    @Bindable
    protected com.galvezo.invoice.estimate.model.EstimateModel mEstimate;

    /**
     * Every argument is matched by position, so inserting or reordering a parameter shifts every
     * later view into the wrong field. The wrapping layouts, dividers, guides, cards such as
     * paymentCarc and office_zone, and most numbered image views are only received, not stored.
     */
    protected EstimateDetailBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView dateText
        , android.widget.TextView numberText
        , android.widget.LinearLayout clientLayout
        , android.widget.LinearLayout companyLayout
        , androidx.cardview.widget.CardView detailsCard
        , androidx.cardview.widget.CardView itemsCard
        , androidx.cardview.widget.CardView notesCard
        , androidx.cardview.widget.CardView taxCard
        , androidx.cardview.widget.CardView totalCard
        , androidx.cardview.widget.CardView paymentCarc
        , androidx.cardview.widget.CardView office_zone
        , androidx.cardview.widget.CardView pdfCard
        , android.widget.Switch sendSwitch
        , android.widget.TextView status
        , android.widget.ImageView logo
        , android.widget.ImageView shareIcon
        , android.widget.ImageView copyIcon
        , android.widget.ImageView exportIcon
        , android.widget.ImageView printIcon
        , android.widget.ImageView imageView14
        , android.widget.ImageView editIcon
        , android.widget.ImageView deleteIcon
        , android.widget.ImageView imageView11
        , android.widget.ImageView imageView13
        , android.widget.ImageView imageView15
        , android.widget.ImageView imageView16
        , android.widget.ImageView imageView21
        , android.widget.ImageView imageView17
        , com.weltatra.genericrecycler.view.GenericRecylerView recyclerView
        , android.widget.ImageView imageView18
        , android.widget.ImageView pdfView
        , android.widget.ImageView mailIcon
        , android.widget.ImageView smsIcon
        , android.widget.ImageView whatsappIcon
        , androidx.constraintlayout.widget.Guideline guideline3
        , android.widget.RelativeLayout paymentLayout
        , android.widget.Button payButton
        , android.widget.TextView amountDue
        , com.weltatra.genericrecycler.view.GenericRecylerView paymentList
        , androidx.constraintlayout.widget.Guideline totalsGuide
        , android.widget.TextView subtotalText
        , android.widget.TextView discountText
        , android.widget.TextView taxText
        , android.widget.TextView shippingText
        , android.widget.TextView totalText
        , android.widget.TextView paidText
        , android.widget.TextView dueText
        , android.widget.TextView notesText
        , android.widget.TextView termsText
        , android.widget.TextView detailsText
        , android.widget.TextView clientNameText
        , android.widget.TextView clientEmailText
        , android.widget.TextView clientPhoneText
        , android.widget.TextView clientAddressText
        , android.widget.TextView companyNameText
        , android.widget.TextView companyEmailText
        , android.widget.TextView companyFaxText
        , android.widget.TextView companyWebText
        , android.widget.TextView companyTaxText
        , android.widget.TextView companyPhoneText
        , android.widget.TextView companyAddressText
        , android.widget.TextView footerText
        , android.widget.TextView dueDate
        , android.widget.TextView estimateNo
        , android.widget.TextView estimateStatus
        , android.widget.TextView estimateTotal
        , android.widget.TextView toText
        , android.widget.TextView invoiceText
        , android.widget.TextView statusText
        , android.widget.TextView amountDueText
        , android.view.View detailDivider
        , android.view.View clientDivider
        , android.view.View companyDivider
        , android.view.View taxDivider
        , android.view.View totalDivider
        , android.view.View paymentDivider
        , android.view.View summDivider
        , android.view.View summDividerTtwo
        , android.view.View countDivider
        ) {
        // localFieldCount is forwarded unchanged; this class registers no observable fields of its
        // own.
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
        this.numberText = numberText;
        this.detailsCard = detailsCard;
        this.itemsCard = itemsCard;
        this.notesCard = notesCard;
        this.taxCard = taxCard;
        this.totalCard = totalCard;
        this.sendSwitch = sendSwitch;
        this.status = status;
        this.logoView = logo;
        this.shareIcon = shareIcon;
        this.printIcon = printIcon;
        this.editIcon = editIcon;
        this.deleteIcon = deleteIcon;
        this.duplicateIcon = imageView11;
        this.itemList = recyclerView;
        this.pdfIcon = pdfView;
        this.mailIcon = mailIcon;
        this.smsIcon = smsIcon;
        this.whatsappIcon = whatsappIcon;
        this.payButton = payButton;
        this.amountDue = amountDue;
        this.paymentList = paymentList;
        this.subtotalText = subtotalText;
        this.discountText = discountText;
        this.taxText = taxText;
        this.shippingText = shippingText;
        this.grandTotalText = totalText;
        this.paidText = paidText;
        this.dueText = dueText;
        this.notesText = notesText;
        this.termsText = termsText;
        this.clientNameText = clientNameText;
        this.clientEmailText = clientEmailText;
        this.clientPhoneText = clientPhoneText;
        this.clientAddressText = clientAddressText;
        this.companyText = companyNameText;
        this.companyEmailText = companyEmailText;
        this.companyPhoneText = companyPhoneText;
        this.companyAddressText = companyAddressText;
        this.toText = toText;
        this.invoiceText = invoiceText;
        this.statusText = statusText;
    }
    public abstract void setPresenter(@Nullable com.galvezo.invoice.listener.ViewClickListener Presenter);
    /**
     * getEstimate below reads mEstimate directly, so it reflects this setter only if the subclass
     * assigns that field.
     */
    public abstract void setEstimate(@Nullable com.galvezo.invoice.estimate.model.EstimateModel Estimate);
    @Nullable
    public com.galvezo.invoice.estimate.model.EstimateModel getEstimate() {
        return mEstimate;
    }
}
