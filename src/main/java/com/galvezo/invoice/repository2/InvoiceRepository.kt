/*
 * Turns InvoiceApi requests into LiveData<Resource<T>> results that callers can observe. A call to
 * one of the public methods captures its arguments in an anonymous NetworkBoundResource subclass.
 * That subclass's createCall builds the retrofit Call from those captured values, and its two
 * storage hooks hold no data of their own. The value of asLiveData() on that object is what the
 * method returns. The service and coroutineScope given to the constructor stay fixed for the
 * repository's lifetime, and no method here needs another to have been called first.
 */
package com.galvezo.invoice.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galvezo.invoice.invoice.model.ClientModel
import com.galvezo.invoice.invoice.model.EmailModel
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.invoice.model.InvoicePdfModel
import com.galvezo.invoice.invoice.model.InvoicePhotoModel
import com.galvezo.invoice.invoice.model.PaymentInstructionModel
import com.galvezo.invoice.invoice.model.PaymentListModel
import com.galvezo.invoice.invoice.model.PaymentModel
import com.galvezo.invoice.invoice.model.SignatureDateModel
import com.galvezo.invoice.result.NetworkBoundResource
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.InvoiceApi
import com.galvezo.invoice.result.ServerResponse
import com.galvezo.invoice.main.model.ClientMainModel
import com.galvezo.invoice.registration.model.BusinessModel
import com.galvezo.invoice.setting.model.DefaultNotesModel

import kotlinx.coroutines.CoroutineScope

import okhttp3.MultipartBody

import retrofit2.Call

/**
 * Each method wraps exactly one InvoiceApi call in a fresh anonymous NetworkBoundResource and
 * returns the LiveData produced by asLiveData(). No state is shared between methods, and the repository
 * keeps no copy of any result.
 */
class InvoiceRepository(private val service: InvoiceApi, private val coroutineScope: CoroutineScope) {

    /**
     * Hands back the same InvoiceApi instance the repository was constructed with. Callers can use
     * it to make requests directly, without the Resource and LiveData wrapping the other methods
     * add.
     */
    fun getService(): InvoiceApi {
        return service
    }

    /**
     * Sends the profile through createBusinessWithLogoUrl, with a literal empty string as the
     * second argument, between name and owner_name. The ten parameters are forwarded in their
     * declared order. Every field is a String, so swapping two of them still compiles, and the
     * request would carry the values in the wrong slots.
     */
    fun updateBusinessProfile(
        name: String,
        owner_name: String,
        number: String,
        address: String,
        address2: String,
        address3: String,
        email: String,
        phone: String,
        mobile: String,
        website: String
    ): LiveData<Resource<BusinessModel>> {
        // Both type parameters are BusinessModel, so the type the retrofit Call decodes is also
        // the type carried by the returned Resource.
        return object :
            NetworkBoundResource<BusinessModel, BusinessModel>() {
            /**
             * loadFromDb() returns a new empty MutableLiveData on every call, so nothing is cached or
             * shared between requests.
             */
            override fun loadFromDb(): LiveData<BusinessModel> {
                return MutableLiveData<BusinessModel>()
            }

            /**
             * saveCallResult has an empty body in every wrapper in this class.
             */
            override fun saveCallResult(item: BusinessModel) {

            }

            /**
             * The Call is built from the parameters this anonymous object captured, read at the
             * moment createCall runs rather than when updateBusinessProfile was entered.
             */
            override fun createCall(): Call<BusinessModel> {
                return service.createBusinessWithLogoUrl(
                    name,
                    "",
                    owner_name,
                    number,
                    address,
                    address2,
                    address3,
                    email,
                    phone,
                    mobile,
                    website
                )
            }

        }.asLiveData()
    }

    /**
     * Uses updateInvoiceBusinessWithLogoFile, which takes invoice_id first, then name, then the
     * image part. image is nullable and is passed on unchanged; this method does no check of its
     * own for null.
     */
    fun createBusinessForInvoice(
        invoice_id: String,
        name: String,
        image: MultipartBody.Part?,
        owner_name: String,
        number: String,
        address: String,
        address2: String,
        address3: String,
        email: String,
        phone: String,
        mobile: String,
        website: String
    ): LiveData<Resource<BusinessModel>> {
        // The object expression captures every parameter of createBusinessForInvoice, including
        // the image part, and holds them until createCall reads them.
        return object :
            NetworkBoundResource<BusinessModel, BusinessModel>() {
            override fun loadFromDb(): LiveData<BusinessModel> {
                return MutableLiveData<BusinessModel>()
            }

            override fun saveCallResult(item: BusinessModel) {

            }

            /**
             * The argument order here is invoice_id, name, image and then the nine remaining
             * strings. attachSignature uses the opposite order, with the image first and the id
             * second.
             */
            override fun createCall(): Call<BusinessModel> {
                return service.updateInvoiceBusinessWithLogoFile(
                    invoice_id,
                    name,
                    image,
                    owner_name,
                    number,
                    address,
                    address2,
                    address3,
                    email,
                    phone,
                    mobile,
                    website
                )
            }

        }.asLiveData()
    }

