/*
 * Defines an activity bound to PdfPreviewBinding2 that holds an InvoiceModel. While the object is
 * being constructed, it gives the invoice a default logo when none is set. When created, it
 * obtains an InvoiceViewModel scoped to this activity.
 */
package com.galvezo.invoice.preview.helper

import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.PdfPreviewBinding2
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.result.ApiClient

open class HmtlToPdfGenerator : BaseActivity<PdfPreviewBinding2>() {
    private var invoice = InvoiceModel()
    private var logoClass = "logo-image"
    private var logoVisible = true

    init {
        if (!invoice.paid && logoVisible) {
        }

        // The property initializers above run before this init block, so invoice and logoClass are
        // already set. An empty logo field is filled with a complete img element, not a bare URL.
        if (invoice.business_logo_url.equals("")) {
            // The default logo path is appended directly to ApiClient.baseUrl, so baseUrl must end
            // with a slash.
            val logoURL = "${ApiClient.baseUrl}assets/images/logo.png"
            val div = "<img class=\"" + logoClass + "\" src=\"" + logoURL + "\"/>"
            invoice.business_logo_url = div
        }
    }

    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The providers are scoped to this activity, so the same InvoiceViewModel instance
        // survives configuration changes.
        val factory = ViewModelProviders.of(this)
        val viewModel = factory.get(InvoiceViewModel::class.java)
    }

}
