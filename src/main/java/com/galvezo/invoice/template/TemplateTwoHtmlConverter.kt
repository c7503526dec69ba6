/*
 * Turns one TemplateDefaultModel into a complete HTML page for an invoice, receipt or estimate
 * laid out with the Bootstrap grid and Font Awesome icons. The public entry point, convert (or its
 * alias render), stores the model in the shared templateDefaultModel field and then calls
 * buildHtml. buildHtml joins the head, the style block and the body in that order. The style block
 * and the body both read that field, so they depend on convert having set it first. Free-text
 * fields such as names, addresses, notes and photo captions pass through escape, while ids, dates,
 * amounts, colours and URLs are inserted as they are.
 */
package com.galvezo.invoice.template

import android.text.TextUtils
import android.util.Log

import com.galvezo.invoice.setting.model.TemplateDefaultModel
import com.galvezo.invoice.result.ApiClient

class TemplateTwoHtmlConverter {

    /**
     * Holds the model for the current conversion. convert overwrites it on each call, and every
     * build method reads it. Because it is lateinit, calling buildStyle or buildBody before
     * convert throws UninitializedPropertyAccessException, so one instance renders one model at a
     * time.
     */
    lateinit var templateDefaultModel: TemplateDefaultModel

    /**
     * HTML-encodes a value with TextUtils.htmlEncode, which replaces characters such as <, >, &
     * and quotes with entities. The value is converted with toString first, so a null argument
     * becomes the four-letter text "null" rather than an empty string.
     */
    private fun escape(value: Any?): String = TextUtils.htmlEncode(value.toString())


