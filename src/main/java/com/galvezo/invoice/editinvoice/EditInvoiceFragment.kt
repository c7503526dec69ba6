package com.galvezo.invoice.editinvoice

import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.binding.InvoiceFormBinding

class EditInvoiceFragment : BaseFragment<InvoiceFormBinding>() {

    /**
     * Throws if binding is null.
     */
    fun revertToggleOff() {
        binding!!.i0.isChecked = false
    }

    fun revertToggleOn() {
        binding!!.i0.isChecked = true
    }

    fun showPleaseWait() {
        showDialog("Please Wait...")
    }

    suspend fun markInvoicePaidOff() {
        revertToggleAccess(false)
    }

    suspend fun markInvoicePaidOn() {
        revertToggleAccess(true)
    }

    /**
     * Passes false, the same value as markInvoicePaidOff.
     */
    suspend fun unmarkInvoice() {
        revertToggleAccess(false)
    }

}
