/*
 * Declares the Retrofit service for the invoicing backend: sign-in, user defaults and templates,
 * items, business profile, clients, invoices, estimates, payments, reports, photos and signatures.
 * Each relative path resolves against the Retrofit instance's base URL. Nothing is sent until the
 * returned Call is executed or enqueued, and each Call runs only once. Form methods post their
 * @Field values URL-encoded, multipart methods send each @Part as its own section, and @Body
 * models go through the configured converter. Several methods share one path with different field
 * subsets, and paged lists share the segment order page, page_size, sort_by, sort_order.
 */
package com.galvezo.invoice.result

import com.galvezo.invoice.estimate.model.AllIEstimateModel
import com.galvezo.invoice.estimate.model.EstimateModel
import com.galvezo.invoice.invoice.model.ClientModel
import com.galvezo.invoice.invoice.model.EmailHistoryMainModel
import com.galvezo.invoice.invoice.model.EmailModel
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.invoice.model.InvoicePdfModel
import com.galvezo.invoice.invoice.model.InvoicePhotoModel
import com.galvezo.invoice.invoice.model.PaymentInstructionModel
import com.galvezo.invoice.invoice.model.PaymentListModel
import com.galvezo.invoice.invoice.model.PaymentModel
import com.galvezo.invoice.invoice.model.SignatureDateModel
import com.galvezo.invoice.main.model.AllInvoiceModel
import com.galvezo.invoice.main.model.ClientMainModel
import com.galvezo.invoice.main.model.ClientReportModel
import com.galvezo.invoice.main.model.ClientSearchModel
import com.galvezo.invoice.main.model.DefaultTemplateSettingModel
import com.galvezo.invoice.main.model.ItemList
import com.galvezo.invoice.main.model.ItemListModel
import com.galvezo.invoice.main.model.ItemModel
import com.galvezo.invoice.main.model.PaidReportModel
import com.galvezo.invoice.registration.model.BusinessModel
import com.galvezo.invoice.registration.model.ResetPasswordModel
import com.galvezo.invoice.registration.model.SignupResponse
import com.galvezo.invoice.setting.model.AboutModel
import com.galvezo.invoice.setting.model.CSVModel
import com.galvezo.invoice.setting.model.ColorData
import com.galvezo.invoice.setting.model.ColorUrl
import com.galvezo.invoice.setting.model.CurrencyModel
import com.galvezo.invoice.setting.model.DateFormatModel
import com.galvezo.invoice.setting.model.DefaultNotesModel
import com.galvezo.invoice.setting.model.DefaultSettingsModel
import com.galvezo.invoice.setting.model.InAppPurchaseModel
import com.galvezo.invoice.setting.model.PaymentSubscriptionModel
import com.galvezo.invoice.setting.model.SettingsModel
import com.galvezo.invoice.setting.model.SyncModel
import com.galvezo.invoice.setting.model.TemplatesModelLatest
import com.galvezo.invoice.splash.model.SettingModel

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Every member is abstract, so instances come only from Retrofit.create. An annotation mistake on
 * a method surfaces as an exception when that method is first called, unless the builder validates
 * eagerly.
 */
public interface InvoiceApi {

    //Login Page
    @FormUrlEncoded
    @POST("auth/login")
    public fun login(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("fcm_token") fcmToken: String
    )
            : Call<SignupResponse>

    //Check Email
    @FormUrlEncoded
    @POST("auth/forgotpassword")
    public fun forgotPassword(
        @Field("email") email: String
    ): Call<ResetPasswordModel>

    // Reset password
    @FormUrlEncoded
    @POST("auth/resetpassword")
    public fun resetPassword(
        @Field("new_password") password: String,
        @Field("code") code: String
    ):
            Call<ResetPasswordModel>


    @POST("auth/register")
    @FormUrlEncoded
    public fun register(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("fcm_token") fcmToken: String,
        @Field("guest_token") guestToken: String

    ): Call<SignupResponse>

    /**
     * Parameterless GET whose reply is read as DefaultNotesModel, the same type most of the
     * userdefaults POST methods below return.
     */
    @GET("userdefaults")
    public fun getUserDefaults():Call<DefaultNotesModel>

    /**
     * Returns the template-related defaults as DefaultTemplateSettingModel; the blank line between
     * annotation and declaration has no effect.
     */
    @GET("userdefaults/get-user-defaults-for-template")

    public fun getTemplateDefaults(): Call<DefaultTemplateSettingModel>


    //invoices search
    @GET("invoices/{query}/{client_name}")
    public fun searchInvoicesByClient(
        @Path(encoded = false, value = "query") query: String,
        @Path("client_name") clientName: String
    ): Call<List<ClientSearchModel>>

    //estimates search
    @GET("estimates/{query}/{client_name}")
    public fun searchEstimatesByClient(
        @Path(encoded = false, value = "query") query: String,
        @Path("client_name") clientName: String
    ): Call<List<ClientSearchModel>>

    //Sync Data
    @POST("settings/syncdata")
    public fun syncData(
        @Body sync: SyncModel
    ): Call<ServerResponse>