    /**
     * Like updateInvoiceBusinessWithoutLogo, but it goes through updateInvoiceBusinessWithLogoUrl
     * and puts a literal empty string as the third argument, after invoice_id and name. That makes
     * twelve arguments in all, against eleven in the logo-less variant.
     */
    fun updateInvoiceBusiness(
        invoice_id: String,
        name: String,
        owner_name: String,
        number: String,
        address: String,
        address2: String,
        address3: String,
        email: String,
        phone: String,
        mobile: String,
        website: String
    ): LiveData<Resource<BusinessModel>> {
        return object :
            NetworkBoundResource<BusinessModel, BusinessModel>() {
            override fun loadFromDb(): LiveData<BusinessModel> {
                return MutableLiveData<BusinessModel>()
            }

            override fun saveCallResult(item: BusinessModel) {

            }

            override fun createCall(): Call<BusinessModel> {
                // The empty string is fixed in this call. No parameter of updateInvoiceBusiness
                // can change it.
                return service.updateInvoiceBusinessWithLogoUrl(
                    invoice_id,
                    name,
                    "",
                    owner_name,
                    number,
                    address,
                    address2,
                    address3,
                    email,
                    phone,
                    mobile,
                    website
                )
            }

        }.asLiveData()
    }

    /**
     * Forwards invoice_id and the ten business fields to updateInvoiceBusinessWithoutLogo. There
     * is no logo slot, so the argument list has eleven entries.
     */
    fun updateInvoiceBusinessWithoutLogo(
        invoice_id: String,
        name: String,
        owner_name: String,
        number: String,
        address: String,
        address2: String,
        address3: String,
        email: String,
        phone: String,
        mobile: String,
        website: String
    ): LiveData<Resource<BusinessModel>> {
        return object :
            NetworkBoundResource<BusinessModel, BusinessModel>() {
            override fun loadFromDb(): LiveData<BusinessModel> {
                return MutableLiveData<BusinessModel>()
            }

            override fun saveCallResult(item: BusinessModel) {

            }

            override fun createCall(): Call<BusinessModel> {
                return service.updateInvoiceBusinessWithoutLogo(
                    invoice_id,
                    name,
                    owner_name,
                    number,
                    address,
                    address2,
                    address3,
                    email,
                    phone,
                    mobile,
                    website
                )
            }

        }.asLiveData()
    }

    /**
     * The nine String parameters go to service.createClient in exactly this order. Because all of
     * them share one type, the compiler cannot catch a reordering here or in the API declaration.
     */
    fun createClient(
        name: String,
        email: String,
        phone: String,
        mobile: String,
        fax: String,
        contact: String,
        address: String,
        address2: String,
        address3: String
    ): LiveData<Resource<ClientModel>> {
        // The resource is typed on ClientModel for both the network response and the observed
        // value, the same as fetchClient and updateClient.
        return object :
            NetworkBoundResource<ClientModel, ClientModel>() {
            override fun loadFromDb(): LiveData<ClientModel> {
                return MutableLiveData<ClientModel>()
            }

            override fun saveCallResult(item: ClientModel) {

            }

            override fun createCall(): Call<ClientModel> {
                return service.createClient(
                    name,
                    email,
                    phone,
                    mobile,
                    fax,
                    contact,
                    address,
                    address2,
                    address3
                )
            }

        }.asLiveData()
    }


    /**
     * Takes no parameters. It issues uploadSignatureImage with a literal empty string as its only
     * argument, so every call builds the same request. The result is read as a SignatureDateModel.
     */
    fun fetchSignatureDate(): LiveData<Resource<SignatureDateModel>> {
        return object :
            NetworkBoundResource<SignatureDateModel, SignatureDateModel>() {

            override fun loadFromDb(): LiveData<SignatureDateModel> {
                return MutableLiveData<SignatureDateModel>()
            }

            override fun saveCallResult(item: SignatureDateModel) {

            }

            override fun createCall(): Call<SignatureDateModel> {
                return service.uploadSignatureImage("")
            }

        }.asLiveData()
    }

