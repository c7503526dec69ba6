/*
 * Exposes the app's settings screens to the UI by passing each request straight to a
 * SettingsRepository and handing back its LiveData of Resource-wrapped results. The repository is
 * built once in init from the application's API service. Each method starts a new repository
 * request on every call, so callers observe the returned LiveData rather than a shared stream.
 * Some methods also keep their latest result in a private holder field, replacing whatever that
 * field held before.
 */
package com.galvezo.invoice.presentation.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galvezo.invoice.base.MyApplication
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
import com.galvezo.invoice.settings.remote.SettingsRepository

import okhttp3.ResponseBody

class SettingsViewModel( application: Application): AndroidViewModel(application) {
    /**
     * Single repository shared by every method; all requests go through it.
     */
    private var repository: SettingsRepository
    /**
     * Each holder starts as an empty MutableLiveData in init. Several are later replaced by the
     * LiveData of the most recent matching request.
     */
    private var defaultSettings: MutableLiveData<Resource<DefaultSettingsModel>>
    private var invoiceEstimateNotes: MutableLiveData<Resource<DefaultNotesModel>>
    private var purchase: MutableLiveData<Resource<InAppPurchaseModel>>
    private var sendEmailMessage: MutableLiveData<Resource<DefaultNotesModel>>
    private var emailMessages: MutableLiveData<Resource<DefaultNotesModel>>
    private var defaultNotes: MutableLiveData<Resource<DefaultNotesModel>>
    private var numberingResult: MutableLiveData<Resource<DefaultNotesModel>>
    private var titlesResult: MutableLiveData<Resource<DefaultNotesModel>>
    private var updateRegionSettings: MutableLiveData<Resource<DefaultNotesModel>>
    private var taxResult: MutableLiveData<Resource<DefaultNotesModel>>
    private var feedbackResult: MutableLiveData<Resource<AboutModel>>
    private var syncResult: MutableLiveData<Resource<ServerResponse>>
    private var purchaseResult: MutableLiveData<Resource<InAppPurchaseModel>>
    private var colorInfo: MutableLiveData<Resource<ResponseBody>>

    init {
        // The !! makes construction throw a NullPointerException if the application returns no API
        // service, so the view model never holds a null service.
        val services = MyApplication.getInstance().createApiService()!!
        repository = SettingsRepository(services)
        invoiceEstimateNotes = MutableLiveData()
        defaultSettings = MutableLiveData()
        purchase = MutableLiveData()
        sendEmailMessage = MutableLiveData()
        emailMessages = MutableLiveData()
        defaultNotes = MutableLiveData()
        numberingResult= MutableLiveData()
        titlesResult= MutableLiveData()
        updateRegionSettings= MutableLiveData()
        taxResult= MutableLiveData()
        feedbackResult= MutableLiveData()
        syncResult= MutableLiveData()
        purchaseResult= MutableLiveData()
        colorInfo= MutableLiveData()
    }

    fun updateRegion(region_locale:String,region_currency:String,region_date_format:String): LiveData<Resource<DefaultNotesModel>>{
        // The cast requires the repository to return a MutableLiveData; any other LiveData type
        // raises ClassCastException here. The result is returned without being stored.
        return repository.updateRegionSettings(region_locale,region_currency,region_date_format) as MutableLiveData<Resource<DefaultNotesModel>>
    }

    fun syncSettings(sync: SyncModel): LiveData<Resource<ServerResponse>> {
        // Reassigning the field points it at this call's LiveData. Observers of an earlier call
        // keep the old instance and do not see later syncs.
        syncResult = repository.syncSettings(sync) as MutableLiveData<Resource<ServerResponse>>
        return syncResult
    }

    fun submitPurchase(purchase: InAppPurchaseModel): LiveData<Resource<InAppPurchaseModel>>{
        purchaseResult= repository.postPurchase(purchase) as MutableLiveData<Resource<InAppPurchaseModel>>
        return purchaseResult
    }

    fun updateTitles(invoice_title:String,estimate_title:String,business_number:String):LiveData<Resource<DefaultNotesModel>>{
        // The three values are passed to updateDefaultTitles in the same order they arrive.
        titlesResult= repository.updateDefaultTitles(invoice_title,estimate_title,business_number) as MutableLiveData<Resource<DefaultNotesModel>>
        return titlesResult
    }

    fun updateEmailMessage(email_message:String): LiveData<Resource<DefaultNotesModel>>{
        return repository.sendEmailMessage(email_message) as MutableLiveData<Resource<DefaultNotesModel>>
    }