    /**
     * Builds the CSS rules used by the body markup. Three model values are spliced directly into
     * the rules: fontFamily on body, colourPrimary on headings, icons, the table head and the
     * large amounts, and bgSecondaryColour on the light boxes and the table. Any text in those
     * fields ends up verbatim inside the style sheet.
     */
    private fun buildStyle(): String {
        return "<style>" +
                "body {" +
                "margin: 0 auto;" +
                "padding: 0px  20px;" +
                "word-break: break-word;" +
                "font-family: ${templateDefaultModel.fontFamily} !important;" +
                "}" +
                "* {" +
                "box-sizing: border-box;" +
                "word-break: break-word;" +
                "}" +
                ".icon-size {" +
                "font-size: 22px !important;" +
                "}" +

                ".no-pm {" +
                "padding: 0;" +
                "margin: 0;" +
                "}" +

                ".invoice-to {" +
                "margin: 0 0px 6px 0;" +
                "    font-size: 28px;" +
                "font-weight: 600;" +
                "color: ${templateDefaultModel.colourPrimary};" +
                "}" +

                ".invoice-by {" +
                "margin: 0;" +
                "    font-size: 28px;" +
                "font-weight: 600;" +
                "color: ${templateDefaultModel.colourPrimary};" +
                "}" +

                ".logo-image-rounded-corner {" +
                "border-radius: 15px;" +
                "width: 115px;" +
                "height: 115px;" +
                "}" +

                ".owner-name {" +
                "    margin-bottom: 7px;" +
                "font-weight: 600;" +
                "font-size: 25px;" +
                "}" +

                ".text-xs {" +
                "margin: 2px 0 2px 0;" +
                "font-size: 20px;" +
                "color: #3a3938;" +
                "}" +

                ".icons-left {" +
                "padding: 5px 10px 5px 0px;" +
                "}" +

                ".icons-left-add {" +
                "padding: 5px 15px 5px 0px;" +
                "}" +

                ".icons-right {" +
                "padding: 5px 0 5px 10px;" +
                "}" +

                ".fa {" +
                "margin: 5px 0 0;" +
                "color: ${templateDefaultModel.colourPrimary};" +
                "font-size: 25px;" +
                "}" +

                ".paragraph {" +
                "margin: 5px 0 0;" +
                "font-size: 20px;" +
                "line-height: 1.56;" +
                "text-align: justify;" +
                "    color: #3a3938;" +
                "}" +

                ".box-light {" +
                "margin: 0px 0px 8px 0;" +
                "padding: 14px 20.7px 15px 20px;" +
                "background-color: ${templateDefaultModel.bgSecondaryColour};" +
                "}" +

                "table {" +
                "   margin-top: 1.5rem;" +
                "  margin-bottom: 1.5rem;" +
                "width: 100%;" +
                "background-color: ${templateDefaultModel.bgSecondaryColour};" +
                "}" +

                "th {" +
                "text-align: center;" +
                "padding: 10px 0;" +
                "font-size: 21px;" +
                "font-weight: normal;" +
                "}" +

                "td {" +
                "border: 1px solid #e0e0e0;" +
                "text-align: center;" +
                "padding: 10px 0;" +
                "font-size: 21px;" +
                "font-weight: normal;" +
                "}" +

                ".table-padding {" +
                "padding: 15px;" +
                "}" +

                ".t-head {" +
                "background-color: ${templateDefaultModel.colourPrimary};" +
                "color: white;" +
                "}" +

                "table thead th,table td,table th {" +
                "text-align: center;" +
                "}" +

                "table td {" +
                "font-size: 20px;" +
                "color: #3a3938;" +
                "}" +

                "table thead th {" +
                "vertical-align: bottom;" +
                "border-bottom: none;" +
                "border-top: none;" +
                "font-weight: 550;" +
                "}" +

                ".text-sm {" +
                "font-size: 20px;" +
                "font-weight: 600;" +
                "text-align: left;" +
                "color: black;" +
                "line-height: 33px;" +
                "}" +

                ".text-sm-light {" +
                "font-size: 20px;" +
                "font-weight: 400;" +
                "color: #3a3938;" +
                "line-height: 33px;" +
                "}" +

                ".text-lg-orange {" +
                "font-size: 24px;" +
                "font-weight: 600;" +
                "color: ${templateDefaultModel.colourPrimary};" +
                "}" +

                ".item-image {" +
                "width: 100px;" +
                "height: 95px;" +
                "float: left;" +
                "margin-right: 10px;" +
                "}" +
                ".image-title {" +
                "font-weight: 600;" +
                "color: #3a3938;" +
                "font-size: 22px;" +
                "}" +

                ".attached-files {" +
                "padding: 5px 0 0 0;" +
                "}" +

                "hr {" +
                "margin-top: 0.5rem;" +
                "margin-bottom: 0.5rem;" +
                "}" +
                ".sign {" +
                "text-align: center;" +
                "margin-top: 25px;" +
                "font-size: 24px;" +
                "font-weight: 100 !important;" +
                "}" +

                ".p-15 {" +
                "padding-left: 15px !important;" +
                "}" +

                ".invoice {" +
                "font-size: 42px;" +
                "font-weight: bold;" +
                "font-stretch: normal;" +
                "font-style: normal;" +
                "line-height: normal;" +
                "letter-spacing: normal;" +
                "text-align: left;" +
                "color: ${templateDefaultModel.colourPrimary};" +
                "}" +

                ".text-md {" +
                "font-size: 21px;" +
                "font-weight: normal;" +
                "font-stretch: normal;" +
                "font-style: normal;" +
                "line-height: normal;" +
                "letter-spacing: normal;" +
                "text-align: left;" +
                "color: #3a3938;" +
                "}" +

                ".text-md-dark {" +
                "font-size: 21px;" +
                "font-weight: 600;" +
                "font-stretch: normal;" +
                "font-style: normal;" +
                "line-height: normal;" +
                "letter-spacing: normal;" +
                "text-align: left;" +
                "color: #3a3938;" +
                "}" +

                ".p5 {" +
                "padding: 2px 0;" +
                "}" +

                ".invoice-padding {" +
                "height: 210px;" +
                "}" +

                ".left {" +
                "padding: 15px 10px 15px 10px;" +
                "}" +

                ".logo-div {" +
                "text-align: center;" +
                "padding-right: 20px;" +
                "height: 110px;" +
                "}" +

                ".logo-image {" +
                "margin-top: 30px;" +
                "width: 100%;" +
                "height: 100%; object-fit: contain;" +
                "}" +

                ".logo-image-circle {" +
                "margin-top: 10px;" +
                "width: 100%;" +
                "height: 100%; object-fit: contain;" +
                "border-radius: 50%;" +
                "}" +

                ".logo-image-round-corners {" +
                "margin-top: 10px;" +
                "width: 100%;" +
                "height: 100%; object-fit: contain;" +
                "border-radius: 10%;" +
                "}" +

                ".footer-text {" +
                "font-size: 22px;" +
                "font-weight: 600;" +
                "color: black;" +
                "line-height: 20px;" +
                "}" +

                ".Footer {" +
                "width: 100%;" +
                "padding: 10px 0 10px 0;" +
                "margin: 0;" +
                "bottom: 0;" +
                "text-align: center;" +
                "}" +
                ".image-fixed {" +
                "width: 100%;" +
                "height: 100%;" +
                "object-fit: contain;" +
                "}" +
                "</style>" +
                " </head>"

    }

