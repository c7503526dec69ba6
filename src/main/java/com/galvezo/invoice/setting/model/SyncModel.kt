/*
 * Groups the item, client, invoice and payment lists into one object; each defaults to an empty
 * ArrayList, so an absent group needs no null checks.
 */
package com.galvezo.invoice.setting.model

import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.invoice.model.PaymentModel
import com.galvezo.invoice.main.model.ClientSearchModel
import com.galvezo.invoice.main.model.ItemModel

data class SyncModel (
    var items: MutableList<ItemModel> = ArrayList(),
    var clients: MutableList<ClientSearchModel> = ArrayList(),
    var invoices: MutableList<InvoiceModel> = ArrayList(),
    var payments: MutableList<PaymentModel> = ArrayList()
)
