/*
 * Builds one complete HTML page for an invoice, receipt or estimate from a TemplateDefaultModel.
 * render stores the model in a field and calls buildDocument, which joins buildHead with
 * buildStyles. buildHead writes the doctype, opens the head and adds remote Bootstrap, Font
 * Awesome and Google Fonts links. buildStyles writes the style block, closes the head and then
 * emits the whole body. The layout is a fixed 280px sidebar beside a main column: the sidebar
 * holds the number, logo, business details and date, and the main column holds client, status,
 * items, totals, notes, payment info, signature, footer and photos. Free-text fields go through
 * escapeHtml, while colours, class names, labels and amounts are inserted as they are.
 */
package com.galvezo.invoice.template

import android.text.TextUtils
import android.util.Log
import com.galvezo.invoice.invoice.model.InvoiceItemListModel
import com.galvezo.invoice.invoice.model.InvoicePhotoModel
import com.galvezo.invoice.setting.model.TemplateDefaultModel
import com.galvezo.invoice.result.ApiClient

class TemplateHtmlRenderer {

    /**
     * Holds the model between render and the build methods, which read it instead of taking a
     * parameter. Each render replaces it, so one instance only ever reflects its latest call.
     */
    lateinit var templateDefaultModel:TemplateDefaultModel

    /**
     * The field must be assigned before buildDocument runs, because buildStyles reads the lateinit
     * property and would throw UninitializedPropertyAccessException if it were still unset.
     */
    fun render(templateDefaultModel: TemplateDefaultModel):String {
        this.templateDefaultModel=templateDefaultModel
        // Writes the model's string form to the log at error level, under the tag "convert", on
        // every render.
        Log.e("convert", "data --->  Template 5 ---> "+templateDefaultModel)
        return buildDocument()
    }

    /**
     * TextUtils.htmlEncode replaces <, >, &, ' and " with entities, so the result works both as
     * element text and inside the double-quoted src attributes below. Because toString is called
     * on a nullable Any, a null argument becomes the text "null" rather than an empty string.
     */
    private fun escapeHtml(value: Any?): String {
        return TextUtils.htmlEncode(value.toString())
    }

    private fun buildHead(): String {
        val headBuilder = StringBuilder()
        // Leaves head open: the closing tag comes at the end of the style block in buildStyles, so
        // the two must stay in this order. The grid classes (row, col-3, col-sm-6, d-flex,
        // text-right) and the fa icon classes used in the body come from these remote stylesheets,
        // so without network access the page loses that layout and its icons.
        headBuilder.append("<!DOCTYPE html><html><head>")
            .append("<link rel=\"stylesheet\" href=\"https://maxcdn.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\" />")
            .append("<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/4.7.0/css/font-awesome.min.css\"/>")
            .append("<link rel=\"preconnect\" href=\"https://fonts.googleapis.com\" />")
            .append("<link rel=\"preconnect\" href=\"https://fonts.gstatic.com\" crossorigin /> <link href=\"https://fonts.googleapis.com/css2?family=Poppins:wght@400;500;600&display=swap\" rel=\"stylesheet\" />")
        return headBuilder.toString()
    }


    private fun buildDocument(): String {
        val doc = StringBuilder()
        // Nothing is added after buildStyles, because its output already runs through the closing
        // body and html tags.
        doc.append(buildHead()).append(buildStyles())
        return doc.toString()
    }

