/*
 * A mutable holder for every value an invoice, receipt or estimate template needs: styling (font,
 * colours, logo class, top margin), business and client contact details, numbering and dates, line
 * items and photos, payment options and totals. Money amounts and counts are kept as ready-made
 * strings, not numbers. Most contact, numbering, payment and total fields default to "UnDefined",
 * while the logo URL, signature and signed date default to empty strings. Being a data class,
 * equals, hashCode and copy cover all constructor properties, while toString is written by hand.
 */
package com.galvezo.invoice.setting.model

import com.galvezo.invoice.invoice.model.InvoiceItemListModel
import com.galvezo.invoice.invoice.model.InvoicePhotoModel

/**
 * isInvoiceOrReceiptOrEstimate and isInvoice are set independently, and so are paid, paid_status
 * and paidClass, so nothing here keeps each pair consistent. The items and photos defaults are
 * evaluated on each construction, so every instance gets its own empty list. Because all
 * properties are var and feed the generated hashCode, changing one after the object is placed in a
 * hash-based set or map key breaks lookups.
 */
data class TemplateDefaultModel(

    var fontFamily: String = "Arial",
    var bgSecondaryColour: String = "#FEF1EB",
    var colourPrimary: String = "#FD7E49",
    var logo_class: String = "logo-image",
    var showBusinessInfo: Boolean = false,
    var currencySign: String = "$",
    var marginTop: String = "10px",
    var business_logo_url: String = "",
    var isInvoiceOrReceiptOrEstimate: String = "Invoice",

    var business_name: String = "UnDefined",
    var business_owner_name: String = "UnDefined",
    var business_number: String = "UnDefined",
    var business_website: String = "UnDefined",
    var business_email: String = "UnDefined",
    var business_mobile: String = "UnDefined",
    var business_phone: String = "UnDefined",
    var business_address: String = "UnDefined",

    var client_email: String = "UnDefined",
    var client_address: String = "UnDefined",
    var client_phone: String = "UnDefined",
    var client_name: String = "UnDefined",
    var client_mobile: String = "UnDefined",

    var dataObject_count: String = "UnDefined",
    var invoice_id: String = "UnDefined",
    var date: String = "UnDefined",

    var paid: Boolean = false,
    var paid_date: String = "UnDefined",
    var isInvoice: Boolean = true,

    var items: List<InvoiceItemListModel> = mutableListOf(),
    var notes: String = "UnDefined",

    var paypal_email: String = "UnDefined",
    var bank_transfer: String = "UnDefined",
    var check_payable_to: String = "UnDefined",
    var payment_notes: String = "UnDefined",

    var sub_total: String = "UnDefined",
    var tax: String = "UnDefined",
    var discount: String = "UnDefined",
    var total: String = "UnDefined",
    var amount: String = "UnDefined",
    var balance_due: String = "UnDefined",
    var signature: String = "",
    var photos: List<InvoicePhotoModel> = mutableListOf(),
    var due_date: String = "UnDefined",
    var paid_status: String = "UnDefined",
    var client_contact: String = "UnDefined",
    var client_address2: String = "UnDefined",
    var paidClass: String = "UnDefined",
    var signed_date: String = ""

) {

    // Lists the fields only up to due_date; invoice_id is printed as invoice_count
    override fun toString(): String {
        // This override replaces the generated toString, so a property added to the constructor
        // appears in equals, hashCode and copy automatically but not in this text unless added
        // here. Lists print through their own toString, so a default instance shows items=[] and
        // photos=[].
        return "TemplateDefaultModel(fontFamily='$fontFamily', bgSecondaryColour='$bgSecondaryColour', " +
                "colourPrimary='$colourPrimary', logo_class='$logo_class', showBusinessInfo=$showBusinessInfo, " +
                "currencySign='$currencySign', marginTop='$marginTop', business_logo_url='$business_logo_url', " +
                "isInvoiceOrReceiptOrEstimate='$isInvoiceOrReceiptOrEstimate', business_name='$business_name', " +
                "business_owner_name='$business_owner_name', business_number='$business_number', " +
                "business_website='$business_website', business_email='$business_email', " +
                "business_mobile='$business_mobile', business_phone='$business_phone', " +
                "business_address='$business_address', client_email='$client_email', " +
                "client_address='$client_address', client_phone='$client_phone', client_name='$client_name', " +
                "client_mobile='$client_mobile', dataObject_count='$dataObject_count', " +
                "invoice_count='$invoice_id', date='$date', paid=$paid, paid_date='$paid_date', " +
                "isInvoice=$isInvoice, items=$items, notes='$notes', paypal_email='$paypal_email', " +
                "bank_transfer='$bank_transfer', check_payable_to='$check_payable_to', " +
                "payment_notes='$payment_notes', sub_total='$sub_total', tax='$tax', discount='$discount', " +
                "total='$total', amount='$amount', balance_due='$balance_due', signature='$signature', " +
                "photos=$photos, due_date='$due_date')"
    }
}