    /**
     * The path is a fixed literal with no placeholders, so this request never varies and takes no
     * arguments.
     */
    @GET("colour/undefined/undefined/undefined/undefined")
    public fun getColorData(): Call<ColorData>

    /**
     * colourId uses default encoding, so Retrofit percent-encodes it and a value containing "/"
     * stays inside one segment as %2F.
     */
    @GET("invoices/create-pdf-for-colours/{colour_id}")
    public fun getColourPdf(
        @Path(encoded = false, value = "colour_id") colourId: String
    ): Call<ColorUrl>

    /**
     * All five values are percent-encoded into their own segments, and the argument order must
     * follow the segment order: template, colour, logo type, business-info flag, font. For example
     * ("2","5","1","true","3") gives invoices/preview-Invoice-template/2/5/1/true/3.
     */
    @GET("invoices/preview-Invoice-template/{template_id}/{colour_id}/{logo_type}/{show_business_info}/{font_id}")
    public fun previewInvoiceTemplate(
        @Path(value = "template_id") templateId: String,
        @Path(value = "colour_id") colourId: String,
        @Path(value = "logo_type") logoType: String,
        @Path(value = "show_business_info") showBusinessInfo: String,
        @Path(value = "font_id") fontId: String
    ): Call<TemplatesModelLatest>

    /**
     * No body parameter is declared, so Retrofit attaches an empty request body to this PUT; the
     * colour id travels only in the path.
     */
    @PUT("userdefaults/{colour_id}")
    public fun updateTemplateColour(
        @Path(encoded = false, value = "colour_id") colourId: String
    )
            : Call<ResponseBody>

    //set default template
    @FormUrlEncoded
    @POST("userdefaults/set-default-template-info")
    public fun setDefaultTemplateInfo(
        @Field("template_id") templateId: String,
        @Field("colour_id") colorId: String,
        @Field("font_id") fontId: String,
        @Field("logo_type") logoType: String,
        @Field("show_business_info") showBusinessInfo: String
    ): Call<ResponseBody>


    /**
     * Parameterless GET whose reply maps to SettingModel, which is a different type from the
     * SettingsModel that getSettings returns.
     */
    @GET("settings/get-settings-for-app")
    public fun getAppSettings(): Call<SettingModel>


    //  Create New Item invoice page
    @FormUrlEncoded
    @POST("items")
    public fun createItem(
        @Field("description") description: String,
        @Field("unit_cost") unitCost: String,
        @Field("taxable") taxable: Boolean,
        @Field("additional_detail") additionalDetail: String
    ): Call<ItemModel>

    //Get All Items
    @GET("items/{page}/{page_size}/{sort_by}/{sort_order}")
    public fun getItemsPage(
        @Path(encoded = true, value = "page") page: String,
        @Path(encoded = true, value = "page_size") pageSize: String,
        @Path(encoded = true, value = "sort_by") sortBy: String,
        @Path(encoded = true, value = "sort_order") sortOrder: String
    )
            : Call<ItemListModel>

    //Edit Item
    @PUT("items/{id}")
    @FormUrlEncoded
    public fun updateItem(
        @Path(encoded = true, value = "id") id: String,
        @Field("description") description: String,
        @Field("unit_cost") unitCost: String,
        @Field("taxable") taxable: Boolean,
        @Field("additional_detail") additionalDetail: String
    ): Call<ItemModel>

    //Delete Item
    @DELETE("items/{id}")
    public fun deleteItem(
        @Path(encoded = true, value = "id") id: String
    ): Call<ServerResponse>

    //Delete frequent Item
    @DELETE("invoiceitems/{id}")
    public fun deleteFrequentItem(
        @Path(encoded = true, value = "id") id: String
    ): Call<ServerResponse>

    /**
     * Same path shape and ItemListModel reply as getItemsPage. With encoded = true the values go
     * in unescaped, so "/" or "%" in them are not encoded. For example, page "1" and pageSize "20"
     * give .../1/20/{sort_by}/{sort_order}.
     */
    @GET("invoiceitems/get-frequently-used-items/{page}/{page_size}/{sort_by}/{sort_order}")
    public fun getFrequentItemsPage(
        @Path(encoded = true, value = "page") page: String,
        @Path(encoded = true, value = "page_size") pageSize: String,
        @Path(encoded = true, value = "sort_by") sortBy: String,
        @Path(encoded = true, value = "sort_order") sortOrder: String
    ): Call<ItemListModel>

    //Search Items
    @GET("items/search/{item_name}")
    public fun searchItems(
        @Path(value = "item_name") itemName: String
    ): Call<List<ItemList>>

    // API to get currencies
    @GET("settings/currency")
    fun getCurrencies(): Call<List<CurrencyModel>>

    // API to get date formats
    @GET("settings/dateformat")
    fun getDateFormats(): Call<List<DateFormatModel>>


    //<<------------------------- Setting Part Start from here ----------------------->>//


