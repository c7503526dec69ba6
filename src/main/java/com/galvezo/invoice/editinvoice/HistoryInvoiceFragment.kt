/*
 * Shows the email history of one invoice as a paged list loaded from the server. setupViews reads
 * the invoice id and starts loadEmailHistory when the page is visible, and setUserVisibleHint also
 * starts it when the page becomes visible while resumed. loadEmailHistory builds a network-backed
 * list that first asks for page 0 with 10 rows. Its result callback switches between the list and
 * the container view, records the page count and adds the rows. The pagination listener reads that
 * count to fetch further pages or end paging.
 */
package com.galvezo.invoice.editinvoice

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.EmailHistoryBinding
import com.galvezo.invoice.binding.RecyclerLayoutBinding
import com.galvezo.invoice.invoice.model.EmailHistoryMainModel
import com.galvezo.invoice.invoice.model.EmailHistoryModel
import com.weltatra.genericrecycler.view.GenericRecylerView

class HistoryInvoiceFragment : BaseFragment<RecyclerLayoutBinding>() {

    /**
     * The same list object is handed to the builder on every load.
     */
    val emailHistories: MutableList<EmailHistoryModel>? = ArrayList()
    /**
     * Set from the arguments in setupViews; if the argument is missing, the !! in loadEmailHistory
     * throws.
     */
    var invoiceId: String? = ""

    override fun setUserVisibleHint(z: Boolean) {
        super.setUserVisibleHint(z)
        // Reloads only when z is true and isResumed is also true.
        if (z && isResumed) loadEmailHistory()
    }

    override fun setupViews(inflater: LayoutInflater, bundle: Bundle?) {
        invoiceId = requireArguments().getString("invoice_id")

        // A page that is not yet visible waits for setUserVisibleHint(true).
        if (userVisibleHint) {
            loadEmailHistory()
        }
        bundle?.clear()
    }

    fun loadEmailHistory() {
        binding!!.recyclerView.showDemo()

        val recylerBuilder: com.weltatra.genericrecycler.builder.RecylerBuilder.Builder<EmailHistoryMainModel> =
            com.weltatra.genericrecycler.builder.RecylerBuilder.Builder<EmailHistoryMainModel>(requireActivity())
        recylerBuilder.setOffline(false)
        // The first request asks for page "0" with "10" rows per page.
        recylerBuilder.setCall(
            MyApplication.getInstance().createApiService()!!.getInvoiceEmailHistory(
                invoiceId!!,
                "0",
                "10",
                "undefined",
                "undefined"
            )
        )
        recylerBuilder.setLayout(R.layout.email_history_item)
        recylerBuilder.setList(emailHistories)
        recylerBuilder.setPaginationEnabled(true)
        recylerBuilder.setPaginationListener(object : com.weltatra.genericrecycler.callbacks.PaginationListener {
            override fun onLoadMore(page: Int) {
                // Pages are fetched while page differs from the non-zero page count of the last
                // response; the page after the last one ends paging.
                if (page != binding!!.recyclerView.totalPages && binding!!.recyclerView.totalPages != 0) {
                    binding!!.recyclerView.loadMore(
                        MyApplication.getInstance().createApiService()!!.getInvoiceEmailHistory(
                            invoiceId!!,
                            page.toString(),
                            "10",
                            "undefined",
                            "undefined"
                        )
                    )
                } else if (binding!!.recyclerView.adapter != null) {
                    binding!!.recyclerView.hideLoader()
                    binding!!.recyclerView.lastPage = true
                    binding!!.recyclerView.loadingMore = false
                }
            }
        })
        recylerBuilder.setResultCallback(object : com.weltatra.genericrecycler.callbacks.ResultCallback<EmailHistoryMainModel> {
            override fun onError(resource: com.weltatra.genericrecycler.models.Resource<EmailHistoryMainModel>?) {
                Log.e("Failed Response", "Local Capture --> $resource")
                // An error hides the list and shows the same container used for an empty result.
                binding!!.recyclerView.restoreLayout()
                binding!!.container.visibility = View.VISIBLE
                binding!!.recyclerView.visibility = View.GONE

                // An unauthorized response means the session is no longer valid
                if (resource!!.responseCode!!.contains("401"))
                    MyApplication.getInstance().showTokenExpiredDialog()
            }

            override fun onSuccess(model: EmailHistoryMainModel?) {

                // A response with no rows shows the container instead of the list.
                if (model!!.data!!.size > 0) {
                    binding!!.container.visibility = View.GONE
                    binding!!.recyclerView.visibility = View.VISIBLE
                    binding!!.recyclerView.restoreLayout()
                    // Stored on every successful response and read by onLoadMore.
                    binding!!.recyclerView.totalPages = model.pages
                    binding!!.recyclerView.addItems(model.data!!)
                }
                else {
                    binding!!.container.visibility = View.VISIBLE
                    binding!!.recyclerView.visibility = View.GONE
                }
            }
        })
        binding!!.recyclerView.setup(recylerBuilder.build() as com.weltatra.genericrecycler.builder.RecylerBuilder<EmailHistoryMainModel>)
        // This listener only fills rows: tapping a row does nothing, and filtering returns no
        // rows.
        binding!!.recyclerView.setDataListner(EmailHistoryListener())
    }

    class EmailHistoryListener :
        GenericRecylerView.DataListener<EmailHistoryModel, EmailHistoryBinding> {

        override fun onBind(
            model: Any?,
            position: Int,
            binding: ViewDataBinding?
        ) {
        }

        override fun onBindViewHolder(
            model: EmailHistoryModel?,
            position: Int,
            k: EmailHistoryBinding?,
            c1: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder?
        ) {
            // Hands each row its history model for the row layout.
            k!!.setEmailHistory(model)
        }

        override fun filter(
            s: String?,
            list: List<EmailHistoryModel>?
        ): List<EmailHistoryModel> {
            return ArrayList()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_history_invoice
    }

    companion object {

        /**
         * Puts the id under "invoice_id", the key setupViews reads.
         */
        fun newInstance(invoice_id: String): HistoryInvoiceFragment {
            val args = Bundle()
            args.putString("invoice_id", invoice_id)
            val fragment = HistoryInvoiceFragment()
            fragment.arguments = args
            return fragment
        }

    }

}
