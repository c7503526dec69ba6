/*
 * Builds one HTML page for an invoice, receipt or estimate from a TemplateDefaultModel. convert
 * stores the model in a field, then buildHead writes the CSS using the model's font and colours.
 * buildBody then appends the content blocks in a fixed order: title bar, client, items, totals,
 * notes, payment, signature, footer, photos. Logo, signature and photo paths are joined onto the
 * API base URL. Empty values are left out by line() and by the checks around each section.
 */
package com.galvezo.invoice.template

import android.text.TextUtils
import android.util.Log
import com.galvezo.invoice.result.ApiClient
import com.galvezo.invoice.setting.model.TemplateDefaultModel

/**
 * Template 1, the plain one: a coloured title bar, business and client blocks, the item table,
 * the totals, notes, payment info, signature and attached photos.
 */
class TemplateOneRenderer {

    /**
     * Holds the model of the latest convert call. Every builder reads it, and each call replaces
     * it.
     */
    lateinit var templateDefaultModel: TemplateDefaultModel

    /**
     * htmlEncode escapes characters such as <, >, & and quotes. A null value becomes the text
     * "null" through toString before escaping.
     */
    private fun escapeHtml(value: Any?): String = TextUtils.htmlEncode(value.toString())

    /**
     * Font and colours go from the model straight into the CSS rules. The logo-image variants,
     * paid-bg and unpaid-bg defined here are the classes that the model's logo_class and paidClass
     * fields can select.
     */
    private fun buildHead(): String {
        val m = templateDefaultModel
        return "<!DOCTYPE html><html><head>" +
                "<link rel=\"stylesheet\" href=\"https://maxcdn.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\" />" +
                "<style> body { margin: 0 auto; width: 21cm; word-break: break-word; font-family: ${m.fontFamily} !important; } " +
                ".main { padding: 20px; } .title-bar { padding: 20px; background-color: ${m.colourPrimary}; color: white; } " +
                ".invoice { font-size: 34px; font-weight: 600; } .owner-name { font-weight: 600; font-size: 25px; margin-top: 10px; } " +
                ".text-xs { margin: 2px 0; font-size: 20px; } table { width: 100%; margin-top: 20px; } " +
                "th { background-color: ${m.bgSecondaryColour}; padding: 10px; font-size: 21px; } td { padding: 10px; font-size: 20px; border-bottom: 1px solid #e7e8ec; } " +
                ".totals td { border: none; } .total { font-size: 25px; font-weight: 600; color: ${m.colourPrimary}; } " +
                ".logo-div { width: 180px; height: 170px; } .logo-image { width: 100%; height: 100%; object-fit: contain; } " +
                ".logo-image-circle { width: 100%; height: 100%; object-fit: contain; border-radius: 50%; } " +
                ".logo-image-rounded-corner { width: 100%; height: 100%; object-fit: contain; border-radius: 10%; } " +
                ".item-image { width: 115px; height: 115px; object-fit: contain; } " +
                ".unpaid-bg { color: red; font-size: 26px; text-transform: uppercase; } " +
                ".paid-bg { color: #21a826; font-size: 26px; text-transform: uppercase; } " +
                ".Footer { text-align: center; font-size: 20px; font-weight: 800; padding: 10px 0; } </style></head>"
    }

    /**
     * An empty value gives an empty string, so missing fields add no blank div. For example,
     * line("Acme") gives <div class="text-xs">Acme</div>, with the text escaped.
     */
    private fun line(value: String, css: String = "text-xs"): String =
        if (value != "") "<div class=\"$css\">${escapeHtml(value)}</div>" else ""

