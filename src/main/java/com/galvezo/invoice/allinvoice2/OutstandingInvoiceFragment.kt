/*
 * Shows a paged list of outstanding invoices and a client search that can narrow the list to one
 * client. loadInvoices and searchClients each build a list builder on their first call, wiring in
 * the request, the row layout, the result callbacks and the row listener. Later calls only swap
 * the request on the existing builder and fetch again. selectedClientId is shared state: it is set
 * when a client is picked and decides which request later pages use. setupViews must run
 * loadInvoices before a client can be picked, and onDestroyView drops both builders so a new view
 * builds them again.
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
import com.galvezo.invoice.binding.EmptyStateListBinding
import com.galvezo.invoice.binding.InvoiceDetailBinding
import com.galvezo.invoice.invoice.activity.CreateInvoice
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.main.model.AllInvoiceModel
import com.galvezo.invoice.main.model.ClientSearchModel
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.callbacks.ResultCallback
import com.weltatra.genericrecycler.models.Resource
import com.weltatra.genericrecycler.view.GenericRecylerView

/**
 * The binding type is EmptyStateListBinding, so every view reached through binding (allInovices,
 * search, noDataLinear, searchData, listContraint) belongs to that layout.
 */
class OutstandingInvoiceFragment : BaseFragment<EmptyStateListBinding>() {
    /**
     * Other classes can read the invoice builder, but only this fragment can replace it; it is
     * null until the first loadInvoices call and again after onDestroyView.
     */
    var invoiceRecycler: RecylerBuilder<AllInvoiceModel>? = null
        private set
    /**
     * Backing lists handed to the builders through setList; they are fields of the fragment, so
     * they outlive onDestroyView.
     */
    private val invoices: MutableList<InvoiceModel> = ArrayList()
    private val clients: MutableList<ClientSearchModel> = ArrayList()
    private var clientSearchRecycler:RecylerBuilder<List<ClientSearchModel>>? = null
    /**
     * An empty value means no client filter. The paging callback reads it on every page to choose
     * between the general request and the by-client request.
     */
    private var selectedClientId: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_all_invoice

    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {
        // Runs before any client search, which guarantees invoiceRecycler exists when a search row
        // is tapped.
        loadInvoices("outstanding")

        binding!!.noDataText.text = getString(R.string.invoices_that_are_not_yet_paid)

        // The incoming state bundle is emptied here; nothing in this fragment reads from it.
        if (savedInstanceState != null) {
            savedInstanceState.clear()
        }

    }


