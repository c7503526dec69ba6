/*
 * Wraps each remote settings endpoint of InvoiceApi in its own anonymous NetworkBoundResource and
 * returns the LiveData of Resource that asLiveData() produces. Every public method has the same
 * shape: createCall forwards the method's arguments to a single services call, saveCallResult has
 * an empty body, and loadFromDb returns a new MutableLiveData with no value set. The only state
 * the methods share is the services field. Each call builds a separate resource object, so two
 * calls to the same method never share a LiveData, and no method has to run before another.
 */
package com.galvezo.invoice.settings.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvezo.invoice.result.InvoiceApi
import com.galvezo.invoice.result.NetworkBoundResource
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ServerResponse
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
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * services is the single dependency and the source of every Call returned from the createCall
 * overrides below; the repository keeps no other fields.
 */
class SettingsRepository(val services: InvoiceApi) {

    /**
     * Requests subscription info; both type arguments are PaymentSubscriptionModel, so the network
     * body type and the type loadFromDb is declared to emit are the same.
     */
    fun getPaymentSubscription(): LiveData<Resource<PaymentSubscriptionModel>> {
        // A new anonymous subclass is built on every call, so each returned LiveData belongs to
        // one request; asLiveData() is invoked on that new object before it is returned.
        return object : NetworkBoundResource<PaymentSubscriptionModel, PaymentSubscriptionModel>() {
            /**
             * Takes no arguments, so the Call comes from services only when createCall itself is
             * invoked, not when getPaymentSubscription runs.
             */
            override fun createCall(): Call<PaymentSubscriptionModel> {
                return services.getSubscriptionInfo()
            }

            /**
             * The body is empty, so this repository writes the network result nowhere; every
             * method below repeats this.
             */
            override fun saveCallResult(item: PaymentSubscriptionModel) {

            }

            /**
             * A freshly built MutableLiveData has no value until something sets it, and nothing
             * here sets it; the same stub appears in every method below.
             */
            override fun loadFromDb(): LiveData<PaymentSubscriptionModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * Reads notes through services.getInvoicesSub; DefaultNotesModel is also the reply type of the
     * email-message, tax, numbering, notes, titles and region updates and of getNoteSettings.
     */
    fun getDefaultNotes(): LiveData<Resource<DefaultNotesModel>> {
        return object : NetworkBoundResource<DefaultNotesModel, DefaultNotesModel>() {
            override fun createCall(): Call<DefaultNotesModel> {
                return services.getInvoicesSub()
            }

            override fun saveCallResult(item: DefaultNotesModel) {

            }

            override fun loadFromDb(): LiveData<DefaultNotesModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }


    /**
     * Fetches date formats as a List, used for both type arguments, so a caller receives the whole
     * list inside one Resource.
     */
    fun getDateFormats(): LiveData<Resource<List<DateFormatModel>>> {
        return object : NetworkBoundResource<List<DateFormatModel>, List<DateFormatModel>>() {
            override fun createCall(): Call<List<DateFormatModel>> {
                return services.getDateFormats()
            }

            override fun saveCallResult(item: List<DateFormatModel>) {

            }

            override fun loadFromDb(): LiveData<List<DateFormatModel>> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * Fetches currencies as a List through services.getCurrencies, with the same list type on both
     * sides.
     */
    fun getCurrencies(): LiveData<Resource<List<CurrencyModel>>> {
        return object : NetworkBoundResource<List<CurrencyModel>, List<CurrencyModel>>() {
            override fun createCall(): Call<List<CurrencyModel>> {
                return services.getCurrencies()
            }

            override fun saveCallResult(item: List<CurrencyModel>) {

            }

            override fun loadFromDb(): LiveData<List<CurrencyModel>> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * Fetches ColorData with no parameters through services.getColorData.
     */
    fun getColorData(): LiveData<Resource<ColorData>> {
        return object : NetworkBoundResource<ColorData, ColorData>() {
            override fun createCall(): Call<ColorData> {
                return services.getColorData()
            }

            override fun saveCallResult(item: ColorData) {

            }

            override fun loadFromDb(): LiveData<ColorData> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * colorId is passed unchanged to services.getColourPdf; nothing here checks or trims it, so
     * whatever string the caller gives, empty or not, is what services receives.
     */
    fun getColorUrl(colorId: String): LiveData<Resource<ColorUrl>> {
        return object : NetworkBoundResource<ColorUrl, ColorUrl>() {
            override fun createCall(): Call<ColorUrl> {
                return services.getColourPdf(colorId)
            }

            override fun saveCallResult(item: ColorUrl) {

            }

            override fun loadFromDb(): LiveData<ColorUrl> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * The call carries no parameters from the caller; the CSV reply is typed as CSVModel.
     */
    fun getCsvModel(): LiveData<Resource<CSVModel>> {
        return object : NetworkBoundResource<CSVModel, CSVModel>() {
            override fun createCall(): Call<CSVModel> {
                return services.createCsv()
            }

            override fun saveCallResult(item: CSVModel) {

            }

            override fun loadFromDb(): LiveData<CSVModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * The message text goes to services.updateEmailMessage as a single String, and the reply is
     * read as DefaultNotesModel, the same type getDefaultNotes returns.
     */
    fun sendEmailMessage(emailMessage: String): LiveData<Resource<DefaultNotesModel>> {
        return object : NetworkBoundResource<DefaultNotesModel, DefaultNotesModel>() {
            override fun createCall(): Call<DefaultNotesModel> {
                return services.updateEmailMessage(emailMessage)
            }

            override fun saveCallResult(item: DefaultNotesModel) {

            }

            override fun loadFromDb(): LiveData<DefaultNotesModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * The four strings are forwarded as name, email, message, subject, the same order as this
     * method's parameters, so a change to either signature must keep them aligned; the reply is
     * typed AboutModel.
     */
    fun sendFeedback(name : String, email : String, message : String, subject : String): LiveData<Resource<AboutModel>> {
        return object : NetworkBoundResource<AboutModel, AboutModel>() {
            override fun createCall(): Call<AboutModel> {
                return services.sendContactUs(name, email, message, subject)
            }

            override fun saveCallResult(item: AboutModel) {

            }

            override fun loadFromDb(): LiveData<AboutModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * taxRate arrives as a String, not a number, so no parsing or range check happens here; the
     * three values reach services.updateTaxRate in declaration order.
     */
    fun updateTaxSettings(taxType: String, taxLabel: String, taxRate: String): LiveData<Resource<DefaultNotesModel>> {
        return object : NetworkBoundResource<DefaultNotesModel, DefaultNotesModel>() {
            override fun createCall(): Call<DefaultNotesModel> {
                return services.updateTaxRate(taxType, taxLabel, taxRate)
            }

            override fun saveCallResult(item: DefaultNotesModel) {

            }

            override fun loadFromDb(): LiveData<DefaultNotesModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * The counts are ordered estimate first, invoice second, while the numbers are invoice first,
     * and all four are forwarded to updateNumberingSection in exactly this order, so callers must
     * follow the same mixed order.
     */
    fun updateNumbering(invoiceNumber: String, estimateNumber: String, estimateCount: String, invoiceCount: String): LiveData<Resource<DefaultNotesModel>> {
        return object : NetworkBoundResource<DefaultNotesModel, DefaultNotesModel>() {
            override fun createCall(): Call<DefaultNotesModel> {
                return services.updateNumberingSection(invoiceNumber, estimateNumber, estimateCount, invoiceCount)
            }

            override fun saveCallResult(item: DefaultNotesModel) {

            }

            override fun loadFromDb(): LiveData<DefaultNotesModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * Sends the invoice note and the estimate note together in one updateNotes call, in that
     * order.
     */
    fun updateDefaultNotes(invoiceNote: String, estimateNote: String): LiveData<Resource<DefaultNotesModel>> {
        return object : NetworkBoundResource<DefaultNotesModel, DefaultNotesModel>() {
            override fun createCall(): Call<DefaultNotesModel> {
                return services.updateNotes(invoiceNote, estimateNote)
            }

            override fun saveCallResult(item: DefaultNotesModel) {

            }

            override fun loadFromDb(): LiveData<DefaultNotesModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * businessNumber travels with both titles in the same updateInvoiceTitle call, so updating
     * titles through this method always sends the business number as well.
     */
    fun updateDefaultTitles(invoiceTitle: String, estimateTitle: String, businessNumber: String): LiveData<Resource<DefaultNotesModel>> {
        return object : NetworkBoundResource<DefaultNotesModel, DefaultNotesModel>() {
            override fun createCall(): Call<DefaultNotesModel> {
                return services.updateInvoiceTitle(invoiceTitle, estimateTitle, businessNumber)
            }

            override fun saveCallResult(item: DefaultNotesModel) {

            }

            override fun loadFromDb(): LiveData<DefaultNotesModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * The whole InAppPurchaseModel object is passed as the request argument, and the reply is read
     * back as that same type.
     */
    fun postPurchase(purchase: InAppPurchaseModel): LiveData<Resource<InAppPurchaseModel>> {
        return object : NetworkBoundResource<InAppPurchaseModel, InAppPurchaseModel>() {
            override fun createCall(): Call<InAppPurchaseModel> {
                return services.createInAppPurchase(purchase)
            }

            override fun saveCallResult(item: InAppPurchaseModel) {

            }

            override fun loadFromDb(): LiveData<InAppPurchaseModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }


    /**
     * Sends a SyncModel through services.syncData and types the reply as the generic
     * ServerResponse rather than a settings model.
     */
    fun syncSettings(sync: SyncModel): LiveData<Resource<ServerResponse>> {
        return object : NetworkBoundResource<ServerResponse, ServerResponse>() {
            override fun createCall(): Call<ServerResponse> {
                return services.syncData(sync)
            }

            override fun saveCallResult(item: ServerResponse) {

            }

            override fun loadFromDb(): LiveData<ServerResponse> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * The three region values are forwarded to services.updateRegion in locale, currency,
     * date-format order.
     */
    fun updateRegionSettings(
        regionLocale: String,
        regionCurrency: String,
        regionDateFormat: String
    ): LiveData<Resource<DefaultNotesModel>> {
        return object : NetworkBoundResource<DefaultNotesModel, DefaultNotesModel>(){
            override fun createCall(): Call<DefaultNotesModel> {
                return services.updateRegion(regionLocale, regionCurrency, regionDateFormat)
            }

            override fun saveCallResult(item: DefaultNotesModel) {

            }

            override fun loadFromDb(): LiveData<DefaultNotesModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * Despite the getter name, this sends the Boolean to services.updateEmailCopy; for example
     * getDefaultSettings(true) issues updateEmailCopy(true) and yields a DefaultSettingsModel.
     */
    fun getDefaultSettings(value : Boolean): LiveData<Resource<DefaultSettingsModel>> {
        return object : NetworkBoundResource<DefaultSettingsModel, DefaultSettingsModel>() {
            override fun createCall(): Call<DefaultSettingsModel> {
                return services.updateEmailCopy(value)
            }

            override fun saveCallResult(item: DefaultSettingsModel) {

            }

            override fun loadFromDb(): LiveData<DefaultSettingsModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * Both type arguments are the raw okhttp ResponseBody, so no model conversion is declared; the
     * five values go to setDefaultTemplateInfo in the order they are declared.
     */
    fun saveTemplateSettings(
        templateId: String,
        colorId: String,
        fontId: String,
        logoId: String,
        showBusinessInfo: String
    ): LiveData<Resource<ResponseBody>> {
        return object : NetworkBoundResource<ResponseBody, ResponseBody>() {
            override fun createCall(): Call<ResponseBody> {
                return services.setDefaultTemplateInfo(
                    templateId,
                    colorId,
                    fontId,
                    logoId,
                    showBusinessInfo
                )
            }

            override fun saveCallResult(item: ResponseBody) {

            }

            override fun loadFromDb(): LiveData<ResponseBody> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * Despite the getter name, this calls services.updateTemplateColour with colorId and returns
     * the unparsed ResponseBody.
     */
    fun getColorInfo(colorId: String): LiveData<Resource<ResponseBody>> {
        return object : NetworkBoundResource<ResponseBody, ResponseBody>() {
            override fun createCall(): Call<ResponseBody> {
                return services.updateTemplateColour(colorId)
            }

            override fun saveCallResult(item: ResponseBody) {

            }

            override fun loadFromDb(): LiveData<ResponseBody> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * Takes the same five parameters as saveTemplateSettings but calls previewInvoiceTemplate, and
     * the reply is a TemplatesModelLatest.
     */
    fun updateTemplate(
        templateId: String,
        colorId: String,
        fontId: String,
        logoId: String,
        showBusinessInfo: String
    ): LiveData<Resource<TemplatesModelLatest>> {
        return object : NetworkBoundResource<TemplatesModelLatest, TemplatesModelLatest>() {
            override fun createCall(): Call<TemplatesModelLatest> {
                // The argument order differs from this method's signature because fontId moves to
                // the end: updateTemplate("t", "c", "f", "l", "s") calls
                // previewInvoiceTemplate("t", "c", "l", "s", "f"), so keep this reordering if
                // either signature changes.
                return services.previewInvoiceTemplate(
                    templateId,
                    colorId,
                    logoId,
                    showBusinessInfo,
                    fontId
                )
            }

            override fun saveCallResult(item: TemplatesModelLatest) {

            }

            override fun loadFromDb(): LiveData<TemplatesModelLatest> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * Fetches the full SettingsModel through services.getSettings with no parameters.
     */
    fun getSettings(): LiveData<Resource<SettingsModel>> {
        return object : NetworkBoundResource<SettingsModel, SettingsModel>() {
            override fun createCall(): Call<SettingsModel> {
                return services.getSettings()
            }

            override fun saveCallResult(item: SettingsModel) {

            }

            override fun loadFromDb(): LiveData<SettingsModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }

    /**
     * Reads user defaults through services.getUserDefaults and types them as DefaultNotesModel,
     * the same type getDefaultNotes gets from a different endpoint.
     */
    fun getNoteSettings(): LiveData<Resource<DefaultNotesModel>> {
        return object : NetworkBoundResource<DefaultNotesModel, DefaultNotesModel>() {
            override fun createCall(): Call<DefaultNotesModel> {
                return services.getUserDefaults()
            }

            override fun saveCallResult(item: DefaultNotesModel) {

            }

            override fun loadFromDb(): LiveData<DefaultNotesModel> {
                return MutableLiveData()
            }

        }.asLiveData()
    }


}