    fun updateNotes(invoice_note:String,estimate_note:String): LiveData<Resource<DefaultNotesModel>>{
        // Each call swaps invoiceEstimateNotes for a new request's LiveData, so only the latest
        // notes update is held.
        invoiceEstimateNotes = repository.updateDefaultNotes(invoice_note, estimate_note) as MutableLiveData<Resource<DefaultNotesModel>>
        return invoiceEstimateNotes
    }

    fun updateNumbering(invoice_number:String,estimate_number:String,estimate_count:String,invoice_count:String):LiveData<Resource<DefaultNotesModel>>{
        // All four numbering values stay strings here. Any parsing or checking of counts is left
        // to the repository.
        numberingResult=repository.updateNumbering(invoice_number,estimate_number,estimate_count,invoice_count) as MutableLiveData<Resource<DefaultNotesModel>>
        return numberingResult
    }

    fun updateTax(tax_type:String,tax_label:String,tax_rate:String):LiveData<Resource<DefaultNotesModel>> {
        taxResult=repository.updateTaxSettings(tax_type,tax_label,tax_rate) as MutableLiveData<Resource<DefaultNotesModel>>
        return taxResult
    }

    fun sendFeedback(name:String,email:String,message:String,subject:String):LiveData<Resource<AboutModel>>{
        // Arguments are forwarded as name, email, message, subject, matching the parameter order.
        feedbackResult = repository.sendFeedback(name, email, message, subject) as MutableLiveData<Resource<AboutModel>>
        return feedbackResult
    }

    fun fetchCsvData(): LiveData<Resource<CSVModel>> {
        return repository.getCsvModel() as MutableLiveData<Resource<CSVModel>>
    }
    fun fetchColorUrl(colorId:String): LiveData<Resource<ColorUrl>> {
        // No cast is needed because getColorUrl already returns the declared LiveData type.
        return repository.getColorUrl(colorId)
    }
    fun fetchColorData(): LiveData<Resource<ColorData>> {
        return repository.getColorData() as MutableLiveData<Resource<ColorData>>
    }

    fun fetchCurrencies(): LiveData<Resource<List<CurrencyModel>>>{
        return repository.getCurrencies() as MutableLiveData<Resource<List<CurrencyModel>>>
    }
    fun fetchDateFormats(): LiveData<Resource<List<DateFormatModel>>>{
        return repository.getDateFormats() as MutableLiveData<Resource<List<DateFormatModel>>>
    }
    fun fetchEmailMessages(): LiveData<Resource<DefaultNotesModel>>{
        // Email messages are read through getDefaultNotes, while loadDefaultNotes below uses
        // getNoteSettings, even though both yield DefaultNotesModel.
        return repository.getDefaultNotes() as MutableLiveData<Resource<DefaultNotesModel>>
    }
    fun loadDefaultNotes(): LiveData<Resource<DefaultNotesModel>>{
        defaultNotes=repository.getNoteSettings() as MutableLiveData<Resource<DefaultNotesModel>>
        return defaultNotes
    }
    fun fetchSettings(): LiveData<Resource<SettingsModel>>{
        return repository.getSettings() as MutableLiveData<Resource<SettingsModel>>
    }

    fun fetchSubscription(): LiveData<Resource<PaymentSubscriptionModel>> {
        return repository.getPaymentSubscription() as MutableLiveData<Resource<PaymentSubscriptionModel>>
    }


     fun fetchTemplate(
         templete_id: String, colorID: String, font_id: String,
         logoID: String,showBuisnessInfo: String
     ): LiveData<Resource<TemplatesModelLatest>> {
         // Template, color, font, logo and business-info flags are passed in this order and
         // returned uncast.
         return repository.updateTemplate(
             templete_id, colorID, font_id,
             logoID, showBuisnessInfo
         )
     }

    fun fetchColorFile(colorId: String): LiveData<Resource<ResponseBody>> {
        // Returns the raw ResponseBody, so the caller must read and close the body itself.
        return repository.getColorInfo(colorId)

    }
     fun downloadTemplate(
         templete_id: String, colorID: String, fontID: String, logoID: String
         , showBuisnessInfo: String
     ): LiveData<Resource<ResponseBody>>{
         // Unlike fetchTemplate, this path calls saveTemplateSettings and yields a raw
         // ResponseBody instead of a parsed TemplatesModelLatest.
         return repository.saveTemplateSettings(
             templete_id, colorID,
             fontID, logoID, showBuisnessInfo
         )
     }

     fun fetchDefaultSettings(saveOnly: Boolean): LiveData<Resource<DefaultSettingsModel>> {
         // saveOnly is passed through unchanged; its effect on whether data is fetched is decided
         // in the repository.
         defaultSettings = repository.getDefaultSettings(saveOnly) as MutableLiveData<Resource<DefaultSettingsModel>>
         return defaultSettings
     }
}
