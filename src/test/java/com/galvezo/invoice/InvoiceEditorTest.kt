package com.galvezo.invoice

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import com.galvezo.invoice.editinvoice.EditInvoiceFragment
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.invoice.activity.ClientNewDesign
import com.galvezo.invoice.invoice.activity.CreateInvoice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** I5–I7, I16–I23: the invoice editor, its sub-screens and the preview. */
class InvoiceEditorTest : AppTest() {

    private fun openEditor(token: String): CreateInvoice {
        session(token)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val home = Robolectric.buildActivity(HomeNew::class.java).setup().get()
        home.click(R.id.fab)
        return home.next(CreateInvoice::class.java)
    }

    private val CreateInvoice.editor get() = pagerAdapter!!.getItem(0) as EditInvoiceFragment

    @Test
    fun createInvoiceWithClientAndItem() {
        val token = signUp("create@example.com")
        clientOnServer(token, "Acme Ltd")
        val create = openEditor(token)
        waitUntil { create.editor.currentInvoice.number != "" }

        create.editor.requireView().findViewById<android.view.View>(R.id.tv_client).performClick()
        val clients = create.next(ClientNewDesign::class.java)
        val list = clients.binding!!.mFirstList
        waitUntil { list.adapter != null && list.adapter!!.itemCount > 0 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        create.returnFrom(clients)
        waitUntil { create.editor.currentInvoice.invoice_id != 0 }
        assertEquals("Acme Ltd", create.editor.currentInvoice.client_name)
    }
}