    /**
     * The four payment strings are forwarded in order to service.updatePaymentInstructions. The
     * coroutineScope parameter has the same name as the constructor property, so inside this
     * method that name refers to the parameter.
     */
    fun updatePaymentInstructions(
        paypal_email: String,
        check_payable_to: String,
        bank_transfer: String,
        notes: String,
        coroutineScope: CoroutineScope
    ): LiveData<Resource<PaymentInstructionModel>> {
        // The same PaymentInstructionModel type is used by fetchPaymentInstructions, so a caller
        // can read back what this method sent using the same model.
        return object : NetworkBoundResource<PaymentInstructionModel, PaymentInstructionModel>() {
            override fun loadFromDb(): LiveData<PaymentInstructionModel> {
                return MutableLiveData<PaymentInstructionModel>()
            }

            override fun saveCallResult(item: PaymentInstructionModel) {

            }

            override fun createCall(): Call<PaymentInstructionModel> {
                return service.updatePaymentInstructions(paypal_email, check_payable_to, bank_transfer, notes)
            }

        }.asLiveData()
    }

    /**
     * Sends the image part second, after name, through createBusinessWithLogoFile. Together with
     * updateBusinessProfile, which uses a URL slot, and updateBusinessProfileWithoutLogo, which
     * has no logo argument, this gives three shapes of the same business fields.
     */
    fun updateBusinessProfileWithLogo(
        name: String,
        image: MultipartBody.Part?,
        owner_name: String,
        number: String,
        address: String,
        address2: String,
        address3: String,
        email: String,
        phone: String,
        mobile: String,
        website: String
    ): LiveData<Resource<BusinessModel>> {
        return object :
            NetworkBoundResource<BusinessModel, BusinessModel>() {
            override fun loadFromDb(): LiveData<BusinessModel> {
                return MutableLiveData<BusinessModel>()
            }

            override fun saveCallResult(item: BusinessModel) {

            }

            /**
             * The image is nullable and is forwarded as-is. A null part reaches the API call
             * unchanged.
             */
            override fun createCall(): Call<BusinessModel> {
                return service.createBusinessWithLogoFile(
                    name,
                    image,
                    owner_name,
                    number,
                    address,
                    address2,
                    address3,
                    email,
                    phone,
                    mobile,
                    website
                )
            }

        }.asLiveData()
    }

    /**
     * Forwards only the ten business strings to createBusinessWithoutLogo. It has neither an image
     * part nor the extra string slot that updateBusinessProfile adds.
     */
    fun updateBusinessProfileWithoutLogo(
        name: String,
        owner_name: String,
        number: String,
        address: String,
        address2: String,
        address3: String,
        email: String,
        phone: String,
        mobile: String,
        website: String
    ): LiveData<Resource<BusinessModel>> {
        return object :
            NetworkBoundResource<BusinessModel, BusinessModel>() {
            override fun loadFromDb(): LiveData<BusinessModel> {
                return MutableLiveData<BusinessModel>()
            }

            override fun saveCallResult(item: BusinessModel) {

            }

            override fun createCall(): Call<BusinessModel> {
                return service.createBusinessWithoutLogo(
                    name,
                    owner_name,
                    number,
                    address,
                    address2,
                    address3,
                    email,
                    phone,
                    mobile,
                    website
                )
            }

        }.asLiveData()
    }

    /**
     * The whole PaymentModel is passed as the first argument and invoice_id as the second,
     * matching the order of savePayment's own parameters.
     */
    fun savePayment(payment: PaymentModel, invoice_id: String): LiveData<Resource<PaymentModel>> {
        return object :
            NetworkBoundResource<PaymentModel, PaymentModel>() {
            override fun loadFromDb(): LiveData<PaymentModel> {
                return MutableLiveData<PaymentModel>()
            }

            override fun saveCallResult(item: PaymentModel) {

            }

            /**
             * payment is captured by reference. Fields changed on that object before createCall
             * runs are the ones included in the request.
             */
            override fun createCall(): Call<PaymentModel> {
                return service.createPayment(payment, invoice_id)
            }

        }.asLiveData()
    }

    /**
     * Despite the method's name, the request built here is service.deletePayment(id). The result
     * is a generic ServerResponse rather than a payment model.
     */
    fun fetchRecordByToken(id: String): LiveData<Resource<ServerResponse>> {
        return object :
            NetworkBoundResource<ServerResponse, ServerResponse>() {
            override fun loadFromDb(): LiveData<ServerResponse> {
                return MutableLiveData<ServerResponse>()
            }

            override fun saveCallResult(item: ServerResponse) {

            }

            override fun createCall(): Call<ServerResponse> {
                return service.deletePayment(id)
            }

        }.asLiveData()
    }

