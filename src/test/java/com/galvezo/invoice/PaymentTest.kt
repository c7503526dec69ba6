/*
 * Checks an invoice's payments and its payment instructions, end to end against the test server.
 * Helpers build an invoice over the REST API with optional payments, open `CreateInvoice` on it
 * and wait until its first pager page, the `EditInvoiceFragment`, has loaded it. From there the
 * tests reach `Payment`, `AddPayment` or `AddPaymentInstructions`. Each test asserts both the
 * screen text and the JSON the server then holds. The tall "h1200dp" screen gives these short
 * lists room to lay out every row, which `rowCount` waits for.
 */
package com.galvezo.invoice

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galvezo.invoice.editinvoice.EditInvoiceFragment
import com.galvezo.invoice.invoice.activity.AddPayment
import com.galvezo.invoice.invoice.activity.AddPaymentInstructions
import com.galvezo.invoice.invoice.activity.CreateInvoice
import com.galvezo.invoice.invoice.activity.Payment
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.setting.activity.SettingsActivity
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** An invoice's payments (list, record with a receipt, delete) and the payment instructions. */
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
class PaymentTest : AppTest() {

    /** An invoice of 100.00 on the server for a client with an e-mail, with a payment per amount in [paid]. */
    private fun invoice(token: String, vararg paid: String): JSONObject {
        // One line of quantity 1 at unit cost 100 makes the invoice total 100.00, the figure the
        // assertions compare against.
        val line = JSONObject().put("description", "Work").put("quantity", 1).put("unit_cost", 100)
        val made = postJson(token, "invoices", JSONObject().put("client_name", "Payer Co").put("client_email", "payer@pay.test")
            .put("items", JSONArray().put(line)))
        // Each amount becomes a separate cash payment. For example, "30" and "20" give two rows
        // and 50.00 paid, leaving 50.00 due.
        for (amount in paid)
            postJson(token, "invoices/create-payment/" + made.getInt("id"), JSONObject().put("amount", amount).put("method", "Cash"))
        return made
    }

    /** The editor of [made] as a tap on its row opens it, once its Edit page has loaded the invoice. */
    private fun editor(token: String, made: JSONObject): Pair<CreateInvoice, EditInvoiceFragment> {
        session(token)
        val create = Robolectric.buildActivity(CreateInvoice::class.java, Intent(RuntimeEnvironment.getApplication(), CreateInvoice::class.java)
            .putExtra("invoice", Gson().fromJson(made.toString(), InvoiceModel::class.java))).setup().get()
        // Page 0 of the pager is the edit page. Its invoice number is empty until the invoice has
        // loaded, so that is the wait condition.
        val edit = create.pagerAdapter!!.getItem(0) as EditInvoiceFragment
        waitUntil { edit.currentInvoice.number != "" }
        return create to edit
    }

    /** The editor of [made] and its Payment screen, opened from the Edit page. */
    private fun payments(token: String, made: JSONObject): Pair<CreateInvoice, Payment> {
        val (create, edit) = editor(token, made)
        edit.requireView().findViewById<View>(R.id.tv_payment_details).performClick()
        return create to create.next(Payment::class.java)
    }

