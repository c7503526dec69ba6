/*
 * Wraps the estimate, email, PDF and signature API calls as LiveData streams of Resource values.
 * Each method builds an anonymous NetworkBoundResource whose createCall issues one Retrofit call,
 * then returns it through asLiveData for the caller to observe. loadFromDb always returns a new
 * MutableLiveData holding no value, and saveCallResult stores nothing, so these objects keep no
 * local copy of any result. Every invocation builds a new resource object, so callers get a
 * separate stream per request.
 */
package com.galvezo.invoice.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvezo.invoice.estimate.model.EstimateModel
import com.galvezo.invoice.invoice.model.EmailModel
import com.galvezo.invoice.invoice.model.InvoicePdfModel
import com.galvezo.invoice.invoice.model.SignatureDateModel
import com.galvezo.invoice.result.InvoiceApi
import com.galvezo.invoice.result.NetworkBoundResource
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ServerResponse
import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody
import retrofit2.Call

class BillingRepository constructor(val retrofitservice: InvoiceApi)   {

    /**
     * Requests the estimate defaults rather than a saved estimate; getEstimate fetches one by id.
     */
    fun getEstimates(coroutineScope: CoroutineScope): LiveData<Resource<EstimateModel>> {
        return object : NetworkBoundResource<EstimateModel, EstimateModel>() {
            override fun loadFromDb(): LiveData<EstimateModel> {
                return MutableLiveData()
            }

            override fun createCall(): Call<EstimateModel> {
                return retrofitservice.getEstimateDefaults()
            }

            override fun saveCallResult(item: EstimateModel) {

            }

        }.asLiveData()
    }
    /**
     * Sends the whole model through createEstimate, whereas saveEstimate calls updateEstimate with
     * the model's own estimate_id.
     */
    fun updateEstimate(estimate: EstimateModel, coroutineScope: CoroutineScope): LiveData<Resource<EstimateModel>> {
        return object : NetworkBoundResource<EstimateModel, EstimateModel>() {
            override fun loadFromDb(): LiveData<EstimateModel> {
                return MutableLiveData()
            }

            override fun createCall(): Call<EstimateModel> {
                return retrofitservice.createEstimate(estimate)


            }

            override fun saveCallResult(item: EstimateModel) {

            }

        }.asLiveData()
    }

    /**
     * Calls deleteEstimate for the id, so the ServerResponse describes the deletion rather than
     * estimate details.
     */
    fun fetchDetails(id : String): LiveData<Resource<ServerResponse>> {
        return object : NetworkBoundResource<ServerResponse, ServerResponse>() {
            override fun loadFromDb(): LiveData<ServerResponse> {
                return MutableLiveData()
            }

            override fun createCall(): Call<ServerResponse> {
                return retrofitservice.deleteEstimate(id)
            }

            override fun saveCallResult(item: ServerResponse) {

            }

        }.asLiveData()
    }

    /**
     * Marks an estimate closed; the server then lists it under "closed".
     */
    fun closeEstimate(id : String): LiveData<Resource<ServerResponse>> {
        return object : NetworkBoundResource<ServerResponse, ServerResponse>() {
            override fun loadFromDb(): LiveData<ServerResponse> {
                return MutableLiveData()
            }

            override fun createCall(): Call<ServerResponse> {
                return retrofitservice.markEstimateClosed(id)
            }

            override fun saveCallResult(item: ServerResponse) {

            }

        }.asLiveData()
    }

    /**
     * Returns one estimate model for the given id, unlike getEstimates, which takes no id.
     */
    fun getEstimate(id : String): LiveData<Resource<EstimateModel>> {
        return object : NetworkBoundResource<EstimateModel, EstimateModel>() {
            override fun loadFromDb(): LiveData<EstimateModel> {
                return MutableLiveData()
            }

            override fun createCall(): Call<EstimateModel> {
                return retrofitservice.getEstimate(id)
            }


            override fun saveCallResult(item: EstimateModel) {

            }

        }.asLiveData()
    }

    /**
     * Arguments are forwarded in the order estimat_id, email, message, replyto. Because all four
     * are Strings, swapping two of them still compiles but sends the wrong fields.
     */
    fun sendEmail(estimat_id : String,email: String,message: String,replyto: String): LiveData<Resource<EmailModel>> {
        return object : NetworkBoundResource<EmailModel, EmailModel>() {
            override fun loadFromDb(): LiveData<EmailModel> {
                return MutableLiveData()
            }

            override fun createCall(): Call<EmailModel> {
                return retrofitservice.sendEstimateEmail(estimat_id,email,message,replyto)
            }


            override fun saveCallResult(item: EmailModel) {

            }

        }.asLiveData()
    }