    /**
     * Its body is identical to downloadInvoicePdf's, so the two methods produce the same request
     * for the same id. Editing one does not change the other.
     */
    fun fetchStatus(id: String): LiveData<Resource<InvoicePdfModel>> {
        return object :
            NetworkBoundResource<InvoicePdfModel, InvoicePdfModel>() {
            override fun loadFromDb(): LiveData<InvoicePdfModel> {
                return MutableLiveData<InvoicePdfModel>()
            }

            override fun saveCallResult(item: InvoicePdfModel) {

            }

            override fun createCall(): Call<InvoicePdfModel> {
                // This calls service.getInvoicePdfSub(id).
                return service.getInvoicePdfSub(id)
            }

        }.asLiveData()
    }

    /**
     * Sends only the signature part, through uploadSignatureFile. There is no invoice id.
     * attachSignature is the variant that names an invoice.
     */
    fun uploadSignature(image: MultipartBody.Part?): LiveData<Resource<SignatureDateModel>> {
        return object :
            NetworkBoundResource<SignatureDateModel, SignatureDateModel>() {
            override fun loadFromDb(): LiveData<SignatureDateModel> {
                return MutableLiveData<SignatureDateModel>()
            }

            override fun saveCallResult(item: SignatureDateModel) {

            }

            /**
             * image may be null here. It is forwarded without a check, as in the other upload
             * wrappers that take a nullable part.
             */
            override fun createCall(): Call<SignatureDateModel> {
                return service.uploadSignatureFile(image)
            }

        }.asLiveData()
    }

    /**
     * The service call takes the image first and invoice_id second, which is the reverse of
     * createBusinessForInvoice, where the id leads.
     */
    fun attachSignature(image: MultipartBody.Part?, invoice_id: String): LiveData<Resource<SignatureDateModel>> {
        return object :
            NetworkBoundResource<SignatureDateModel, SignatureDateModel>() {
            override fun loadFromDb(): LiveData<SignatureDateModel> {
                return MutableLiveData<SignatureDateModel>()
            }

            override fun saveCallResult(item: SignatureDateModel) {

            }

            override fun createCall(): Call<SignatureDateModel> {
                return service.updateInvoiceSignatureFile(image, invoice_id)
            }

        }.asLiveData()
    }

    /**
     * The four strings reach service.sendInvoiceEmail in the order invoice_id, email, message,
     * replyto. Because all four are Strings, a swap would compile without error.
     */
    fun sendInvoiceEmail(
        invoice_id: String,
        email: String,
        message: String,
        replyto: String
    ): LiveData<Resource<EmailModel>> {
        return object :
            NetworkBoundResource<EmailModel, EmailModel>() {
            override fun loadFromDb(): LiveData<EmailModel> {
                return MutableLiveData<EmailModel>()
            }

            override fun saveCallResult(item: EmailModel) {

            }

            override fun createCall(): Call<EmailModel> {
                return service.sendInvoiceEmail(invoice_id, email, message, replyto)
            }

        }.asLiveData()
    }

    /**
     * Builds replaceInvoiceSignature with a literal empty string first and invoice_id second. The
     * caller supplies only the id.
     */
    fun fetchSignatureByInvoiceId(invoice_id: String): LiveData<Resource<SignatureDateModel>> {
        return object :
            NetworkBoundResource<SignatureDateModel, SignatureDateModel>() {
            override fun loadFromDb(): LiveData<SignatureDateModel> {
                return MutableLiveData<SignatureDateModel>()
            }

            override fun saveCallResult(item: SignatureDateModel) {

            }

            override fun createCall(): Call<SignatureDateModel> {
                return service.replaceInvoiceSignature("", invoice_id)
            }

        }.asLiveData()
    }

    /**
     * The request is service.markInvoicePaid(id, amount, email), with the three strings in the
     * same order as the parameters. amount stays a String all the way to the API.
     */
    fun sendPaymentReminder(
        id: String,
        amount: String,
        email: String
    ): LiveData<Resource<ServerResponse>> {
        return object :
            NetworkBoundResource<ServerResponse, ServerResponse>() {
            override fun loadFromDb(): LiveData<ServerResponse> {
                return MutableLiveData<ServerResponse>()
            }

            override fun saveCallResult(item: ServerResponse) {

            }

            override fun createCall(): Call<ServerResponse> {
                return service.markInvoicePaid(id, amount, email)
            }

        }.asLiveData()
    }

