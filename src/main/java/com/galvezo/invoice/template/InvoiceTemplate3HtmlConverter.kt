/*
 * Builds one complete HTML page for an invoice, receipt or estimate from a TemplateDefaultModel
 * and returns it as a string. convert stores the model in the templateDefaultModel field and calls
 * buildDocument, which starts from buildHead, appends buildStyle and then writes the body in page
 * order: logo and client block, business block with the document number, date and status boxes,
 * item table, notes and payment info, totals and signature, thank-you line, attached photos, and
 * the business contact footer. Model colours, font and top margin go into the CSS, while free-text
 * fields pass through enc before they reach element content or src attributes. Because both
 * builders read the shared field, they only work after convert or render has set it.
 */
package com.galvezo.invoice.template

import android.text.TextUtils
import android.util.Log

import com.galvezo.invoice.setting.model.TemplateDefaultModel
import com.galvezo.invoice.result.ApiClient

/**
 * Each convert call replaces the model and rebuilds the whole string from scratch, so nothing from
 * an earlier call carries over into the next page.
 */
class InvoiceTemplate3HtmlConverter {

    /**
     * Set only by convert. buildStyle and buildDocument both read it, and reading it before the
     * first convert throws UninitializedPropertyAccessException.
     */
    lateinit var templateDefaultModel: TemplateDefaultModel