    //Update business and logo url
    @Multipart
    @POST("business")
    fun createBusinessWithLogoUrl(
        @Part("business_name") businessName: String,
        @Part("business_logo_url") businessLogoUrl: String,
        @Part("business_owner_name") businessOwnerName: String,
        @Part("business_number") businessNumber: String,
        @Part("business_address") businessAddress: String,
        @Part("business_address2") businessAddress2: String,
        @Part("business_address3") businessAddress3: String,
        @Part("business_email") businessEmail: String,
        @Part("business_phone") businessPhone: String,
        @Part("business_mobile") businessMobile: String,
        @Part("business_website") businessWebsite: String
    ): Call<BusinessModel>

    /**
     * Same endpoint and text parts as createBusinessWithLogoUrl, but the logo is a prebuilt
     * MultipartBody.Part with no name in its annotation. Its form name and file content come from
     * how the caller built it. A null logo is skipped, and then only the text parts are sent.
     */
    @Multipart
    @POST("business")
    fun createBusinessWithLogoFile(
        @Part("business_name") businessName: String,
        @Part logo: MultipartBody.Part?,
        @Part("business_owner_name") businessOwnerName: String,
        @Part("business_number") businessNumber: String,
        @Part("business_address") businessAddress: String,
        @Part("business_address2") businessAddress2: String,
        @Part("business_address3") businessAddress3: String,
        @Part("business_email") businessEmail: String,
        @Part("business_phone") businessPhone: String,
        @Part("business_mobile") businessMobile: String,
        @Part("business_website") businessWebsite: String
    ): Call<BusinessModel>

    // Get Business Details
    @GET("business")
    public fun getBusiness(): Call<BusinessModel>

    /**
     * Sends the ten text parts with neither a logo URL nor a logo file. Each String part is
     * encoded by whichever request converter the Retrofit instance carries.
     */
    @Multipart
    @POST("business")
    public fun createBusinessWithoutLogo(
        @Part("business_name") businessName: String,
        @Part("business_owner_name") businessOwnerName: String,
        @Part("business_number") businessNumber: String,
        @Part("business_address") businessAddress: String,
        @Part("business_address2") businessAddress2: String,
        @Part("business_address3") businessAddress3: String,
        @Part("business_email") businessEmail: String,
        @Part("business_phone") businessPhone: String,
        @Part("business_mobile") businessMobile: String,
        @Part("business_website") businessWebsite: String
    ): Call<BusinessModel>

    /**
     * Sends only the business name, an optional logo file and the two contact parts to the same
     * business endpoint. Parts not declared here are simply absent from the multipart body.
     */
    @POST("business")
    @Multipart
    public fun createBusinessContact(
        @Part("business_name") businessName: String,
        @Part logo: MultipartBody.Part?,
        @Part("business_email") businessEmail: String,
        @Part("business_phone") businessPhone: String,

        ): Call<BusinessModel>

    //region Settings
    @GET("settings")
    public fun getSettings(): Call<SettingsModel>

    /**
     * Form POST to userdefaults carrying both notes. The sibling methods below post to the same
     * path with other field subsets, and only the fields declared on the called method are sent.
     */
    @FormUrlEncoded
    @POST("userdefaults")
    fun updateNotes(
        @Field("invoice_note") invoiceNote: String,
        @Field("estimate_note") estimateNote: String
    ): Call<DefaultNotesModel>

    /**
     * Sends invoice_note alone. estimate_note is left out of the form entirely rather than sent
     * blank.
     */
    @FormUrlEncoded
    @POST("userdefaults")
    fun updateInvoiceNoteOnly(
        @Field("invoice_note") invoiceNote: String
    ): Call<DefaultNotesModel>

    /**
     * Mirror of updateInvoiceNoteOnly, sending estimate_note alone.
     */
    @FormUrlEncoded
    @POST("userdefaults")
    fun updateEstimateNote(
        @Field("estimate_note") estimateNote: String
    ): Call<DefaultNotesModel>


    /**
     * The single nullable part is the whole body. If signature is null Retrofit drops it, and
     * OkHttp refuses to build a multipart body with no parts, so the request fails before anything
     * is sent.
     */
    @POST("userdefaults")
    @Multipart
    public fun uploadSignatureFile(
        @Part signature: MultipartBody.Part?
    ):
            Call<SignatureDateModel>

    /**
     * Posts the email_message field alone; the reply is the shared DefaultNotesModel.
     */
    @FormUrlEncoded
    @POST("userdefaults")
    public fun updateEmailMessage(
        @Field("email_message") Message: String
    ): Call<DefaultNotesModel>

    /**
     * Posts both titles and business_number together in one form, so all three are set by a single
     * request.
     */
    @FormUrlEncoded
    @POST("userdefaults")
    public fun updateInvoiceTitle(
        @Field("invoice_title") invoiceTitle: String,
        @Field("estimate_title") estimateTitle: String,
        @Field("business_number") businessNumber: String


    ): Call<DefaultNotesModel>

