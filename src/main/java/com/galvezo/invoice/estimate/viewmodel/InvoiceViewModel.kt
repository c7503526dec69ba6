/*
 * Forwards each estimate and invoice request to a BillingRepository built from MyApplication's API
 * service, and returns the LiveData the repository produces. Most calls also store that LiveData
 * in a field, replacing the previous one. The fields therefore hold only the latest request, and
 * callers must observe the returned value. Observers of earlier results keep their own LiveData.
 */
package com.galvezo.invoice.estimate.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.estimate.model.EstimateModel
import com.galvezo.invoice.repository.BillingRepository
import com.galvezo.invoice.invoice.model.EmailModel
import com.galvezo.invoice.invoice.model.InvoicePdfModel
import com.galvezo.invoice.invoice.model.SignatureDateModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ServerResponse

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import okhttp3.MultipartBody

class InvoiceViewModel(application: Application) : AndroidViewModel(application) {


    private val repository: BillingRepository
    /**
     * Shared by loadEstimates, createEstimate, loadEstimate and updateEstimate, so each of these
     * calls overwrites the others' result.
     */
    private var estimates: MutableLiveData<Resource<EstimateModel>>
    private var signatureDates: MutableLiveData<Resource<SignatureDateModel>>
    private var invoicePdfs: MutableLiveData<Resource<InvoicePdfModel>>
    private var emails: MutableLiveData<Resource<EmailModel>>
    private var invoiceDetails: MutableLiveData<Resource<ServerResponse>>
    /**
     * Both are public and start empty. Nothing in this class posts to them.
     */
    val pdfFile: MutableLiveData<File>
    val message: MutableLiveData<String>

    init {
        // A null service makes the !! below throw, which fails construction of the ViewModel.
        val apiService = MyApplication.getInstance().createApiService()
        repository = BillingRepository(apiService!!)
        // These placeholder instances are replaced on the first request of each kind.
        estimates = MutableLiveData()
        signatureDates = MutableLiveData()
        invoicePdfs = MutableLiveData()
        emails = MutableLiveData()
        invoiceDetails = MutableLiveData()
        pdfFile = MutableLiveData()
        message = MutableLiveData()

    }

    fun signEstimate(signature: MultipartBody.Part, estimate_id: String): LiveData<Resource<SignatureDateModel>> {
        // The as cast throws ClassCastException if the repository returns a LiveData that is not a
        // MutableLiveData, and the same holds for every cast below.
        signatureDates = repository.signEstimate(signature, estimate_id) as MutableLiveData<Resource<SignatureDateModel>>
        return signatureDates
    }

    fun loadSignatureDate(invoice_id: String): LiveData<Resource<SignatureDateModel>> {
        signatureDates = repository.getInvoiceSignature(invoice_id) as MutableLiveData<Resource<SignatureDateModel>>
        return signatureDates
    }

    fun loadEstimates(): LiveData<Resource<EstimateModel>> {
        // A fresh CoroutineScope is created for each call and is not tied to this ViewModel, so
        // clearing the ViewModel does not cancel its work.
        estimates = repository.getEstimates(CoroutineScope(Dispatchers.IO)) as MutableLiveData<Resource<EstimateModel>>
        return estimates
    }

    fun createEstimate(
        estimate: EstimateModel
    ): LiveData<Resource<EstimateModel>> {

        // Despite this method's name, the request goes to repository.updateEstimate with an IO
        // scope.
        estimates = repository.updateEstimate(
            estimate,
            CoroutineScope(Dispatchers.IO)
        ) as MutableLiveData<Resource<EstimateModel>>
        return estimates
    }

    fun loadInvoiceDetail(id: String): LiveData<Resource<ServerResponse>> {
        // loadInvoiceDetail and closeEstimate share invoiceDetails, so the later call replaces the
        // earlier result.
        invoiceDetails = repository.fetchDetails(id) as MutableLiveData<Resource<ServerResponse>>
        return invoiceDetails
    }

    fun closeEstimate(id: String): LiveData<Resource<ServerResponse>> {
        invoiceDetails = repository.closeEstimate(id) as MutableLiveData<Resource<ServerResponse>>
        return invoiceDetails
    }

    fun loadEstimate(id: String): LiveData<Resource<EstimateModel>> {
        estimates = repository.getEstimate(id) as MutableLiveData<Resource<EstimateModel>>
        return estimates
    }

    fun loadInvoicePdf(id: String): LiveData<Resource<InvoicePdfModel>> {
        invoicePdfs = repository.getInvoicePdf(id) as MutableLiveData<Resource<InvoicePdfModel>>
        return invoicePdfs
    }
    fun sendEstimateEmail(estimat_id: String, email: String, message: String, replyto: String): LiveData<Resource<EmailModel>> {
        // The arguments are forwarded in the same order the repository receives them.
        emails = repository.sendEmail(estimat_id, email, message, replyto) as MutableLiveData<Resource<EmailModel>>
        return emails
    }

    fun updateEstimate(estimate: EstimateModel): LiveData<Resource<EstimateModel>> {
        // Uses repository.saveEstimate and, unlike createEstimate, passes no coroutine scope.
        estimates = repository.saveEstimate(estimate) as MutableLiveData<Resource<EstimateModel>>
        return estimates
    }
    fun fetchInvoicePdf(id: String): LiveData<Resource<InvoicePdfModel>> {
        // Kept in a local variable, so invoicePdfs still holds the last loadInvoicePdf result.
        val invoices =
            repository.getInvoicePdfById(id) as MutableLiveData<Resource<InvoicePdfModel>>
        return invoices
    }

    fun fetchEstimatePdf(id: String): LiveData<Resource<InvoicePdfModel>> {
        // Stores nothing, and the result comes from repository.getInvoiceDetails rather than a
        // PDF-specific repository call.
        return repository.getInvoiceDetails(id) as MutableLiveData<Resource<InvoicePdfModel>>
    }
}
