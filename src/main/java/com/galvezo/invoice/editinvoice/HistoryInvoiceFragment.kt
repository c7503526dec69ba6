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
     * A val set to a list, so the !! uses on it never throw.
     */
    val emailHistories: MutableList<EmailHistoryModel>? = ArrayList()
    var invoiceId: String? = ""

    override fun T1(z: Boolean) {
        super.T1(z)
        // Reloads only when z is true and o0() also returns true.
        if (z && o0()) loadEmailHistory()
    }

    override fun setupViews(inflater: LayoutInflater?, bundle: Bundle?) {
        // The "invoice_id" key must match the one newInstance stores.
        invoiceId = A1().getString("invoice_id")

        if (Z()) {
            loadEmailHistory()
        }
        bundle?.clear()
    }

    fun loadEmailHistory() {
        binding!!.recyclerView.I1()

        val recylerBuilder: com.weltatra.genericrecycler.e.a_2.b<EmailHistoryMainModel> =
            com.weltatra.genericrecycler.e.a_2.b<EmailHistoryMainModel>(z1())
        recylerBuilder.d(false)
        // getString returns null when "invoice_id" is absent, and invoiceId!! then throws here.
        recylerBuilder.a(
            MyApplication.instance.createApiService()!!.getInvoiceEmailHistory(
                invoiceId!!,
                "0",
                "10",
                "undefined",
                "undefined"
            )
        )
        recylerBuilder.e(R.layout.email_history_item)
        recylerBuilder.g(emailHistories)
        recylerBuilder.b(true)
        recylerBuilder.h(object : com.weltatra.genericrecycler.g.a_2 {
            override fun a(page: Int) {
                binding!!.recyclerView.z1(
                    MyApplication.instance.createApiService()!!.getInvoiceEmailHistory(
                        invoiceId!!,
                        "0",
                        "10",
                        "undefined",
                        "undefined"
                    )
                )
            }
        })
        recylerBuilder.i(object : com.weltatra.genericrecycler.g.b<EmailHistoryMainModel> {
            override fun b(resource: com.weltatra.genericrecycler.h.d<EmailHistoryMainModel>?) {
                Log.e("Failed Response", "Local Capture --> $resource")
                // On failure the container is shown and the list hidden.
                binding!!.recyclerView.F1()
                binding!!.container.visibility = View.VISIBLE
                binding!!.recyclerView.visibility = View.GONE

                // An unauthorized response means the session is no longer valid
                if (resource!!.c!!.contains("401"))
                    MyApplication.instance.showTokenExpiredDialog()
            }

            override fun a(model: EmailHistoryMainModel?) {

                // Throws if model or its data is null.
                if (model!!.data!!.size > 0) {
                    // Cleared only when data is non-empty, so an empty response leaves earlier
                    // entries in place.
                    emailHistories!!.clear()
                    binding!!.container.visibility = View.GONE
                    binding!!.recyclerView.visibility = View.VISIBLE
                    binding!!.recyclerView.F1()
                    binding!!.recyclerView.f1 = model.pages
                    binding!!.recyclerView.D1(model.data!!)
                }
                else {
                    binding!!.container.visibility = View.VISIBLE
                    binding!!.recyclerView.visibility = View.GONE
                }
            }
        })
        binding!!.recyclerView.x1(recylerBuilder.c() as com.weltatra.genericrecycler.e.a_2<EmailHistoryMainModel>)
        binding!!.recyclerView.setDataListner(EmailHistoryListener())
    }

    class EmailHistoryListener :
        GenericRecylerView.h_2<EmailHistoryModel, EmailHistoryBinding> {

        override fun a(
            model: Any?,
            position: Int,
            binding: ViewDataBinding?
        ) {
        }

        override fun c(
            model: EmailHistoryModel?,
            position: Int,
            k: EmailHistoryBinding?,
            c1: com.weltatra.genericrecycler.d.a_2<*, *>.c?
        ) {
            // Throws if k is null; otherwise the row's emailHistory is set to the model.
            k!!.emailHistory = model
        }

        override fun b(
            s: String?,
            list: List<EmailHistoryModel>?
        ): List<EmailHistoryModel> {
            // Always returns an empty list, whatever s and list hold.
            return ArrayList()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_history_invoice
    }

    companion object {

        /**
         * Stores the id under "invoice_id", which setupViews reads back.
         */
        fun newInstance(invoice_id: String): HistoryInvoiceFragment {
            val args = Bundle()
            args.putString("invoice_id", invoice_id)
            val fragment = HistoryInvoiceFragment()
            fragment.I1(args)
            return fragment
        }

    }

}
