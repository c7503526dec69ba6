/*
 * Acts as the layer between screens and InvoiceRepository for invoices, clients, business
 * profiles, payments, signatures, photos and PDFs. Each network-backed method passes its arguments
 * straight to one repository call and returns the LiveData that call produces, so the UI observes
 * a Resource that the repository fills in. Many methods also store that LiveData in a private
 * field grouped by result type, overwriting the previous value, and several methods share one
 * field. No method validates input or observes results itself. pdfFile and pdfPath are separate
 * mutable holders exposed for callers to write and read.
 */
package com.galvezo.invoice.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.invoice.model.ClientModel
import com.galvezo.invoice.invoice.model.EmailModel
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.invoice.model.InvoicePdfModel
import com.galvezo.invoice.invoice.model.InvoicePhotoModel
import com.galvezo.invoice.invoice.model.PaymentInstructionModel
import com.galvezo.invoice.invoice.model.PaymentListModel
import com.galvezo.invoice.invoice.model.PaymentModel
import com.galvezo.invoice.invoice.model.SignatureDateModel
import com.galvezo.invoice.main.model.ClientMainModel
import com.galvezo.invoice.repository2.InvoiceRepository
import com.galvezo.invoice.registration.model.BusinessModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ServerResponse
import com.galvezo.invoice.setting.model.DefaultNotesModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.MultipartBody

/**
 * Extends AndroidViewModel, which receives the Application, but the constructor argument is only
 * handed to the superclass; the repository is built from MyApplication.getInstance() instead.
 */
class InvoiceViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built once per ViewModel instance. The !! makes construction throw NullPointerException if
     * createApiService() returns null, so the application must be able to build the service first.
     * The scope passed here runs on Dispatchers.IO and is a plain CoroutineScope rather than
     * viewModelScope, so onCleared does not cancel it.
     */
    private val repository: InvoiceRepository =
        InvoiceRepository(MyApplication.getInstance().createApiService()!!, CoroutineScope(Dispatchers.IO))

    /**
     * Holds the LiveData from the latest updateClient or createClient call. The initial empty
     * MutableLiveData never gets a value and is replaced on the first call.
     */
    private var clientResult: LiveData<Resource<ClientModel>> = MutableLiveData()
    fun updateClient(id: String, client: ClientModel): LiveData<Resource<ClientModel>> {
        clientResult = repository.updateClient(id, client)
        return clientResult
    }

    /**
     * Shared by updateInvoice, createInvoice and loadInvoices, so it always holds whichever of the
     * three ran last.
     */
    private var invoiceResult: LiveData<Resource<InvoiceModel>> = MutableLiveData()
    fun updateInvoice(invoice: InvoiceModel): LiveData<Resource<InvoiceModel>> {
        invoiceResult = repository.updateInvoice(invoice)
        return invoiceResult
    }

    /**
     * Shared by uploadInvoicePhoto, updateInvoicePhoto and createInvoicePhoto. A screen that
     * observes the returned instance keeps its own reference, so a later call does not redirect an
     * existing observer.
     */
    private var invoicePhotoResult: LiveData<Resource<InvoicePhotoModel>> = MutableLiveData()
    /**
     * Sends the image part together with the photo model through repository.updateInvoicePhoto. By
     * contrast, updateInvoicePhoto below sends only the details through updatePhotoDetails, with
     * no image.
     */
    fun uploadInvoicePhoto(
        image: MultipartBody.Part,
        invoice_id: String,
        photo: InvoicePhotoModel
    ): LiveData<Resource<InvoicePhotoModel>> {
        invoicePhotoResult = repository.updateInvoicePhoto(image, invoice_id, photo)
        return invoicePhotoResult
    }

    fun updateInvoicePhoto(
        invoice_id: String,
        photo: InvoicePhotoModel
    ): LiveData<Resource<InvoicePhotoModel>> {
        invoicePhotoResult = repository.updatePhotoDetails(invoice_id, photo)
        return invoicePhotoResult
    }

    /**
     * Passes the whole notes string to fetchDefaultNotes, while saveDefaultNote uses
     * fetchDefaultNote. Both return a DefaultNotesModel resource, and neither result is stored in
     * a field.
     */
    fun saveDefaultNotes(notes: String): LiveData<Resource<DefaultNotesModel>> {
        return repository.fetchDefaultNotes(notes)
    }

    fun saveDefaultNote(note: String): LiveData<Resource<DefaultNotesModel>> {
        return repository.fetchDefaultNote(note)
    }

    /**
     * Written by loadSignatureDate, createSignatureDate, loadSignatureDateByInvoice and
     * createSignature.
     */
    private var signatureDateResult: LiveData<Resource<SignatureDateModel>> = MutableLiveData()
    fun loadSignatureDate(): LiveData<Resource<SignatureDateModel>> {
        signatureDateResult = repository.fetchSignatureDate()
        return signatureDateResult
    }

    /**
     * The logo may be null and is passed through as is. All the other arguments are Strings passed
     * by position, so swapping two of them here or at a call site still compiles but sends the
     * values to the wrong fields.
     */
    fun saveBusinessWithLogo(
        name: String, logo: MultipartBody.Part?, owner_name: String,
        number: String, address: String, address2: String, address3: String,
        email: String, phone: String, mobile: String, website: String
    ): LiveData<Resource<BusinessModel>> {
        return repository.updateBusinessProfileWithLogo(
            name, logo, owner_name, number,
            address, address2, address3, email, phone, mobile, website
        )
    }

    /**
     * Takes the same text fields as saveBusinessWithLogo but no logo part, and goes to
     * updateBusinessProfileWithoutLogo.
     */
    fun saveBusiness(
        name: String, owner_name: String,
        number: String, address: String, address2: String, address3: String,
        email: String, phone: String, mobile: String, website: String
    ): LiveData<Resource<BusinessModel>> {
        return repository.updateBusinessProfileWithoutLogo(
            name, owner_name, number,
            address, address2, address3, email, phone, mobile, website
        )
    }

    fun loadPhoto(
        photo_id: String
    ): LiveData<Resource<ServerResponse>> {
        return repository.fetchImage(photo_id)
    }

    /**
     * Written only by loadClients. The next three fields are likewise written by loadBusiness,
     * loadClient and loadInvoice respectively.
     */
    private var clientMainResult: LiveData<Resource<ClientMainModel>> = MutableLiveData()

    private var businessResult: LiveData<Resource<BusinessModel>> = MutableLiveData()

    private var clientByIdResult: LiveData<Resource<ClientModel>> = MutableLiveData()

    private var invoiceByIdResult: LiveData<Resource<InvoiceModel>> = MutableLiveData()

    /**
     * Written only by createPaymentInstruction. loadPaymentInstructions returns its LiveData
     * without storing it here.
     */
    private var paymentInstructionResult: LiveData<Resource<PaymentInstructionModel>> = MutableLiveData()

    fun loadPaymentInstructions(): LiveData<Resource<PaymentInstructionModel>> {
        return repository.fetchPaymentInstructions()
    }

    private var paymentResult: LiveData<Resource<PaymentModel>> = MutableLiveData()

    /**
     * Written by generateInvoicePdf and loadInvoicePdfFile. loadInvoicePdf, downloadInvoicePdf and
     * loadInvoiceMessage return their LiveData without storing it.
     */
    private var invoicePdfResult: LiveData<Resource<InvoicePdfModel>> = MutableLiveData()

    fun loadPaymentList(id: String): LiveData<Resource<PaymentListModel>> {
        return repository.fetchPaymentList(id)
    }

    private var emailResult: LiveData<Resource<EmailModel>> = MutableLiveData()

    /**
     * Shared by the four delete methods, sendPayment and cancelInvoice. All of them yield a plain
     * ServerResponse resource.
     */
    private var apiMessageResult: LiveData<Resource<ServerResponse>> = MutableLiveData()

    /**
     * Nothing in this class posts to these two holders or reassigns them, so every getter call
     * returns the same instance, and whatever one caller sets is seen by every other observer.
     */
    private var pdfFile = MutableLiveData<File>()
    private var pdfPath = MutableLiveData<String>()

    fun getPdfFile(): MutableLiveData<File> {
        return pdfFile
    }

    fun getPdfPath(): MutableLiveData<String> {
        return pdfPath
    }

    /**
     * Goes to repository.fetchStatus and yields an InvoicePdfModel resource, the same model type
     * as the PDF calls below.
     */
    fun loadInvoiceMessage(id: String): LiveData<Resource<InvoicePdfModel>> {
        return repository.fetchStatus(id)
    }

    fun loadInvoicePdf(
        id: String
    ): LiveData<Resource<InvoicePdfModel>> {
        return repository.fetchInvoicePdf(id)
    }

    fun downloadInvoicePdf(
        id: String
    ): LiveData<Resource<InvoicePdfModel>> {
        return repository.downloadInvoicePdf(id)
    }

    /**
     * The due date is forwarded as an unparsed String to fetchDefaultNotesByDueDate, and the
     * result comes back as a DefaultNotesModel.
     */
    fun saveDueDate(dueDate: String): LiveData<Resource<DefaultNotesModel>> {
        return repository.fetchDefaultNotesByDueDate(dueDate)
    }

    /**
     * tax_rate stays a String, and no numeric check happens here; client_payable is the only typed
     * flag.
     */
    fun saveTaxSettings(
        tax_type: String,
        tax_label: String,
        tax_rate: String,
        client_payable: Boolean
    ): LiveData<Resource<DefaultNotesModel>> {
        return repository.updateTax(
            tax_type,
            tax_label,
            tax_rate,
            client_payable
        )
    }

    fun generateInvoicePdf(
        id: String
    ): LiveData<Resource<InvoicePdfModel>> {
        invoicePdfResult = repository.fetchInvoicePdfById(id)
        return invoicePdfResult
    }

    /**
     * Has the same parameter list as saveBusiness but targets updateBusinessProfile instead of
     * updateBusinessProfileWithoutLogo.
     */
    fun saveBusinessDetails(
        name: String, owner_name: String,
        number: String, address: String, address2: String, address3: String,
        email: String, phone: String, mobile: String, website: String
    ):LiveData<Resource<BusinessModel>>
    {
        return repository.updateBusinessProfile(
            name, owner_name,
            number, address, address2, address3,
            email, phone, mobile, website
        )
    }

    /**
     * This invoice-scoped variant with an optional logo goes to createBusinessForInvoice.
     * saveInvoiceBusiness goes to updateInvoiceBusiness, and updateInvoiceBusiness goes to
     * updateInvoiceBusinessWithoutLogo, so the three entry points with nearly identical arguments
     * reach three different repository calls.
     */
    fun saveInvoiceBusinessWithLogo(
        invoice_id: String,
        name: String,
        logo: MultipartBody.Part?,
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
        return repository.createBusinessForInvoice(
            invoice_id, name, logo, owner_name,
            number, address, address2, address3,
            email, phone, mobile, website
        )
    }

    fun saveInvoiceBusiness(
        invoice_id: String,
        name: String,
        owner_name: String,
        number: String,
        address: String,
        address2: String,
        address3: String,
        email: String,
        phone:String,
        mobile:String,
        website: String
        ): LiveData<Resource<BusinessModel>> {
        return repository.updateInvoiceBusiness(
            invoice_id, name, owner_name, number,
            address, address2, address3, email,
            phone, mobile, website
        )
    }

    fun updateInvoiceBusiness(
        invoice_id: String,
        name: String,
        owner_name: String,
        number: String,
        address: String,
        address2: String,
        address3: String,
        email: String,
        phone:String,
        mobile:String,
        website: String
    ): LiveData<Resource<BusinessModel>> {
        return repository.updateInvoiceBusinessWithoutLogo(
            invoice_id, name, owner_name, number,
            address, address2, address3, email,
            phone, mobile, website
        )
    }

    /**
     * Forwards the nine client fields by position to repository.createClient and replaces
     * clientResult, the same field that updateClient writes.
     */
    fun createClient(
        name: String, email: String, phone: String,
        mobile: String, fax: String, contact: String,
        address: String, address2: String, address3: String
    ): LiveData<Resource<ClientModel>> {
        clientResult = repository.createClient(
            name, email, phone, mobile, fax,
            contact, address, address2, address3
        )
        return clientResult
    }

    /**
     * Unlike most calls, this one passes a fresh CoroutineScope on Dispatchers.IO for each
     * invocation rather than relying only on the repository's own scope. Calling it twice gives
     * two independent scopes.
     */
    fun createPaymentInstruction(
        paypal_email: String,
        check_payable_to: String,
        bank_transfer: String,
        notes: String
    ): LiveData<Resource<PaymentInstructionModel>> {
        paymentInstructionResult = repository.updatePaymentInstructions(
            paypal_email, check_payable_to,
            bank_transfer, notes, CoroutineScope(Dispatchers.IO)
        )
        return paymentInstructionResult
    }

    /**
     * Uses repository.uploadInvoicePhoto, while uploadInvoicePhoto above uses
     * repository.updateInvoicePhoto, even though both take the same three arguments.
     */
    fun createInvoicePhoto(
        image: MultipartBody.Part,
        invoice_id: String,
        photo: InvoicePhotoModel
    ): LiveData<Resource<InvoicePhotoModel>> {
        invoicePhotoResult = repository.uploadInvoicePhoto(image, invoice_id, photo)
        return invoicePhotoResult
    }

    /**
     * The signature part may be null and is forwarded unchanged along with the invoice id.
     */
    fun createSignatureDate(
        signature: MultipartBody.Part?,
        invoice_id: String
    ): LiveData<Resource<SignatureDateModel>> {
        signatureDateResult = repository.attachSignature(signature, invoice_id)
        return signatureDateResult
    }

    fun loadSignatureDateByInvoice(
        invoice_id: String
    ): LiveData<Resource<SignatureDateModel>> {
        signatureDateResult = repository.fetchSignatureByInvoiceId(invoice_id)
        return signatureDateResult
    }

    /**
     * Like createPaymentInstruction, this creates a new IO scope per call and hands it to the
     * repository with the invoice.
     */
    fun createInvoice(
        invoice: InvoiceModel
    ): LiveData<Resource<InvoiceModel>> {
        invoiceResult = repository.createInvoice(
            invoice, CoroutineScope(
                Dispatchers
                    .IO
            )
        )
        return invoiceResult
    }

    fun createPayment(
        payment: PaymentModel,
        invoice_id: String
    ): LiveData<Resource<PaymentModel>> {
        paymentResult = repository.savePayment(payment, invoice_id)
        return paymentResult
    }

    /**
     * Returns a single-InvoiceModel resource and also gets its own new IO scope. It overwrites
     * invoiceResult, which updateInvoice and createInvoice also write.
     */
    fun loadInvoices(): LiveData<Resource<InvoiceModel>> {
        invoiceResult = repository.fetchInvoices(CoroutineScope(Dispatchers.IO))
        return invoiceResult
    }

    fun createSignature(
        signature: MultipartBody.Part?
    ): LiveData<Resource<SignatureDateModel>> {
        signatureDateResult = repository.uploadSignature(signature)
        return signatureDateResult
    }

    /**
     * Passes the id to repository.fetchRecordById. The next three delete methods follow the same
     * pattern with fetchRecordByKey, fetchRecordByCode and fetchRecordByToken, and each overwrites
     * apiMessageResult.
     */
    fun deleteInvoicePhoto(id: String): LiveData<Resource<ServerResponse>> {
        apiMessageResult = repository.fetchRecordById(
            id
        )

        return apiMessageResult
    }

    fun deleteBusinessLogo(id: String): LiveData<Resource<ServerResponse>> {
        apiMessageResult = repository.fetchRecordByKey(
            id
        )

        return apiMessageResult
    }

    fun deleteInvoiceSignature(id: String): LiveData<Resource<ServerResponse>> {
        apiMessageResult = repository.fetchRecordByCode(
            id
        )

        return apiMessageResult
    }

    fun deleteInvoiceEmail(id: String): LiveData<Resource<ServerResponse>> {
        apiMessageResult = repository.fetchRecordByToken(
            id
        )

        return apiMessageResult
    }

    /**
     * page and page_size are Strings handed to fetchClients unchanged, with no conversion or
     * bounds check here.
     */
    fun loadClients(page: String, page_size: String): LiveData<Resource<ClientMainModel>> {
        clientMainResult = repository.fetchClients(page, page_size)
        return clientMainResult
    }

    fun loadBusiness(): LiveData<Resource<BusinessModel>> {
        businessResult = repository.fetchBusiness()
        return businessResult
    }

    fun loadClient(id: String): LiveData<Resource<ClientModel>> {
        clientByIdResult = repository.fetchClient(id)
        return clientByIdResult
    }

    fun loadInvoice(id: String): LiveData<Resource<InvoiceModel>> {
        invoiceByIdResult = repository.fetchInvoice(id)
        return invoiceByIdResult
    }

    /**
     * Uses fetchInvoicePdfFile, unlike generateInvoicePdf's fetchInvoicePdfById, and stores its
     * LiveData in the same invoicePdfResult field.
     */
    fun loadInvoicePdfFile(id: String): LiveData<Resource<InvoicePdfModel>> {
        invoicePdfResult = repository.fetchInvoicePdfFile(id)
        return invoicePdfResult
    }

    /**
     * Goes to sendPaymentReminder, with the amount kept as a String, and stores the result in
     * apiMessageResult.
     */
    fun sendPayment(
        id: String,
        amount: String,
        email: String
    ): LiveData<Resource<ServerResponse>> {
        apiMessageResult = repository.sendPaymentReminder(
            id, amount,
            email
        )
        return apiMessageResult
    }

    fun cancelInvoice(id: String): LiveData<Resource<ServerResponse>> {
        apiMessageResult = repository.cancelInvoice(id)
        return apiMessageResult
    }

    /**
     * Forwards the invoice id, recipient, message body and replyto address to
     * repository.sendInvoiceEmail and keeps the latest LiveData in emailResult.
     */
    fun sendInvoiceEmail(
        invoice_id: String, email: String, message: String,
        replyto: String
    ): LiveData<Resource<EmailModel>> {
        emailResult = repository.sendInvoiceEmail(
            invoice_id, email, message,
            replyto
        )
        return emailResult
    }
}