    /**
     * tax_rate is a String, so the caller formats the number. A rate of 7.5 is sent as
     * tax_rate=7.5 with no validation on this side.
     */
    @FormUrlEncoded
    @POST("userdefaults")
    public fun updateTaxRate(
        @Field("tax_type") taxType: String,
        @Field("tax_label") taxLabel: String,
        @Field("tax_rate") taxRate: String
    ): Call<DefaultNotesModel>

    /**
     * Same three tax fields as updateTaxRate plus tax_inclusive, whose Boolean is sent in text
     * form as true or false.
     */
    @FormUrlEncoded
    @POST("userdefaults")
    public fun updateTaxToggle(
        @Field("tax_type") taxType: String,
        @Field("tax_label") taxLabel: String,
        @Field("tax_rate") taxRate: String,
        @Field("tax_inclusive") taxInclusive: Boolean
    ): Call<DefaultNotesModel>

    /**
     * due_date is sent as plain text in whatever format the caller supplies.
     */
    @FormUrlEncoded
    @POST("userdefaults")
    public fun updateDueDate(
        @Field("due_date") dueDate: String
    ): Call<DefaultNotesModel>


    /**
     * Locale, currency and date format are posted together; the parameters currency and dateFormat
     * map to region_currency and region_date_format.
     */
    @FormUrlEncoded
    @POST("userdefaults")
    public fun updateRegion(
        @Field("region_locale") regionLocale: String,
        @Field("region_currency") currency: String,
        @Field("region_date_format") dateFormat: String

    ): Call<DefaultNotesModel>

    /**
     * Prefixes and counters all go as text, so invoiceCount "12" is posted as invoice_count=12.
     */
    @FormUrlEncoded
    @POST("userdefaults")
    public fun updateNumberingSection(
        @Field("invoice_number") invoiceNumber: String,
        @Field("estimate_number") estimateNumber: String,
        @Field("estimate_count") estimateCount: String,
        @Field("invoice_count") invoiceCount: String

    ): Call<DefaultNotesModel>

    /**
     * Same userdefaults path, but the reply is read as DefaultSettingsModel rather than
     * DefaultNotesModel. email_copy is sent as true or false.
     */
    @FormUrlEncoded
    @POST("userdefaults")
    public fun updateEmailCopy(
        @Field("email_copy") email: Boolean

    ): Call<DefaultSettingsModel>

    /**
     * Form POST of name, email, message and subject. Values are URL-encoded, so a line break in
     * message is sent as %0A.
     */
    @FormUrlEncoded
    @POST("settings/contactus")
    public fun sendContactUs(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("message") message: String,
        @Field("subject") subject: String

    ): Call<AboutModel>

    /**
     * The whole InAppPurchaseModel is serialized as the body by the converter, and the reply is
     * parsed back into the same type.
     */
    @POST("purchasereceipts")
    public fun createInAppPurchase(
        @Body inApp: InAppPurchaseModel
    ): Call<InAppPurchaseModel>

    /**
     * Parameterless GET; the reply maps to PaymentSubscriptionModel.
     */
    @GET("purchasereceipts/get-user-subsciption-info")
    public fun getSubscriptionInfo(): Call<PaymentSubscriptionModel>

    // Google Login
    @FormUrlEncoded
    @POST("auth/google")
    fun loginWithGoogle(
        @Field("google_token") googleToken: String,
        @Field("fcm_token") fcmToken: String,
        @Field("email") email: String,
        @Field("guest_token") guestToken: String,
    ): Call<SignupResponse>

    /**
     * Like loginWithGoogle but without an email field; the token is posted under face_book_token.
     */
    @FormUrlEncoded
    @POST("auth/facebook")
    fun loginWithFacebook(
        @Field("face_book_token") face_book_token: String,
        @Field("fcm_token") fcmToken: String,
        @Field("guest_token") guestToken: String,
    ): Call<SignupResponse>

    /**
     * Needs only an FCM token and returns SignupResponse like the other sign-in calls. register
     * and both social logins are the calls that accept a guest_token field.
     */
    @FormUrlEncoded
    @POST("auth/register-guest")
    fun registerGuest(@Field("fcm_token") token: String): Call<SignupResponse>

    //endregion
    //<<------------------------- Setting Part Start End Here here ----------------------->>//


    //region Invoice Payment Instructions
    @GET("paymentinstructions")
    fun getPaymentInstructions(): Call<PaymentInstructionModel>

    /**
     * Posts all four payment instruction fields at once and reads back a PaymentInstructionModel,
     * the same type getPaymentInstructions returns.
     */
    @FormUrlEncoded
    @POST("paymentinstructions")
    fun updatePaymentInstructions(
        @Field("paypal_email") paypalEmail: String,
        @Field("check_payable_to") checkPayableTo: String,
        @Field("bank_transfer") bankTransfer: String,
        @Field("payment_notes") paymentNotes: String
    ): Call<PaymentInstructionModel>
    //endregion

    //  The signature and image functionality

    @POST("userdefaults")
    @Multipart
    public fun uploadSignatureImage(
        @Part("image") signatureUrl: String
    ): Call<SignatureDateModel>


