/*
 * Shows a paged list of outstanding invoices and refreshes it each time the fragment resumes.
 * onResume starts a 500 ms delay coroutine and a second coroutine that waits for it, then on the
 * main thread either builds the list through loadInvoices or asks the existing list to
 * observeData. The first loadInvoices call sets up a RecylerBuilder with the page-0 request, a
 * pagination listener, result handling that switches between the list and mListLayout, and per-row
 * binding. The builder stays in recyclerBuilder until onDestroyView, so later loadInvoices calls
 * only swap in a client-filtered request. onPause and onDestroy cancel both coroutines.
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
import com.galvezo.invoice.binding.InvoiceListTabsBinding
import com.galvezo.invoice.invoice.activity.CreateInvoice
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.main.model.AllInvoiceModel
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OutstandingFragment : BaseFragment<InvoiceListTabsBinding>() {
    /**
     * Only emptied, through clearViewCache() when the view is destroyed; nothing here adds
     * entries.
     */
    val cachedViews = mutableMapOf<Int, View>()
    /**
     * Shared by the two coroutines in onResume: loadJob joins this job before touching the views.
     */
    var delayJob: Job? = null
    private var loadJob: Job? = null
    /**
     * Handed to the builder through setList(); the field is never reassigned, so a rebuilt builder
     * gets the same list instance.
     */
    private var invoices = mutableListOf<InvoiceModel>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_outstanding_new_st
    }


    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onDestroy() {
        // Cancelling here and in onPause stops a pending load from running its main-thread block,
        // which dereferences binding with !! and would throw once the view is gone.
        delayJob?.cancel()
        loadJob?.cancel()

        super.onDestroy()
    }

    override fun onPause() {
        delayJob?.cancel()
        loadJob?.cancel()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Assigned before loadJob is launched, so delayJob!! inside loadJob sees this run's job
        // and not an earlier one.
        delayJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
        }

        // Loads the list on the main thread once the short delay has run out
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            // join() suspends until the 500 ms delay ends; if loadJob is cancelled first, join
            // throws CancellationException and the block below never runs.
            delayJob!!.join()
            if (delayJob!!.isCompleted) {
                withContext(Dispatchers.Main) {
                    // A null adapter means the list has not been set up on this view yet, so it is
                    // built from scratch; otherwise the existing list only re-observes its data.
                    if (binding!!.mRecyclerView.adapter == null) {
                        loadInvoices("outstanding")
                    } else {
                        binding!!.mRecyclerView.observeData()
                    }

                    binding!!.mTitleView.text =
                        getString(R.string.invoices_that_are_not_yet_paid)
                }
            }
        }
    }

    /**
     * client_id is used only on the path where recyclerBuilder already exists; the first build
     * ignores it and requests by query alone.
     */
    fun loadInvoices(query: String, client_id: String = "") {
        // recyclerBuilder is null on the first load and again after onDestroyView, so each new
        // view gets a full setup.
        if (recyclerBuilder == null) {
            binding!!.mRecyclerView.showDemo()
            val builder: RecylerBuilder.Builder<AllInvoiceModel> =
                RecylerBuilder.Builder<AllInvoiceModel>(requireActivity())
            builder.setOffline(false)
            // The request starts at page "0" with a page size of "10"; later pages reuse the size
            // and query with the page number from onLoadMore.
            builder.setCall(
                MyApplication.getInstance().createApiService()!!.getInvoicesPage(
                    "0",
                    "10",
                    "undefined",
                    "undefined",
                    query
                )
            )
            builder.setLayout(R.layout.invoice_item)
            builder.setList(invoices)
            builder.setPaginationEnabled(true)
            builder.setPaginationListener(object : com.weltatra.genericrecycler.callbacks.PaginationListener {

                override fun onLoadMore(page: Int) {
                    // totalPages holds the page count from the last successful response. No further page
                    // is requested when the asked page equals it, or while it is still 0 before
                    // any response.
                    if (page != binding!!.mRecyclerView.totalPages && binding!!.mRecyclerView.totalPages != 0) {
                        binding!!.mRecyclerView.loadMore(
                            MyApplication.getInstance()
                                .createApiService()!!
                                .getInvoicesPage(
                                    page.toString(),
                                    "10",
                                    "undefined",
                                    "undefined",
                                    query
                                )
                        )
                    } else {
                        // For example, if the last response reported pages = 3, onLoadMore(1) and
                        // onLoadMore(2) fetch more rows, while onLoadMore(3) lands here, clears
                        // the loader and marks lastPage so paging stops.
                        if (binding!!.mRecyclerView.adapter != null) {
                            binding!!.mRecyclerView.hideLoader()
                            binding!!.mRecyclerView.lastPage = true
                            binding!!.mRecyclerView.loadingMore = false
                            // The notify is posted so the adapter refresh runs after the current
                            // pass, not inside the listener call.
                            binding!!.mRecyclerView.post {
                                binding!!.mRecyclerView.adapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })

            builder.setResultCallback(object : com.weltatra.genericrecycler.callbacks.ResultCallback<AllInvoiceModel> {
                override fun onError(errorResource: com.weltatra.genericrecycler.models.Resource<AllInvoiceModel>?) {
                    Log.e(
                        "Failed Response", "Local Capture --> " +
                                errorResource
                    )
                    // On any failure, mListLayout is shown in place of the list; errorResource and
                    // its responseCode are force-unwrapped, so a null in either throws here.
                    binding!!.mRecyclerView.restoreLayout()
                    binding!!.mListLayout.visibility = View.VISIBLE
                    binding!!.mRecyclerView.visibility = View.GONE
                    // A response code containing "401" also opens the token-expired dialog from
                    // MyApplication.
                    if (errorResource!!.responseCode!!.contains("401")) {
                        MyApplication.getInstance().showTokenExpiredDialog()
                    }
                }

                override fun onSuccess(schoolList: AllInvoiceModel?) {
                    // Only a non-null response with at least one row shows the list; a null
                    // response or an empty page shows mListLayout instead. data is
                    // force-unwrapped, so a non-null response with null data throws.
                    if (schoolList != null && schoolList.data!!.size > 0) {
                        binding!!.mListLayout.visibility = View.GONE
                        binding!!.mRecyclerView.visibility = View.VISIBLE
                        binding!!.mRecyclerView.restoreLayout()
                        // Feeds the paging check in onLoadMore(), which stops loading more pages
                        // at this count.
                        binding!!.mRecyclerView.totalPages = schoolList.pages
                        binding!!.mRecyclerView.addItems(schoolList.data!!)
                    } else {
                        binding!!.mListLayout.visibility = View.VISIBLE
                        binding!!.mRecyclerView.visibility = View.GONE
                    }
                }
            })
            // The build() result is cast to RecylerBuilder<AllInvoiceModel> and kept in
            // recyclerBuilder, which decides the branch taken on the next loadInvoices call.
            recyclerBuilder = builder.build() as RecylerBuilder<AllInvoiceModel>
            binding!!.mRecyclerView.setup(recyclerBuilder)

            binding!!.mRecyclerView.setDataListner(object :
                GenericRecylerView.DataListener<InvoiceModel, InvoiceDetailBinding> {
                override fun onBind(
                    item: Any?,
                    position: Int,
                    binding: ViewDataBinding?
                ) {
                    // The item is cast to InvoiceModel and passed to CreateInvoice as the
                    // "invoice" extra; a non-InvoiceModel item makes the cast throw.
                    val intent = Intent(requireActivity(), CreateInvoice::class.java)
                    intent.putExtra("invoice", item as InvoiceModel)
                    startActivity(intent)
                }

                override fun filter(
                    filteredName: String?,
                    usersList: List<InvoiceModel>?
                ): MutableList<InvoiceModel> {
                    // Returns a new empty list whatever the arguments are.
                    return java.util.ArrayList()
                }

                override fun onBindViewHolder(
                    itemBinding: InvoiceModel?,
                    position: Int,
                    binding: InvoiceDetailBinding?,
                    holder: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder?
                ) {
                    // Sets the row's invoice variable, then picks the note text colour from its
                    // read value; values other than "Read", "Sent" and "Draft" leave the colour as
                    // it was.
                    binding!!.invoice = itemBinding
                    if (binding.invoice!!.read.equals("Read")) {
                        binding.noteText.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.invoice_read_text_color_new
                            )
                        )
                    } else if (binding.invoice!!.read.equals("Sent")) {
                        binding.noteText.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.invoice_sent_text_color_new
                            )
                        )
                    } else if (binding.invoice!!.read.equals("Draft")) {
                        binding.noteText.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.invoice_draft_text_color_new
                            )
                        )
                    }
                }
            })
        } else {
            // Reuses the existing builder and only swaps in the client-filtered page-0 request
            // before fetching again.
            recyclerBuilder!!.setCall(
                MyApplication.getInstance().createApiService()!!.getInvoicesPageByClient(
                    "0",
                    "10",
                    "undefined",
                    "undefined",
                    query,
                    client_id
                )
            )
            binding!!.mRecyclerView.fetchData(recyclerBuilder)
        }
    }

    /**
     * Null until the first loadInvoices call and reset to null in onDestroyView.
     */
    private var recyclerBuilder: RecylerBuilder<AllInvoiceModel>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the builder makes the next loadInvoices build a new setup against the new
        // view's binding instead of fetching through the old one.
        recyclerBuilder = null
        clearViewCache()
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }
}