    /**
     * Writes everything from the opening style tag to the closing html tag, reading every value
     * from templateDefaultModel, so it is only a valid page once prefixed by buildHead.
     */
    private fun buildStyles(): String {
        val style = StringBuilder()
        // Model values are spliced into the CSS unescaped. fontFamily sets the body font.
        // colourPrimary colours the number panel, the icons, the table header and the highlighted
        // amounts. bgSecondaryColour colours the client panel, the totals box and the sidebar
        // (.bg). Each must already be a valid CSS value, for example "#1e88e5". The block ends by
        // closing the head that buildHead opened.
        style.append("<style> body {margin: 0 auto;padding: 0 10px;word-break: break-word;font-family: ")
            .append(templateDefaultModel.fontFamily)
            .append(" !important;}* {box-sizing: border-box;word-break: break-word;}.invoice-div {padding: 28px 45px;background-color: ")
            .append(templateDefaultModel.colourPrimary)
            .append(";}.invoice-no {font-size: 22px;font-weight: 600;font-stretch: normal;font-style: normal;line-height: normal;letter-spacing: normal;text-align: center;color: #e6f0f5;}.inv-number {margin: 0;font-size: 30px;font-weight: 600;font-stretch: normal;font-style: normal;line-height: normal;letter-spacing: normal;text-align: center;color: #fff;}.client-div {padding: 0 0 15px;background-color: ")
            .append(templateDefaultModel.bgSecondaryColour)
            .append(";}.logo-div {height: 115px;text-align: center;padding: 30px 0 0 0;}.logo-image {width: 100%;height: 100%; object-fit: contain;}.logo-image-circle {border-radius: 50%;width: 100%;height: 100%; object-fit: contain;}.logo-image-rounded-corner {border-radius: 15px;width: 100%;height: 100%; object-fit: contain;}.business-name {margin: 20px 0 5px 0;font-size: 22px;font-weight: 600;font-stretch: normal;font-style: normal;line-height: normal;letter-spacing: normal;text-align: center;color: #3a3938;}.vat {margin: 5px 7.9px 0 0;font-size: 20px;color: #3a3938;font-weight: 600;}.vat-no {color: #3a3938;}.text-xs {margin: 1px 0 1px 0;font-size: 20px;color: #3a3938;text-align: center;}.icons-div {padding: 5px 8px 0 8px;}.fa {margin: 40px 0 10px 0;color: ")
            .append(templateDefaultModel.colourPrimary)
            .append(";font-size: 30px;display: block;}.fa-envelope {font-size: 26px !important;}.invoice-to {font-size: 28px;font-weight: 600;font-stretch: normal;font-style: normal;line-height: normal;letter-spacing: normal;text-align: left;color: #3a3938;line-height: 60px;}.main-padding {padding: 22px 15px 10px 15px;}.user-name {margin: 5px 0 7px 0;font-size: 20px;font-weight: normal;font-stretch: normal;font-style: normal;line-height: normal;letter-spacing: normal;text-align: left;color: #3a3938;}.divider {border: solid 1px #dbdbdb;height: 20px;margin: 0 9.5px;}table thead {font-size: 22px;color:white;font-stretch: normal;font-style: normal;line-height: normal;letter-spacing: normal;background-color: ")
            .append(templateDefaultModel.colourPrimary)
            .append(";}table thead th {background-color: ;font-weight: 600;}table td, table th {border: 1px solid #dee2e6;padding: 0.75rem;}.table-padding {padding: 1rem 0 0 0;}table {text-align: center;          width: 100%;}table td {font-size: 20px;color: #3a3938;font-weight: 400;}.box-light {margin: 0px 0px 8px auto;padding: 10px 15px 10px 15px;       background-color: ")
            .append(templateDefaultModel.bgSecondaryColour)
            .append(";}   .text-sm-light {font-size: 21px;font-weight: normal;font-stretch: normal;font-style: normal;line-height: 35px;letter-spacing: normal;       color: #3a3938;}.text-sm {font-size: 21px;font-weight: 600;font-stretch: normal;font-style: normal;    line-height: 35px;letter-spacing: normal;       color: #3a3938;}.text-sm-orange {font-size: 20px;font-weight: 500;color: ")
            .append(templateDefaultModel.colourPrimary)
            .append(";line-height: 35px;margin: 4px 0;}.text-lg-orange {font-size: 24px;font-weight: 600;color: ")
            .append(templateDefaultModel.colourPrimary)
            .append(";}.owner-name {margin: 0 0px 4px 0;font-weight: 600;font-size: 24px;}.paragraph {margin: 5px 0 0;font-size: 20px;line-height: 1.56;text-align: justify;color: #3a3938;}.bottom-padding {padding-left: 0;padding-bottom: 20px;}.item-img {width: 100px;height: 100px;border-radius: 5px;}.p-10 {padding: 0 0 0 0px;}hr {margin-top: 0.2rem;margin-bottom: 0.2rem;}.title {margin: 0;font-size: 22px;font-weight: 500;font-stretch: normal;font-style: normal;line-height: normal;letter-spacing: normal;text-align: left;color: #3a3938;}.bg {background-color: ")
            .append(templateDefaultModel.bgSecondaryColour)
            .append(";}.unpaid-bg {width: 150px;padding: 5px 0 4px;position: absolute;bottom: 40px;right: 25%;margin: 0 auto;background-color: #fadbdb;font-size: 26px;font-weight: 500;text-align: center;color: red;text-transform: uppercase;}.paid-bg {width: 150px;padding: 5px 0 4px;margin: 0 auto;position: absolute;bottom: 40px;right: 25%;text-align: center;background-color: #d9efda;font-size: 26px;font-weight: 500;color: #21a826;    text-transform: uppercase;}.item-padding {padding: 10px 0;}.footer-text {margin: 15px 0 15px 0;font-size: 20px;font-weight: 600;font-stretch: normal;font-style: normal;line-height: normal;letter-spacing: normal;text-align: center;color: black;}.sidebar {height: 100%;position: fixed;z-index: 1;width: 280px;top: 0;overflow-x: hidden;padding: 0 ;}.main-content {padding: 0;margin-left: 280px;}.date-section{position: absolute;bottom: 100px;left:25%;}.item-image {width: 100px;height: 95px;float: left;margin-right: 10px;}.image-fixed {width: 100%;height: 100%;object-fit: contain;}</style> </head>")

        // The col-3 div with .sidebar (fixed, 280px wide) and .bg is the sidebar; the main-content
        // column opened later uses margin-left 280px to sit beside it. The label is printed raw,
        // so a value of "Receipt" gives "Receipt No:", while invoice_id is escaped.
        style.append("<body><!--Section 1--><div class=\"main\"><div class=\"row\"><div class=\"col-3 sidebar bg\"><div class=\"invoice-div\"><div class=\"invoice-no\">")
            .append(templateDefaultModel.isInvoiceOrReceiptOrEstimate)
            .append(" No:</div><div class=\"inv-number\">")
            .append(escapeHtml(templateDefaultModel.invoice_id))
            .append("</div></div><div class=\"client-div\"><div class=\"logo-div\">")

        // Its src is ApiClient.baseUrl followed directly by the escaped field, with no separator
        // added. logo_class picks the shape: the stylesheet defines logo-image, logo-image-circle
        // and logo-image-rounded-corner.
        if(templateDefaultModel.business_logo_url!="") {
            style.append("<img class=\"")
                .append(templateDefaultModel.logo_class)
                .append("\" src=\"${ApiClient.baseUrl}")
                .append(escapeHtml(templateDefaultModel.business_logo_url))
                .append("\"/>")
        }
        // Closes logo-div even when no image was written, so the 115px logo box keeps its place in
        // the sidebar.
        style.append("</div>")

        // showBusinessInfo gates the business name, the VAT line and the contact rows below; each
        // is written only when its own field is non-empty.
        if(templateDefaultModel.showBusinessInfo){
            if(templateDefaultModel.business_name!="") {
                style.append("<div class=\"business-name\">")
                    .append(escapeHtml(templateDefaultModel.business_name))
                    .append("</div>")
            }
        }
        // Appears only with showBusinessInfo and a non-empty business_number.
        if(templateDefaultModel.showBusinessInfo && templateDefaultModel.business_number!="") {
            style.append("<div class=\"vat text-center\"> VAT = <span class=\"vat-no\">")
                .append(escapeHtml(templateDefaultModel.business_number))
                .append("</span> </div>")
        }


        // Each contact row is written only with showBusinessInfo and a non-empty field, in a fixed
        // order of address, email, website, mobile, phone.
        style.append("<div class=\"icons-div\">")
        // Every row uses text-xs, which centres 20px text. The icon before each value is a
        // display:block .fa element with a 40px top margin, so each row stacks as its own block.
        if(templateDefaultModel.showBusinessInfo && templateDefaultModel.business_address!=""){
            style.append("<div class=\"col-sm-12 p-0 text-xs\"> <span> <i class=\"fa fa-globe\" aria-hidden=\"true\"></i> </span>")
                .append(escapeHtml(templateDefaultModel.business_address))
                .append(" </div>")
        }
        if(templateDefaultModel.showBusinessInfo && templateDefaultModel.business_email!=""){
            style.append("<div class=\"col-sm-12 p-0 text-xs\"> <span> <i class=\"fa fa-envelope\" aria-hidden=\"true\"></i> </span>")
                .append(escapeHtml(templateDefaultModel.business_email))
                .append(" </div>")
        }
        if(templateDefaultModel.showBusinessInfo && templateDefaultModel.business_website!=""){
            style.append("<div class=\"col-sm-12 p-0 text-xs\"> <span> <i class=\"fa fa-map-marker\" aria-hidden=\"true\"></i> </span>")
                .append(escapeHtml(templateDefaultModel.business_website))
                .append(" </div>")
        }
        if(templateDefaultModel.showBusinessInfo && templateDefaultModel.business_mobile!=""){
            style.append("<div class=\"col-sm-12 p-0 text-xs\"> <span> <i class=\"fa fa-phone\" aria-hidden=\"true\"></i> </span>")
                .append(escapeHtml(templateDefaultModel.business_mobile))
                .append(" </div>")
        }
        if(templateDefaultModel.showBusinessInfo && templateDefaultModel.business_phone!=""){
            style.append("<div class=\"col-sm-12 p-0 text-xs\"> <span> <i class=\"fa fa-tty\" aria-hidden=\"true\"></i> </span>")
                .append(escapeHtml(templateDefaultModel.business_phone))
                .append(" </div>")
        }

        // Closes icons-div and opens date-section, which is absolutely positioned 100px above the
        // bottom, at left 25%.
        style.append("</div>")
            .append("<div class=\"col-sm-12 date-section\">")

        // The comparison is exact, so only the string "Receipt" shows paid_date under "Paid Date".
        // Otherwise a true isInvoice shows the date field under "Due Date", and if neither holds
        // the section stays empty.
        if(templateDefaultModel.isInvoiceOrReceiptOrEstimate=="Receipt"){
            style.append("<span class=\"text-sm-light\">Paid Date:</span><br /> <span class=\"text-sm\">")
                .append(escapeHtml(templateDefaultModel.paid_date))
                .append("</span>")
        }else if(templateDefaultModel.isInvoice){
            style.append("<span class=\"text-sm-light\">Due Date:</span><br /> <span class=\"text-sm\">")
                .append(escapeHtml(templateDefaultModel.date))
                .append("</span>")
        }

        // Closes date-section, client-div and the sidebar column. It then opens the main-content
        // column, which holds everything else until the closing divs at the end.
        style.append("</div> </div> </div> <div class=\"col-9 main-content\">")

        style.append("<div class=\"main-padding\">")


        // Pairs the client block (col-sm-10) with the paid-status badge (col-sm-2) in one row.
        style.append("<div class=\"row no-pm\">").append("<div class=\"col-sm-10\">")
        // The heading appears when any of the three client fields shown below (name, phone,
        // address) is non-empty, and is left out only when all of them are "".
        if(templateDefaultModel.client_address!="" || templateDefaultModel.client_phone!="" || templateDefaultModel.client_name!="") {
            // The heading uses the raw document label, so "Estimate" gives "Estimate to:".
            style.append("<div class=\"invoice-to\"> ").append(templateDefaultModel.isInvoiceOrReceiptOrEstimate).append(" to: </div>")
        }


        // This div is written even when name and phone are both empty, leaving a blank line with
        // its margins.
        style.append("<div class=\"user-name\">")
        if(templateDefaultModel.client_name!=""){
            style.append(escapeHtml(templateDefaultModel.client_name))
        }

        // The divider goes between name and phone only when both are present. With name "A" and
        // phone "" the line is just "A"; with name "" and phone "5" it is just "5".
        if(templateDefaultModel.client_name!=""&&templateDefaultModel.client_phone!=""){
            style.append("<span class=\"divider\"></span>")
        }
        if(templateDefaultModel.client_phone!=""){
            style.append(escapeHtml(templateDefaultModel.client_phone))
        }
        style.append("</div>")

        if(templateDefaultModel.client_address!="") {
            style.append("<div class=\"user-name\">")
                .append(escapeHtml(templateDefaultModel.client_address))
                .append("</div>")
        }
        // Closes the client column. paidClass is inserted raw as a class name and paid_status raw
        // as text; the stylesheet styles .paid-bg (green) and .unpaid-bg (red), both absolutely
        // positioned. The final closing div ends the row.
        style.append("</div>")

            .append("<div class=\"col-sm-2 d-flex flex-row-reverse align-items-end\">")
            .append("<div class=\"")
            .append(templateDefaultModel.paidClass)
            .append("\">")
            .append(templateDefaultModel.paid_status)
            .append("</div></div>")
            .append("</div>") //row end


        // The six header widths add to 9 + 30 + 14 + 10 + 16 + 20 = 99 percent, and every body row
        // below must keep exactly six cells to match.
        style.append("<div class=\"table-padding\"><table><thead><tr><th scope=\"col\" style=\"width: 9%\">SL.</th><th scope=\"col\" style=\"width: 30%\">Item Description</th><th scope=\"col\" style=\"width: 14%\">Price</th><th scope=\"col\" style=\"width: 10%\">Qty</th><th scope=\"col\" style=\"width: 16%\">Discount</th><th scope=\"col\" style=\"width: 20%\">Total</th></tr></thead><tbody>")
            if (templateDefaultModel.items.isNotEmpty()) {
                // cnt is incremented before it is written, so rows are numbered from 1: three
                // items give 1, 2, 3.
                var cnt=0
                for (items: InvoiceItemListModel in templateDefaultModel.items) {
                    cnt++;
                    // Only description is escaped. unit_cost, quantity, discount_amount and total
                    // go through StringBuilder.append as they are, and each money cell is prefixed
                    // by currencySign and a space.
                    style.append("<tr> <td scope=\"row\">").append(cnt).append("</td> <td>")
                        .append(escapeHtml(items.description)).append("</td> <td>")
                        .append(templateDefaultModel.currencySign).append(" ")
                        .append(items.unit_cost)
                        .append("</td> <td>")
                        .append(items.quantity).append("</td> <td>")
                        .append(templateDefaultModel.currencySign).append(" ")
                        .append(items.discount_amount)
                        .append("</td> <td>")
                        .append(templateDefaultModel.currencySign).append(" ")
                        .append(items.total)
                        .append("</td> </tr>")
                }
            } else {
                // An empty item list still gets one row of six blank cells, so the table body is
                // never empty.
                style.append("<tr> <td scope=\"row\"></td> <td> </td> <td> </td> <td> </td> <td> </td> <td> </td> </tr>")
            }

        // Closes the table wrapper and the main-padding div, so the totals box sits outside that
        // padding. Sub Total, Tax and Discount each get currencySign, and only the sub total uses
        // the highlighted text-sm-orange style.
        style.append("</tbody></table></div></div><!--Bill container--><div class=\"col-12\"><div class=\"col-sm-6 box-light\"><div class=\"row\"><div class=\"col-sm-6\"><div class=\"text-sm\">Sub Total</div><div class=\"text-sm\">Tax</div><div class=\"text-sm\">Discount</div></div><div class=\"col-sm-6 text-right\"><div class=\"text-sm-orange\">")
            .append(templateDefaultModel.currencySign)
            .append(" ")
            .append(templateDefaultModel.sub_total)
            .append("</div><div class=\"text-sm-light\">")
            .append(templateDefaultModel.currencySign)
            .append(" ")
            .append(templateDefaultModel.tax)
            .append("</div><div class=\"text-sm-light\">")
            .append(templateDefaultModel.currencySign)
            .append(" ")
            .append(templateDefaultModel.discount)
            .append("</div></div></div><hr class=\"m-1\" /><div class=\"row\"><div class=\"col-sm-6 pr-0\"><div class=\"text-sm\">Total</div><div class=\"text-sm\">Paid</div>")

        // The Balance Due label here and its amount further down use the same test. That keeps the
        // label and value columns paired row for row; changing one test without the other
        // misaligns them.
        if(templateDefaultModel.isInvoiceOrReceiptOrEstimate!="Receipt"){
            style.append("<div class=\"text-sm balance-due\">Balance Due</div>")
        }

        // Total shows the total field and Paid shows amount, in the same order as the labels
        // written just before.
        style.append("</div><div class=\"col-sm-6 text-right\"><div class=\"text-sm-light\">")
            .append(templateDefaultModel.currencySign)
            .append(" ")
            .append(templateDefaultModel.total)
            .append("</div><div class=\"text-sm-light\">")
            .append(templateDefaultModel.currencySign)
            .append(" ")
            .append(templateDefaultModel.amount)
            .append("</div>")
            .append("")
        if(templateDefaultModel.isInvoiceOrReceiptOrEstimate!="Receipt") {
            style.append("<div class=\"text-lg-orange\">")
                .append(templateDefaultModel.currencySign)
                .append(" ")
                .append(templateDefaultModel.balance_due)
                .append("</div>")
        }
        // Closes the value column, the row, the box-light panel and the col-12 bill container.
        style.append("</div></div></div></div>")

        // This column holds notes, payment info, signature, footer and attachments. The first of
        // the four closing divs at the end of the page closes it.
        style.append("<div class=\"col-12 main-padding pt-0\"><!--Personal Notes section-->")

        // htmlEncode does not turn line breaks into tags, so a newline inside notes shows as
        // ordinary whitespace in the paragraph.
        if(templateDefaultModel.notes!=""){
          style.append("<div class=\"col-sm-12 bottom-padding\"> <div class=\"owner-name\">Personal Note</div> <div class=\"paragraph\">")
              .append(escapeHtml(templateDefaultModel.notes))
              .append("</div> </div>")
        }


        // The inner row meant for the heading is written even when the heading is not.
        style.append("<!--Payment Info Section--><div class=\"col-sm-12 bottom-padding\"><div class=\"col-sm-12\"><div class=\"row\">")

        // The heading appears if any of the three payment fields shown below is non-empty: rows
        // are written only for bank_transfer, paypal_email and check_payable_to.
        if(templateDefaultModel.paypal_email!="" || templateDefaultModel.bank_transfer!="" || templateDefaultModel.check_payable_to!="" ){
            style.append("<div class=\"owner-name\">Payment Info</div>")
        }

        style.append("</div> <div class=\"col-sm-9 p-0\"><div class=\"row p-0\">")

        // Each present field adds a bold col-sm-3 label cell and an escaped col-sm-9 value cell.
        // The rows come in the order bank_transfer, paypal_email, check_payable_to.
        if(templateDefaultModel.bank_transfer!="") {
            style.append("<div class=\"col-sm-3 no-pm text-sm p-0\" style=\"font-weight: bold\">Account No:</div><div class=\"col-sm-9 text-left no-pm text-sm-light p-0\">")
                .append(escapeHtml(templateDefaultModel.bank_transfer))
                .append("</div>")
        }
        if(templateDefaultModel.paypal_email!="") {
            style.append("<div class=\"col-sm-3 no-pm text-sm p-0\" style=\"font-weight: bold\">Pay Email:</div><div class=\"col-sm-9 text-left no-pm text-sm-light p-0\">")
                .append(escapeHtml(templateDefaultModel.paypal_email))
                .append("</div>")
        }

        if(templateDefaultModel.check_payable_to!="") {
            style.append("<div class=\"col-sm-3 no-pm text-sm p-0\" style=\"font-weight: bold\">Check Info:</div><div class=\"col-sm-9 text-left no-pm text-sm-light p-0\">")
                .append(escapeHtml(templateDefaultModel.check_payable_to))
                .append("</div>")
        }

        // Closes the payment rows, the col-sm-9 column and both col-sm-12 wrappers of the payment
        // section.
        style.append("</div></div></div></div> <!--Signature section-->")

        // Shown whenever signed_date is non-empty. The image src is ApiClient.baseUrl followed by
        // the escaped signature field, drawn at 150 by 95 pixels above an "Authorized Sign"
        // caption.
        if(templateDefaultModel.signed_date!=""){
            style.append("<div class=\"col-sm-4 ml-auto\"><div class=\"sign text-center\"><img src=\"${ApiClient.baseUrl}")
                .append(escapeHtml(templateDefaultModel.signature))
                .append("\" style=\"width: 150px; height: 95px\" alt=\"\" /></div><hr class=\"mr-0\" /><div class=\"col-sm-12\"><div class=\"text-sm text-center\">Authorized Sign</div></div></div>")
        }


        // The thank-you footer is written on every page, whatever the model holds.
        style.append("<!--Footer--><div class=\"col-sm-12\"><div class=\"footer-text\">Thank you for your business.</div></div><!--Attached files section-->")


        // The attachments heading and list appear only when photos has at least one entry. Each
        // photo becomes a row with a 100 by 95 pixel thumbnail whose src is ApiClient.baseUrl plus
        // photo_url, then additional_details as the title and description below it, all escaped.
        if(templateDefaultModel.photos.isNotEmpty()) {
            style.append("<div class=\"col-sm-12\"><div class=\"col-sm-12\"><div class=\"row\"><div class=\"owner-name\">Attached Files</div></div><!--image-->")
            for (image: InvoicePhotoModel in templateDefaultModel.photos) {
                style.append("<div class=\"col-12 p-0\"><div class=\"row item-padding\" style=\"width: 100%\"><div class=\"col-sm-2 p-0 text-left\"><div class=\"item-image\"><img class=\"image-fixed\" src=\"${ApiClient.baseUrl}")
                    .append(escapeHtml(image.photo_url))
                    .append("\" /></div></div><div class=\"col-sm-10 p-10\"><div class=\"title\">")
                    .append(escapeHtml(image.additional_details))
                    .append("</div><div class=\"desc\">")
                    .append(escapeHtml(image.description))
                    .append("</div></div></div></div>")
            }
            // Closes the two col-sm-12 wrappers opened for the attachments. It sits inside the
            // same check, so it runs only when they were opened.
            style.append("</div> </div>")
        }
        // These four close, in turn, the notes column, the main-content column, and the row and
        // main wrapper opened with the sidebar. Adding or removing a container anywhere above
        // means changing this count.
        style.append("</div>")
            .append("</div>")
            .append("</div>")
            .append("</div>")
        // This marker is only an HTML comment; the visible footer text was written earlier, before
        // the attachments.
        style.append("<!--Footer-->")
            .append("</body></html>")


        return style.toString()
    }
}
