/*
 * Shows, edits and deletes a single client. onCreate binds an empty ClientModel and this handler,
 * gets InvoiceViewModel, then reads "client_id" from the intent; a non-zero id triggers
 * loadClient, which swaps the fetched client into the binding. Update and delete both act on
 * whatever client is currently bound. Each request first checks the network, then observes a
 * LiveData Resource. The loading indicator is cleared on success or error, and errors are shown
 * via showError. A success with data and no message sets RESULT_OK and finishes.
 */
package com.galvezo.invoice.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.ClientBinding
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.invoice.model.ClientModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus

class ClientDetails : BaseActivity<ClientBinding>(), ViewClickListener{

    /**
     * Zero stands for "no id given"; loadClientFromIntent only calls loadClient when this is
     * non-zero.
     */
    private var clientId: Int? = 0
    private var viewModel: InvoiceViewModel? = null
    /**
     * Placeholder bound in onCreate; loadClient replaces binding.client but never reassigns this
     * field.
     */
    private var client: ClientModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_client_details
    }

    /**
     * Takes the id from the bound client, turns it into a string and passes it to
     * deleteInvoicePhoto, whose untyped Resource<Any> is observed the same way as the other
     * requests.
     */
    fun deleteClient() {
        if (!isNetworkAvailable()) {
            return
        }
        showLoading("Deleting client...")
        val binding: ClientBinding = binding!!
        val model = binding.client!!
        viewModel!!.deleteInvoicePhoto(model.client.toString())
            .observe(this, object: Observer<Resource<Any>> {
           override fun onChanged(resource: Resource<Any>?) {
               if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                   hideLoading()
               }
               if (resource!!.status == ResourceStatus.ERROR) {
                   showError(resource.message!!)
               }
               if (resource.status == ResourceStatus.SUCCESS) {
                   if (resource.data != null && resource.message == null && resource.data != null) {
                       setResult(Activity.RESULT_OK)
                       showMessage("Client Deleted")
                       finish()
                   }
               }
           }
       })
    }

    /**
     * Fetches by clientId as a string, e.g. 42 becomes "42"; on success the result replaces the
     * bound client.
     */
    fun loadClient() {
        if (!isNetworkAvailable()) {
            return
        }
        showLoading("Getting client...")
        viewModel!!.loadClient(clientId.toString()).observe(this, object: Observer<Resource<ClientModel>> {
            override fun onChanged(resource: Resource<ClientModel>?) {
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }
                if (resource.status == ResourceStatus.SUCCESS) {
                    if (resource.data != null && resource.message == null && resource.data != null) {
                        val binding: ClientBinding = binding!!
                        // Replacing the bound model means later edits, update and delete all work
                        // on the fetched client, not on the placeholder.
                        binding.client = resource.data
                    }
                }
            }
        })
    }

    /**
     * Needs extras holding "client_id"; without them, or with id 0, the empty placeholder stays
     * bound and nothing is fetched.
     */
    fun loadClientFromIntent() {
        if (this.intent != null && this.intent.extras != null) {
            val bundle = this.intent.extras!!
            if (bundle.containsKey("client_id")) {
                clientId = bundle.getInt("client_id")
                if (clientId != 0) {
                    loadClient()
                }
            }
        }
    }

    fun updateClient() {
        if (!isNetworkAvailable()) {
            return
        }
        showLoading("Updating client...")
        val binding: ClientBinding = binding!!
        val model = binding.client!!
        // The id comes from the bound model's client field and is sent alongside the whole model,
        // edits included.
        val id = model.client
        viewModel!!.updateClient(id, model).observe(this, object: Observer<Resource<ClientModel>> {
            override fun onChanged(resource: Resource<ClientModel>?) {
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }
                if (resource.status == ResourceStatus.SUCCESS) {
                    if (resource.data != null && resource.message == null) {
                        // The result intent is empty, so the caller gets only RESULT_OK and no
                        // data.
                        val intent = Intent()
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        showMessage("Client Upated")
                    }
                }
            }
        })
    }

    override fun onClick(view: View) {
        hideKeyboard()
        when (view.id) {
            R.id.iv_back_arrow -> {
                finish()
            }
            R.id.btn_update -> {
                val binding: ClientBinding = binding!!
                val model = binding.client!!
                // Only a null or zero-length name is rejected; a name of only spaces passes, since
                // isEmpty checks length alone.
                if (model.name == null || model.name!!.isEmpty()) {
                    showError("Please enter client name")
                } else {
                    updateClient()
                }
            }
            // Deletion starts right away on tap; no confirmation step is shown here.
            R.id.iv_delete -> {
                deleteClient()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        client = ClientModel()
        viewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        val binding: ClientBinding = binding!!
        binding.setHandler(this)
        // Binding the placeholder before loading keeps binding.client non-null, which onClick and
        // updateClient rely on with !! even when no client was loaded.
        binding.client = client
        loadClientFromIntent()
        savedInstanceState?.clear()
    }
}