    /**
     * Issues service.markInvoiceUnpaid(id). This and sendPaymentReminder both return a
     * ServerResponse for the same kind of id.
     */
    fun cancelInvoice(
        id: String
    ): LiveData<Resource<ServerResponse>> {
        return object :
            NetworkBoundResource<ServerResponse, ServerResponse>() {
            override fun loadFromDb(): LiveData<ServerResponse> {
                return MutableLiveData<ServerResponse>()
            }

            override fun saveCallResult(item: ServerResponse) {

            }

            override fun createCall(): Call<ServerResponse> {
                return service.markInvoiceUnpaid(id)
            }

        }.asLiveData()
    }

    /**
     * The invoice object supplies both arguments: itself as the first, and invoice.invoice_id
     * converted with toString() as the second. Both are read when createCall runs, so an id
     * changed on the object before then is the one sent.
     */
    fun updateInvoice(invoice: InvoiceModel): LiveData<Resource<InvoiceModel>> {
        return object :
            NetworkBoundResource<InvoiceModel, InvoiceModel>() {
            override fun loadFromDb(): LiveData<InvoiceModel> {
                return MutableLiveData<InvoiceModel>()
            }

            override fun saveCallResult(item: InvoiceModel) {

            }

            override fun createCall(): Call<InvoiceModel> {
                return service.updateInvoice(invoice, invoice.invoice_id.toString())
            }

        }.asLiveData()
    }

    /**
     * Fetches one invoice by id through service.getInvoice. updateInvoice and createInvoice return
     * the same InvoiceModel type.
     */
    fun fetchInvoice(id: String): LiveData<Resource<InvoiceModel>> {
        return object :
            NetworkBoundResource<InvoiceModel, InvoiceModel>() {
            override fun loadFromDb(): LiveData<InvoiceModel> {
                return MutableLiveData<InvoiceModel>()
            }

            override fun saveCallResult(item: InvoiceModel) {

            }

            override fun createCall(): Call<InvoiceModel> {
                return service.getInvoice(id)
            }

        }.asLiveData()
    }


    /**
     * Three separate PDF calls exist in this class: getInvoiceUniquePdf here, getInvoicePdfSub in
     * fetchStatus and downloadInvoicePdf, and getInvoicePdfFile in fetchInvoicePdf and
     * fetchInvoicePdfFile. All of them yield an InvoicePdfModel.
     */
    fun fetchInvoicePdfById(id: String): LiveData<Resource<InvoicePdfModel>> {

        return object : NetworkBoundResource<InvoicePdfModel, InvoicePdfModel>() {

            override fun loadFromDb(): LiveData<InvoicePdfModel> {
                return MutableLiveData<InvoicePdfModel>()
            }

            override fun saveCallResult(item: InvoicePdfModel) {
            }

            override fun createCall(): Call<InvoicePdfModel> {
                return service.getInvoiceUniquePdf(id)
            }

        }.asLiveData()

    }

    /**
     * Passes dueDate unchanged to service.updateDueDate. The result is a DefaultNotesModel, the
     * same type returned by the note and tax methods.
     */
    fun fetchDefaultNotesByDueDate(dueDate: String): LiveData<Resource<DefaultNotesModel>> {
        return object :
            NetworkBoundResource<DefaultNotesModel, DefaultNotesModel>() {
            override fun loadFromDb(): LiveData<DefaultNotesModel> {
                return MutableLiveData<DefaultNotesModel>()
            }

            override fun saveCallResult(item: DefaultNotesModel) {

            }

            override fun createCall(): Call<DefaultNotesModel> {
                return service.updateDueDate(dueDate)
            }

        }.asLiveData()
    }

    /**
     * checked is the only non-String argument in this group and goes fourth to updateTaxToggle.
     * tax_rate stays text, so no numeric parsing happens in this method.
     */
    fun updateTax(
        tax_type: String,
        tax_label: String,
        tax_rate: String,
        checked: Boolean
    ): LiveData<Resource<DefaultNotesModel>> {
        return object :
            NetworkBoundResource<DefaultNotesModel, DefaultNotesModel>() {
            override fun loadFromDb(): LiveData<DefaultNotesModel> {
                return MutableLiveData<DefaultNotesModel>()
            }

            override fun saveCallResult(item: DefaultNotesModel) {

            }

            override fun createCall(): Call<DefaultNotesModel> {
                return service.updateTaxToggle(tax_type, tax_label, tax_rate, checked)
            }

        }.asLiveData()
    }

