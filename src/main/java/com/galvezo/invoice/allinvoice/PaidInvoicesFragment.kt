/*
 * Shows a paginated list of invoices fetched with the "paid" query, with an empty-state container
 * shown when a request fails or returns no rows. On each resume, a 500 ms delay job runs first. A
 * second job waits for it and then, on the main thread, either builds the list through
 * loadInvoices or, if an adapter already exists, calls observeData. loadInvoices wires a
 * RecylerBuilder with the first-page call, a pagination listener that requests further pages until
 * the page count is reached, and a result callback that records that page count and switches
 * between list and empty view. Both jobs are cancelled in onPause and onDestroy.
 */
package com.galvezo.invoice.allinvoice

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.InvoiceDetailBinding
import com.galvezo.invoice.binding.RecyclerListBinding
import com.galvezo.invoice.invoice.activity.CreateInvoice
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.main.model.AllInvoiceModel
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.callbacks.PaginationListener
import com.weltatra.genericrecycler.callbacks.ResultCallback
import com.weltatra.genericrecycler.models.Resource
import com.weltatra.genericrecycler.view.GenericRecylerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaidInvoicesFragment : BaseFragment<RecyclerListBinding>() {


    /**
     * Created only inside loadInvoices and handed to recyclerList.setup, so it is unset until the
     * first load runs.
     */
    private lateinit var invoiceAdapter: RecylerBuilder<AllInvoiceModel>
    /**
     * The 500 ms delay that loadJob waits on; readable from outside but only reassigned here, on
     * every onResume.
     */
    var resumeJob : Job? =null
        private set
    private var loadJob : Job? =null

    override fun getLayoutId() = R.layout.fragment_paid_new_st

    /**
     * Starts empty and is passed to the builder through setList as the list the adapter begins
     * with.
     */
    private var invoices: MutableList<InvoiceModel> = mutableListOf()

    /**
     * Cancelling loadJob stops the pending main-thread block, which reads binding, from running
     * once the fragment is gone.
     */
    override fun onDestroy() {
        resumeJob?.cancel()
        loadJob?.cancel()

        super.onDestroy()
    }
    /**
     * Cancelling here means a pause within the 500 ms window makes the join in loadJob throw
     * CancellationException, so no load happens for that resume.
     */
    override fun onPause() {
        resumeJob?.cancel()
        loadJob?.cancel()
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        Log.e("TAG", "onResume: check ", )
        // wait briefly, then load or refresh the list on the main thread
        resumeJob = lifecycleScope.launch(Dispatchers.IO) { delay(500) }
        // Two jobs are kept so the load waits for the delay job, and both can be cancelled on
        // their own references.
        loadJob = lifecycleScope.launch(Dispatchers.IO)
        {
            resumeJob!!.join()
            if (resumeJob!!.isCompleted) {
                Log.i("TAG", "OnCreateView: allinvoice")
                withContext(Dispatchers.Main) {
                    // A null adapter marks the first load for this view and triggers the full
                    // setup. On later resumes, observeData runs on the existing list instead of
                    // rebuilding it.
                    if (binding!!.recyclerList.adapter == null) loadInvoices("paid")else  binding!!.recyclerList.observeData()

                }
            }
        }
    }

    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Every page request, first and later, sends query as the last argument to getInvoicesPage
     * with a page size of "10", and the first call asks for page "0".
     */
    fun loadInvoices(query: String, client_id: String="") {

        /**
         * When you want to create the pagination then you need to
         * write the recyclerView here.
         */
        //binding is the view binding to the recyclerView created by default
        binding!!.recyclerList.showDemo()
        //creating the generic instance
        invoiceAdapter = RecylerBuilder.Builder<AllInvoiceModel>(
            this@PaidInvoicesFragment.requireActivity()
        ).setOffline(false)
            //our API Service
            .setCall(MyApplication.getInstance().createApiService()!!.getInvoicesPage("0","10","undefined","undefined",query))
            //the item layout of the adapter
            .setLayout(R.layout.invoice_item)
            //passing the empty list
            .setList(invoices)
            //to show the progress
            .setPaginationEnabled(true)
            //this is the callback to detect when we need more data for pagination
            .setPaginationListener(object : PaginationListener {
                // Suppose totalPages is 3. A number of 1 or 2 requests that page. A number of 3
                // falls to the stop branch. While totalPages is still 0, before any successful
                // response, the stop branch is also taken, so no further page is requested.
                override fun onLoadMore(number: Int) {
                    //number is a page number from which we have to call next data
                    //load that page unless it equals the page count or the page count is not known yet
                    if (number != binding!!.recyclerList.totalPages
                        && binding!!.recyclerList.totalPages !=0
                    ) {
                        binding!!.recyclerList
                            //passing the call for the next page
                            .loadMore(
                                MyApplication.getInstance().createApiService()!!.getInvoicesPage(number.toString(),"10","undefined","undefined",query)
                            )
                    }
                    else {
                        //otherwise stop the pagination and refresh the list
                        if(binding!!.recyclerList.adapter!=null)
                        {
                            // These steps hide the loader, mark the last page, clear the loading
                            // flag and redraw, so the list stops asking for more.
                            binding!!.recyclerList.hideLoader()
                            binding!!.recyclerList.lastPage = true
                            binding!!.recyclerList.loadingMore = false
                            binding!!.recyclerList.adapter!!.notifyDataSetChanged()
                        }
                    }

                }
            })
            //the callback of the response that gets called when we got response from the call passed in recycler view
            .setResultCallback(object : ResultCallback<AllInvoiceModel> {
                // A failed request swaps the list for the empty-state container. Any responseCode
                // containing "401" also opens the token-expired dialog. The double-bang on
                // response and responseCode means a null in either throws here.
                override fun onError(response: Resource<AllInvoiceModel>?) {
                    Log.e("Failed Response","Local Capture --> "+response)
                    binding!!.recyclerList.restoreLayout()
                    binding!!.listContainer.visibility=View.VISIBLE
                    binding!!.recyclerList.visibility=View.GONE

                    var error = response!!.responseCode!!
                    if (error.contains("401")) {
                        MyApplication.getInstance().showTokenExpiredDialog()
                    }
                }

                // Only a non-null model with at least one data row is shown. Its pages value
                // becomes totalPages, which onLoadMore compares against.
                override fun onSuccess(model: AllInvoiceModel?) {
                    //model is the AllInvoiceModel that came in the response and can be null
                   if(model!=null &&model.data!!.size > 0) {
                       binding!!.listContainer.visibility=View.GONE
                       binding!!.recyclerList.restoreLayout()
                       binding!!.recyclerList.totalPages = model.pages
                       binding!!.recyclerList.addItems(model.data!!)
                       binding!!.recyclerList.visibility=View.VISIBLE
                   }
                    else {
                       binding!!.listContainer.visibility=View.VISIBLE
                       binding!!.recyclerList.visibility=View.GONE
               }
                }
            })
            //creating the instance of the RecylerBuilder
            .build() as RecylerBuilder<AllInvoiceModel>
        //setting the instance  earlier created

            binding!!.recyclerList.setup(invoiceAdapter)
        //setting the listener
        binding!!.recyclerList.setDataListner(object :
            GenericRecylerView.DataListener<InvoiceModel, InvoiceDetailBinding> {


            // Called with the tapped item, which opens CreateInvoice with that item as the
            // "invoice" extra. The cast requires the list items to be InvoiceModel.
            override fun onBind(item: Any?, position: Int, v: ViewDataBinding?) {
                val invoice = Intent(requireActivity(), CreateInvoice::class.java)
                invoice.putExtra(
                    "invoice",
                    item as InvoiceModel
                )
                startActivity(invoice)
            }

            // The title color follows the paid flag. The note color is set only for the read
            // values "Read", "Sent" and "Draft". Any other value leaves the color the view already
            // had.
            override fun onBindViewHolder(
                model: InvoiceModel?,
                position: Int,
                binding: InvoiceDetailBinding?,
                holder: GenericAdapter<*, *>.ViewHolder?
            ) {
                binding!!.invoice = model
                Log.i("TAG", "onBindData: "+binding.invoice!!.paid)
                if(binding.invoice!!.paid)
                {
                    binding.titleText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_read_text_color_new
                        )
                    )
                }else binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_color_unpaid
                    )
                )
                if(binding.invoice!!.read == "Read"){
                    binding.noteText.setTextColor(ContextCompat.getColor(
                        requireContext(), R.color.invoice_read_text_color_new))
                }else if(binding.invoice!!.read == "Sent"){
                    binding.noteText.setTextColor(ContextCompat.getColor(
                        requireContext(), R.color.invoice_sent_text_color_new))
                }else if(binding.invoice!!.read == "Draft"){
                    binding.noteText.setTextColor(ContextCompat.getColor(
                        requireContext(), R.color.invoice_draft_text_color_new))
                }
            }

            // Returns a new empty list whatever name and list are passed in.
            override fun filter(name: String?, list: List<InvoiceModel>?): MutableList<InvoiceModel> {
                return mutableListOf()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.e("TAG", "onCreate: fun", )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