    /**
     * The null check on invoiceRecycler chooses between building the builder and reusing it. The
     * query and client_id from the first call stay captured in the paging callback, so later pages
     * reuse the query given when the builder was created.
     */
    fun loadInvoices(query:String, client_id:String = "") {
        val recycler = this@OutstandingInvoiceFragment.invoiceRecycler

        if(recycler == null) {
            // showDemo runs only when the builder is first created, before the first request; both
            // result callbacks call restoreLayout afterwards.
            binding!!.allInovices.showDemo()
            invoiceRecycler = RecylerBuilder.Builder<AllInvoiceModel>(requireContext())
                    .setOffline(false)
                    .setCall(MyApplication.getInstance().createApiService()!!.getInvoicesPage("0",  "10", "undefined", "undefined",  query))
                    .setLayout(R.layout.invoice_item)
                    .setList(invoices)
                    .setPaginationEnabled(true)
                    .setPaginationListener(object : com.weltatra.genericrecycler.callbacks.PaginationListener {
                        // Loads the requested page, or ends paging once the last page is reached
                        override fun onLoadMore(nextPage: Int) {
                            // Pages are fetched only while nextPage differs from totalPages, the page
                            // count stored from the last response, and that count is non-zero.
                            // With pages = 3, requests for pages 1 and 2 go out; nextPage 3, or
                            // any request before a response has set totalPages, ends paging.
                            if (nextPage != binding!!.allInovices.totalPages && binding!!.allInovices.totalPages != 0) {
                                // Page numbers are sent as strings with a fixed page size of "10".
                                // For example, nextPage 2 with no client selected requests page
                                // "2" of the general list.
                                binding!!.allInovices.loadMore(if (this@OutstandingInvoiceFragment.selectedClientId.isEmpty()) MyApplication.getInstance().createApiService()!!.getInvoicesPage("${nextPage}",  "10", "undefined", "undefined",  query) else MyApplication.getInstance().createApiService()!!.getInvoicesPageByClient("${nextPage}",  "10", "undefined", "undefined",  query, this@OutstandingInvoiceFragment.selectedClientId))
                            } else {
                                // Marking the last page and clearing loadingMore stops further
                                // onLoadMore calls from the view's paging logic.
                                if (binding!!.allInovices.adapter != null) {
                                    binding!!.allInovices.hideLoader()
                                    binding!!.allInovices.lastPage = true
                                    binding!!.allInovices.loadingMore = false
                                    // Posting defers the refresh to a later message on the view's
                                    // queue, outside the callback that asked for more data.
                                    binding!!.allInovices.post({
                                        binding!!.allInovices.adapter!!.notifyDataSetChanged()
                                    })
                                }
                            }
                        }

                    })
                    .setResultCallback(object : ResultCallback<AllInvoiceModel> {
                        override fun onSuccess(response: AllInvoiceModel?) {
                            // A null response or an empty data list both switch to the empty-state
                            // layout.
                            if (response != null && response.data!!.size > 0) {
                                binding!!.noDataLinear.visibility = View.GONE
                                binding!!.allInovices.visibility = View.VISIBLE

                                binding!!.allInovices.restoreLayout()
                                // totalPages must be set before addItems so the paging callback
                                // compares against this response's page count.
                                binding!!.allInovices.totalPages = response.pages
                                binding!!.allInovices.addItems(response.data!!)
                            } else {
                                binding!!.noDataLinear.visibility = View.VISIBLE
                                binding!!.allInovices.visibility = View.GONE
                            }
                        }

                        // Any failure shows the empty state. responseCode is tested with contains,
                        // so any code string holding "401" opens the token-expired dialog.
                        override fun onError(response: Resource<AllInvoiceModel>?) {
                            Log.e("Failed Response", "Local Capture --> $response")

                            binding!!.allInovices.restoreLayout()
                            binding!!.noDataLinear.visibility = View.VISIBLE
                            binding!!.allInovices.visibility = View.GONE

                            if(response!!.responseCode!!.contains("401")) {
                                MyApplication.getInstance().showTokenExpiredDialog()
                            }
                        }

                    })
                    .build() as RecylerBuilder<AllInvoiceModel>
            // setup registers the finished builder with the view; the row listener is attached
            // right after it.
            binding!!.allInovices.setup(invoiceRecycler)

            binding!!.allInovices.setDataListner(object: GenericRecylerView.DataListener<InvoiceModel, InvoiceDetailBinding> {
                override fun filter(query: String, list: MutableList<InvoiceModel>): MutableList<InvoiceModel> {
                    // Returns an empty list whatever the query, so no local filtering is applied.
                    return mutableListOf()
                }


                // The binding parameter here is the row's binding and shadows the fragment's own
                // binding.
                override fun onBindViewHolder(data: InvoiceModel, idx: Int, binding: InvoiceDetailBinding?, viewholder: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder) {
                    binding!!.invoice = data
                    // Only "Read" and "Sent" change the note colors; any other status leaves
                    // whatever colors the row view already has.
                    if(binding.invoice!!.read == "Read") {
                        binding.noteText.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.invoice_read))
                        binding.noteText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.invoice_read_text_color))
                    } else if(binding.invoice!!.read == "Sent") {
                        binding.noteText.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.invoice_send))
                        binding.noteText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.invoice_sent_text_color))
                    }
                }

                override fun onBind(data: Any?, idx: Int, binding: ViewDataBinding?) {
                    val intent = Intent(requireContext(), CreateInvoice::class.java)
                    // The invoice goes to CreateInvoice as an intent extra, which requires
                    // InvoiceModel to be Parcelable or Serializable.
                    intent.putExtra("invoice", (data as InvoiceModel))
                    startActivity(intent)
                }

            })

        } else {
            // The first page always goes through the by-client request, even when client_id is
            // empty. Later pages then use selectedClientId to choose the request, so an empty id
            // sends them to the general request.
            selectedClientId = client_id
            recycler.setCall(MyApplication.getInstance().createApiService()!!.getInvoicesPageByClient("0",  "10", "undefined", "undefined",  query, client_id))

            // fetchData runs the request just set on the same builder object held in
            // invoiceRecycler.
            binding!!.allInovices.fetchData(invoiceRecycler)
        }

    }

    /**
     * Searches clients across all invoices; pagination is off, so one response fills the whole
     * list.
     */
    fun searchClients(query: String) {
        val recycler = this@OutstandingInvoiceFragment.clientSearchRecycler

        if(recycler == null) {
            clientSearchRecycler = RecylerBuilder.Builder<List<ClientSearchModel>>(requireContext())
                    .setOffline(false)
                    .setCall(MyApplication.getInstance().createApiService()!!.searchInvoicesByClient("all", query))
                    .setLayout(R.layout.search_client_item)
                    .setList(clients)
                    .setContext(requireContext())
                    .setPaginationEnabled(false)
                    .setResultCallback(object : ResultCallback<List<ClientSearchModel>> {
                        override fun onSuccess(response: List<ClientSearchModel>?) {
                            // An empty or null result shows the searchData panel with a fixed
                            // message instead of the list.
                            if (response != null && response.size > 0) {
                                binding!!.searchData.visibility = View.GONE
                                binding!!.search.visibility = View.VISIBLE

                                binding!!.search.addItems(response)
                            } else {
                                binding!!.searchData.visibility = View.VISIBLE
                                binding!!.search.visibility = View.GONE
                                binding!!.searcdataTxt.setText("No client names match your seacrh")
                            }
                        }

                        // On failure only noDataLinear is made visible; the visibility of the
                        // search list and searchData stays as it was.
                        override fun onError(response: Resource<List<ClientSearchModel>>?) {
                            Log.e("Failed Response", "Local Capture --> $response")

                            binding!!.noDataLinear.visibility = View.VISIBLE

                            if(response!!.responseCode!!.contains("401")) {
                                MyApplication.getInstance().showTokenExpiredDialog()
                            }
                        }

                    })
                    .build() as RecylerBuilder<List<ClientSearchModel>>
            // clientSearchRecycler was assigned on the line above, so the non-null assertion holds
            // here.
            binding!!.search.setup(clientSearchRecycler!!)

            binding!!.search.setDataListner(object: GenericRecylerView.DataListener<ClientSearchModel, ClientSearchBinding3> {
                override fun filter(query: String, list: MutableList<ClientSearchModel>): MutableList<ClientSearchModel> {
                    return mutableListOf()
                }


                override fun onBindViewHolder(data: ClientSearchModel, idx: Int, binding: ClientSearchBinding3?, viewholder: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder) {
                    // Binds the client model to the search row layout.
                    binding!!.setClientSearch(data)
                }

                override fun onBind(data: Any?, idx: Int, binding: ViewDataBinding?) {
                    // Tapping a client hides the search and reloads invoices for that client id,
                    // passing the outstanding status as the query. invoiceRecycler must already exist,
                    // which setupViews ensures by calling loadInvoices first.
                    this@OutstandingInvoiceFragment.binding!!.searchData.visibility = View.GONE
                    this@OutstandingInvoiceFragment.binding!!.listContraint.visibility = View.VISIBLE

                    this@OutstandingInvoiceFragment.selectedClientId = (data as ClientSearchModel).id.toString()
                    // The invoice request starts again from page "0" for the chosen client id.
                    this@OutstandingInvoiceFragment.invoiceRecycler!!.setCall(MyApplication.getInstance().createApiService()!!.getInvoicesPageByClient("0",  "10", "undefined", "undefined",  "outstanding", data.id.toString()))
                    this@OutstandingInvoiceFragment.binding!!.allInovices.fetchData(this@OutstandingInvoiceFragment.invoiceRecycler)
                }

            })
        } else {
            // A repeat search only swaps the request; the listeners and layout from the first call
            // stay in place.
            recycler.setCall(MyApplication.getInstance().createApiService()!!.searchInvoicesByClient("all", query))
            binding!!.search.fetchData(clientSearchRecycler!!)
        }



    }

    /**
     * Dropping both builders makes the next loadInvoices and searchClients calls build new ones
     * against the new view's binding. The invoices and clients lists are not reset here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        invoiceRecycler = null
        clientSearchRecycler = null
    }

}
