/*
 * Adapts PaidReportList rows to the generic recycler view: ReportsActivity attaches it to the paid
 * list on recyclerView2, and for each drawn item it hands that row's model to the item's
 * PaidReportBinding.
 */
package com.galvezo.invoice.main.activity

import androidx.databinding.ViewDataBinding
import com.galvezo.invoice.binding.PaidReportBinding
import com.galvezo.invoice.main.model.PaidReportList
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.view.GenericRecylerView

class PaidReportListener : GenericRecylerView.DataListener<PaidReportList, PaidReportBinding> {


    override fun filter(query: String?, model: MutableList<PaidReportList>?): MutableList<PaidReportList> {
        return ArrayList()
    }

    override fun onBindViewHolder(item: PaidReportList?, position: Int, binding: PaidReportBinding?, holder: GenericAdapter<*, *>.ViewHolder?) {
        // Passes the row straight to the layout's paidReport variable.
        binding!!.setPaidReport(item)
    }

    override fun onBind(module: Any?, position: Int, binding: ViewDataBinding?) {
    }

}