    // Invoice APIs
    @POST("invoices")
    public fun createInvoice(
        @Body invoice: InvoiceModel
    )
            : Call<InvoiceModel>


    /**
     * All segments, including query, are inserted with encoded = true, so a "/" is not escaped. A
     * query "a/b" therefore adds an extra segment and shifts the route.
     */
    @GET("invoices/{page}/{page_size}/{sort_by}/{sort_order}/{query}")
    public fun getInvoicesPage(
        @Path(encoded = true, value = "page") page: String,
        @Path(encoded = true, value = "page_size") pageSize: String,
        @Path(encoded = true, value = "sort_by") sortBy: String,
        @Path(encoded = true, value = "sort_order") sortOrder: String,
        @Path(encoded = true, value = "query") query: String,
    ): Call<AllInvoiceModel>

    /**
     * Same as getInvoicesPage with client_id appended as a sixth raw segment. With page "1",
     * pageSize "10" and clientId "42", the path ends .../1/10/{sort_by}/{sort_order}/{query}/42.
     */
    @GET("invoices/{page}/{page_size}/{sort_by}/{sort_order}/{query}/{client_id}")
    public fun getInvoicesPageByClient(
        @Path(encoded = true, value = "page") page: String,
        @Path(encoded = true, value = "page_size") pageSize: String,
        @Path(encoded = true, value = "sort_by") sortBy: String,
        @Path(encoded = true, value = "sort_order") sortOrder: String,
        @Path(encoded = true, value = "query") query: String,
        @Path(encoded = true, value = "client_id") clientId: String,
    ): Call<AllInvoiceModel>

    /**
     * Fetches one invoice. The id is inserted with encoded = true, so "/" or "%" in it are not
     * escaped.
     */
    @GET("invoices/{id}")
    public fun getInvoice(
        @Path(encoded = true, value = "id") id: String,
    ): Call<InvoiceModel>

    /**
     * The reply is InvoicePdfModel, which is shared by the pdf, pdfsub and uniquepdf variants for
     * both invoices and estimates.
     */
    @GET("invoices/pdf/{id}")
    public fun getInvoicePdfFile(
        @Path(encoded = true, value = "id") id: String,
    ): Call<InvoicePdfModel>

    /**
     * Same id and reply type as getInvoicePdfFile; only the pdfsub segment differs.
     */
    @GET("invoices/pdfsub/{id}")
    public fun getInvoicePdfSub(
        @Path(encoded = true, value = "id") id: String,
    ): Call<InvoicePdfModel>

    /**
     * uniquepdf variant, taking the same argument and returning the same reply as the other PDF
     * calls.
     */
    @GET("invoices/uniquepdf/{id}")
    public fun getInvoiceUniquePdf(
        @Path(encoded = true, value = "id") id: String,
    ): Call<InvoicePdfModel>

    /**
     * Sends exactly the same request as getInvoiceUniquePdf, with the same argument and reply
     * type.
     */
    @GET("invoices/uniquepdf/{id}")
    public fun fetchInvoiceUniquePdf(
        @Path(encoded = true, value = "id") id: String,
    ): Call<InvoicePdfModel>


    /**
     * Parameterless GET under invoices whose reply is parsed as DefaultNotesModel.
     */
    @GET("invoices/invoices/sub")
    public fun getInvoicesSub(): Call<DefaultNotesModel>

    /**
     * GET with no arguments; the reply maps to CSVModel.
     */
    @GET("invoices/csv/create")
    public fun createCsv(): Call<CSVModel>

    /**
     * The body comes first in the parameter list and the id second. Retrofit binds parameters by
     * annotation, so this order only matters to callers.
     */
    @PUT("invoices/{id}")
    public fun updateInvoice(
        @Body invoice: InvoiceModel,
        @Path(encoded = true, value = "id") id: String
    ):
            Call<InvoiceModel>

    /**
     * Deletes by raw id and returns ServerResponse, the reply type shared by the other delete
     * calls.
     */
    @DELETE("invoices/{id}")
    public fun deleteInvoice(
        @Path(encoded = true, value = "id") id: String
    ): Call<ServerResponse>

    /**
     * Returns an InvoiceModel, which is the same type createInvoice and updateInvoice send, so the
     * reply has the shape those calls accept.
     */
    @GET("invoices/get-defaults")
    public fun getInvoiceDefaults(): Call<InvoiceModel>

    /**
     * Mixes a raw path id with three form fields; the reply-to address is posted under the field
     * name replyto.
     */
    @FormUrlEncoded
    @POST("invoices/sendmail/{invoice_id}")
    public fun sendInvoiceEmail(
        @Path(encoded = true, value = "invoice_id") invoice_id: String,
        @Field("email") email: String,
        @Field("message") message: String,
        @Field("replyto") replyto: String
    ): Call<EmailModel>
    //endregion


    //region Invoice Payment
    @POST("invoices/create-payment/{invoice_id}")
    public fun createPayment(
        @Body paymentModel: PaymentModel,
        @Path(encoded = true, value = "invoice_id") invoiceId: String
    ): Call<PaymentModel>

