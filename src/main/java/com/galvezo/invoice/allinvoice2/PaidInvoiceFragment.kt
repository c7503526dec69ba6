/*
 * Shows the paid invoices in a paged list and lets the user narrow that list to one client picked
 * from a client search. loadInvoices builds the invoice builder and attaches it to filterList, and
 * its pagination listener fetches each later page. searchClients builds the client list on first
 * use and only swaps the call after that. Picking a client puts the client's id and query into
 * shared fields and points the invoice builder at the by-client endpoint. The pagination listener
 * reads those same fields, so later pages stay filtered. loadInvoices must run before a client is
 * picked, because the pick dereferences invoiceRecycler with !!.
 */
package com.galvezo.invoice.allinvoice2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.ClientSearchBinding3
import com.galvezo.invoice.binding.InvoiceDetailBinding
import com.galvezo.invoice.binding.ListContentBinding
import com.galvezo.invoice.invoice.activity.CreateInvoice
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.main.model.AllInvoiceModel
import com.galvezo.invoice.main.model.ClientSearchModel
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.callbacks.PaginationListener
import com.weltatra.genericrecycler.callbacks.ResultCallback
import com.weltatra.genericrecycler.models.Resource
import com.weltatra.genericrecycler.view.GenericRecylerView

class PaidInvoiceFragment : BaseFragment<ListContentBinding>() {
    /**
     * Backing list passed to the invoice builder through setList; the fragment itself never reads
     * it.
     */
    private var invoices: MutableList<InvoiceModel> = mutableListOf()
    /**
     * Backing list passed to the client builder through setList.
     */
    private var clients: MutableList<ClientSearchModel> = mutableListOf()

    /**
     * Kept so a client selection can replace the call on the same builder instead of building a
     * new one.
     */
    private var invoiceRecycler: RecylerBuilder<AllInvoiceModel>? = null
    /**
     * Null means the client list has not been set up for the current view, which sends
     * searchClients down its build branch.
     */
    private var clientRecycler: RecylerBuilder<List<ClientSearchModel>>? = null
    /**
     * Latest text given to searchClients, read by the client row click listener when a client is
     * picked.
     */
    private var searchQuery: String = ""
    /**
     * Empty selects the unfiltered endpoint in onLoadMore, and any other value selects the
     * by-client endpoint.
     */
    private var selectedClientId: String = ""
    /**
     * Copy of searchQuery taken when a client is picked, so typing a new search does not change
     * the query used for later invoice pages.
     */
    private var selectedClientQuery: String = ""

    override fun getLayoutId(): Int = R.layout.paid_invoice_fragment

    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {
        // The status string goes as the last argument of getInvoicesPage on both the first and the
        // later pages.
        loadInvoices("paid")
        savedInstanceState?.clear()
    }