    /**
     * Builds the page body from top to bottom: a header with the document number, dates, status
     * and logo, then the business and client boxes, the item table, payment info and notes beside
     * the totals box, an optional signature, the footer, and finally the attached photos.
     */
    private fun buildBody(): String {

        // The markup is built by appending fragments, and many tags opened in one fragment are
        // closed in a later one. Any new conditional piece must therefore open and close its own
        // tags, or the surrounding structure will shift.
        var html = ""

        // The document type word from isInvoiceOrReceiptOrEstimate appears three times here: as
        // the big heading, in the "No:" label and in the "Date" label. For example, "Receipt"
        // gives "Receipt", "Receipt No:" and "Receipt Date".
        html += "<body>" +
                " <div class=\"main-body\"> " +
                "<div> <div class=\"row no-pm\"> <div class=\"col-sm-6 no-pm\"> " +
                "<div class=\"row no-pm invoice-padding\"> <div class=\"col-sm-8 no-pm\"> <div class=\"col-sm-12 no-pm p-15\"> " +
                "<div class=\"row invoice\"> " + templateDefaultModel.isInvoiceOrReceiptOrEstimate + " </div>" +
                " <div class=\"col-sm-12 no-pm\" style=\"padding-top: 5px\"> <div class=\"row p5\"> " +
                "<div class=\"col-6 no-pm\"> <div class=\"text-md\"> " +
                templateDefaultModel.isInvoiceOrReceiptOrEstimate + " No: </div> </div>" +
                " <div class=\"col-6 no-pm\"> <div class=\"text-md-dark\">" + templateDefaultModel.invoice_id + "</div>" +
                " </div> </div> " +
                "<div class=\"row p5\"> <div class=\"col-6 no-pm\"> <div class=\"text-md\"> " +
                templateDefaultModel.isInvoiceOrReceiptOrEstimate + " Date </div" +
                "> </div> <div class=\"col-6 no-pm\"> <div class=\"text-md-dark\">" + templateDefaultModel.date + "</div> </div> </div>"

        // At most one extra date row is written. A paid document shows Paid Date. An unpaid
        // document shows Due Date only when isInvoice is true. Anything else, such as an unpaid
        // estimate with isInvoice false, gets no extra row. paid is checked first, so a paid
        // invoice shows Paid Date and not Due Date.
        if (templateDefaultModel.paid) {
            html += "<div class=\"row p5\"> <div class=\"col-6 no-pm\"> <div class=\"text-md\">Paid Date</div> " +
                    "</div> <div class=\"col-6 no-pm\"> <div class=\"text-md-dark\">" + templateDefaultModel.paid_date + "</div>" +
                    " </div> </div>"
        } else if (templateDefaultModel.isInvoice) {
            html += "<div class=\"row p5\"> <div class=\"col-6 no-pm\"> <div class=\"text-md\">Due Date</div> " +
                    "</div> <div class=\"col-6 no-pm\"> <div class=\"text-md-dark\">" + templateDefaultModel.due_date + "</div>" +
                    " </div> </div>"
        } else {
            html += ""
        }

        // Adds the status row, closes the left header column, and opens the right header column
        // that holds the logo.
        html += "<div class=\"row p5\"> <div class=\"col-6 no-pm\"> <div class=\"text-md\">Status</div> " +
                "</div> <div class=\"col-6 no-pm\"> <div class=\"text-lg-orange\">" + templateDefaultModel.paid_status + "</div>" +
                " </div> </div> " +
                "</div> </div> </div> <div class=\"col-sm-4 no-pm\"></div> </div> </div> <div class=\"col-sm-6 no-pm p-15\"> " +
                "<div class=\"row no-pm\"> <div class=\"col-sm-6 no-pm\"></div> " +
                "<div class=\"col-sm-6 no-pm\"> <div class=\"col-sm-12 logo-div\">"

        // The logo is written only when business_logo_url is non-empty. Its src is
        // ApiClient.baseUrl followed directly by that value, so the value is a path relative to
        // the base URL. logo_class goes straight into the class attribute; the style sheet defines
        // logo-image, logo-image-circle and logo-image-round-corners for it.
        html += if (templateDefaultModel.business_logo_url != "") {
            "<img class=\"" + templateDefaultModel.logo_class + "\" src=\"${ApiClient.baseUrl}" + templateDefaultModel.business_logo_url + "\" />"
        } else {
            ""
        }


        // Closes the header row and opens the row that holds the business and client boxes side by
        // side.
        html += "</div> </div> </div> </div> </div> </div>" +
                " <div class=\"row no-pm\"> <!--right column-->"


        // The business box appears only when showBusinessInfo is true. Inside it, each contact
        // line is added only if its field is non-empty. For example, a business with just an email
        // gets the "by:" heading and the email line, plus the empty phone row from below.
        if (templateDefaultModel.showBusinessInfo) {
            html += "<div class=\"col-sm-6 no-pm p-15\"" +
                    "style=\"background-color: ${templateDefaultModel.bgSecondaryColour}; border-right: 12px solid white\"> " +
                    "<div class=\"col-sm-12 no-pm left\"> <div class=\"invoice-by\"> " + templateDefaultModel.isInvoiceOrReceiptOrEstimate + " by: </div>"

            if (templateDefaultModel.business_owner_name != "") {
                html += "<div class=\"owner-name\">${escape(templateDefaultModel.business_owner_name)}</div>"
            }

            if (templateDefaultModel.business_email != "") {
                html += "<div class=\"col-sm-12 p-0 text-xs\"> <span class=\"icons-left\">" +
                        " <i class=\"fa fa-envelope icon-size\" aria-hidden=\"true\"></i></span> ${escape(templateDefaultModel.business_email)} </div>"
            }

            if (templateDefaultModel.business_address != "") {
                html += "<div class=\"col-sm-12 p-0 text-xs\"> <span class=\"icons-left-add\"> " +
                        "<i class=\"fa fa-map-marker\" aria-hidden=\"true\"></i></span>${escape(templateDefaultModel.business_address)} </div>"
            }

            // Opens a nested row for the phone numbers. It is written even when both numbers are
            // empty, so the closing run below always has matching tags.
            html += "<div class=\"row\">" +
                    " <div class=\"col-sm-12\"> <div class=\"col-sm-12 p-0 text-xs\"> <div class=\"row\" style=\"padding-left: 15px\">"

            // Mobile takes five grid columns and phone takes seven, so together they fill the
            // twelve-column row. If only one is present, it keeps its own width and leaves the
            // rest empty.
            if (templateDefaultModel.business_mobile != "") {
                html += "<div class=\"col-sm-5 no-pm\"> <div class=\"text-xs\"> <span class=\"icons-left\"> " +
                        "<i class=\"fa fa-phone\" aria-hidden=\"true\"></i></span> ${escape(templateDefaultModel.business_mobile)} " +
                        "</div> </div>"
            }

            if (templateDefaultModel.business_phone != "") {
                html += "<div class=\"col-sm-7 no-pm\"> <div class=\"text-xs\"> <span class=\"icons-left\"> " +
                        "<i class=\"fas fa fa-tty\"></i></span> ${escape(templateDefaultModel.business_phone)} </div> </div>"
            }

            // Closes the six divs opened in this block: the outer col-sm-6, the left wrapper, the
            // row, the col-sm-12, the text-xs wrapper and the inner row.
            html += "</div> </div> </div> </div> </div> </div>"


        }

        // The client box is written when at least one of the five client fields is non-empty. If
        // all five are empty, the box is omitted entirely. This box does not depend on
        // showBusinessInfo.
        if (templateDefaultModel.client_email != "" || templateDefaultModel.client_address != "" ||
            templateDefaultModel.client_phone != "" || templateDefaultModel.client_name != "" ||
            templateDefaultModel.client_mobile != ""
        ) {

            html += "<div class=\"col-sm-6 no-pm p-15\"" +
                    "style=\"background-color: ${templateDefaultModel.bgSecondaryColour}; border-right: 12px solid white\"> " +
                    "<div class=\"col-sm-12 no-pm left text-left\">"
            // This block is reached only after the same test has already passed, so the "to:"
            // heading is written whenever the client box is. The name line is added only when
            // client_name is non-empty.
            if (templateDefaultModel.client_email != "" || templateDefaultModel.client_address != "" ||
                templateDefaultModel.client_phone != "" || templateDefaultModel.client_name != "" ||
                templateDefaultModel.client_mobile != ""
            ) {
                html += "<div class=\"invoice-by\"> " + templateDefaultModel.isInvoiceOrReceiptOrEstimate + " to: </div>"
                if (templateDefaultModel.client_name != "") {
                    html += "<div class=\"owner-name\">${escape(templateDefaultModel.client_name)}</div>"
                } else {
                    html += ""
                }

            }

            if (templateDefaultModel.client_email != "") {
                html += "<div class=\"col-sm-12 p-0 text-xs\"> <span class=\"icons-left\">" +
                        " <i class=\"fa fa-envelope icon-size\" aria-hidden=\"true\"></i></span>${escape(templateDefaultModel.client_email)} </div>"
            }

            if (templateDefaultModel.client_address != "") {
                html += "<div class=\"col-sm-12 p-0 text-xs\"> <span class=\"icons-left-add\"> " +
                        "<i class=\"fa fa-map-marker\" aria-hidden=\"true\"></i></span>${escape(templateDefaultModel.client_address)} </div>"
            }

            // Same phone row layout as the business box: mobile in five columns and phone in
            // seven, wrapped in tags that the closing run below balances.
            html += "<div class=\"row\">" +
                    " <div class=\"col-sm-12\"> <div class=\"col-sm-12 p-0 text-xs\"> <div class=\"row\" style=\"padding-left: 15px\">"

            if (templateDefaultModel.client_mobile != "") {
                html += "<div class=\"col-sm-5 no-pm\"> <div class=\"text-xs\"> <span class=\"icons-left\"> " +
                        "<i class=\"fa fa-phone\" aria-hidden=\"true\"></i></span>${escape(templateDefaultModel.client_mobile)} " +
                        "</div> </div>"
            }

            if (templateDefaultModel.client_phone != "") {
                html += "<div class=\"col-sm-7 no-pm\"> <div class=\"text-xs\"> <span class=\"icons-left\"> " +
                        "<i class=\"fas fa fa-tty\"></i></span>${escape(templateDefaultModel.client_phone)} </div> </div>"
            }

            // Closes the six divs opened by this client box, mirroring the business box.
            html += "</div> </div> </div> </div> </div> </div>"

        }
        // Closes the party row and starts the item table. Its six column widths (8, 30, 22, 10, 10
        // and 20 percent) add up to the full table width, and the outer header cells round the top
        // corners.
        html += "</div>" +
                " <table> <thead class=\"t-head\"> <th scope=\"col\" style=\"width: 8%; border-top-left-radius: 5px\">SL.</th> " +
                "<th scope=\"col\" style=\"width: 30%\">Item Description</th> " +
                "<th scope=\"col\" style=\"width: 22%\">Price</th> <th scope=\"col\" style=\"width: 10%\">Qty</th> " +
                "<th scope=\"col\" style=\"width: 10%\">Discount</th> <th scope=\"col\" style=\"width: 20%; border-top-right-radius: 5px\">Total</th> " +
                "</thead> <tbody>"


        // Each item becomes one row numbered from 1, so three items are labelled 1, 2 and 3. Only
        // the description is escaped. Unit cost, discount and total are each prefixed with
        // currencySign and a space.
        if (templateDefaultModel.items.isNotEmpty()) {

            var index = 0;
            for (item in templateDefaultModel.items) {
                index++;
                html += "<tr> <td scope=\"row\">${index}</td> " +
                        "<td>${escape(item.description)}</td> <td>${templateDefaultModel.currencySign} ${item.unit_cost}</td>" +
                        " <td>${item.quantity}</td> <td>${templateDefaultModel.currencySign} ${item.discount_amount}</td> " +
                        "<td>${templateDefaultModel.currencySign} ${item.total}</td> " +
                        "</tr>"
            }

        } else {
            // With no items, one row of six empty cells is written. The table therefore still
            // shows a body row under its header.
            html += "<tr> <td scope=\"row\"></td> <td> </td> <td> </td> <td> </td> <td> </td> <td> </td> </tr>"
        }



        // Closes the table and opens the lower section. Its left column (seven grid columns) holds
        // payment info and notes, and its right column (five grid columns) holds the totals.
        html += "</tbody> </table> <div class=\"pr-0\"> <div class=\"row no-pm\"> <div class=\"col-sm-7 no-pm\">" +
                " <div class=\"col-sm-12 p-0 text-right\"> <div class=\"row no-pm\"> <div class=\"col-sm-12 no-pm\"> <div>" +
                " <div class=\"row no-pm\">"

        // The "Payment Info" heading appears when at least one of the bank, pay email or check
        // fields is non-empty. Each of those rows below is then added independently, so the
        // heading is never shown without at least one row under it.
        if (templateDefaultModel.paypal_email != "" || templateDefaultModel.bank_transfer != ""
            || templateDefaultModel.check_payable_to != ""
        ) {
            html += "<div class=\"invoice-to\">Payment Info</div>"
        }

        html += "</div> <div class=\"col-sm-12 no-pm\">"

        // Each payment row pairs a bold label with the escaped value in a 3/9 grid split. Empty
        // fields add nothing.
        if (templateDefaultModel.bank_transfer != "") {
            html += "<div class=\"row no-pm p5\"> <div class=\"col-sm-3 no-pm\"> <div class=\"text-md-dark\">" +
                    "Account No:</div> </div> <div class=\"col-sm-9 no-pm\"> " +
                    "<div class=\"text-md\">${escape(templateDefaultModel.bank_transfer)}</div> </div> </div>"
        } else {
            html += ""
        }

        if (templateDefaultModel.paypal_email != "") {
            html += "<div class=\"row no-pm p5\"> <div class=\"col-sm-3 no-pm\"> <div class=\"text-md-dark\">" +
                    "Pay Email:</div> </div> <div class=\"col-sm-9 no-pm\"> " +
                    "<div class=\"text-md\">${escape(templateDefaultModel.paypal_email)}</div> </div> </div>"
        } else {
            html += ""
        }

        if (templateDefaultModel.check_payable_to != "") {
            html += "<div class=\"row no-pm p5\"> <div class=\"col-sm-3 no-pm\"> <div class=\"text-md-dark\">" +
                    " Check Info: <address></address> </div> </div> <div class=\"col-sm-9 no-pm\"> " +
                    "<div class=\"text-md\">${escape(templateDefaultModel.check_payable_to)}</div> </div> </div>"
        } else {
            html += ""
        }


        html += "</div> </div> </div> </div> </div>" +
                " <div class=\"col-sm-12 p-0\">"

        // Notes are shown under a "Personal Note" heading only when non-empty. They are escaped,
        // so tags typed into a note appear as text.
        if (templateDefaultModel.notes != "") {
            html += "<div class=\"invoice-to\">Personal Note</div> <div class=\"paragraph\">${escape(templateDefaultModel.notes)}</div>"
        } else {
            html += ""
        }

        // Opens the totals box. Sub total, tax and discount are always listed, each with
        // currencySign, followed by the Total and Paid labels.
        html += "</div> </div>" +
                " <div class=\"col-sm-5 p-0\"> <div class=\"col-11 p-0 ml-auto\"> <div class=\"box-light\"> <div class=\"row no-pm\">" +
                " <div class=\"col-sm-6 no-pm\"> <div class=\"text-sm\">Sub Total</div> <div class=\"text-sm\">Tax" +
                "</div> <div class=\"text-sm\">Discount</div> </div>" +
                " <div class=\"col-sm-6 text-right no-pm\"> <div class=\"text-sm-light\">" +
                "${templateDefaultModel.currencySign} ${templateDefaultModel.sub_total}</div> <div class=\"text-sm-light\">" +
                "${templateDefaultModel.currencySign} ${templateDefaultModel.tax}</div> <div class=\"text-sm-light\">" +
                "${templateDefaultModel.currencySign} ${templateDefaultModel.discount}</div> </div> </div>" +
                " <hr class=\"m-1\" /> <div class=\"row no-pm\">" +
                " <div class=\"col-sm-6 no-pm\"> <div class=\"text-sm\">Total</div>" +
                " <div class=\"text-sm\">Paid</div>"

        // Only the exact, case-sensitive text "Receipt" counts as a receipt. A receipt closes the
        // label column after Total and Paid. Every other type adds a "Balance Due" label first,
        // and then both write the total and amount values.
        html += if (templateDefaultModel.isInvoiceOrReceiptOrEstimate == "Receipt") {
            "" +
                    "</div> <div class=\"col-sm-6 text-right no-pm\"> <div class=\"text-sm-light\">" +
                    "${templateDefaultModel.currencySign} ${templateDefaultModel.total}</div> <div class=\"text-sm-light\">" +
                    "${templateDefaultModel.currencySign} ${templateDefaultModel.amount}</div>"
        } else {
            "<div class=\"text-sm\">Balance Due</div> </div> <div class=\"col-sm-6 text-right no-pm\"> <div class=\"text-sm-light\">" +
                    "${templateDefaultModel.currencySign} ${templateDefaultModel.total}</div> <div class=\"text-sm-light\">" +
                    "${templateDefaultModel.currencySign} ${templateDefaultModel.amount}</div>"
        }

        // This test must match the one above. The earlier block adds the "Balance Due" label, and
        // this one adds its value, balance_due, in the highlighted style. If the two conditions
        // differed, labels and values would fall out of line.
        html += if (templateDefaultModel.isInvoiceOrReceiptOrEstimate == "Receipt") {
            "</div> </div> </div>"
        } else {
            "<div class=\"text-lg-orange\">" +
                    "${templateDefaultModel.currencySign} ${templateDefaultModel.balance_due}</div>" +
                    "</div> </div> </div>"
        }

        // The signature block is written only when signed_date is non-empty. The image source is
        // ApiClient.baseUrl followed by the signature value, shown at a fixed 150 by 95 pixels
        // above an "Authorized Sign" caption.
        html += if (templateDefaultModel.signed_date != "") {
            "<div class=\"col-sm-8 p-0 pr-4\" style=\"float: right\"> " +
                    "<div class=\"sign\"> <img src=\"${ApiClient.baseUrl}${templateDefaultModel.signature}\" " +
                    "style=\"width: 150px; height: 95px\" alt=\"\" />" +
                    " </div> <hr class=\"mr-0\" /> <div class=\"col-sm-12 no-pm\"> " +
                    "<div class=\"text-sm text-center\">Authorized Sign</div> </div> </div>"
        } else {
            ""
        }

        // Closes the lower section and adds the thank-you footer. Photos, when present, follow
        // after it.
        html += "</div> </div> </div> <br /> <div class=\"Footer\"> <div class=\"footer-text\">Thank you for your Business</div> </div>"


        // Attached photos appear under an "Item Details" heading only when the list is non-empty.
        // Each photo's image source is built from ApiClient.baseUrl plus its photo_url.
        if (templateDefaultModel.photos.isNotEmpty()) {
            html += "<div class=\"row no-pm attached-files text-left\"> <div class=\"invoice-to\">Item Details</div>"

            for (photo in templateDefaultModel.photos) {
                html += "<div class=\"col-sm-12 no-pm\"> <div class=\"image pt-1\"> <p> " +
                        "<div class=\"item-image\"> <img class=\"image-fixed\" src=\"${ApiClient.baseUrl}${photo.photo_url}\" />" +
                        " </div> <!--<img class=\"item-image\" src=\"${ApiClient.baseUrl}${photo.photo_url}\" />-->"

                // The title and description are each optional and escaped. The <br /> between them
                // is always written, so a photo with only a description still starts it on a new
                // line.
                if (photo.additional_details != "") {
                    html += "<span class=\"image-title\">${escape(photo.additional_details)}</span>"
                }
                html += "<br />"

                if (photo.description != "") {
                    html += "<span class=\"paragraph\">${escape(photo.description)} </span>"
                }
                html += "</p> </div> </div>"
            }
            html += "</div>"
        }

        // Closes the remaining open containers, the body and the html element, ending the page.
        html += "</div> </div> </body> </html>"

        return html
    }