    /**
     * PUT with a form body. The id is percent-encoded into the path, while amount and email go as
     * fields. amount is text, so "150.00" is sent unchanged.
     */
    @FormUrlEncoded
    @PUT("invoices/markpaid/{id}")
    public fun markInvoicePaid(
        @Path(value = "id") invoiceId: String,
        @Field("amount") amount: String,
        @Field("email") email: String
    ): Call<ServerResponse>

    /**
     * No body parameter is declared, so Retrofit attaches an empty body to this PUT.
     */
    @PUT("invoices/markunpaid/{id}")
    public fun markInvoiceUnpaid(
        @Path(value = "id") invoiceId: String
    ): Call<ServerResponse>

    /**
     * year is inserted unescaped into the path; the reply is ClientReportModel.
     */
    @GET("reports/clients/{year}")
    public fun getClientReport(
        @Path(encoded = true, value = "year") year: String
    ): Call<ClientReportModel>

    /**
     * Same path shape as getClientReport but under reports/paid, with a PaidReportModel reply.
     */
    @GET("reports/paid/{year}")
    public fun getPaidReport(
        @Path(encoded = true, value = "year") year: String
    ): Call<PaidReportModel>

    /**
     * The invoice id leads and the four paging values follow in the shared order. With invoiceId
     * "7", page "1" and pageSize "20", the path begins invoices/emailhistory/7/1/20.
     */
    @GET("invoices/emailhistory/{invoice_id}/{page}/{page_size}/{sort_by}/{sort_order}")
    public fun getInvoiceEmailHistory(
        @Path(encoded = true, value = "invoice_id") invoiceId: String,
        @Path(encoded = true, value = "page") page: String,
        @Path(encoded = true, value = "page_size") pageSize: String,
        @Path(encoded = true, value = "sort_by") sortBy: String,
        @Path(encoded = true, value = "sort_order") sortOrder: String
    ): Call<EmailHistoryMainModel>

    /**
     * Estimate counterpart of getInvoiceEmailHistory, using the same paging order and the same
     * EmailHistoryMainModel reply.
     */
    @GET("estimates/emailhistory/{estimate_id}/{page}/{page_size}/{sort_by}/{sort_order}")
    public fun getEstimateEmailHistory(
        @Path(encoded = true, value = "estimate_id") estimateId: String,
        @Path(encoded = true, value = "page") page: String,
        @Path(encoded = true, value = "page_size") pageSize: String,
        @Path(encoded = true, value = "sort_by") sortBy: String,
        @Path(encoded = true, value = "sort_order") sortOrder: String
    ): Call<EmailHistoryMainModel>

    /**
     * Lists payments for one invoice. Unlike most id paths here, this id is percent-encoded by
     * default.
     */
    @GET("invoices/invoicepayments/{id}")
    public fun getInvoicePayments(
        @Path(value = "id") invoiceId: String
    ): Call<PaymentListModel>

    /**
     * Deletes under payments/ rather than under an invoice path, so the caller passes the
     * payment's own id.
     */
    @DELETE("payments/{id}")
    public fun deletePayment(
        @Path(value = "id") paymentId:
        String
    ): Call<ServerResponse>
    //endregion


    //region Invoice Business
    @Multipart
    @PUT("invoices/invoicebusiness/{id}")
    fun updateInvoiceBusinessWithLogoUrl(
        @Path(value = "id") invoiceId: String,
        @Part("business_name") businessName: String,
        @Part("business_logo_url") businessLogoUrl: String,
        @Part("business_owner_name") businessOwnerName: String,
        @Part("business_number") businessNumber: String,
        @Part("business_address") businessAddress: String,
        @Part("business_address2") businessAddress2: String,
        @Part("business_address3") businessAddress3: String,
        @Part("business_email") businessEmail: String,
        @Part("business_phone") businessPhone: String,
        @Part("business_mobile") businessMobile: String,
        @Part("business_website") businessWebsite: String
    ): Call<BusinessModel>

    /**
     * File-logo variant for an invoice's business block. A null logo part is dropped, and only the
     * text parts are sent.
     */
    @Multipart
    @PUT("invoices/invoicebusiness/{id}")
    fun updateInvoiceBusinessWithLogoFile(
        @Path(value = "id") invoiceId: String,
        @Part("business_name") businessName: String,
        @Part logo: MultipartBody.Part?,
        @Part("business_owner_name") businessOwnerName: String,
        @Part("business_number") businessNumber: String,
        @Part("business_address") businessAddress: String,
        @Part("business_address2") businessAddress2: String,
        @Part("business_address3") businessAddress3: String,
        @Part("business_email") businessEmail: String,
        @Part("business_phone") businessPhone: String,
        @Part("business_mobile") businessMobile: String,
        @Part("business_website") businessWebsite: String
    ): Call<BusinessModel>