    fun loadInvoices(query: String, client_id: String = "") {
        // Clears any earlier client pick, so pages loaded after a reload are not filtered by a
        // stale client.
        selectedClientId = ""
        binding!!.filterList.showDemo()
        // First request asks for page "0" with a page size of "10"; later pages use the number the
        // pagination listener receives.
        val request =
            RecylerBuilder.Builder<AllInvoiceModel>(requireActivity())
                .setOffline(false)
                .setCall(
                    MyApplication.getInstance().createApiService()!!
                        .getInvoicesPage(
                            "0",
                            "10",
                            "undefined",
                            "undefined",
                            query
                        )
                )

                .setLayout(R.layout.invoice_item)
                .setList(invoices)
                .setPaginationEnabled(true)
                .setPaginationListener(object : PaginationListener {
                    override fun onLoadMore(newPageNumber: Int) {
                        // Stops paging when the requested page equals totalPages or when no total
                        // is known. For example, with totalPages 3, a request for page 3 ends the
                        // list, while pages 1 and 2 are still fetched.
                        if (newPageNumber == binding!!.filterList.totalPages || binding!!.filterList.totalPages == 0) {
                            // Adapter may still be null if paging fires before setup has attached
                            // one, so the end-of-list state is only applied when an adapter
                            // exists.
                            if (binding!!.filterList.adapter != null) {
                                binding!!.filterList.hideLoader()
                                binding!!.filterList.lastPage = true
                                binding!!.filterList.loadingMore = false
                                binding!!.filterList.adapter!!.notifyDataSetChanged()
                            }
                        } else {
                            // The client id chooses the endpoint for each page, so a list filtered
                            // by client keeps loading pages for that client.
                            binding!!.filterList.loadMore(
                                if (selectedClientId.isNotEmpty())
                                    MyApplication.getInstance().createApiService()!!
                                        .getInvoicesPageByClient(newPageNumber.toString(), "10", "undefined", "undefined", selectedClientQuery, selectedClientId)
                                else
                                MyApplication.getInstance().createApiService()!!
                                    .getInvoicesPage(
                                        newPageNumber.toString(),
                                        "10",
                                        "undefined",
                                        "undefined",
                                        query
                                    )
                            )
                        }
                    }
                })
                .setResultCallback(object : ResultCallback<AllInvoiceModel> {
                    override fun onError(response: Resource<AllInvoiceModel>?) {
                        Log.e("Failed Response", "Local Capture --> $response")
                        binding!!.filterList.restoreLayout()
                        binding!!.scrollView.visibility = View.VISIBLE
                        binding!!.filterList.visibility = View.GONE
                        // Both the response and its responseCode are unwrapped with !!, so a null
                        // in either throws here, after the empty view has already been shown.
                        var statusCode = response!!.responseCode!!
                        // Substring match, so any response code text containing 401 opens the
                        // token-expired dialog.
                        if (statusCode.contains("401")) {
                            MyApplication.getInstance().showTokenExpiredDialog()
                        }

                    }

                    override fun onSuccess(model: AllInvoiceModel?) {
                        if (model != null) {
                            // data is unwrapped with !!, so a model with a null data list throws
                            // instead of reaching the empty branch.
                            if (model.data!!.size > 0) {
                                binding!!.scrollView.visibility = View.GONE
                                binding!!.filterList.restoreLayout()
                                // Must be set before the next scroll, because onLoadMore compares
                                // page numbers against this value.
                                binding!!.filterList.totalPages = model.pages
                                binding!!.filterList.addItems(model.data!!)
                                binding!!.filterList.visibility = View.VISIBLE
                            } else {
                                binding!!.scrollView.visibility = View.VISIBLE
                                binding!!.filterList.visibility = View.GONE
                            }
                        } else {
                            binding!!.scrollView.visibility = View.VISIBLE
                            binding!!.filterList.visibility = View.GONE
                        }
                    }
                })
                .build() as RecylerBuilder<AllInvoiceModel>
        invoiceRecycler = request
        // Attaches the builder before the row listener is set, and refresh later treats a null
        // adapter as "not yet set up".
        binding!!.filterList.setup(invoiceRecycler)
        binding!!.filterList.setDataListner(object :
            GenericRecylerView.DataListener<InvoiceModel, InvoiceDetailBinding> {
            override fun onBindViewHolder(
                model: InvoiceModel,
                position: Int,
                binding: InvoiceDetailBinding?,
                holder: GenericAdapter<*, *>.ViewHolder
            ) {
                binding!!.invoice = model
                // Only "Read" and "Sent" change noteText colors; any other value leaves the colors
                // as they were on that view.
                if (binding.invoice!!.read == "Read") {
                    binding.noteText.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_read
                        )
                    )

                    binding.noteText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_read_text_color
                        )
                    )
                } else if (binding.invoice!!.read == "Sent") {
                    binding.noteText.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_send
                        )
                    )
                    binding.noteText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_sent_text_color
                        )
                    )
                }
            }

            override fun filter(query: String, modelList: List<InvoiceModel>): List<InvoiceModel> {
                val lweFilteredItems: MutableList<InvoiceModel> = ArrayList<InvoiceModel>()
                return lweFilteredItems
            }

            override fun onBind(
                model: Any?,
                position: Int,
                binding: ViewDataBinding
            ) {
                // A tap on an invoice row opens CreateInvoice with the tapped model as the
                // "invoice" extra; the cast throws if the model is not an InvoiceModel.
                val createInvoice = Intent(requireActivity(), CreateInvoice::class.java)
                createInvoice.putExtra("invoice", model as InvoiceModel)
                startActivity(createInvoice)
            }
        })


    }

    /**
     * Saves the query before either branch runs, so a client picked later uses the latest search
     * text.
     */
    fun searchClients(query: String) {
        searchQuery = query
        // Builds the builder and its listeners only once per view. Later calls go to the else
        // branch and reuse them.
        if (clientRecycler == null) {
            val request =
                RecylerBuilder.Builder<List<ClientSearchModel>>(requireActivity())
                    .setOffline(false)
                    .setCall(
                        MyApplication.getInstance().createApiService()!!
                            .searchInvoicesByClient("all", query)
                    )

                    .setLayout(R.layout.search_client_item)
                    .setList(clients)
                    .setContext(requireActivity())
                    .setPaginationEnabled(false)
                    .setResultCallback(object : ResultCallback<List<ClientSearchModel>> {
                        override fun onError(response: Resource<List<ClientSearchModel>>?) {
                            Log.e("Failed Response", "Local Capture --> $response")
                            binding!!.scrollView.visibility = View.VISIBLE
                            var statusCode = response!!.responseCode!!
                            if (statusCode.contains("401")) {
                                MyApplication.getInstance().showTokenExpiredDialog()
                            }
                        }

                        override fun onSuccess(model: List<ClientSearchModel>?) {
                            // A null or empty result hides the client list and shows the no-match
                            // message in infoLabel.
                            if (model != null && model.size > 0) {
                                binding!!.listContainer.visibility = View.GONE
                                binding!!.recyclerView.visibility = View.VISIBLE
                                binding!!.recyclerView.addItems(model)

                            } else {
                                binding!!.listContainer.visibility = View.VISIBLE
                                binding!!.recyclerView.visibility = View.GONE
                                binding!!.infoLabel.text = "No client names match your seacrh"

                            }
                        }
                    })
                    .build() as RecylerBuilder<List<ClientSearchModel>>

            clientRecycler = request
            // The !! holds because clientRecycler was assigned on the line above.
            binding!!.recyclerView.setup(clientRecycler!!)

            binding!!.recyclerView.setDataListner(object : GenericRecylerView.DataListener<ClientSearchModel, ClientSearchBinding3> {
                    override fun filter(query: String, modelList: List<ClientSearchModel>): List<ClientSearchModel> {
                        val lweFilteredItems: MutableList<ClientSearchModel> = java.util.ArrayList<ClientSearchModel>()
                        return lweFilteredItems
                    }

                    override fun onBindViewHolder(model: ClientSearchModel,position: Int,binding: ClientSearchBinding3?,holder: GenericAdapter<*, *>.ViewHolder) {
                        binding!!.setClientSearch(model)
                    }

                    // This listener is set only on the first search, so it reads the latest query
                    // from searchQuery. Later searches reuse this listener through the else
                    // branch below.
                    override fun onBind(model: Any?, position: Int, itemBinding: ViewDataBinding) {
                        // Hides the search content and shows footerView when a client is picked.
                        binding!!.contentLayout.visibility = View.GONE
                        binding!!.footerView.visibility = View.VISIBLE
                        selectedClientQuery = searchQuery
                        selectedClientId = (model as ClientSearchModel).id.toString()
                        // Replaces the call on the existing invoice builder and then refetches, so
                        // the list restarts at page "0" for the chosen client. It throws if
                        // loadInvoices has not run yet.
                        getInvoiceRecycler()!!.setCall(
                            MyApplication.getInstance().createApiService()!!.getInvoicesPageByClient("0","10","undefined","undefined",selectedClientQuery,selectedClientId))
                        binding!!.filterList.fetchData(getInvoiceRecycler())
                    }

                }
            )

        } else {
            // Reuses the existing builder and listeners and only swaps in a call for the new query
            // before refetching.
            clientRecycler!!.setCall(
                MyApplication.getInstance().createApiService()!!.searchInvoicesByClient("all",query)
            )
            binding!!.recyclerView.fetchData(clientRecycler!!)
        }

    }

    fun getInvoiceRecycler(): RecylerBuilder<AllInvoiceModel>? = invoiceRecycler
    /**
     * A null adapter means loadInvoices has not set up the list, so it loads "paid" from the
     * start. Otherwise it calls observeData on the existing list.
     */
    fun refresh() {
        if (binding!!.filterList.adapter == null) {
            loadInvoices("paid")
        }else {
            binding!!.filterList.observeData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting this makes the next searchClients rebuild the client list against the new
        // view's binding. invoiceRecycler keeps its value.
        clientRecycler = null
    }

}
