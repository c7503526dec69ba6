/*
 * Turns a TemplateDefaultModel into one complete HTML page for an invoice, receipt or estimate,
 * returned as a string. A caller passes the model to toHtml or render. That stores it in the
 * shared templateDefaultModel field and then builds the document as a fixed head followed by a
 * body. The body is built top to bottom by appending fragments in this order: a style block
 * coloured from the model, a header with logo, business and client details, the item table,
 * totals, notes, payment info, an optional signature, a footer and attached photos. Optional
 * sections are skipped when their model fields are empty strings, and image paths are joined to a
 * shared base address.
 */
package com.galvezo.invoice.template

import android.text.TextUtils
import android.util.Log

import com.galvezo.invoice.setting.model.TemplateDefaultModel
import com.galvezo.invoice.result.ApiClient

/**
 * Keeps state: one instance holds the model of its latest call, and each call to toHtml replaces
 * it before building.
 */
class InvoiceTemplate4Renderer {

    /**
     * Set only by toHtml. buildBody reads it throughout, so calling buildBody or buildDocument
     * before toHtml throws UninitializedPropertyAccessException. buildHead does not read it.
     */
    lateinit var templateDefaultModel: TemplateDefaultModel

    /**
     * Returns a constant head that links the Bootstrap and Font Awesome stylesheets and
     * preconnects to the Google Fonts hosts. The grid and spacing classes used in buildBody, such
     * as row, col-sm-6, float-right and p-0, come from that Bootstrap link.
     */
    private fun buildHead(): String {
        return "" +
                "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<link rel=\"stylesheet\" href=\"https://maxcdn.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\" />" +
                "<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/4.7.0/css/font-awesome.min.css\"/>" +
                "<link rel=\"preconnect\" href=\"https://fonts.googleapis.com\" />" +
                "<link rel=\"preconnect\" href=\"https://fonts.gstatic.com\" crossorigin />" +
                "</head>"
    }