    /**
     * Returns a single style element as one string. Rules are emitted in order, so a later rule of
     * equal specificity overrides an earlier one. Model values such as fontFamily, colourPrimary,
     * bgSecondaryColour and marginTop are pasted in as they are, so they must already be valid CSS
     * values, for example "#ff6600" for a colour or "20px" for a margin.
     */
    private fun buildStyle(): String {
        var style = "<style>"
        style += " body {"
        style += "margin: 0 auto;"
        style += "padding: 0 20px;"
        style += "word-break: break-word;"
        // The !important lets the model's font win over the body font set by the Bootstrap
        // stylesheet loaded in buildHead.
        style += "font-family: " + templateDefaultModel.fontFamily + " !important;"
        style += "}"

        style += "* {box-sizing: border-box;}"

        style += ".icon-size {font-size: 22px !important;}"
        style += ".no-pm {padding: 0;margin: 0;}"
        style += ".main {padding: 20px 0 0px 0;}"
        // Shades rows 1, 3, 5 and so on of the item table body with bgSecondaryColour, while even
        // rows keep the page background.
        style += ".table-striped>tbody>tr:nth-child(odd)>td, .table-striped>tbody>tr:nth-child(odd)>th {background-color: " + templateDefaultModel.bgSecondaryColour + "; }"
        style += ".total-due {font-size: 20px;color: #3a3938;text-align: center;}"
        style += ".amount {background-color: " + templateDefaultModel.colourPrimary + ";margin: 0;padding: 5px 17px;color: #fff;font-size: 18px;}"
        style += ".p-text {padding: 2px 1.5px;text-align: center;}"
        style += ".p-date {padding: 5px 4px;}"
        style += ".invoice-form {margin: 0 0 6px 0;font-size: 20px;color: " + templateDefaultModel.colourPrimary + ";}"
        style += ".owner-name {margin: 6px 0 4px 0;font-weight: 600;font-size: 24px;}"
        style += ".unpaid {margin: 5px 0 5px 0;font-size: 15px;text-align: left;color: #3a3938;}"
        style += ".text-xs {margin: 2px 0;font-size: 18px;color: #3a3938;}"
        style += ".text-xs-black {margin: 5px 0 0px 0;font-size: 18px;color: black;font-weight: 400;}"
        style += ".icons-left {padding: 5px 10px 5px 0px;}"
        style += ".icons-left-add {padding: 5px 14px 5px 0px;}"
        style += ".icons-right {padding: 5px 0 5px 10px;}"
        style += ".fa {margin: 5px 0 0;color: " + templateDefaultModel.colourPrimary + ";font-size: 24px;}"
        style += "table {margin-top: 1rem;margin-bottom: 1rem;width: 100%;}"
        style += "th {text-align: center;padding: 10px 0!important;font-size: 19px;font-weight: normal;}"
        style += "td {border: 1px solid #e0e0e0;text-align: center;padding: 10px 0;font-size: 19px;font-weight: normal;}"
        style += ".table-padding {padding: 15px;}"
        style += ".t-head {background-color: " + templateDefaultModel.colourPrimary + ";color: white;}"
        // This td rule comes after the earlier td rule and is marked !important, so table cells
        // end up with the #f8f8f8 border and not #e0e0e0.
        style += "td {border: 1px solid #f8f8f8 !important;}"
        style += ".table thead th,.table td,.table th {text-align: center;}"
        style += ".table td {font-size: 18px;color: #3a3938;}"
        style += ".paragraph {margin: 5px 0 0;font-size: 18px;line-height: 1.56;text-align: justify;color: #3a3938;}"
        style += ".box-light {margin: 0px 0px 8px 0;padding: 14px 15.7px 15px 15px;background-color: " + templateDefaultModel.bgSecondaryColour + ";}"
        style += ".table thead th {vertical-align: bottom;border-bottom: none;font-weight: 500;}"
        style += ".text-sm {font-size: 20px;font-weight: 700;text-align: left;line-height: 33px;color: #3a3938;}"
        style += ".text-sm-light {font-size: 20px;font-weight: 400;line-height: 33px;color: #3a3938;}"
        style += ".text-sm-orange {font-size: 18px;font-weight: 400;color: " + templateDefaultModel.colourPrimary + ";line-height: 33px;}"
        style += ".text-lg-orange {font-size: 22px;font-weight: 600;color: " + templateDefaultModel.colourPrimary + ";}"
        style += ".img {margin: 3px 0px;}"
        style += ".item-image {width: 100px;height: 95px;float: left;margin-right: 10px;}"
        style += ".logo-image {width: 100%;height: 100%; object-fit: contain;margin-right: 10px;margin-bottom: 10px;}"
        style += ".logo-image-circle {width: 100%;height: 100%; object-fit: contain;border-radius: 50%;margin-right: 10px;margin-bottom: 10px;}"
        style += ".logo-image-rounded-corner {width: 100%;height: 100%; object-fit: contain;border-radius: 10%;margin-right: 10px;margin-bottom: 10px;}"
        style += ".image-title {font-weight: 600;color: #3a3938;font-size: 21px;}"
        style += ".Footer {padding: 10px 0 10px 0;margin: 0;bottom: 0;width:96.5%;background-color: " + templateDefaultModel.bgSecondaryColour + ";color: black;}"
        style += ".custom-width {flex: 0 0 20%;max-width: 20%;padding: 0;margin: 0;}"
        style += ".border-center {border-left: solid 1px #ddd;}"
        style += ".attached-files {padding: 15px 0 0 0;}"
        // Only the document-label cell next to the number box uses margin-top, so marginTop shifts
        // just that label.
        style += ".margin-top {margin-top: " + templateDefaultModel.marginTop + ";}"
        style += ".client-name {margin: 5px 0 0;font-size: 24px;font-weight: 600;color: #3a3938;}"
        style += ".vat {margin: 5px 0 0 0;font-size: 18px;color: #3a3938;font-weight: 500;}"
        style += ".vat-no {color: #3a3938;}"
        style += "hr {margin-top: 0.2rem;margin-bottom: 0.2rem;}"
        style += ".p-bottom {padding: 0 0 20px 0;}"
        style += ".sign {text-align: center;margin-top: 25px;font-size: 24px;font-weight: 100 !important;}"
        // Footer is declared a second time here. Both rule sets apply, and this one adds absolute
        // positioning at the bottom of the page plus a top margin.
        style += ".Footer{margin-top: 20px;position: absolute;bottom: 0;}"
        style += ".footer-text {font-size: 12px;font-weight: 400;color: #3a3938;line-height: 20px;}"
        style += ".footer-text >div{display: inline;padding: 0 52px;} "
        style += ".f-margin { margin: 3px 6px 0px 0 !important; } "
        style += ".p-15 { padding-left: 15px !important; } "
        style += ".grid-container { display: flex; justify-content: space-around; align-items: center; background-color: " + templateDefaultModel.bgSecondaryColour + "; } "
        style += ".grid-container > div { text-align: center; } "
        style += ".mt { margin-top: 3px; }"
        // Gives the logo wrapper a fixed 100 by 95 box, so the client block starts at the same
        // height whether or not a logo is shown.
        style+=" .logo-div{ width: 100px; height: 95px; min-height: 95px; }"
        style+=" .footer-text1 { font-size: 22px; font-weight: 600; color: black; line-height: 20px; }"
        style+=" .Footer1 { width: 100%; padding: 10px 0 10px 0; margin: 0; bottom: 0; text-align: center; }"
        style+=" .image-fixed { width: 100%; height: 100%; object-fit: contain; }"
        style += " </style>"

        return style
    }