    /**
     * Its body matches fetchStatus exactly. Each call still returns its own LiveData from a new
     * NetworkBoundResource.
     */
    fun downloadInvoicePdf(id: String): LiveData<Resource<InvoicePdfModel>> {

        return object : NetworkBoundResource<InvoicePdfModel, InvoicePdfModel>() {

            override fun loadFromDb(): LiveData<InvoicePdfModel> {
                return MutableLiveData<InvoicePdfModel>()
            }

            override fun saveCallResult(item: InvoicePdfModel) {
            }

            override fun createCall(): Call<InvoicePdfModel> {
                // This calls getInvoicePdfSub(id).
                return service.getInvoicePdfSub(id)
            }

        }.asLiveData()

    }

    /**
     * Uses getInvoicePdfFile(id). fetchInvoicePdfFile builds the same request.
     */
    fun fetchInvoicePdf(id: String): LiveData<Resource<InvoicePdfModel>> {

        return object : NetworkBoundResource<InvoicePdfModel, InvoicePdfModel>() {

            override fun loadFromDb(): LiveData<InvoicePdfModel> {
                return MutableLiveData<InvoicePdfModel>()
            }

            override fun saveCallResult(item: InvoicePdfModel) {
            }

            override fun createCall(): Call<InvoicePdfModel> {
                return service.getInvoicePdfFile(id)
            }

        }.asLiveData()

    }

    /**
     * Sends no image part, unlike updateInvoicePhoto. photo_id alone decides which photo the
     * request names, separately from whatever the photo object contains.
     */
    fun updatePhotoDetails(photo_id: String, photo: InvoicePhotoModel): LiveData<Resource<InvoicePhotoModel>> {
        return object : NetworkBoundResource<InvoicePhotoModel, InvoicePhotoModel>() {

            override fun loadFromDb(): LiveData<InvoicePhotoModel> {
                return MutableLiveData<InvoicePhotoModel>()
            }

            override fun saveCallResult(item: InvoicePhotoModel) {
            }

            override fun createCall(): Call<InvoicePhotoModel> {
                // Only description and additional_details are sent. Both are read from photo when
                // createCall() runs, so changes made to photo before then are included.
                return service.updateInvoicePhoto(photo_id, photo.description, photo.additional_details)
            }

        }.asLiveData()
    }

    /**
     * Loads one client through service.getClient. Its result type matches the ClientModel returned
     * by createClient and updateClient.
     */
    fun fetchClient(id: String): LiveData<Resource<ClientModel>> {
        return object : NetworkBoundResource<ClientModel, ClientModel>() {

            override fun loadFromDb(): LiveData<ClientModel> {
                return MutableLiveData<ClientModel>()
            }

            override fun saveCallResult(item: ClientModel) {
            }

            override fun createCall(): Call<ClientModel> {
                return service.getClient(id)
            }

        }.asLiveData()
    }


    /**
     * Takes no arguments and calls service.getBusiness(), so each call builds the same request.
     */
    fun fetchBusiness(): LiveData<Resource<BusinessModel>> {
        return object : NetworkBoundResource<BusinessModel, BusinessModel>() {

            override fun loadFromDb(): LiveData<BusinessModel> {
                return MutableLiveData<BusinessModel>()
            }

            override fun saveCallResult(item: BusinessModel) {
            }

            override fun createCall(): Call<BusinessModel> {
                return service.getBusiness()
            }

        }.asLiveData()
    }

    /**
     * Differs from updateInvoicePhoto only in the second argument: invoice_id here, photo_id
     * there. Both send the image part first and the photo's description and additional_details
     * last.
     */
    fun uploadInvoicePhoto(image: MultipartBody.Part, invoice_id: String, photo: InvoicePhotoModel):
            LiveData<Resource<InvoicePhotoModel>> {
        return object : NetworkBoundResource<InvoicePhotoModel, InvoicePhotoModel>() {

            override fun loadFromDb(): LiveData<InvoicePhotoModel> {
                return MutableLiveData<InvoicePhotoModel>()
            }

            override fun saveCallResult(item: InvoicePhotoModel) {
            }

            override fun createCall(): Call<InvoicePhotoModel> {
                // image is non-null here, unlike the signature and business uploads. The photo
                // fields are read when createCall() runs.
                return service.uploadInvoicePhoto(
                    image, invoice_id,
                    photo.description, photo.additional_details
                )
            }

        }.asLiveData()
    }

    /**
     * Identical in body to fetchInvoicePdf. Both go through getInvoicePdfFile with the given id.
     */
    fun fetchInvoicePdfFile(id: String): LiveData<Resource<InvoicePdfModel>> {
        return object : NetworkBoundResource<InvoicePdfModel, InvoicePdfModel>() {

            override fun loadFromDb(): LiveData<InvoicePdfModel> {
                return MutableLiveData<InvoicePdfModel>()
            }

            override fun saveCallResult(item: InvoicePdfModel) {
            }

            override fun createCall(): Call<InvoicePdfModel> {
                return service.getInvoicePdfFile(id)

            }

        }.asLiveData()
    }

