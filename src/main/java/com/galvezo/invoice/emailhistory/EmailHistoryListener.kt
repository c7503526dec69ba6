package com.galvezo.invoice.emailhistory

import androidx.databinding.ViewDataBinding
import com.galvezo.invoice.binding.EmailHistoryBinding
import com.galvezo.invoice.invoice.model.EmailHistoryModel
import com.weltatra.genericrecycler.adapters.a_2
import com.weltatra.genericrecycler.view.GenericRecylerView
import java.util.ArrayList

/**
 * Binds each email history row by passing the item to setEmailHistory unchanged.
 */
class EmailHistoryListener internal constructor() : GenericRecylerView.h_2<EmailHistoryModel?, EmailHistoryBinding?> {
    override fun a(o: Any?, pos: Int, binding: ViewDataBinding) {


    }

    override fun c(
        i: EmailHistoryModel?,
        pos: Int,
        k: EmailHistoryBinding?,
        holder: a_2<*, *>.c
    ) {
        // A null binding throws here, but a null item is passed on as is.
        k!!.setEmailHistory(i); // Set Data To Views
    }

    override fun b(search: String, list: List<EmailHistoryModel?>?): List<EmailHistoryModel?> {
        return ArrayList()
    }
}
