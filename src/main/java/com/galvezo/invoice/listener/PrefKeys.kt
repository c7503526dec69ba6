package com.galvezo.invoice.listener

import com.galvezo.invoice.estimate.model.EstimateModel
import com.galvezo.invoice.invoice.model.InvoiceModel

/**
 * The keys of the values kept in the "Cache" preferences (one key per value), the server's
 * subscription message, and the little state the screens share while the app runs.
 */
object PrefKeys {

    // Session: written by every sign-in path, sent by ApiClient, cleared on logout.
    const val accessTokenKey = "access_token"
    const val fcmTokenKey = "fcm_token"
    const val guestUserKey = "guest_user"
    const val loggedInKey = "logged_in"
    const val businessRegisteredKey = "business_registered"
    // The account's own email, as returned by sign-up.
    const val emailKey = "email"

    const val businessNameKey = "business_name"
    const val businessLogoKey = "business_logo"
    const val businessEmailKey = "business_email"

    const val termsOfUseKey = "terms_of_use"
    const val privacyPolicyKey = "privacy_policy"
    const val tutorialFlagKey = "tutorial_flag"
    const val invoiceKey = "invoice_number"
    const val estimateKey = "estimate_number"

    // Region: the currency also prefixes every amount and fills the templates' currency sign.
    const val PREF_LANGUAGE_KEY = "region_language"
    const val PREF_LANGUAGE_NAME_KEY = "region_language_name"
    const val PREF_CURRENCY_KEY = "region_currency"
    const val PREF_CURRENCY_NAME_KEY = "region_currency_name"
    const val PREF_DATE_FORMAT_KEY = "region_date_format"
    const val PREF_DATE_KEY = "region_date"
    const val PREF_INVOICE_LABEL_KEY = "region_invoice_label"

    // Template settings chosen in ChooseTemplate or loaded from the server defaults.
    const val defaultTemplateKey = "default_template"
    const val primaryColorKey = "primary_color"
    const val secondaryColorKey = "secondary_color"
    const val fontStyleKey = "font_style"
    const val logoStyleKey = "logo_style"
    const val showBusinessInfoKey = "show_business_info"

    // "1" once the user has submitted a rating.
    const val rateStatusKey = "rate_status"

    // The message the server sends when an action needs a subscription.
    const val subscriptionRequiredMessage = "Subscription required"

    // Rows loaded so far by the invoice and estimate lists.
    var invoiceCount = 0
    var estimateCount = 0

    private var uses = 0

    /**
     * Counts one use per call, so the rating prompt is offered from the fifth use on.
     */
    fun usageCount(): Int = ++uses

    private var invoice = InvoiceModel()
    private var estimate: EstimateModel? = null

    // The invoice and estimate being edited, handed between screens.
    fun saveInvoice(invoice: InvoiceModel) {
        this.invoice = invoice
    }

    fun getInvoice(): InvoiceModel = invoice

    fun setEstimate(estimate: EstimateModel?) {
        this.estimate = estimate
    }

    fun getEstimate(): EstimateModel? = estimate
}