    /**
     * Concatenates the page strictly top to bottom, and each section closes exactly the divs it
     * opened. Any new conditional block must open and close its own tags inside the branch, or the
     * closing runs further down will shut the wrong containers.
     */
    private fun buildDocument(): String {
        // buildHead already ends with the closing head tag, so the style element is placed between
        // it and the body.
        var document = buildHead()
        document += buildStyle()


        document += "<body> "
        document += "<div class=\"main\"> "
        //Row 1
        document += "<div class=\"row no-pm\"> "
        //-----------------RightColumn----------------------------------
        document += "<!--right column--> "
        document += "<div class=\"col-sm-6 no-pm p-15\"> "
        document += "<div class=\"row no-pm\"> "
        document += "<div class=\"col-sm-12 no-pm\"> "
        document += "<div class=\"col-sm-12 no-pm\"> <div class=\"logo-div\">"
        // Only the img is conditional; the logo-div wrapper is always written. The encoded path is
        // appended straight after ApiClient.baseUrl with no separator, so one of the two must
        // carry the slash. logo_class becomes the class name, and the stylesheet defines
        // logo-image, logo-image-circle and logo-image-rounded-corner.
        if(templateDefaultModel.business_logo_url != "")
        {
            document += "<img class=\"${templateDefaultModel.logo_class}\" src=\"${ApiClient.baseUrl}${enc(templateDefaultModel.business_logo_url)}\" />"
        }
        document += "</div>"
        // The heading appears when any one of the five client fields is set, and each row below is
        // then added on its own. With only client_phone filled, the output is the heading plus the
        // single phone row.
        if((templateDefaultModel.client_email != "") || (templateDefaultModel.client_address != "") || (templateDefaultModel.client_phone != "") || (templateDefaultModel.client_name != "") || (templateDefaultModel.client_mobile != ""))
        {
            // The label is followed by " to:", so a label of "Invoice" renders as "Invoice to:".
            document += "<div class=\"invoice-form\"> ${templateDefaultModel.isInvoiceOrReceiptOrEstimate} to:</div>"

            if(templateDefaultModel.client_name != "") {
                document += "<div class=\"owner-name\">${enc(templateDefaultModel.client_name)}</div>"
            }
            if(templateDefaultModel.client_email != "") {
                document += "<div class=\"col-sm-12 p-0 text-xs\"> <span class=\"icons-left\"> <i class=\"fa fa-envelope icon-size\" aria-hidden=\"true\"></i></span>${enc(templateDefaultModel.client_email)}  </div>"
            }
            if(templateDefaultModel.client_address != "") {
                document += "<div class=\"col-sm-12 p-0 text-xs\"> <span class=\"icons-left-add\"> <i class=\"fa fa-map-marker\"aria-hidden=\"true\"></i></span>${enc(templateDefaultModel.client_address)} </div>"
            }
            if(templateDefaultModel.client_mobile != "") {
                document += "<div class=\"col-sm-12 p-0 text-xs\"> <span class=\"icons-left\"> <i class=\"fa fa-phone\" aria-hidden=\"true\"></i></span>${enc(templateDefaultModel.client_mobile)} </div>"
            }
            if(templateDefaultModel.client_phone != "") {
                document += "<div class=\"col-sm-12 p-0 text-xs\"> <span class=\"icons-left\"> <i class=\"fa fa-tty\" aria-hidden=\"true\"></i></span>${enc(templateDefaultModel.client_phone)} </div>"
            }

        }

        // Closes the client column's three inner divs, then the column itself.
        document += "</div> "
        document += "</div> "
        document += "</div> "

        document += "</div> "
        // The right half pushes its content right through empty spacer columns (col-sm-3, then
        // col-sm-4) before the business details.
        document += "<div class=\"col-sm-6 no-pm text-right\"> "
        document += "<div class=\"row no-pm\"> "
        document += "<div class=\"col-sm-3 no-pm\"></div> "
        document += "<div class=\"col-sm-9 no-pm text-right\"> "
        document += "<div class=\"row no-pm\"> "

        document += "<div class=\"col-sm-4 no-pm\"></div> "
        document += "<div class=\"col-sm-12 no-pm text-right\"> "
        document += "<div class=\"row no-pm text-right\"> "
        document += "<div class=\"col-sm-12 no-pm text-right\">"

        // Business name, VAT number and address each need showBusinessInfo and a non-empty
        // value.
        if(templateDefaultModel.showBusinessInfo && (templateDefaultModel.business_name != ""))
        {
            document += "<div class=\"client-name text-right\">${enc(templateDefaultModel.business_name)}</div>"
        }
        if(templateDefaultModel.showBusinessInfo && (templateDefaultModel.business_number != ""))
        {
            document += "<div class=\"vat text-right\">VAT = <span class=\"vat-no\">${enc(templateDefaultModel.business_number)}</span></div>"
        }
        if(templateDefaultModel.showBusinessInfo && (templateDefaultModel.business_address != ""))
        {
            document += "<div class=\"total-due text-right\"> ${enc(templateDefaultModel.business_address)} <i class=\"fa fa-map-marker f-margin\" aria-hidden=\"true\"></i> </div>"

        }
        // The document label from isInvoiceOrReceiptOrEstimate is inserted unescaped, followed
        // by the encoded invoice_id in the coloured amount box.
        document += "<div class=\"col-sm-5 no-pm\" style=\"display: inline-block;\"> <div class=\"col-sm-12 no-pm total-due margin-top text-left\"> ${templateDefaultModel.isInvoiceOrReceiptOrEstimate} </div> <div class=\"col-sm-12 p-text\"> <div class=\"amount\">${enc(templateDefaultModel.invoice_id)}</div> </div> </div> "
        document += "</div> "
        document += "</div> "
        document += "<div class=\"row no-pm text-right\"> "
        document += "<div class=\"col-sm-2 no-pm\">"
        document += "</div> "
        document += "<div class=\"col-sm-5 no-pm\">"
        // paid takes precedence. A paid document shows paid_date under "Paid Date". An unpaid one
        // with isInvoice shows due_date under "Due Date". Otherwise the col-sm-5 column is written
        // empty, which keeps the Status box in the second column.
        if(templateDefaultModel.paid)
        {
            document += "<div class=\"col-sm-12 no-pm total-due pt-2 text-left\">Paid Date</div> "
            document += "<div class=\"col-sm-12 p-text\"> <div class=\"amount p-date\">${enc(templateDefaultModel.paid_date)}</div> </div>"
        }
        else if(templateDefaultModel.isInvoice)
        {
            document += "<div class=\"col-sm-12 no-pm total-due pt-2 text-left\">Due Date</div> "
            document += "<div class=\"col-sm-12 p-text\"> <div class=\"amount p-date\">${enc(templateDefaultModel.due_date)}</div> </div>"
        }
        document += "</div> "
        // The Status box is always written, whatever the paid flag, and shows the encoded
        // paid_status.
        document += "<div class=\"col-sm-5 no-pm\"> <div class=\"col-sm-12 no-pm total-due pt-2 text-left\">Status</div> <div class=\"col-sm-12 p-text\"> <div class=\"amount p-date\">${enc(templateDefaultModel.paid_status)}</div> </div> </div> "
        document += "</div> "
        document += "</div> "
        document += "</div> "
        //1st Right Column close
        document += "</div> "
        document += "</div> "
        document += "</div> "
        document += "</div> "

        //---------------------------------------Table------------------------------------------------

        document += "<table class=\"table-striped\"> <thead class=\"t-head\"> <tr> <th scope=\"col\" style=\"width: 8%\">SL.</th> <th scope=\"col\" style=\"width: 30%\">Item Description</th> <th scope=\"col\" style=\"width: 20%\">Price</th> <th scope=\"col\" style=\"width: 10%\">Qty</th> <th scope=\"col\" style=\"width: 12%\">Discount</th> <th scope=\"col\" style=\"width: 20%\">Total</th> </tr> </thead> <tbody>"
        // With no items, one row of six empty cells is written, so the table body is never empty
        // and the header keeps its shape.
        if(!templateDefaultModel.items.isEmpty())
        {
            // Serial numbers start at 1: the counter is incremented before each row is written, so
            // the first item shows 1.
            var count=0
            for (i in templateDefaultModel.items) {
                count=count+1
                // currencySign is placed in front of each money value, followed by a space. For
                // example, a sign of "$" and a unit_cost of 12.5 give "$ 12.5". Quantity gets no
                // sign.
                document += "<tr> <td scope=\"row\">${count}</td> <td>${enc(i.description)}</td> <td>" + templateDefaultModel.currencySign+" "+enc(i.unit_cost) + "</td> <td>${enc(i.quantity)}</td> <td>" + templateDefaultModel.currencySign+" "+enc(i.discount_amount) + "</td> <td>" + templateDefaultModel.currencySign+" "+enc(i.total) + "</td> </tr>"
            }
        }
        else {
            document += "<tr> <td scope=\"row\"></td> <td> </td> <td> </td> <td> </td> <td> </td> <td> </td> </tr>"
        }

        document += "</tbody> </table> "
        document += " <div class=\"main pr-0\"> "
        document += "<div class=\"row no-pm\"> "

        document += "<div class=\"col-sm-7 no-pm\"> "
        document += "<div class=\"col-sm-12 p-bottom\">"
        // The p-bottom wrapper is always written, and only the heading and paragraph depend on
        // notes being non-empty.
        if(templateDefaultModel.notes != "")
        {
            document += "<div class=\"owner-name\">Personal Note</div> "
            document += "<div class=\"paragraph\"> ${enc(templateDefaultModel.notes)} </div>"
        }
        document += "</div> "
        document += "<div class=\"col-sm-12 no-pm text-right\"> "
        document += "<div class=\"row no-pm\"> "
        document += "<div class=\"col-sm-12 no-pm\"> "
        document += "<div> "
        document += "<div class=\"row no-pm\">"
        // The heading appears when any of the three payment fields shown below is set. Each detail
        // row below is shown independently.
        if((templateDefaultModel.paypal_email != "") || (templateDefaultModel.bank_transfer != "") || (templateDefaultModel.check_payable_to != ""))
        {
            document += "<div class=\"owner-name\">Payment Info</div>"
        }
        document += "</div> "
        document += "<div class=\"col-sm-12 no-pm\"> "
        document += "<div class=\"row no-pm\">"
        // Each payment detail is a col-sm-3 label plus a col-sm-9 value in the same row.
        if(templateDefaultModel.bank_transfer != "") {
            document += "<div class=\"col-sm-3 no-pm text-sm\" style=\"font-weight: bold\"> Account No: </div> "
            document += "<div class=\"col-sm-9 text-left no-pm text-sm-light\"> ${enc(templateDefaultModel.bank_transfer)} </div>"
        }
        if(templateDefaultModel.paypal_email != "") {
            document += "<div class=\"col-sm-3 no-pm text-sm\" style=\"font-weight: bold\"> Pay Email: </div> "
            document += "<div class=\"col-sm-9 text-left no-pm text-sm-light\"> ${enc(templateDefaultModel.paypal_email)} </div>"
        }
        if(templateDefaultModel.check_payable_to != "") {
            document += "<div class=\"col-sm-3 no-pm text-sm\" style=\"font-weight: bold\"> Check Info: </div> "
            document += "<div class=\"col-sm-9 text-left no-pm text-sm-light\"> ${enc(templateDefaultModel.check_payable_to)} </div>"
        }
        document += "</div> "
        document += "</div> "
        document += "</div> "
        document += "</div> "
        document += "</div> "
        document += "</div> "
        document += "</div> "
        document += "<div class=\"col-sm-5\"> "
        document += "<div class=\"row\"> "
        document += "<div class=\"col-3 no-pm dynamic\"></div> "
        document += "<div class=\"col-9 no-pm dynamic\"> "
        document += "<div class=\"col-12 box-light\"> "
        document += "<div class=\"row no-pm\"> "
        document += "<div class=\"col-sm-6 no-pm\"> "
        // Labels and values sit in two parallel col-sm-6 columns, so the nth label lines up with
        // the nth value. Adding or removing a line means changing both columns at the same
        // position.
        document += "<div class=\"text-sm\">Sub Total</div> "
        document += "<div class=\"text-sm\">Tax</div> "
        document += "<div class=\"text-sm\">Discount</div> "
        document += "</div> "
        document += "<div class=\"col-sm-6 text-right no-pm\"> "
        // These totals are concatenated as they are, after the currency sign and a space.
        document += "<div class=\"text-sm-orange\">" + templateDefaultModel.currencySign+" "+templateDefaultModel.sub_total + "</div> "
        document += "<div class=\"text-sm-light\">" + templateDefaultModel.currencySign+" "+templateDefaultModel.tax + "</div> "
        document += "<div class=\"text-sm-light\">" + templateDefaultModel.currencySign+" "+templateDefaultModel.discount + "</div> "
        document += "</div> "
        document += "</div> "
        document += "<hr class=\"m-1\" /> "
        document += "<div class=\"row no-pm\"> "
        document += "<div class=\"col-sm-6 no-pm\"> "
        document += "<div class=\"text-sm\">Total</div> "
        document += "<div class=\"text-sm\">Paid</div>"
        // This comparison is exact and case-sensitive, so only the label "Receipt" hides Balance
        // Due. The same test guards the matching value further down, and the two must stay
        // identical or the label and value columns will drift apart.
        if(templateDefaultModel.isInvoiceOrReceiptOrEstimate != "Receipt") {
            document += "<div class=\"text-sm\">Balance Due</div>"
        }
        document += "</div> "
        document += "<div class=\"col-sm-6 text-right no-pm\"> "
        document += "<div class=\"text-sm-light\">" + templateDefaultModel.currencySign+" "+templateDefaultModel.total + "</div> "
        document += "<div class=\"text-sm-light\">" + templateDefaultModel.currencySign+" "+templateDefaultModel.amount + "</div> "
        if(templateDefaultModel.isInvoiceOrReceiptOrEstimate != "Receipt") {
            document += "<div class=\"text-lg-orange\">" + templateDefaultModel.currencySign+" "+templateDefaultModel.balance_due + "</div>"
        }
        document += "</div> "
        document += "</div> "
        document += "</div>"
        // signed_date only decides whether the block appears and is never printed. The image
        // itself comes from the signature path appended to ApiClient.baseUrl.
        if(templateDefaultModel.signed_date != "") {
            document += "<div class=\"col-12\"> "
            document += "<div class=\"col-11 m-auto\"> "
            document += "<div class=\"sign\"> "
            document += "<img src=\"${ApiClient.baseUrl}${enc(templateDefaultModel.signature)}\" style=\"width: 150px; height: 95px\" alt=\"\" /> "
            document += "</div> "

            document += "<hr class=\"mr-0\" /> "
            document += "<div class=\"col-sm-12 no-pm\"> "
            document += "<div class=\"text-sm text-center\">Authorized Sign</div> "
            document += "</div> "
            document += "</div> "
            document += "</div>"
        }
        // Closes the totals box, the col-9 and row wrappers, and the col-sm-5 totals column.
        document += "</div> "
        document += "</div> "
        document += "</div> "
        document += "</div> "
        // The thank-you line is always written. It comes before the attached files, so photos
        // appear below it.
        document += "<div class=\"Footer1\"> "
        document += "<div class=\"footer-text1\">Thank you for your Business</div> "
        document += "</div>"

        // Each photo gets its own full-width row: an item-image box floated left holding the
        // picture, with the title and description flowing beside it.
        if(!templateDefaultModel.photos.isEmpty()) {
            document += "<div class=\"row no-pm attached-files text-left\"> "
            document += "<div class=\"owner-name\">Attached Files</div>"
            for (i in templateDefaultModel.photos) {
                document += "<div class=\"col-sm-12 no-pm\"> "
                document += "<div class=\"image pt-1\"> "
                // The URL inside the HTML comment is encoded too. htmlEncode turns > into &gt;, so
                // a path containing "-->" cannot end the comment early.
                document += "<p> <div class=\"item-image\"> <img class=\"image-fixed\" src=\"${ApiClient.baseUrl}${enc(i.photo_url)}\"  /> </div> <!--<img class=\"item-image\" src=\"${ApiClient.baseUrl}${enc(i.photo_url)}\" />-->"
                // The title and description are each optional, but the line break between them is
                // always written.
                if(i.additional_details != "") {
                    document += "<span class=\"image-title\">${enc(i.additional_details)}</span>"
                }
                document += "<br />"
                if(i.description != "") {
                    document += "<span class=\"paragraph\">${enc(i.description)} </span>"
                }
                document += "</p> "
                document += "</div> "
                document += "</div>"
            }
        }

        //---------------------------------------footer-----------------------------------------------
        document += "</div> "
        document += "<!--Section 5--> "
        // Each contact entry is emitted only with showBusinessInfo and a non-empty field; an empty
        // set leaves an empty footer bar.
        document += "<div class=\"Footer\"> "
        document += "<div class=\"text-center footer-text\">"
        // Each contact entry needs both showBusinessInfo and its own field to be non-empty. For
        // example, turning showBusinessInfo off hides all four entries even when they are filled
        // in.
        if(templateDefaultModel.showBusinessInfo && templateDefaultModel.business_website != ""){
            document += "<div> <i class=\"fas fa fa-globe f-margin\"></i> "
            document += "<span class=\"mt\">${enc(templateDefaultModel.business_website)}</span> "
            document += "</div>"

        }
        if(templateDefaultModel.showBusinessInfo && templateDefaultModel.business_email != ""){
            document += "<div> <i class=\"fa fa-envelope icon-size f-margin\" aria-hidden=\"true\"></i> <span class=\"mt\">${enc(templateDefaultModel.business_email)}</span> </div>"
        }
        if(templateDefaultModel.showBusinessInfo && templateDefaultModel.business_mobile != ""){
            document += "<div> <i class=\"fa fa-phone f-margin\" aria-hidden=\"true\"></i> <span class=\"mt\"> ${enc(templateDefaultModel.business_mobile)} </span> </div>"
        }
        if(templateDefaultModel.showBusinessInfo && templateDefaultModel.business_phone != ""){
            document += "<div> <i class=\"fa fa-tty icon-size f-margin\" aria-hidden=\"true\"></i> <span class=\"mt\"> ${enc(templateDefaultModel.business_phone)}</span> </div>"
        }
        document += "</div> </div> "

        document += "</div> "
        document += "</body> </html>"


        return document
    }