    private fun buildBody(): String {
        val m = templateDefaultModel
        val html = StringBuilder("<body><div class=\"title-bar\"><div class=\"row no-gutters\"><div class=\"col-6\">")
        // The logo img is written only when a logo path exists. Its class comes from the model, so
        // the shape (plain, circle or rounded) follows the chosen style.
        if (m.business_logo_url != "") {
            html.append("<div class=\"logo-div\"><img class=\"${m.logo_class}\" src=\"$API_URL${m.business_logo_url}\" /></div>")
        }
        if (m.showBusinessInfo) {
            html.append(line(m.business_name, "owner-name"))
            html.append(line(m.business_number)).append(line(m.business_address))
                .append(line(m.business_email)).append(line(m.business_mobile))
        }
        // The label from isInvoiceOrReceiptOrEstimate is the heading and also prefixes the number
        // and date lines; for example, "Estimate" gives "Estimate No: 12".
        html.append("</div><div class=\"col-6 text-right\"><div class=\"invoice\">${m.isInvoiceOrReceiptOrEstimate}</div>")
            .append("<div class=\"${m.paidClass}\">${m.paid_status}</div>")
            .append("<div class=\"text-xs\">${m.isInvoiceOrReceiptOrEstimate} No: ${escapeHtml(m.invoice_id)}</div>")
        // Only the exact label "Receipt" shows paid_date; any other label shows date.
        if (m.isInvoiceOrReceiptOrEstimate == "Receipt") {
            html.append("<div class=\"text-xs\">Paid Date: ${m.paid_date}</div>")
        } else {
            html.append("<div class=\"text-xs\">${m.isInvoiceOrReceiptOrEstimate} Date: ${m.date}</div>")
        }
        html.append("</div></div></div><div class=\"main\">")
        // The "to:" block appears when at least one of the five client fields is non-empty. Each
        // line still drops its own empty field.
        if (m.client_name != "" || m.client_email != "" || m.client_address != "" || m.client_address2 != "" || m.client_contact != "") {
            html.append("<div class=\"owner-name\">${m.isInvoiceOrReceiptOrEstimate} to:</div>")
                .append(line(m.client_name)).append(line(m.client_address)).append(line(m.client_address2))
                .append(line(m.client_email)).append(line(m.client_contact))
        }
        html.append("<table><thead><tr><th style=\"width: 50%\">Item Description</th><th>Qty</th><th>Price</th>" +
                "<th>Discount</th><th style=\"text-align: right\">Amount</th></tr></thead><tbody>")
        // One row per item. Only the description is escaped; quantity and amounts are printed as
        // given, after the currency sign.
        m.items.forEach {
            html.append("<tr><td>${escapeHtml(it.description)}</td><td>${it.quantity}</td><td>${m.currencySign} ${it.unit_cost}</td>" +
                    "<td>${m.currencySign} ${it.discount_amount}</td><td style=\"text-align: right\">${m.currencySign} ${it.total}</td></tr>")
        }
        html.append("</tbody></table><table class=\"totals\"><tbody>")
        // Subtotal, Discount and Tax rows are always written, even when their values are zero or
        // empty, ahead of the Total row.
        listOf("Subtotal" to m.sub_total, "Discount" to m.discount, "Tax" to m.tax).forEach {
            html.append("<tr><td style=\"width: 70%\"></td><td>${it.first}</td><td style=\"text-align: right\">${m.currencySign} ${it.second}</td></tr>")
        }
        html.append("<tr><td></td><td class=\"total\">Total</td><td class=\"total\" style=\"text-align: right\">${m.currencySign} ${m.total}</td></tr>")
            .append("</tbody></table>")
        if (m.notes != "") html.append("<div class=\"owner-name\">Notes</div>").append(line(m.notes))
        // The heading appears when any payment method is set. Each line needs its own check,
        // because line() on "Account No: " plus an empty value would not be empty and would still
        // print.
        if (m.bank_transfer != "" || m.paypal_email != "" || m.check_payable_to != "") {
            html.append("<div class=\"owner-name\">Payment Info</div>")
            if (m.bank_transfer != "") html.append(line("Account No: " + m.bank_transfer))
            if (m.paypal_email != "") html.append(line("Pay Email: " + m.paypal_email))
            if (m.check_payable_to != "") html.append(line("Check Info: " + m.check_payable_to))
        }
        // The signature image depends on signed_date, not on the signature path.
        if (m.signed_date != "") {
            html.append("<div class=\"text-right\"><img src=\"$API_URL${m.signature}\" style=\"width: 150px; height: 95px\" alt=\"\" />" +
                    "<div class=\"text-xs\">Authorized Sign</div></div>")
        }
        html.append("<div class=\"Footer\">Thank you for your Business</div>")
        // Each photo's additional_details and description lines are skipped when empty.
        if (m.photos.isNotEmpty()) {
            html.append("<div class=\"owner-name\">Attached Files</div>")
            m.photos.forEach {
                html.append("<div><img class=\"item-image\" src=\"$API_URL${it.photo_url}\" />")
                    .append(line(it.additional_details)).append(line(it.description)).append("</div>")
            }
        }
        return html.append("</div></body></html>").toString()
    }

    /**
     * buildHead ends with </head> and buildBody opens <body>, so the two strings join into one
     * document.
     */
    private fun buildDocument(): String = buildHead() + buildBody()

    fun convert(templateDefaultModel: TemplateDefaultModel): String {
        this.templateDefaultModel = templateDefaultModel
        // Logs the whole model at error level on every conversion.
        Log.e("convert", "data --->  Template 1 ---> $templateDefaultModel")
        return buildDocument()
    }

    /**
     * Same result as convert; it delegates directly.
     */
    fun render(templateDefaultModel: TemplateDefaultModel): String = convert(templateDefaultModel)

    companion object {
        // Base address under which logos, signatures and attached photos are served
        private val API_URL = ApiClient.baseUrl
    }
}
