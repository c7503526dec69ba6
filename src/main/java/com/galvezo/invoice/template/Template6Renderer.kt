/*
 * Turns one TemplateDefaultModel into a complete HTML page for an invoice, receipt or estimate,
 * returned as a single string. convert, or render, which only forwards to it, stores the model in
 * a field; buildDocument then joins buildHead's stylesheet links with buildBody's styles and
 * markup, in that order. buildBody reads that stored model throughout, so it can only run after
 * convert has set it. The page runs top to bottom: status, number and date beside the logo and
 * business identity, then sender and client blocks, the item table, notes and payment info beside
 * the totals box, an optional signature, a footer and attached photos. Names, contact details,
 * notes, payment details, item descriptions and photo captions pass through escapeHtml before
 * insertion.
 */
package com.galvezo.invoice.template

import android.text.TextUtils
import android.util.Log

import com.galvezo.invoice.invoice.model.InvoiceItemListModel
import com.galvezo.invoice.invoice.model.InvoicePhotoModel
import com.galvezo.invoice.setting.model.TemplateDefaultModel
import com.galvezo.invoice.result.ApiClient

/**
 * Keeps no state other than the model of the current call, and each convert call rebuilds the
 * whole string from scratch.
 */
class Template6Renderer {
    /**
     * Set by convert before any builder runs; reading it earlier throws
     * UninitializedPropertyAccessException. Every section of buildBody, the CSS colours and font
     * included, is read from this one object.
     */
    lateinit var templateDefaultModel: TemplateDefaultModel

    /**
     * Turns any value into its string form, then lets TextUtils.htmlEncode replace characters such
     * as <, >, & and quotes with entities, so user text shows as text inside the markup. An empty
     * string stays empty, so the later != "" tests give the same answer before or after escaping.
     */
    private fun escapeHtml(value: Any?): String = TextUtils.htmlEncode(value.toString())

    /**
     * Writes the doctype, the opening html tag and a head that links Bootstrap 4 and Font Awesome
     * 4 from public CDNs and preconnects to Google Fonts. The grid classes (row, col-sm-*),
     * utilities such as p-0, text-right and m-auto, and the fa icons used by buildBody all rely on
     * these stylesheets loading. The head is closed here, but html is left open for buildBody to
     * close.
     */
    private fun buildHead(): String {
        val head = StringBuilder()
        head.append("<!DOCTYPE html>")
        head.append("<html>")
        head.append("<head>")
        head.append("<link rel=\"stylesheet\" href=\"https://maxcdn.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\" />")

        head.append("<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/4.7.0/css/font-awesome.min.css\"/>")

        head.append("<link rel=\"preconnect\" href=\"https://fonts.googleapis.com\" />")
        head.append("<link rel=\"preconnect\" href=\"https://fonts.gstatic.com\" crossorigin />")

        head.append("</head>")
        return head.toString()

    }

