/*
 * Abstract data-binding base for the settings screen. A subclass constructor passes every view of
 * the layout in a fixed order, and this class keeps the cards, two images, a switch and three text
 * views in public final fields. The click presenter lives in mPresenter, which only an
 * implementation of the abstract setPresenter fills. This class gives no view a listener or text.
 */
package com.galvezo.invoice.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
    /**
     * Section cards kept for direct access. currencyCard is received by the constructor but has no
     * field, so it can be reached only through the root view.
     */
    public final androidx.cardview.widget.CardView headerCard;
    public final androidx.cardview.widget.CardView creatoTocard;
    public final androidx.cardview.widget.CardView feedbackCard;
    public final androidx.cardview.widget.CardView paywallCard;
    public final androidx.cardview.widget.CardView privacyCard;
    public final androidx.cardview.widget.CardView rateusCard;
    public final androidx.cardview.widget.CardView shareappCard;
    public final androidx.cardview.widget.CardView taxationCard;
    public final androidx.cardview.widget.CardView userDetailCard;
    /**
     * Sign-out and share images. The other itemImg parameters get no field.
     */
    public final android.widget.ImageView itemImgSignout;
    public final android.widget.ImageView itemShare;
    /**
     * Switch exposed as a plain view, with no checked-change handling in this class.
     */
    public final android.widget.Switch shareHistory;
    public final android.widget.TextView termsText2;
    /**
     * Bound to the parameter named versionNumber, not to versionNumber1, which gets no field.
     */
    public final android.widget.TextView versionNumber;
    /**
     * Holds the view passed as accountHeaderText, not a view with this name.
     */
    public final android.widget.TextView dueOnText;
    /**
     * Set only by a subclass's implementation of setPresenter.
     */
    protected com.galvezo.invoice.listener.ViewClickListener mPresenter;

    /**
     * Matching is by position. Many parameters share a type, so swapping two of them in the
     * subclass's super call still compiles but puts the wrong view in a field.
     */
    protected SettingsBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            androidx.cardview.widget.CardView currencyCard,
            com.google.android.material.appbar.AppBarLayout appbarLayout,
            androidx.cardview.widget.CardView headerCard,
            androidx.cardview.widget.CardView creatoTocard,
            androidx.cardview.widget.CardView feedbackCard,
            androidx.cardview.widget.CardView paywallCard,
            androidx.cardview.widget.CardView privacyCard,
            androidx.cardview.widget.CardView rateusCard,
            androidx.cardview.widget.CardView shareappCard,
            androidx.cardview.widget.CardView taxationCard,
            androidx.cardview.widget.CardView userDetailCard,
            android.widget.TextView accountHeaderText,
            android.widget.ImageView itemImg,
            android.widget.ImageView itemImg2,
            android.widget.ImageView itemImg3,
            android.widget.ImageView itemImg4,
            android.widget.ImageView itemImg5,
            android.widget.ImageView itemImg6,
            android.widget.ImageView itemImg7,
            android.widget.ImageView itemImg8,
            android.widget.ImageView itemImg9,
            android.widget.ImageView itemImg10,
            android.widget.ImageView itemImg11,
            android.widget.ImageView itemImgCreator,
            android.widget.ImageView itemImgCurrency,
            android.widget.ImageView itemImgFeedback,
            android.widget.ImageView itemImgPaywall,
            android.widget.ImageView itemImgPrivacy,
            android.widget.ImageView itemImgRateus,
            android.widget.ImageView itemImgSignout,
            android.widget.ImageView itemImgTaxation,
            android.widget.ImageView itemShare,
            androidx.constraintlayout.widget.Guideline leftGuideline,
            androidx.constraintlayout.widget.Guideline rightGuideline,
            android.widget.Switch shareHistory,
            android.widget.TextView titile,
            android.widget.TextView versionNumber1,
            android.widget.TextView headerText,
            android.widget.TextView servicesHeaderText,
            android.widget.TextView supportHeaderText,
            android.widget.TextView termsHeaderText,
            android.widget.TextView termsText,
            android.widget.TextView termsText2,
            android.widget.TextView termsText3,
            android.widget.TextView termsText4,
            android.widget.TextView versionNumber,
            androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        // Each of the fifteen final fields is assigned exactly once here, as Java requires for
        // final fields.
        this.headerCard = headerCard;
        this.creatoTocard = creatoTocard;
        this.feedbackCard = feedbackCard;
        this.paywallCard = paywallCard;
        this.privacyCard = privacyCard;
        this.rateusCard = rateusCard;
        this.shareappCard = shareappCard;
        this.taxationCard = taxationCard;
        this.userDetailCard = userDetailCard;
        this.itemImgSignout = itemImgSignout;
        this.itemShare = itemShare;
        this.shareHistory = shareHistory;
        this.termsText2 = termsText2;
        this.versionNumber = versionNumber;
        this.dueOnText = accountHeaderText;
    }

    /**
     * Implemented by a subclass; this class only declares the mPresenter slot it fills.
     */
    public abstract void setPresenter(com.galvezo.invoice.listener.ViewClickListener Presenter);


}
