/*
 * Adapts ClientReportList rows to the generic recycler view: ReportsActivity attaches it to the
 * clients list, and for each drawn item it hands that row's model to the item's
 * ClientReportBinding.
 */
package com.galvezo.invoice.main.activity

import androidx.databinding.ViewDataBinding
import com.galvezo.invoice.binding.ClientReportBinding
import com.galvezo.invoice.main.model.ClientReportList
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.view.GenericRecylerView

class ClientReportListener : GenericRecylerView.DataListener<ClientReportList, ClientReportBinding> {


    override fun filter(query: String?, model: MutableList<ClientReportList>?): MutableList<ClientReportList> {
        return ArrayList()
    }

    override fun onBindViewHolder(item: ClientReportList?, position: Int, binding: ClientReportBinding?, holder: GenericAdapter<*, *>.ViewHolder?) {
        // Passes the row straight to the layout's report variable.
        binding!!.setReport(item)
    }

    override fun onBind(module: Any?, position: Int, binding: ViewDataBinding?) {
    }

}