    /**
     * The order matters: the head opens the document and loads the external stylesheets, the style
     * block adds the template rules, and the body follows. All three rely on templateDefaultModel
     * already being set.
     */
    private fun buildHtml(): String {
        return buildHead() + buildStyle() + buildBody()
    }

    /**
     * Sets the shared field before building, because buildStyle and buildBody read it instead of
     * taking a parameter. The whole model is written to the log through its toString under the tag
     * "convert".
     */
    fun convert(templateDefaultModel: TemplateDefaultModel): String {
        this.templateDefaultModel = templateDefaultModel
        Log.e("convert", "data --->  Template 2 ---> $templateDefaultModel")

        return buildHtml()

    }

    /**
     * Alias for convert, giving the same result for the same model.
     */
    fun render(templateDefaultModel: TemplateDefaultModel): String = convert(templateDefaultModel)

    /**
     * Starts the document and loads the Bootstrap grid and Font Awesome icon stylesheets that the
     * body's col-* and fa-* classes rely on. It also adds preconnect hints for the web-font hosts.
     */
    private fun buildHead(): String {
        return "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<link rel=\"stylesheet\" href=\"https://maxcdn.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\" />" +
                "<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/4.7.0/css/font-awesome.min.css\"/>" +
                "<link rel=\"preconnect\" href=\"https://fonts.googleapis.com\" />" +
                "<link rel=\"preconnect\" href=\"https://fonts.gstatic.com\" crossorigin />" +
                "</head>"
    }
}