    /**
     * Invoice business update that sends the text parts with no logo part at all.
     */
    @Multipart
    @PUT("invoices/invoicebusiness/{id}")
    fun updateInvoiceBusinessWithoutLogo(
        @Path(value = "id") invoiceId: String,
        @Part("business_name") businessName: String,
        @Part("business_owner_name") businessOwnerName: String,
        @Part("business_number") businessNumber: String,
        @Part("business_address") businessAddress: String,
        @Part("business_address2") businessAddress2: String,
        @Part("business_address3") businessAddress3: String,
        @Part("business_email") businessEmail: String,
        @Part("business_phone") businessPhone: String,
        @Part("business_mobile") businessMobile: String,
        @Part("business_website") businessWebsite: String
    ): Call<BusinessModel>
    //endregion

    //region Invoice Clients
    @FormUrlEncoded
    @POST("clients")
    fun createClient(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("mobile") mobile: String,
        @Field("fax") fax: String,
        @Field("contact") contact: String,
        @Field("address") address: String,
        @Field("address2") address2: String,
        @Field("address3") address3: String
    ): Call<ClientModel>

    /**
     * The whole ClientModel is serialized as the body, unlike createClient, which posts separate
     * form fields.
     */
    @PUT("clients/{id}")
    fun updateClient(
        @Body updatedClient: ClientModel,
        @Path(encoded = true, value = "id") clientId: String
    ): Call<ClientModel>

    /**
     * Uses default path encoding, so the id is percent-encoded.
     */
    @DELETE("clients/{id}")
    fun deleteClient(@Path("id") id: String): Call<ServerResponse>

    /**
     * Clients page in the shared segment order; all four values go in unescaped.
     */
    @GET("clients/{page}/{page_size}/{sort_by}/{sort_order}")
    public fun getClientsPage(
        @Path(encoded = true, value = "page") page: String,
        @Path(encoded = true, value = "page_size") pageSize: String,
        @Path(encoded = true, value = "sort_by") sortBy: String,
        @Path(encoded = true, value = "sort_order") sortOrder: String
    ): Call<ClientMainModel>

    /**
     * Same arguments and ClientMainModel reply as getClientsPage, but read from the
     * frequently-used route.
     */
    @GET("clients/get-frequently-used-clients/{page}/{page_size}/{sort_by}/{sort_order}")
    public fun getFrequentClientsPage(
        @Path(encoded = true, value = "page") page: String,
        @Path(encoded = true, value = "page_size") pageSize: String,
        @Path(encoded = true, value = "sort_by") sortBy: String,
        @Path(encoded = true, value = "sort_order") sortOrder: String
    ): Call<ClientMainModel>

    /**
     * Fetches a single client by raw id. The reply is ClientModel, the same type updateClient
     * sends.
     */
    @GET("clients/{id}")
    public fun getClient(
        @Path(encoded = true, value = "id") clientId: String
    ): Call<ClientModel>

    /**
     * searchTerm is percent-encoded, so "Ann Lee" is sent as clients/search/Ann%20Lee and a "/"
     * stays inside the segment.
     */
    @GET("clients/search/{client_name}")
    fun searchClients(@Path(value = "client_name") searchTerm: String): Call<List<ClientSearchModel>>
    //endregion

    //region Estimates APIs
    @POST("estimates")
    public fun createEstimate(@Body estimate: EstimateModel):
            Call<EstimateModel>

    /**
     * Returns the estimate defaults as EstimateModel, the type that createEstimate and
     * updateEstimate send.
     */
    @GET("estimates/get-defaults")
    public fun getEstimateDefaults(): Call<EstimateModel>

    /**
     * Estimate counterpart of getInvoicesPage, with the same unescaped segments in the same order.
     */
    @GET("estimates/{page}/{page_size}/{sort_by}/{sort_order}/{query}")
    public fun getEstimatesPageByQuery(
        @Path(encoded = true, value = "page") page: String,
        @Path(encoded = true, value = "page_size") pageSize: String,
        @Path(encoded = true, value = "sort_by") sortBy: String,
        @Path(encoded = true, value = "sort_order") sortOrder: String,
        @Path(encoded = true, value = "query") query: String
    )
            : Call<AllIEstimateModel>

    /**
     * Adds client_id as a sixth unescaped segment, like getInvoicesPageByClient.
     */
    @GET("estimates/{page}/{page_size}/{sort_by}/{sort_order}/{query}/{client_id}")
    public fun getEstimatesPageByClient(
        @Path(encoded = true, value = "page") page: String,
        @Path(encoded = true, value = "page_size") pageSize: String,
        @Path(encoded = true, value = "sort_by") sortBy: String,
        @Path(encoded = true, value = "sort_order") sortOrder: String,
        @Path(encoded = true, value = "query") query: String,
        @Path(encoded = true, value = "client_id") clientId: String
    ): Call<AllIEstimateModel>

    /**
     * Fetches a single estimate by id, which is inserted with encoded = true.
     */
    @GET("estimates/{id}")
    public fun getEstimate(
        @Path(encoded = true, value = "id") estimateId: String
    ): Call<EstimateModel>

    /**
     * Sends the full EstimateModel as the body, with the id in the path.
     */
    @PUT("estimates/{id}")
    fun updateEstimate(
        @Body updatedEstimate: EstimateModel,
        @Path(encoded = true, value = "id") estimateId: String
    ): Call<EstimateModel>