    /**
     * Grows one string by repeated appends in document order, so each conditional block must stay
     * between the tags that wrap it. Moving a block moves it into a different container.
     */
    private fun buildBody(): String {
        var html = ""
        // Page width and height are fixed at 21cm and 29.7cm. Three values come from the model:
        // fontFamily for the body font, bgSecondaryColour for the main-bg background, and
        // colourPrimary for the total amount. The paid-bg, unpaid-bg and three logo-image rules
        // define the classes that paidClass and logo_class can name later.
        html += "<style> body { margin: 0 auto; width: ${"21" + "cm"}; height: ${"29.7" + "cm"}; word-break: break-word; " +
                "font-family: ${templateDefaultModel.fontFamily} !important; } * { box-sizing: border-box; } " +
                ".no-pm { padding: 0; margin: 0; } .main { padding: 20px 20px 0px 20px; } " +
                ".main-bg { padding: 20px; background-color: ${templateDefaultModel.bgSecondaryColour}; } .invoice-to { font-size: 22px; font-weight: 600;" +
                " font-stretch: normal; font-style: normal; line-height: normal; letter-spacing: 0px; color: black; } " +
                ".invoice-date { font-size: 22px; font-weight: 600; font-stretch: normal; font-style: normal; line-height: normal; letter-spacing: 0px; " +
                "text-align: right; color: black; } .owner-name { margin: 0px 0 4px 0; font-weight: 600; font-size: 25px; } " +
                ".text-xs { margin: 2px 0; font-size: 20px; color: black; font-weight: 400; } " +
                "table { margin: 0; width: 100%; } th { text-align: center; padding: 10px 0; " +
                "font-size: 21px; font-weight: normal; } td { border: 1px solid #e0e0e0; text-align: center; padding: 10px 0; " +
                "font-size: 21px; font-weight: normal; } .table-padding { padding: 20px 18px 0 18px; } " +
                "td { border-bottom: 1px solid #e7e8ec !important; } " +
                "table thead th, table td, table th { text-align: left; border: none; } table thead th{ font-weight: 600;} " +
                "table td { font-size: 20px; color: #3a3938; } .paragraph { margin: 5px 0 0; font-size: 20px; line-height: 1.56; " +
                "text-align: justify; color: #3a3938; } .box-light { width: 230px; margin: 0px 0px 8px 0; " +
                "float: right; padding: 14px 15.7px 15px 15px; background-color: #fff8f5; } " +
                ".table thead th { vertical-align: bottom; border-bottom: none; border-top: none; font-weight: 600; } " +
                ".text-sm { font-size: 20px; font-weight: 600; text-align: left; line-height: 35px; color: black; } " +
                ".text-sm-light { font-size: 20px; font-weight: 400; line-height: 35px; color: #3a3938; } " +
                ".item-image { width: 115px; height: 115px; float: left; margin-right: 10px; } " +
                ".logo-image { width: 100%; height: 100%;  object-fit: contain; margin-right: 10px; margin-bottom: 10px; } .logo-div{ " +
                "width: 180px; height: 170px;       } " +
                ".logo-image-circle { width: 100%; height: 100%;  object-fit: contain; border-radius: 50%; margin-right: 10px; margin-bottom: 10px; } " +
                ".logo-image-rounded-corner { width: 100%; height: 100%;  object-fit: contain; border-radius: 10%; " +
                "margin-right: 10px; margin-bottom: 10px; } " +
                ".image-title { font-weight: 600; color: black; font-size: 20px; } " +
                ".Footer { width: 100%; padding: 10px 0 10px 0; margin: 0; bottom: 0; text-align: center; position: sticky; color: black; } " +
                ".attached-files { padding: 15px 0 0 0; } " +
                ".client-name { margin: 5px 0 0; font-size: 26px; font-weight: 600; color: black; padding-top: 20px; } " +
                ".p-bottom { padding: 0 0 20px 0; } " +
                ".sign { text-align: center; font-size: 26px; font-weight: 600 ; } " +
                ".footer-text { font-size: 20px; font-weight: 800; color: black; line-height: 20px; } " +
                ".break { padding: 4px 0; } .invoice { font-size: 34px; font-weight: 600; font-stretch: normal; font-style: normal; " +
                "line-height: normal; letter-spacing: 0px; text-align: right; color: #1f2229; margin-bottom: 10px; } " +
                ".discount-padding { padding: 0 18px 0 ${"600px"}; } .bold { font-weight: 600; color: #1f2229 !important; } " +
                ".font-lg-light { font-size: 25px !important; font-weight: 600; font-stretch: normal; font-style: normal; " +
                "line-height: normal; letter-spacing: normal; text-align: right; color: ${templateDefaultModel.colourPrimary}" +
                "!important; } .font-lg { font-size: 25px !important; font-weight: 600; font-stretch: normal; font-style: normal; " +
                "line-height: normal; letter-spacing: 0px; text-align: left; color: #1f2229 !important; } .invoiceto-padding{ padding-top: 8px; } .image-fixed { width: 100%; height: 100%; " +
                "object-fit: contain; } " +
                ".unpaid-bg { width: 150px; padding: 5px 0 4px; background-color: #fadbdb; font-size: 26px; font-weight: 500; text-align: center; " +
                "color: red; text-transform: uppercase; } " +
                ".paid-bg { width: 150px; padding: 5px 0 4px; text-align: center; background-color: #d9efda; font-size: 26px; font-weight: 500; " +
                "color: #21a826; " +
                " text-transform: uppercase; } " +
                "</style>"

        // Opens the main-bg wrapper and the left half of the header, where the logo box and
        // business details go.
        html += "<body>" +
                " <div class=\"main-bg\"> " +
                "<div class=\"row no-pm\"> " +
                "<div class=\"col-sm-6 no-pm\"> " +
                "<div class=\"row no-pm\"> " +
                "<div class=\"col-sm-12 no-pm\"> " +
                "<div class=\"col-sm-11 no-pm\"> " +
                "<div class=\"logo-div\">"
        // The logo is written only for a non-empty path. The path is joined to API_URL with no
        // separator, so "logos/a.png" comes right after the base address. The 180px by 170px
        // logo-div box is written either way, so the header keeps its space.
        if (templateDefaultModel.business_logo_url != "") {
            html +=
                "<img class=\"" + templateDefaultModel.logo_class + "\" src=\"" + API_URL + templateDefaultModel.business_logo_url + "\" " + "/>"
        }
        html += " </div>"

        // Each business line needs both showBusinessInfo and its own non-empty field. Turning the
        // flag off hides all five lines, while an empty field hides only its own line.
        if (templateDefaultModel.showBusinessInfo && templateDefaultModel.business_name != "") {
            html += "<div class=\"client-name\">" + escapeHtml(templateDefaultModel.business_name) + "</div>"
        }
        if (templateDefaultModel.showBusinessInfo && templateDefaultModel.business_number != "") {
            html += "<div class=\"col-sm-12 p-0 text-xs\">" + escapeHtml(templateDefaultModel.business_number) + "</div>"
        }
        if (templateDefaultModel.showBusinessInfo && templateDefaultModel.business_address != "") {
            html += "<div class=\"col-sm-12 p-0 text-xs\">" + escapeHtml(templateDefaultModel.business_address) + "</div>"
        }
        if (templateDefaultModel.showBusinessInfo && templateDefaultModel.business_email != "") {
            html += "<div class=\"col-sm-12 p-0 text-xs\">" + escapeHtml(templateDefaultModel.business_email) + "</div>"
        }
        if (templateDefaultModel.showBusinessInfo && templateDefaultModel.business_mobile != "") {
            html += "<div class=\"col-sm-12 p-0 text-xs\">" + escapeHtml(templateDefaultModel.business_mobile) + "</div>"
        }

        // Closes the left header column and builds the right one: status badge, document title,
        // number and date. isInvoiceOrReceiptOrEstimate is placed as-is into the title and labels,
        // so "Estimate" gives the heading "Estimate" and the label "Estimate No:".
        html += "</div> " +
                "</div> " +
                "<div class=\"col-sm-4 no-pm\"></div> " +
                "</div> " +
                "</div> " +
                "<div class=\"col-sm-6 no-pm text-right\"> " +
                "<div class=\"row no-pm\"> " +
                "<div class=\"col-sm-3 no-pm\"></div> " +
                "<div class=\"col-sm-9 no-pm text-right\"> " +
                "<div class=\"row no-pm\"> " +
                "<div class=\"col-sm-4 no-pm\"></div> " +
                "<div class=\"col-sm-12 no-pm text-right\"> " +
                "<div class=\"row no-pm text-right\"> " +
                "<div class=\"col-sm-12 no-pm\"> " +
                "<div class=\"" + templateDefaultModel.paidClass + " float-right\">" + templateDefaultModel.paid_status + "</div> " +
                "</div> " +
                "<div class=\"col-sm-12 no-pm\"> " +
                "<div class=\"invoice\"> " + templateDefaultModel.isInvoiceOrReceiptOrEstimate + " </div> " +
                "<div class=\"col-sm-12 no-pm\"> " +
                "<div class=\"invoice-date\"> " + templateDefaultModel.isInvoiceOrReceiptOrEstimate + " No: </div> " +
                "</div> " +
                "<div class=\"col-sm-12 p-0 text-xs\">" + escapeHtml(templateDefaultModel.invoice_id) + "</div> " +
                "<div class=\"break\"></div> "
        // Compared case-sensitively to the literal "Receipt". A receipt shows "Paid Date:" with
        // paid_date. Any other value, for example "Invoice", shows "Invoice Date:" with date. Both
        // checks use the same test, which keeps each label paired with its value.
        if (templateDefaultModel.isInvoiceOrReceiptOrEstimate == "Receipt") {
            html += "<div class=\"invoice-date\">" + "Paid Date:" + "</div>"
        } else {
            html += "<div class=\"invoice-date\">" + templateDefaultModel.isInvoiceOrReceiptOrEstimate + " Date:" + "</div>"
        }
        if (templateDefaultModel.isInvoiceOrReceiptOrEstimate == "Receipt") {
            html += "<div class=\"col-sm-12 p-0 text-xs\">" + templateDefaultModel.paid_date + "</div>"
        } else {
            html += "<div class=\"col-sm-12 p-0 text-xs\">" + templateDefaultModel.date + "</div>"
        }

        html += "<div class=\"invoiceto-padding\">"
        // The "to:" heading appears when at least one of the five client fields is set. Each field
        // then gets its own line only if non-empty, in the order name, address, address2, email,
        // contact. With all five empty, the invoiceto-padding div stays empty.
        if (templateDefaultModel.client_email != "" || templateDefaultModel.client_address != "" || templateDefaultModel.client_address2 != "" || templateDefaultModel.client_name != "" || templateDefaultModel.client_contact != "") {
            html += "<div class=\"invoice-to text-right\"> " + templateDefaultModel.isInvoiceOrReceiptOrEstimate + " to: </div>"
            if (templateDefaultModel.client_name != "") {
                html += "<div class=\"col-sm-12 p-0 text-xs mt-0\">" + escapeHtml(templateDefaultModel.client_name) + "</div>"
            }
            if (templateDefaultModel.client_address != "") {
                html += "<div class=\"col-sm-12 p-0 text-xs\">" + escapeHtml(templateDefaultModel.client_address) + "</div>"
            }

            if (templateDefaultModel.client_address2 != "") {
                html += "<div class=\"col-sm-12 p-0 text-xs\">" + escapeHtml(templateDefaultModel.client_address2) + "</div>"
            }
            if (templateDefaultModel.client_email != "") {
                html += "<div class=\"col-sm-12 p-0 text-xs\">" + escapeHtml(templateDefaultModel.client_email) + "</div>"
            }
            if (templateDefaultModel.client_contact != "") {
                html += "<div class=\"col-sm-12 p-0 text-xs\">" + escapeHtml(templateDefaultModel.client_contact) + "</div>"
            }
        }

        // Closes the nested header divs in one run, then starts the five-column item table and
        // opens its tbody.
        html += "</div> </div> </div> </div> </div> </div> </div> </div> </div> </div> " +
                "<div class=\"table-padding\"> <table> <thead> <tr> <th scope=\"col\" style=\"width: 50%\">" +
                "Item Description</th> <th scope=\"col\" style=\"width: 10%\">Qty</th> " +
                "<th scope=\"col\" style=\"width: 15%\">Price</th> <th scope=\"col\" style=\"width: 10%\">Discount</th> " +
                "<th scope=\"col\" style=\"width: 20%; text-align: right\">" +
                "Amount</th> </tr> </thead> <tbody>"
        // Each item becomes one row. Price, discount and amount are prefixed with currencySign and
        // a space, so a sign of "$" and a total of 12.5 reads "$ 12.5".
        if (templateDefaultModel.items.isNotEmpty()) {
            templateDefaultModel.items.forEach {
                html += "<tr> <td scope=\"row\">${escapeHtml(it.description)}</td> <td>${it.quantity}</td> " +
                        "<td>${templateDefaultModel.currencySign} ${it.unit_cost}</td> <td>${templateDefaultModel.currencySign} " +
                        "${it.discount_amount}</td> <td style=\"text-align: right\">${templateDefaultModel.currencySign} ${it.total}" +
                        "</td> </tr>"
            }
        } else {
            // With no items, one row of blank cells is written so the table body is not empty.
            html +=
                "<tr> " +
                        "<td scope=\"row\"></td> " +
                        "<td> </td>" +
                        " <td> </td> <td> </td> <td> </td> <td> </td> </tr>"
        }

        // Totals sit in a second table, pushed right by the 600px left padding of
        // discount-padding. sub_total, discount, tax and total are shown as the model gives them;
        // no sums are computed here. The Total value takes colourPrimary through font-lg-light.
        html += "</tbody> </table> " +
                "</div> <div class=\"discount-padding\"> <table> <tbody> " +
                "<tr> <td class=\"bold\">Subtotal</td> <td></td> " +
                "<td style=\"text-align: right\">${templateDefaultModel.currencySign} ${templateDefaultModel.sub_total}</td> </tr> " +
                "<tr> <td class=\"bold\">Discount</td> <td></td> <td style=\"text-align: right\">" +
                "${templateDefaultModel.currencySign} ${templateDefaultModel.discount}</td> </tr> <tr> " +
                "<td class=\"bold\">Tax</td> <td></td> " +
                "<td style=\"text-align: right\">${templateDefaultModel.currencySign} ${templateDefaultModel.tax}</td> </tr> " +
                "<tr> <td class=\"font-lg\">Total</td> <td></td> " +
                "<td class=\"font-lg-light\" style=\"text-align: right\">${templateDefaultModel.currencySign} ${templateDefaultModel.total}" +
                "</td> </tr>" +
                " </tbody> </table> </div> <div class=\"main pr-0\"> " +
                "<div class=\"col-sm-12 p-bottom\">"
        // The Notes heading and text are written together, and only when notes is non-empty.
        if (templateDefaultModel.notes != "") {
            html += "<div class=\"owner-name\">Notes</div> " +
                    "<div class=\"paragraph\">" + escapeHtml(templateDefaultModel.notes) + "</div>"
        }

        html += "</div> <div class=\"col-sm-12 no-pm text-right p-bottom\"> " +
                "<div class=\"row no-pm\"> " +
                "<div class=\"col-sm-9 no-pm\"> <div> <div class=\"row no-pm\">"

        // The Payment Info heading is shown if any of the three payment fields is set. The rows
        // below are checked the same way one by one, so the heading never appears without at least
        // one row.
        if ((templateDefaultModel.paypal_email != "") || (templateDefaultModel.bank_transfer != "") ||
            (templateDefaultModel.check_payable_to != "")
        ) {
            html += "<div class=\"owner-name\">Payment Info</div>"
        }

        html += "</div> <div class=\"col-sm-10 no-pm\"> <div class=\"row no-pm\">"
        // Rows are written in the order account number, pay email, check info. Each is a bold
        // label column followed by a left-aligned value column.
        if (templateDefaultModel.bank_transfer != "") {
            html += "<div class=\"col-sm-3 no-pm text-sm\" style=\"font-weight: bold\"> " +
                    "Account No: </div> <div class=\"col-sm-9 text-left no-pm text-sm-light\"> " +
                    escapeHtml(templateDefaultModel.bank_transfer) + " </div>"
        }
        if (templateDefaultModel.paypal_email != "") {
            html += "<div class=\"col-sm-3 no-pm text-sm\" style=\"font-weight: bold\"> " +
                    "Pay Email: </div> <div class=\"col-sm-9 text-left no-pm text-sm-light\"> " +
                    escapeHtml(templateDefaultModel.paypal_email) + "</div>"
        }
        if (templateDefaultModel.check_payable_to != "") {
            html += "<div class=\"col-sm-3 no-pm text-sm\" style=\"font-weight: bold\"> " +
                    "Check Info: </div> <div class=\"col-sm-9 text-left no-pm text-sm-light\"> " +
                    escapeHtml(templateDefaultModel.check_payable_to) + " </div>"
        }
        html += "</div> </div> </div>" +
                " </div>" +
                "" +
                ""
        // The signature block is shown only when signed_date is non-empty, but its image comes
        // from the signature path joined to API_URL. It floats right with a fixed 150px by 95px
        // image above the "Authorized Sign" caption.
        if (templateDefaultModel.signed_date != "") {
            html += "<div class=\"col-sm-3 p-0 pr-4\" style=\"float: right\"> " +
                    "<div class=\"sign\"> " +
                    "<img src=\"${API_URL}${templateDefaultModel.signature}\" style=\"width: 150px; height: 95px\" alt=\"\" /> </div>" +
                    " <hr class=\"mr-0\" /> <div class=\"col-sm-12 no-pm\"> <div class=\"text-sm text-center\">" +
                    "Authorized Sign" +
                    "</div> " +
                    "</div> " +
                    "</div>"
        }


        // Closes the notes and payment wrappers and adds the fixed thank-you footer. The Footer
        // class is sticky at bottom 0.
        html += "</div> </div> " +
                "<div class=\"Footer\"> <div class=\"footer-text\">" +
                "Thank you for your Business" +
                "</div> </div> "

        // The Attached Files section is written only when photos is non-empty. Each photo gets a
        // 115px box floated left, with its optional title and description beside it.
        if (templateDefaultModel.photos.isNotEmpty()){
            html += "<div class=\"row no-pm attached-files text-left\"> " +
                    "<div class=\"owner-name\">" +
                    "Attached Files" +
                    "</div>"
            templateDefaultModel.photos.forEach {
                html +=
                    "<div class=\"col-sm-12 no-pm\"> " +
                            "<div class=\"image pt-1\"> " +
                            "<p> " +
                            "<div class=\"item-image\">" +
                            " <img class=\"image-fixed\" src=\"${API_URL}${it.photo_url}\" />" +
                            " </div>"

                // additional_details becomes the bold image title and description becomes
                // paragraph text. The br is written either way, so the description always starts
                // on a new line below any title.
                if (it.additional_details != ""){
                    html += "<span class=\"image-title\">${escapeHtml(it.additional_details)}</span>"
                }
                html += "<br />"
                if (it.description != "") {
                    html += "<span class=\"paragraph\">${escapeHtml(it.description)} </span>"
                }

                html += "</p> " +
                        "</div> " +
                        "</div>"
            }
            // Closes the attached-files row opened before the photo loop.
            html += "</div>"
        }

        // Closes the last open wrapper, then the body and html tags.
        html +=
            "</div> " +
                    "</body> " +
                    "</html>"

        return html
    }