    /**
     * Calls service.getInvoiceDefaults() and yields a single InvoiceModel, not a collection. The
     * coroutineScope parameter takes the place of the class property of the same name inside this
     * method.
     */
    fun fetchInvoices(coroutineScope: CoroutineScope): LiveData<Resource<InvoiceModel>> {
        return object : NetworkBoundResource<InvoiceModel, InvoiceModel>() {

            override fun loadFromDb(): LiveData<InvoiceModel> {
                return MutableLiveData<InvoiceModel>()
            }

            override fun saveCallResult(item: InvoiceModel) {
            }

            override fun createCall(): Call<InvoiceModel> {
                return service.getInvoiceDefaults()
            }
        }.asLiveData()
    }

    /**
     * Sends the given invoice to service.createInvoice. Like updateInvoice, it reads the object's
     * contents when createCall runs, not when this method is entered.
     */
    fun createInvoice(invoice: InvoiceModel, coroutineScope: CoroutineScope): LiveData<Resource<InvoiceModel>> {
        return object : NetworkBoundResource<InvoiceModel, InvoiceModel>() {

            override fun loadFromDb(): LiveData<InvoiceModel> {
                return MutableLiveData<InvoiceModel>()
            }

            override fun saveCallResult(item: InvoiceModel) {
            }

            override fun createCall(): Call<InvoiceModel> {
                return service.createInvoice(invoice)
            }
        }.asLiveData()
    }

    /**
     * page and page_size stay Strings. The last two arguments to getClientsPage are always the
     * literal text undefined, so callers cannot change them through this method.
     */
    fun fetchClients(page: String, page_size: String): LiveData<Resource<ClientMainModel>> {
        return object : NetworkBoundResource<ClientMainModel, ClientMainModel>() {
            override fun loadFromDb(): LiveData<ClientMainModel> {
                return MutableLiveData<ClientMainModel>()
            }

            override fun saveCallResult(item: ClientMainModel) {
            }

            override fun createCall(): Call<ClientMainModel> {
                return service.getClientsPage(page, page_size, "undefined", "undefined")
            }
        }.asLiveData()
    }

    /**
     * The argument order flips between layers: this method takes (id, client), but
     * service.updateClient receives (client, id).
     */
    fun updateClient(id: String, client: ClientModel): LiveData<Resource<ClientModel>> {
        return object : NetworkBoundResource<ClientModel, ClientModel>() {
            override fun loadFromDb(): LiveData<ClientModel> {
                return MutableLiveData<ClientModel>()
            }

            override fun saveCallResult(item: ClientModel) {
            }

            override fun createCall(): Call<ClientModel> {
                return service.updateClient(client, id)
            }
        }.asLiveData()
    }


    /**
     * The request built here is service.deleteInvoice(id). The ServerResponse result carries no
     * invoice model.
     */
    fun fetchRecordByCode(id: String): LiveData<Resource<ServerResponse>> {
        return object : NetworkBoundResource<ServerResponse, ServerResponse>() {
            override fun loadFromDb(): LiveData<ServerResponse> {
                return MutableLiveData<ServerResponse>()
            }

            override fun saveCallResult(item: ServerResponse) {
            }

            override fun createCall(): Call<ServerResponse> {
                return service.deleteInvoice(id)
            }
        }.asLiveData()
    }

    /**
     * Issues service.deleteClient(id). Together with fetchRecordByToken, fetchRecordByCode,
     * fetchRecordByKey and fetchImage, it is one of five wrappers that send a delete call and
     * return a ServerResponse.
     */
    fun fetchRecordById(id: String): LiveData<Resource<ServerResponse>> {
        return object : NetworkBoundResource<ServerResponse, ServerResponse>() {
            override fun loadFromDb(): LiveData<ServerResponse> {
                return MutableLiveData<ServerResponse>()
            }

            override fun saveCallResult(item: ServerResponse) {
            }

            override fun createCall(): Call<ServerResponse> {
                return service.deleteClient(id)
            }
        }.asLiveData()
    }


    /**
     * Loads the payments recorded for the given invoice id through getInvoicePayments. They come
     * back as a single PaymentListModel.
     */
    fun fetchPaymentList(id: String): LiveData<Resource<PaymentListModel>> {
        return object : NetworkBoundResource<PaymentListModel, PaymentListModel>() {
            override fun loadFromDb(): LiveData<PaymentListModel> {
                return MutableLiveData<PaymentListModel>()
            }

            override fun saveCallResult(item: PaymentListModel) {
            }

            override fun createCall(): Call<PaymentListModel> {
                return service.getInvoicePayments(id)
            }
        }.asLiveData()
    }