    /**
     * Converts any value with toString and then HTML-escapes it. Numbers come out as text, for
     * example 5 gives "5". A null value becomes the four letters "null", which then appear on the
     * page. The characters <, >, &, ' and " are replaced by entities.
     */
    private fun enc(value: Any?): String = TextUtils.htmlEncode(value.toString())

    /**
     * Must be the entry point: it sets the shared model before buildDocument reads it. It logs the
     * model's toString under the tag "convert" and returns the finished page.
     */
    fun convert(templateDefaultModel: TemplateDefaultModel): String {
        this.templateDefaultModel = templateDefaultModel
        Log.e("convert", "data --->  Template 3 ---> $templateDefaultModel")
        return buildDocument()
    }

    /**
     * Same result as convert, for callers that use this name.
     */
    fun render(templateDefaultModel: TemplateDefaultModel): String = convert(templateDefaultModel)

    /**
     * Opens html and head, then links the Bootstrap grid stylesheet and the Font Awesome icon
     * stylesheet. The row, col-*, text-right, pt-2 and m-auto classes rely on the first, and the
     * fa icons rely on the second. The preconnect links only hint at early connections to the font
     * hosts. The head is closed here, and buildDocument appends the style and body after it.
     */
    private fun buildHead(): String {
        var head = "<!DOCTYPE html>"
        head += "<html>"
        head += "<head>"
        head += "<link rel=\"stylesheet\" href=\"https://maxcdn.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\" />"
        head += "<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/4.7.0/css/font-awesome.min.css\"/>"
        head += "<link rel=\"preconnect\" href=\"https://fonts.googleapis.com\" />"
        head += "<link rel=\"preconnect\" href=\"https://fonts.gstatic.com\" crossorigin />"
        head += "</head>"


        return head
    }
}