    /**
     * Converts with toString and then encodes with TextUtils.htmlEncode, so numbers and other
     * non-string values are accepted. A null value is rendered as the text "null", because
     * Kotlin's Any?.toString returns that for null.
     */
    private fun escapeHtml(value: Any?): String {
        return TextUtils.htmlEncode(value.toString())
    }

    /**
     * The head goes first because the body string starts with the style block and body tag, which
     * belong after the head's closing tag.
     */
    private fun buildDocument(): String {
        val html = buildHead() + buildBody()

        return html
    }

    /**
     * Stores the model in the shared field before building, because buildDocument reads it through
     * buildBody. Swapping the two steps would throw on a fresh instance or render the previous
     * model on a reused one.
     */
    fun toHtml(model: TemplateDefaultModel): String {

        this.templateDefaultModel = model
        // Writes the model's string form to the log at error level, under the tag convert, on
        // every call.
        Log.e("convert", "data --->  Template 4 ---> $model")
        return buildDocument()
    }

    /**
     * Same as toHtml, with the same result and the same side effects on the stored model.
     */
    fun render(model: TemplateDefaultModel): String = toHtml(model)

    /**
     * API_URL is read once, when the companion object is initialised, so this renderer does not
     * see later changes to ApiClient.baseUrl.
     */
    companion object {
        // Base address under which logos, signatures and attached photos are served
        private val API_URL = ApiClient.baseUrl
    }
}
