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
import com.weltatra.genericrecycler.g.b
import com.weltatra.genericrecycler.h.d
import com.weltatra.genericrecycler.view.GenericRecylerView

class OutstandingInvoiceFragment : BaseFragment<EmptyStateListBinding>() {
    var invoiceRecycler: RecylerBuilder<AllInvoiceModel>? = null
        private set
    private val invoices: MutableList<InvoiceModel> = ArrayList()
    private val clients: MutableList<ClientSearchModel> = ArrayList()
    private var clientSearchRecycler:RecylerBuilder<List<ClientSearchModel>>? = null

    override val layoutId: Int
        get() = R.layout.fragment_all_invoice

    override fun setupViews(inflater: LayoutInflater?, savedInstanceState: Bundle?) {
        // This fragment always lists the "outstanding" invoices.
        loadInvoices("outstanding")

        binding!!.emptyTitle.text = getString(R.string.invoices_that_are_not_yet_paid)

        if (savedInstanceState != null) {
            savedInstanceState.clear()
        }

    }


    /**
     * The first call builds the recycler over unfiltered page 0 with 10 items. Later calls reuse
     * it and reload page 0 filtered by client_id, which is an empty string when omitted.
     */
    fun loadInvoices(query:String, client_id:String = "") {
        val recycler = this@OutstandingInvoiceFragment.invoiceRecycler

        if(recycler == null) {
            binding!!.itemsList.I1()
            invoiceRecycler = RecylerBuilder.b<AllInvoiceModel>(requireContext())
                    .d(false)
                    .a(MyApplication.getInstance().createApiService()!!.getInvoicesPage("0",  "10", "undefined", "undefined",  query))
                    .e(R.layout.invoice_item)
                    .g(invoices)
                    .b(true)
                    .h(object : com.weltatra.genericrecycler.g.a {
                        // Loads the requested page, or ends paging once the last page is reached
                        override fun a(nextPage: Int) {
                            // Pages are fetched only while nextPage differs from f1, the page
                            // count stored from the last response, and that count is non-zero.
                            // With pages = 3, requests for pages 1 and 2 go out; nextPage 3, or
                            // any request before a response has set f1, ends paging.
                            if (nextPage != binding!!.itemsList.f1 && binding!!.itemsList.f1 != 0) {
                                binding!!.itemsList.z1(MyApplication.getInstance().createApiService()!!.getInvoicesPage("${nextPage}",  "10", "undefined", "undefined",  query))
                            } else {
                                if (binding!!.itemsList.adapter != null) {
                                    binding!!.itemsList.C1()
                                    binding!!.itemsList.e1 = true
                                    binding!!.itemsList.d1 = false
                                    // The refresh is posted so it runs on a later main-thread
                                    // pass, after the flags above are set, rather than inside this
                                    // paging callback.
                                    binding!!.itemsList.post({
                                        binding!!.itemsList.adapter!!.notifyDataSetChanged()
                                    })
                                }
                            }
                        }

                    })
                    .i(object : b<AllInvoiceModel> {
                        override fun a(response: AllInvoiceModel?) {
                            // A non-null response with null data throws here; an empty page shows
                            // the empty layout.
                            if (response != null && response.data!!.size > 0) {
                                binding!!.emptyLayout.visibility = View.GONE
                                binding!!.itemsList.visibility = View.VISIBLE

                                binding!!.itemsList.F1()
                                // f1 must be set before D1 so the paging callback compares against
                                // this response's page count.
                                binding!!.itemsList.f1 = response.pages
                                binding!!.itemsList.D1(response.data!!)
                            } else {
                                binding!!.emptyLayout.visibility = View.VISIBLE
                                binding!!.itemsList.visibility = View.GONE
                            }
                        }

                        override fun b(response: d<AllInvoiceModel>?) {
                            Log.e("Failed Response", "Local Capture --> $response")

                            binding!!.itemsList.F1()
                            binding!!.emptyLayout.visibility = View.VISIBLE
                            binding!!.itemsList.visibility = View.GONE

                            // This is a substring match, so any response code text containing 401
                            // opens the token-expired dialog. A null response or null code throws.
                            if(response!!.responseCode!!.contains("401")) {
                                MyApplication.getInstance().showTokenExpiredDialog()
                            }
                        }

                    })
                    .c() as RecylerBuilder<AllInvoiceModel>
            binding!!.itemsList.x1(invoiceRecycler)

            binding!!.itemsList.setDataListner(object: GenericRecylerView.h<InvoiceModel, InvoiceDetailBinding> {
                override fun b(query: String, list: MutableList<InvoiceModel>): MutableList<InvoiceModel> {
                    // The search filter always returns an empty list.
                    return mutableListOf()
                }


                override fun c(data: InvoiceModel, idx: Int, binding: InvoiceDetailBinding?, viewholder: com.weltatra.genericrecycler.d.a<InvoiceModel, InvoiceDetailBinding>.c) {
                    binding!!.invoice = data
                    // Only "Read" and "Sent" change the note colours; any other value leaves
                    // noteText as it was.
                    if(binding.invoice!!.read == "Read") {
                        binding.noteText.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.invoice_read))
                        binding.noteText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.invoice_read_text_color))
                    } else if(binding.invoice!!.read == "Sent") {
                        binding.noteText.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.invoice_send))
                        binding.noteText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.invoice_sent_text_color))
                    }
                }

                override fun a(data: Any?, idx: Int, binding: ViewDataBinding?) {
                    val intent = Intent(requireContext(), CreateInvoice::class.java)
                    intent.putExtra("invoice", (data as InvoiceModel))
                    startActivity(intent)
                }

            })

        } else {
            // The existing recycler is kept, so the paging and item listeners set up on the first
            // call stay in effect.
            recycler.l(MyApplication.getInstance().createApiService()!!.getInvoicesPageByClient("0",  "10", "undefined", "undefined",  query, client_id))

            binding!!.itemsList.A1(invoiceRecycler)
        }

    }

    /**
     * As with loadInvoices, the first call builds the client recycler and later calls only reload
     * it with the new query.
     */
    fun searchClients(query: String) {
        val recycler = this@OutstandingInvoiceFragment.clientSearchRecycler

        if(recycler == null) {
            clientSearchRecycler = RecylerBuilder.b<List<ClientSearchModel>>(requireContext())
                    .d(false)
                    .a(MyApplication.getInstance().createApiService()!!.searchInvoicesByClient("all", query))
                    .e(R.layout.search_client_item)
                    .g(clients)
                    .f(requireContext())
                    .b(false)
                    .i(object : b<List<ClientSearchModel>> {
                        override fun a(response: List<ClientSearchModel>?) {
                            if (response != null && response.size > 0) {
                                binding!!.searchContainer.visibility = View.GONE
                                binding!!.searchList.visibility = View.VISIBLE

                                binding!!.searchList.D1(response)
                            } else {
                                binding!!.searchContainer.visibility = View.VISIBLE
                                binding!!.searchList.visibility = View.GONE
                                binding!!.emptyMessage.setText("No client names match your seacrh")
                            }
                        }

                        override fun b(response: d<List<ClientSearchModel>>?) {
                            Log.e("Failed Response", "Local Capture --> $response")

                            // On failure the invoice empty layout is shown; searchContainer and
                            // searchList keep their current visibility.
                            binding!!.emptyLayout.visibility = View.VISIBLE

                            if(response!!.responseCode!!.contains("401")) {
                                MyApplication.getInstance().showTokenExpiredDialog()
                            }
                        }

                    })
                    .c() as RecylerBuilder<List<ClientSearchModel>>
            binding!!.searchList.x1(clientSearchRecycler!!)

            binding!!.searchList.setDataListner(object: GenericRecylerView.h<ClientSearchModel, ClientSearchBinding3> {
                override fun b(query: String, list: MutableList<ClientSearchModel>): MutableList<ClientSearchModel> {
                    return mutableListOf()
                }


                override fun c(data: ClientSearchModel, idx: Int, binding: ClientSearchBinding3?, viewholder: com.weltatra.genericrecycler.d.a<ClientSearchModel, ClientSearchBinding3>.c) {
                    binding!!.clientSearch = data
                }

                override fun a(data: Any?, idx: Int, binding: ViewDataBinding?) {
                    // Tapping a client hides the search and reloads invoices for that client id,
                    // passing the search text as the query. invoiceRecycler must already exist,
                    // which setupViews ensures by calling loadInvoices first.
                    this@OutstandingInvoiceFragment.binding!!.searchData.visibility = View.GONE
                    this@OutstandingInvoiceFragment.binding!!.listContainer.visibility = View.VISIBLE

                    this@OutstandingInvoiceFragment.invoiceRecycler!!.l(MyApplication.getInstance().createApiService()!!.getInvoicesPageByClient("0",  "10", "undefined", "undefined",  query, (data as ClientSearchModel).id.toString()))
                    this@OutstandingInvoiceFragment.binding!!.itemsList.A1(this@OutstandingInvoiceFragment.invoiceRecycler)
                }

            })
        } else {
            recycler.l(MyApplication.getInstance().createApiService()!!.searchInvoicesByClient("all", query))
            binding!!.searchList.A1(clientSearchRecycler!!)
        }



    }

}