    /**
     * Writes everything after the head: an inline style block, then the body markup, then the
     * closing body and html tags. The sections appear on the page in the order they are appended
     * here, and no helper tracks open divs, so any change to the nesting must keep opening and
     * closing tags balanced by hand.
     */
    private fun buildBody(): String {
        val body = StringBuilder()

        // The page is fixed at 21cm by 29.7cm. Three model values are inserted into the CSS at
        // build time: fontFamily sets the body text font, bgSecondaryColour sets the top section
        // and totals box background, and colourPrimary sets headings, icons and highlighted
        // amounts. They go in as raw text, so they must already be valid CSS values.
        val css =
            "<style> body { margin: 0 auto; width: 21cm; height: 29.7cm; word-break: break-word; font-family: ${templateDefaultModel.fontFamily} !important; } " +
                    "* { box-sizing: border-box; } " +
                    ".icon-size { font-size: 22px !important; } " +
                    ".no-pm { padding: 0; margin: 0; } " +
                    ".main { padding: 8px 18px; } " +
                    ".pdf-2 { padding: 18px; background-color: ${templateDefaultModel.bgSecondaryColour}; } " +
                    ".total-due { font-size: 22px; color: #3a3938; text-align: center; } " +
                    ".invoice-from { margin: 10px 0 0 0; font-size: 20px; color: ${templateDefaultModel.colourPrimary}; } " +
                    ".owner-name { margin: 0 0px 4px 0; font-weight: 600; font-size: 24px; } " +
                    ".invoice-to { margin: 10px 0 0 0; font-size: 20px; color: ${templateDefaultModel.colourPrimary}; } " +
                    ".client-name { margin: 0 0 4px 0; font-size: 24px; font-weight: 600; color: #3a3938; } " +
                    ".business-name { margin: 0 0 0; font-size: 24px; font-weight: 600; color: #3a3938; width: 100%; } " +
                    ".vat { font-size: 18px; color: #3a3938; font-weight: 550; } " +
                    ".vat-no { color: #3a3938; } " +
                    ".unpaid { margin: 5px 0 5px 0; font-size: 19px; text-align: left; color: #3a3938; } " +
                    ".text-xs { margin: 1px 0 1px 0; font-size: 19px; color: #3a3938; } " +
                    ".text-xs-black { margin: 5px 0 0px 0; font-size: 19px; color: black; font-weight: 500; } " +
                    ".icons-left { padding: 5px 10px 5px 0px; } " +
                    ".icons-left-add { padding: 5px 15px 5px 0px; } " +
                    ".icons-right { padding: 5px 0 5px 10px; } " +
                    ".icons-right-add { padding: 5px 0 5px 13px; } " +
                    ".icons-right-phone { padding: 5px 0 5px 6px; } " +
                    ".fa { margin: 2px 0 0; color: ${templateDefaultModel.colourPrimary}; font-size: 24px; } " +
                    ".table { font-size: 19px; } " +
                    ".table-padding { padding: 15px 25px 0px 25px; } " +
                    ".table-bordered { border: 1px solid #acacac; } " +
                    ".table thead th, .table td, .table th { text-align: center; font-weight: 600; } " +
                    ".table td { font-size: 19px; color: #3a3938; font-weight: 400; } " +
                    ".paragraph { margin: 5px 0 0; font-size: 20px; line-height: 1.4; text-align: justify; color: #3a3938; } " +
                    ".box-light { width: 90%; margin: 0px 0px 20px 0; float: right; padding: 14px 15.7px 15px 15px; background-color: ${templateDefaultModel.bgSecondaryColour}; } " +
                    ".unpaid-bg { width: 75px; margin: 2px 0px 6px -16px; padding: 5px 0 4px; background-color: #fadbdb; font-size: 19px; font-weight: 500; text-align: center; color: red; } " +
                    ".paid-bg { width: 75px; margin: 2px 0px 6px -16px; padding: 5px 0 4px; text-align: center; background-color: #D9EFDA; font-size: 18px; font-weight: 500; color: #21A826; } " +
                    ".text-sm { font-size: 19px; font-weight: 600; text-align: left; color: #2e2d2d; line-height: 30px; } " +
                    ".text-sm-light { font-size: 19px; font-weight: 500; color: #3a3938; line-height: 30px; } " +
                    ".text-sm-orange { font-size: 19px; font-weight: 500; color: ${templateDefaultModel.colourPrimary}; line-height: 30px; } " +
                    ".text-lg-orange { font-size: 24px; font-weight: 500; color:" + templateDefaultModel.colourPrimary + "; } " +
                    ".img { margin: 3px 0px; } " +
                    ".item-image { width: 100px; height: 95px; float: left; margin-right: 10px; } " +
                    ".image-title { font-weight: 500; color: #505050; font-size: 22px; } " +
                    ".invoiceNo { margin: 0 0 7px 0; font-weight: 550; font-size: 28px; color: #3a3938; } " +
                    ".footer-text { font-size: 20px; font-weight: 600; color: black; line-height: 20px; } " +
                    ".Footer { width: 100%; padding: 10px 0 10px 0; margin: 0; bottom: 0; text-align: center; position: sticky; } " +
                    "/* .custom-width { flex: 0 0 20%; max-width: 20%; } */ " +
                    ".border-center { border-left: solid 1px #ddd; } " +
                    ".attached-files { padding: 20px 0 0 0; } " +
                    ".logo-image { width: 100px; height: 100px; margin-bottom: 10px; } " +
                    ".logo-image-circle { width: 100px; height: 100px; border-radius: 50%; margin-bottom: 10px; } " +
                    ".logo-image-rounded-corner { width: 100px; height: 100px; margin-bottom: 10px; border-radius: 12%; } " +
                    ".sign { text-align: center; margin-top: 5px; font-size: 28px; font-weight: 100 !important; } " +
                    "hr { margin-top: .2rem; margin-bottom: 0.2rem; } " +
                    ".p-bottom { padding: 0 0 25px 0; } " +
                    ".image-fixed { width: 100%; height: 100%; object-fit: contain; }" +
                    " </style>"


        // The style block is placed straight after the closed head and before the body tag.
        body.append(css)
        body.append("<body> ")

        // pdf-2 paints the top section in the secondary background colour. Its first row splits
        // into col-sm-8 for status, number and date and col-sm-4 for the logo and business
        // identity, filling Bootstrap's 12 columns.
        body.append("<div class=\"pdf-2\"> ")
        body.append("<div class=\"row no-pm\"> ")
        body.append("<div class=\"col-sm-12 no-pm\"> ")
        body.append("<div class=\"row no-pm\"> ")
        body.append("<div class=\"col-sm-8 no-pm\"> ")
        body.append("<div class=\"row no-pm\"> ")
        body.append("<div class=\"col-sm-5 no-pm\"> ")
        // Appending an empty string turns the value into a String, which becomes the class of the
        // status badge; the stylesheet defines paid-bg and unpaid-bg for this badge.
        val paidClass = templateDefaultModel.paidClass + ""
        body.append("<div class=\"" + paidClass + "\">" + templateDefaultModel.paid_status + "</div> ")
        // The word returned by isInvoiceOrReceiptOrEstimate also heads the "from:" and "to:"
        // blocks. Several branches compare it with the exact string "Receipt", so changing that
        // wording changes which labels and rows appear.
        body.append("<div class=\"total-due text-left\"> " + templateDefaultModel.isInvoiceOrReceiptOrEstimate + " No: </div> ")
        // invoice_id is escaped, so an id containing & or < prints as those characters.
        body.append("<div class=\"invoiceNo\">" + escapeHtml(templateDefaultModel.invoice_id) + "</div> ")
        body.append("<div class=\"text-xs\">")
        // A "Receipt" title gives "Paid Date:"; otherwise isInvoice picks "Invoice Date", and any
        // other case falls back to "Estimate Date". The receipt test runs first, so a receipt
        // shows Paid Date whatever isInvoice holds.
        if (templateDefaultModel.isInvoiceOrReceiptOrEstimate == "Receipt") {
            body.append("Paid Date:")
        } else if (templateDefaultModel.isInvoice) {
            body.append("Invoice Date")
        } else {
            body.append("Estimate Date")
        }
        body.append("</div>")

        // Matches the label above: receipts show paid_date, and every other title shows date.
        when (templateDefaultModel.isInvoiceOrReceiptOrEstimate) {
            "Receipt" -> {
                body.append("<div class=\"text-xs-black\">${templateDefaultModel.paid_date}</div>")
            }

            else -> {
                body.append("<div class=\"text-xs-black\">${templateDefaultModel.date}</div>")
            }
        }
        body.append("")
        body.append("</div> ")
        body.append("</div> ")
        body.append("</div> ")
        body.append("<div class=\"col-sm-4 no-pm text-right\">")
        val imageClass = templateDefaultModel.logo_class + ""
        val logoUrl = templateDefaultModel.business_logo_url + ""
        // The logo is drawn only when its path is non-empty. The path is appended directly after
        // ApiClient.baseUrl with nothing added in between, so it is expected relative to that
        // base.
        if (logoUrl != "") {
            body.append(
                "<img class=\"" + imageClass + "\" src=\"${ApiClient.baseUrl}" +
                        logoUrl + "" +
                        "\" />"
            )
        }
        // The business name, VAT number and the whole sender block below are all gated by
        // showBusinessInfo, so turning it off hides the sender details in both places.
        if (templateDefaultModel.showBusinessInfo && templateDefaultModel.business_name != "")
            body.append("<div class=\"business-name text-right\">" + escapeHtml(templateDefaultModel.business_name) + "</div>")
        val businessNumber = escapeHtml(templateDefaultModel.business_number + "")
        // The number is shown with the fixed label "VAT =".
        if (templateDefaultModel.showBusinessInfo && businessNumber != "") {
            body.append("<div class=\"vat text-right\">VAT = <span class=\"vat-no\">$businessNumber</span></div>")
        }
        body.append("</div> ")

        body.append("</div> ")

        body.append("</div> ")

        body.append("</div> ")
        // Second row: col-sm-6 for the sender block and col-sm-6, with a left border, for the
        // right-aligned client block.
        body.append("<div class=\"row no-pm\"> ")
        body.append("<div class=\"col-sm-6 no-pm\"> ")
        body.append("<div class=\"row no-pm\"> ")
        body.append("<div class=\"col-sm-12 no-pm\"> ")
        body.append("<div class=\"col-sm-12 no-pm\"> ")
        // This heading depends only on showBusinessInfo, so it appears even when every sender
        // field below is empty.
        if (templateDefaultModel.showBusinessInfo) body.append("<div class=\"invoice-from\"> " + templateDefaultModel.isInvoiceOrReceiptOrEstimate + " from: </div>")
        val ownerName = escapeHtml(templateDefaultModel.business_owner_name + "")
        if (templateDefaultModel.showBusinessInfo && templateDefaultModel.business_owner_name != "") {
            body.append("<div class=\"owner-name\">$ownerName</div>")
        }
        // Each sender row pairs a Font Awesome icon span with the escaped text; the icons-left and
        // icons-left-add classes set the gap between icon and text.
        val businessEmail = escapeHtml(templateDefaultModel.business_email + "")
        if (templateDefaultModel.showBusinessInfo && templateDefaultModel.business_email != "") {
            body.append("<div class=\"col-sm-12 p-0 text-xs\"> <span class=\"icons-left\"> <i class=\"fa fa-envelope icon-size\" aria-hidden=\"true\"></i></span> $businessEmail </div>")
        }
        val businessAddress = escapeHtml(templateDefaultModel.business_address + "")
        if (templateDefaultModel.showBusinessInfo && templateDefaultModel.business_address != "") {
            body.append("<div class=\"col-sm-12 p-0 text-xs\"> <span class=\"icons-left-add\"> <i class=\"fa fa-map-marker\" aria-hidden=\"true\"></i></span> $businessAddress </div>")
        }
        // Mobile and phone each take col-sm-6 inside one row, so they sit side by side; when only
        // one is set, it takes the left half.
        body.append("<div class=\"row\"> <div class=\"col-sm-12\"> ")
        body.append("<div class=\"col-sm-12 p-0 text-xs\"> <div class=\"row\">")
        val businessMobile = escapeHtml(templateDefaultModel.business_mobile + "")
        if (templateDefaultModel.showBusinessInfo && templateDefaultModel.business_mobile != "") {
            body.append("<div class=\"col-sm-6\"> <div class=\"text-xs\"> <span class=\"icons-left\"> <i class=\"fa fa-phone\" aria-hidden=\"true\"></i></span>  $businessMobile  </div> </div>")
        }
        val businessPhone = escapeHtml(templateDefaultModel.business_phone + "")
        if (templateDefaultModel.showBusinessInfo && templateDefaultModel.business_phone != "") {
            body.append("<div class=\"col-sm-6\"> <div class=\"text-xs\"> <span class=\"icons-left\"> <i class=\"fa fa-tty\"></i></span>$businessPhone </div> </div>")
        }
        body.append("</div> ")
        body.append("</div> ")
        body.append("</div> ")
        body.append("</div> ")
        body.append("</div> ")
        body.append("</div> ")
        body.append("<!-- <div class=\"col-sm-2 no-pm\"></div> --> ")
        body.append("</div> ")
        body.append("</div> ")
        body.append("<div class=\"col-sm-6 no-pm text-right border-center\"> ")
        body.append("<div class=\"row no-pm\"> ")
        body.append("<div class=\"col-sm-12 no-pm text-right\"> ")
        body.append("<div class=\"row no-pm\"> ")
        body.append("<div class=\"col-sm-2 no-pm\"></div> ")
        body.append("<div class=\"col-sm-12 no-pm text-right\"> ")
        body.append("<div class=\"row no-pm text-right\"> ")
        body.append("<div class=\"col-sm-12 p-0 text-right\">")
        // All four client values are escaped before the tests below, which compare the escaped
        // text. Because escaping keeps empty strings empty, each test has the same result as
        // testing the raw field.
        val clientEmail = escapeHtml(templateDefaultModel.client_email + "")
        val clientAddress = escapeHtml(templateDefaultModel.client_address + "")
        val clientContact = escapeHtml(templateDefaultModel.client_contact + "")
        val clientName = escapeHtml(templateDefaultModel.client_name + "")
        // The "to:" heading appears only when at least one of the four shown client fields is
        // non-empty.
        if (clientEmail != "" || clientAddress != "" || clientContact != "" || clientName != "") {
            body.append("<div class=\"invoice-to\"> " + templateDefaultModel.isInvoiceOrReceiptOrEstimate + " to: </div>")
        }
        // clientName is one of the four fields, so this test has the same result as clientName !=
        // "". The email, address and contact rows below reduce the same way.
        if ((clientEmail != "" || clientAddress != "" || clientContact != "" || clientName != "") && clientName != "") {
            body.append("<div class=\"client-name\">$clientName</div>")
        }
        if ((clientEmail != "" || clientAddress != "" || clientContact != "" || clientName != "") && clientEmail != "") {
            // Client rows mirror the sender rows: the text sits in col-sm-11 and the icon in
            // col-sm-1 on the right, to suit the right-aligned column.
            body.append("<div class=\"col-sm-12 text-xs row p-0\"> <div class=\"col-sm-11 no-pm\">$clientEmail</div> <div class=\"col-sm-1 no-pm\"> <span class=\"icons-right\"> <i class=\"fa fa-envelope icon-size\" aria-hidden=\"true\"></i></span> </div> </div>")
        }
        if ((clientEmail != "" || clientAddress != "" || clientContact != "" || clientName != "") && clientAddress != "") {
            body.append("<div class=\"col-sm-12 text-xs row p-0\"> <div class=\"col-sm-11 no-pm\">$clientAddress</div> <div class=\"col-sm-1 no-pm\"> <span class=\"icons-right-add\"> <i class=\"fa fa-map-marker\" aria-hidden=\"true\"></i></span> </div> </div>")
        }
        if ((clientEmail != "" || clientAddress != "" || clientContact != "" || clientName != "") && clientContact != "") {
            body.append("<div class=\"col-sm-12 text-xs row p-0\"> <div class=\"col-sm-11 no-pm\">$clientContact</div> <div class=\"col-sm-1 no-pm\"> <span class=\"icons-right-phone\"> <i class=\"fas fa fa-tty\"></i></span> </div> </div>")
        }
        body.append("</div> ")
        body.append("</div> ")
        body.append("</div> ")
        body.append("</div> ")
        body.append("</div> ")

        body.append("</div> ")
        body.append("</div> ")

        body.append("</div> ")
        body.append("</div> ")


        // Six fixed columns whose widths add up to 100% (8+30+20+10+12+20). Every body row must
        // supply exactly six cells in this order.
        body.append("<div class=\"table-padding\"> <table class=\"table table-bordered\" style=\"border-style: hidden\"> <thead> <tr> " +
                "<th scope=\"col\" style=\"width: 8%\">SL.</th> " +
                "<th scope=\"col\" style=\"width: 30%\">Item Description</th> " +
                "<th scope=\"col\" style=\"width: 20%\">Price</th> " +
                "<th scope=\"col\" style=\"width: 10%\">Qty</th> " +
                "<th scope=\"col\" style=\"width: 12%\">Discount</th> " +
                "<th scope=\"col\" style=\"width: 20%\">Total</th> " +
                "</tr> </thead> <tbody>")
        // table will be repeated
        var count = 0
        // count gives each row a 1-based serial number, so three items are numbered 1, 2 and 3.
        // The description goes through escapeHtml; unit_cost, quantity, discount_amount and total
        // are printed in their string form, and the three money columns get the currency sign and
        // a space in front.
        if (templateDefaultModel.items.isNotEmpty()) {
            for (item: InvoiceItemListModel in templateDefaultModel.items) {
                count++
                body.append("<tr> " +
                        "<td scope=\"row\">" + count + "</td> " +
                        "<td>" + escapeHtml(item.description) + "</td> " +
                        "<td>" + templateDefaultModel.currencySign + " " + item.unit_cost + "</td> " +
                        "<td>" + item.quantity + "</td> " +
                        "<td>" + templateDefaultModel.currencySign + " " + item.discount_amount + "</td> " +
                        "<td>" + templateDefaultModel.currencySign + " " + item.total + "</td> </tr>")
            }
        } else {
            // With no items, one empty six-cell row keeps the table from showing a header with no
            // body.
            body.append("<tr> " +
                    "<td scope=\"row\"></td> " +
                    "<td> </td> " +
                    "<td> </td> " +
                    "<td> </td> " +
                    "<td> </td> " +
                    "<td> </td> </tr>")
        }
        // table will be repeat until here
        body.append("</tbody> </table> </div> ")
        // Lower section: col-sm-7 holds notes and payment info, and col-sm-5 holds the totals box
        // and the optional signature.
        body.append("<div class=\"main\"> ")

        body.append("<div class=\"row no-pm\"> ")
        body.append("<div class=\"col-sm-7 no-pm\"> ")
        body.append("<div class=\"col-sm-12 no-pm\">")
        // The notes block, heading included, appears only when the notes text is non-empty.
        var notes = escapeHtml(templateDefaultModel.notes + "")
        if (notes != "") {
            body.append("<div class=\"owner-name\">Personal Note</div> <div class=\"paragraph p-bottom\">$notes</div>")
        }
        body.append("</div> ")

        body.append("<div class=\"col-sm-12 no-pm text-right\"> ")
        body.append("<div class=\"row no-pm\"> ")
        body.append("<div class=\"col-sm-10 no-pm\"> ")

        body.append("<div> <div class=\"row no-pm\">")


        val paypalEmail = escapeHtml(templateDefaultModel.paypal_email + "")
        val bankTransfer = escapeHtml(templateDefaultModel.bank_transfer + "")
        val checkPayable = escapeHtml(templateDefaultModel.check_payable_to + "")

        // The Payment Info heading shows when any of the three payment fields is set, and each row
        // below checks its own field. With only bank_transfer set, for example, the heading and a
        // single Account No row appear.
        if (paypalEmail != "" || bankTransfer != "" || checkPayable != "") {
            body.append("<div class=\"owner-name\">Payment Info</div>")
        }

        body.append("</div> ")

        body.append("<div class=\"col-sm-12 no-pm\"> <div class=\"row no-pm\">")
        // bank_transfer is labelled "Account No:", paypal_email "Pay Email:" and check_payable_to
        // "Check Info:". Each row is a col-sm-4 label followed by a col-sm-8 value.
        if (bankTransfer != "") {
            body.append("<div class=\"col-sm-4 no-pm text-sm\" style=\"font-weight: bold\"> Account No: </div> <div class=\"col-sm-8 text-left no-pm text-sm-light\"> $bankTransfer </div>")
        }
        if (paypalEmail != "") {
            body.append("<div class=\"col-sm-4 no-pm text-sm\" style=\"font-weight: bold\"> Pay Email: </div> <div class=\"col-sm-8 text-left no-pm text-sm-light\"> $paypalEmail </div>")
        }
        if (checkPayable != "") {
            body.append("<div class=\"col-sm-4 no-pm text-sm\" style=\"font-weight: bold\"> Check Info: </div> <div class=\"col-sm-8 text-left no-pm text-sm-light\"> $checkPayable </div>")
        }
        body.append("</div> </div> ")

        body.append("</div> ")
        body.append("</div> ")
        body.append("</div> ")
        body.append("</div> ")
        body.append("</div> ")

        body.append("<div class=\"col-sm-5 no-pm\"> ")
        // The totals box floats right at 90% of its column. Labels and values sit in two col-sm-6
        // columns, so each label div needs a matching value div in the same position to stay on
        // the same line.
        body.append("<div class=\"box-light\"> ")
        body.append("<div class=\"row no-pm\"> ")
        body.append("<div class=\"col-sm-6 no-pm\"> ")
        body.append("<div class=\"text-sm\">Sub Total</div> <div class=\"text-sm\">Tax</div> <div class=\"text-sm\">Discount</div> ")
        body.append("</div> ")
        body.append("<div class=\"col-sm-6 text-right no-pm\"> ")
        // The sub total is highlighted in the primary colour, while tax and discount use the
        // lighter style. Values are printed as the model holds them; no rounding or number
        // formatting happens here.
        body.append("<div class=\"text-sm-orange\">" + templateDefaultModel.currencySign + " " + templateDefaultModel.sub_total + "</div> <div class=\"text-sm-light\">${templateDefaultModel.currencySign} ${templateDefaultModel.tax}</div> <div class=\"text-sm-light\">" + templateDefaultModel.currencySign + " " + templateDefaultModel.discount + "</div>")
        body.append("</div> ")
        body.append("</div> ")

        body.append("<hr class=\"m-1\" /> ")
        body.append("<div class=\"row no-pm\"> ")
        body.append("<div class=\"col-sm-6 no-pm\"> ")
        // Both branches write Total and Paid, and only non-receipts add Balance Due. This pairs
        // with the receipt test on the value side further down, so the two tests must stay in step
        // or labels and values shift by one row.
        if (templateDefaultModel.isInvoiceOrReceiptOrEstimate == "Receipt") {
            body.append("<div class=\"text-sm\">Total</div> <div class=\"text-sm\">Paid</div>")
        } else {
            body.append("<div class=\"text-sm\">Total</div> <div class=\"text-sm\">Paid</div>")
            body.append("<div class=\"text-sm\">Balance Due</div>")
        }
        body.append("</div> ")
        body.append("<div class=\"col-sm-6 text-right no-pm\"> ")
        // total and amount, which is shown as Paid, are joined to the currency sign with no space
        // between them.
        body.append("<div class=\"text-sm-light\">" + templateDefaultModel.currencySign + templateDefaultModel.total + "</div> ")
        body.append("<div class=\"text-sm-light\">" + templateDefaultModel.currencySign + templateDefaultModel.amount + "</div>\n")
        if (templateDefaultModel.isInvoiceOrReceiptOrEstimate == "Receipt") {
            body.append("")
        } else {
            body.append("<div class=\"text-sm-orange\">" + templateDefaultModel.currencySign + " " + templateDefaultModel.balance_due + "</div>")
        }
        body.append("</div> ")
        body.append("</div> ")
        body.append("</div>")
        // The signature image and the Authorized Sign line appear only when signed_date is
        // non-empty. The image source is signature appended to ApiClient.baseUrl, drawn at 150 by
        // 95 pixels.
        if (templateDefaultModel.signed_date != "") {
            body.append("<div class=\"col-12\"> ")
            body.append("<div class=\"col-11 m-auto\"> ")
            body.append("<div class=\"sign\"> ")
            body.append("<img src=\"${ApiClient.baseUrl}${templateDefaultModel.signature}\" style=\"width: 150px; height: 95px\" alt=\"\" /> ")
            body.append("</div> ")
            body.append("<hr class=\"mr-0\" /> ")
            body.append("<div class=\"col-sm-12 no-pm\"> ")
            body.append("<div class=\"text-sm text-center\">Authorized Sign</div> ")
            body.append("</div> ")
            body.append("</div> ")
            body.append("</div>")
        }
        body.append("</div> ")
        body.append("</div> ")
        body.append("</div> ")

        // The footer uses sticky positioning at bottom 0 and is written before the attachments, so
        // attached photos follow it in the page.
        body.append("<div class=\"Footer\"> ")
        body.append("<div class=\"footer-text\">Thank you for your Business</div> ")
        body.append("</div>")


        // For each photo, the image from ApiClient.baseUrl plus photo_url sits in a 100 by 95
        // pixel box floated left. The escaped title from additional_details and the escaped
        // description follow it, each only when non-empty, and the line break between them is
        // written in every case.
        if (templateDefaultModel.photos.isNotEmpty()) {
            body.append(
                "<div class=\"row no-pm attached-files text-left\"> <div class=\"owner-name\">Attached Files</div>"
            )
            for (photo: InvoicePhotoModel in templateDefaultModel.photos) {
                val photoUrl = "${ApiClient.baseUrl}${photo.photo_url}"
                body.append("<div class=\"col-sm-12 no-pm mb-3\"> ")
                body.append("<div class=\"image pt-1\"> ")
                body.append("<p> ")
                body.append("<div class=\"item-image\"> ")
                body.append("<img class=\"image-fixed\" src=\"$photoUrl\" /> ")
                body.append("</div>")
                if (photo.additional_details != "") {
                    body.append("<span class=\"image-title\">${escapeHtml(photo.additional_details)}</span>")
                }
                body.append("<br />")

                if (photo.description != "") {
                    body.append("<span class=\"paragraph\">${escapeHtml(photo.description)} </span>")
                }
                body.append("</p> ")
                body.append("</div> ")
                body.append("</div>")
            }
            body.append("</div>")
        }
        body.append("</body> ")
        body.append("</html>")

        return body.toString()

    }

    /**
     * Puts the head first and the body second, because the head opens the html element and the
     * body closes it.
     */
    private fun buildDocument(): String {
        return StringBuilder()
            .append(buildHead())
            .append(buildBody())
            .toString()
    }

    /**
     * Stores the model in the field that buildBody reads, logs it at error level under the tag
     * "convert", and returns the full page. The stored model stays in place after the call until
     * the next convert replaces it.
     */
    fun convert(templateDefaultModel: TemplateDefaultModel): String {
        this.templateDefaultModel = templateDefaultModel
        Log.e("convert", "data --->  Template 6 ---> $templateDefaultModel")
        return buildDocument()
    }

    /**
     * Gives the same result as convert; it only forwards the model.
     */
    fun render(templateDefaultModel: TemplateDefaultModel): String = convert(templateDefaultModel)

}