    /**
     * Returns ServerResponse, like the other delete calls.
     */
    @DELETE("estimates/{id}")
    public fun deleteEstimate(
        @Path(encoded = true, value = "id") estimateId: String
    ): Call<ServerResponse>


    /**
     * The PDF reply shares the InvoicePdfModel type with the invoice PDF calls.
     */
    @GET("estimates/pdf/{id}")
    public fun getEstimatePdf(@Path(encoded = true, value = "id") estimateId: String):
            Call<InvoicePdfModel>

    /**
     * pdfsub variant for estimates, taking the same argument and returning the same reply as
     * getEstimatePdf.
     */
    @GET("estimates/pdfsub/{id}")
    public fun getEstimatePdfSub(
        @Path(encoded = true, value = "id") estimateId: String
    ): Call<InvoicePdfModel>

    /**
     * uniquepdf variant for estimates, mirroring getInvoiceUniquePdf.
     */
    @GET("estimates/uniquepdf/{id}")
    public fun getEstimateUniquePdf(
        @Path(encoded = true, value = "id") estimateId: String
    ): Call<InvoicePdfModel>

    /**
     * No body parameter is declared, so this PUT is sent with an empty body.
     */
    @PUT("estimates/markclosed/{id}")
    public fun markEstimateClosed(
        @Path(encoded = true, value = "id") estimateId: String
    ): Call<ServerResponse>

    /**
     * Posts the same form fields as sendInvoiceEmail, with the estimate id as an unescaped path
     * segment.
     */
    @FormUrlEncoded
    @POST("estimates/sendmail/{estimate_id}")
    public fun sendEstimateEmail(
        @Path(encoded = true, value = "estimate_id") estimateId: String,
        @Field("email") email: String,
        @Field("message") message: String,
        @Field("replyto") replyTo: String
    ): Call<EmailModel>

//endregion


    //region Photo APIs//

    @Multipart
    @POST("invoicephotos/{invoice_id}")
    fun uploadInvoicePhoto(
        @Part photo: MultipartBody.Part?,
        @Path(encoded = true, value = "invoice_id") invoiceId: String,
        @Part("description") description: String,
        @Part("additional_details") additionalDetails: String
    ): Call<InvoicePhotoModel>

    /**
     * Multipart PUT to the photo/{photo_id} route. A null photo is dropped, so description and
     * additional_details can be updated alone.
     */
    @Multipart
    @PUT("invoicephotos/photo/{photo_id}")
    fun updateInvoicePhotoDetails(
        @Part photo: MultipartBody.Part?,
        @Path(encoded = true, value = "photo_id") photoId: String,
        @Part("description") description: String,
        @Part("additional_details") additionalDetails: String
    ): Call<InvoicePhotoModel>


    /**
     * Form-encoded PUT with no file. It differs from updateInvoicePhotoDetails both in its path,
     * which lacks the photo/ segment, and in its encoding.
     */
    @FormUrlEncoded
    @PUT("invoicephotos/{photo_id}")
    fun updateInvoicePhoto(
        @Path(encoded = true, value = "photo_id") photoId: String,
        @Field("description") description: String,
        @Field("additional_details") additionalDetails: String
    ): Call<InvoicePhotoModel>

    /**
     * Uses default encoding, so photo_id is percent-encoded.
     */
    @DELETE("invoicephotos/{photo_id}")
    fun deleteInvoicePhoto(@Path("photo_id") photoId: String): Call<ServerResponse>

    /**
     * The nullable file part is the only part. Passing null leaves an empty multipart body, which
     * fails before sending.
     */
    @Multipart
    @PUT("invoices/invoicesignature/{id}")
    fun updateInvoiceSignatureFile(
        @Part signatureFile: MultipartBody.Part?,
        @Path(encoded = true, value = "id") invoiceId: String
    ): Call<SignatureDateModel>

    /**
     * Sends the image as a text part named image rather than as a file. The request is identical
     * to updateInvoiceSignature.
     */
    @Multipart
    @PUT("invoices/invoicesignature/{id}")
    fun replaceInvoiceSignature(
        @Part("image") image: String,
        @Path(encoded = true, value = "id") invoiceId: String
    ): Call<SignatureDateModel>

    /**
     * Identical in path, parts and reply to replaceInvoiceSignature.
     */
    @Multipart
    @PUT("invoices/invoicesignature/{id}")
    fun updateInvoiceSignature(
        @Part("image") image: String,
        @Path(encoded = true, value = "id") invoiceId: String
    ): Call<SignatureDateModel>

    /**
     * Estimate signature upload. As with updateInvoiceSignatureFile, the file part is the only
     * part, so a null value makes the request fail to build.
     */
    @Multipart
    @PUT("estimates/signature/{id}")
    fun updateEstimateSignature(
        @Part signatureFile: MultipartBody.Part?,
        @Path(encoded = true, value = "id") estimateId: String
    ): Call<SignatureDateModel>

    //endregion

}
