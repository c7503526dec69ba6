/*
 * Binds each email history row by handing its model to the row's data binding. onBind does
 * nothing, and filter returns a new empty list for any search text.
 */
package com.galvezo.invoice.emailhistory

import androidx.databinding.ViewDataBinding
import com.galvezo.invoice.binding.EmailHistoryBinding
import com.galvezo.invoice.invoice.model.EmailHistoryModel
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.view.GenericRecylerView
import java.util.ArrayList

class EmailHistoryListener internal constructor() : GenericRecylerView.DataListener<EmailHistoryModel?, EmailHistoryBinding?> {
    override fun onBind(o: Any?, pos: Int, binding: ViewDataBinding) {


    }

    override fun onBindViewHolder(
        i: EmailHistoryModel?,
        pos: Int,
        k: EmailHistoryBinding?,
        holder: GenericAdapter<*, *>.ViewHolder
    ) {
        // The binding must be non-null, while a null item is passed through unchanged.
        k!!.setEmailHistory(i); // Set Data To Views
    }

    override fun filter(search: String, list: List<EmailHistoryModel?>?): List<EmailHistoryModel?> {
        return ArrayList()
    }
}