    /**
     * Depth-first search that returns the first `RecyclerView` in the view tree, or null if none
     * exists. It finds the list inside a dialog whose id is not used here.
     */
    private fun recycler(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    /**
     * Waits for both the adapter count and a view holder at the last position, so rows can be
     * clicked. With `count` 0 only the adapter is checked.
     */
    private fun rowCount(list: RecyclerView, count: Int) =
        waitUntil { list.adapter?.itemCount == count && (count == 0 || list.findViewHolderForAdapterPosition(count - 1) != null) }

    /** Waits until no dialog (the loading one) shows. */
    private fun settled() = waitUntil { ShadowDialog.getShownDialogs().none { it.isShowing } }


    @Test
    fun paymentScreenListsThePaymentsAndBalance() {
        val token = signUp("pay-list@pay.test")
        val (_, screen) = payments(token, invoice(token, "30", "20"))
        rowCount(screen.binding!!.invoiceDetailList, 2)
        assertTrue(screen.binding!!.subtitleView.text.toString().endsWith("50.00"))
        assertTrue(screen.binding!!.total.text.toString().endsWith("100.00"))
    }

    @Test
    fun recordAPaymentWithAReceipt() {
        val token = signUp("pay-add@pay.test")
        val made = invoice(token)
        val (create, screen) = payments(token, made)
        screen.click(R.id.add_payment)
        val add = screen.next(AddPayment::class.java)

        add.click(R.id.payment_type)
        val methods = recycler(ShadowDialog.getLatestDialog().window!!.decorView)
        // The dialog lists six methods, and row 1 is picked. The server later records it as
        // "Check".
        rowCount(methods!!, 6)
        methods.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // `descriptionEdit` is the amount field here: 100 pays the invoice in full.
        add.binding!!.descriptionEdit.setText("100")
        add.click(R.id.date)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        waitUntil { add.binding!!.payment!!.date.isNotEmpty() }
        add.click(R.id.btn_save)
        // The receipt dialog comes up prefilled with the client email stored on the invoice.
        val receipt = ShadowDialog.getLatestDialog()
        assertEquals("payer@pay.test", receipt.findViewById<EditText>(R.id.client_email).text.toString())
        receipt.findViewById<View>(R.id.btn_send).performClick()
        waitUntil { add.isFinishing }

        screen.returnFrom(add)
        rowCount(screen.binding!!.invoiceDetailList, 1)
        // With 100 paid against 100.00, the due figure is 0.00. The leading space keeps "100.00"
        // from matching.
        assertTrue(screen.binding!!.subtitleView.text.toString().endsWith(" 0.00"))
        val held = get("invoices/" + made.getInt("id"), token)
        assertTrue(held, held.contains("\"paid\":true") && held.contains("\"method\":\"Check\""))
        assertTrue(server.mails().any { it.toString().contains("payer@pay.test") && it.toString().contains("Payment received") })

        screen.click(R.id.iv_back_arrow)
        create.returnFrom(screen)
        // Back in the editor, the edit page reloads and must now see the invoice as paid.
        waitUntil { (create.pagerAdapter!!.getItem(0) as EditInvoiceFragment).currentInvoice.paid }
    }

    @Test
    fun recordAPaymentChecksItsFieldsInOrder() {
        val token = signUp("pay-checks@pay.test")
        val (_, screen) = payments(token, invoice(token))
        screen.click(R.id.add_payment)
        val add = screen.next(AddPayment::class.java)

        // The save button checks the fields in a fixed order: method, then amount, then date, then
        // the receipt's client email. Each step fills only the field just reported.
        add.click(R.id.btn_save)
        add.shows("Please select payment method")
        // `dateText` holds the method and `titleText` the date. They are set directly so the
        // pickers are not needed.
        add.binding!!.dateText.text = "Cash"
        add.click(R.id.btn_save)
        add.shows("Please enter amount")
        add.binding!!.descriptionEdit.setText("10")
        add.click(R.id.btn_save)
        add.shows("Please select date")
        add.binding!!.titleText.text = "2026-01-02"
        add.click(R.id.btn_save)
        val receipt = ShadowDialog.getLatestDialog()
        receipt.findViewById<EditText>(R.id.client_email).setText("")
        receipt.findViewById<View>(R.id.btn_send).performClick()
        add.shows("Client Email is required")
    }

    @Test
    fun deleteAPayment() {
        val token = signUp("pay-delete@pay.test")
        val made = invoice(token, "100")
        val (_, screen) = payments(token, made)
        val list = screen.binding!!.invoiceDetailList
        rowCount(list, 1)
        val delete = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete)

        // offline the tap leaves the screen free
        val manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val online = manager.activeNetworkInfo
        val network = shadowOf(manager)
        network.setActiveNetworkInfo(null)
        delete.performClick()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        network.setActiveNetworkInfo(online)

        delete.performClick()
        // After deletion the list is empty, the due figure returns to the full 100.00 and the
        // server's "payments" array is empty.
        rowCount(list, 0)
        assertTrue(screen.binding!!.subtitleView.text.toString().endsWith("100.00"))
        assertTrue(get("invoices/" + made.getInt("id"), token).contains("\"payments\":[]"))
    }

    @Test
    fun paymentInstructionsFromSettings() {
        val token = signUp("pay-instructions@pay.test")
        session(token)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.click(R.id.cv_payment_instrucations)
        val form = settings.next(AddPaymentInstructions::class.java)
        settled()

        // An invalid PayPal email blocks saving. A valid one plus a payable-to name saves and
        // closes the form.
        form.binding!!.paypalEmail.setText("not-an-email")
        form.click(R.id.btn_save)
        form.shows("Please enter valid email address.")
        form.binding!!.paypalEmail.setText("pay@pal.test")
        form.binding!!.checkPayableTo.setText("Payer Ltd")
        form.click(R.id.btn_save)
        waitUntil { form.isFinishing }
        val held = get("paymentinstructions", token)
        assertTrue(held, held.contains("pay@pal.test") && held.contains("Payer Ltd"))
    }

    @Test
    fun paymentInstructionsForOneInvoiceFromTheEditor() {
        val token = signUp("pay-invoice-instructions@pay.test")
        val made = invoice(token)
        val (create, edit) = editor(token, made)
        edit.requireView().findViewById<View>(R.id.tv_payment_instructions).performClick()
        val form = create.next(AddPaymentInstructions::class.java)

        // Instructions opened from the editor are saved onto that invoice. The account-wide
        // "bank_transfer" stays empty, which the last assertion checks.
        form.binding!!.bankTransfer.setText("IBAN 1234")
        form.click(R.id.tv_save)
        create.returnFrom(form)
        waitUntil { get("invoices/" + made.getInt("id"), token).contains("IBAN 1234") }
        assertTrue(get("paymentinstructions", token).contains("\"bank_transfer\":\"\""))
    }
}