    /**
     * The request is service.deleteFrequentItem(id). The id is forwarded untouched.
     */
    fun fetchRecordByKey(id: String): LiveData<Resource<ServerResponse>> {
        return object : NetworkBoundResource<ServerResponse, ServerResponse>() {
            override fun loadFromDb(): LiveData<ServerResponse> {
                return MutableLiveData<ServerResponse>()
            }

            override fun saveCallResult(item: ServerResponse) {
            }

            override fun createCall(): Call<ServerResponse> {
                return service.deleteFrequentItem(id)
            }
        }.asLiveData()
    }

    /**
     * Takes no parameters. It reads the current instructions through getPaymentInstructions, the
     * counterpart of updatePaymentInstructions.
     */
    fun fetchPaymentInstructions(): LiveData<Resource<PaymentInstructionModel>> {
        return object :
            NetworkBoundResource<PaymentInstructionModel, PaymentInstructionModel>() {

            override fun loadFromDb(): LiveData<PaymentInstructionModel> {
                return MutableLiveData<PaymentInstructionModel>()
            }

            override fun saveCallResult(item: PaymentInstructionModel) {
            }

            override fun createCall(): Call<PaymentInstructionModel> {
                return service.getPaymentInstructions()
            }
        }.asLiveData()
    }

    /**
     * Sends a new image part along with the photo's text fields to updateInvoicePhotoDetails. The
     * image parameter is non-null, so a caller must supply a part.
     */
    fun updateInvoicePhoto(
        image: MultipartBody.Part, photo_id: String,
        photo: InvoicePhotoModel
    ): LiveData<Resource<InvoicePhotoModel>> {
        return object : NetworkBoundResource<InvoicePhotoModel, InvoicePhotoModel>() {
            override fun loadFromDb(): LiveData<InvoicePhotoModel> {
                return MutableLiveData<InvoicePhotoModel>()
            }

            override fun saveCallResult(item: InvoicePhotoModel) {
            }

            /**
             * Arguments go as image, photo_id, description, additional_details, read from photo
             * when createCall runs.
             */
            override fun createCall(): Call<InvoicePhotoModel> {
                return service.updateInvoicePhotoDetails(
                    image, photo_id,
                    photo.description, photo.additional_details
                )
            }

        }.asLiveData()
    }

    /**
     * Forwards notes to service.updateEstimateNote. fetchDefaultNote below uses a different
     * endpoint, updateInvoiceNoteOnly, despite the nearly identical method name.
     */
    fun fetchDefaultNotes(notes: String): LiveData<Resource<DefaultNotesModel>> {
        return object : NetworkBoundResource<DefaultNotesModel, DefaultNotesModel>() {
            override fun loadFromDb(): LiveData<DefaultNotesModel> {
                return MutableLiveData<DefaultNotesModel>()
            }

            override fun saveCallResult(item: DefaultNotesModel) {

            }

            override fun createCall(): Call<DefaultNotesModel> {
                return service.updateEstimateNote(notes)
            }
        }.asLiveData()
    }

    /**
     * Sends note through service.updateInvoiceNoteOnly and returns the resulting
     * DefaultNotesModel.
     */
    fun fetchDefaultNote(note: String): LiveData<Resource<DefaultNotesModel>> {
        return object : NetworkBoundResource<DefaultNotesModel, DefaultNotesModel>() {
            override fun loadFromDb(): LiveData<DefaultNotesModel> {
                return MutableLiveData<DefaultNotesModel>()
            }

            override fun saveCallResult(item: DefaultNotesModel) {

            }

            override fun createCall(): Call<DefaultNotesModel> {
                return service.updateInvoiceNoteOnly(note)
            }
        }.asLiveData()
    }

    /**
     * Builds service.deleteInvoicePhoto(img_id). The response is a ServerResponse rather than an
     * InvoicePhotoModel.
     */
    fun fetchImage(img_id: String): LiveData<Resource<ServerResponse>> {
        return object : NetworkBoundResource<ServerResponse, ServerResponse>() {
            override fun loadFromDb(): LiveData<ServerResponse> {
                return MutableLiveData<ServerResponse>()
            }

            override fun saveCallResult(item: ServerResponse) {

            }

            override fun createCall(): Call<ServerResponse> {
                return service.deleteInvoicePhoto(img_id)
            }
        }.asLiveData()
    }

}