    /**
     * Uses getEstimateUniquePdf, while getInvoicePdf uses getEstimatePdf and getInvoiceDetails
     * uses getEstimatePdfSub. All three take the same id and return InvoicePdfModel, so the
     * endpoint is the only difference between them.
     */
    fun getInvoicePdfById(id : String): LiveData<Resource<InvoicePdfModel>> {
        return object : NetworkBoundResource<InvoicePdfModel, InvoicePdfModel>() {
            override fun loadFromDb(): LiveData<InvoicePdfModel> {
                return MutableLiveData()
            }

            override fun createCall(): Call<InvoicePdfModel> {
                return retrofitservice.getEstimateUniquePdf(id)
            }


            override fun saveCallResult(item: InvoicePdfModel) {

            }

        }.asLiveData()
    }
    fun getInvoicePdf(id : String): LiveData<Resource<InvoicePdfModel>> {
        return object : NetworkBoundResource<InvoicePdfModel, InvoicePdfModel>() {
            override fun loadFromDb(): LiveData<InvoicePdfModel> {
                return MutableLiveData()
            }

            override fun createCall(): Call<InvoicePdfModel> {
                return retrofitservice.getEstimatePdf(id)
            }


            override fun saveCallResult(item: InvoicePdfModel) {

            }

        }.asLiveData()
    }


    /**
     * Clears the estimate's signature: updateEstimateSignature with an empty "image" part.
     */
    fun getInvoiceSignature(invoice_id : String): LiveData<Resource<SignatureDateModel>> {
        return object : NetworkBoundResource<SignatureDateModel, SignatureDateModel>() {
            override fun loadFromDb(): LiveData<SignatureDateModel> {
                return MutableLiveData()
            }

            override fun createCall(): Call<SignatureDateModel> {
                // createFormData with a name and a plain string builds a text form field named
                // "image" with an empty value, not a file part.
                return retrofitservice.updateEstimateSignature(MultipartBody.Part.createFormData("image", ""), invoice_id)
            }


            override fun saveCallResult(item: SignatureDateModel) {

            }

        }.asLiveData()
    }
    /**
     * Sends the caller-built part to the same updateEstimateSignature call that
     * getInvoiceSignature uses with an empty "image" field.
     */
    fun signEstimate(signature: MultipartBody.Part, estimate_id: String): LiveData<Resource<SignatureDateModel>> {
        return object : NetworkBoundResource<SignatureDateModel, SignatureDateModel>() {
            override fun loadFromDb(): LiveData<SignatureDateModel> {
                return MutableLiveData()
            }

            override fun createCall(): Call<SignatureDateModel> {
                return retrofitservice.updateEstimateSignature(signature,estimate_id)
            }


            override fun saveCallResult(item: SignatureDateModel) {

            }

        }.asLiveData()
    }
    /**
     * The path id is estimate.estimate_id converted to text, so the model must carry the id of the
     * estimate to update.
     */
    fun saveEstimate(estimate: EstimateModel): LiveData<Resource<EstimateModel>> {
        return object : NetworkBoundResource<EstimateModel, EstimateModel>() {
            override fun loadFromDb(): LiveData<EstimateModel> {
                return MutableLiveData()
            }

            override fun createCall(): Call<EstimateModel> {
                return retrofitservice.updateEstimate(estimate,estimate.estimate_id.toString())
            }


            override fun saveCallResult(item: EstimateModel) {

            }

        }.asLiveData()
    }


    /**
     * Returns the same model type as the two PDF methods above but calls getEstimatePdfSub.
     */
    fun getInvoiceDetails(id : String): LiveData<Resource<InvoicePdfModel>> {
        return object : NetworkBoundResource<InvoicePdfModel, InvoicePdfModel>() {
            override fun loadFromDb(): LiveData<InvoicePdfModel> {
                return MutableLiveData()
            }

            override fun createCall(): Call<InvoicePdfModel> {
                return retrofitservice.getEstimatePdfSub(id)
            }


            override fun saveCallResult(item: InvoicePdfModel) {

            }

        }.asLiveData()
    }
}
