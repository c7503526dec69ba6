/*
 * Robolectric tests that drive the invoice editor through its sub-screens against a test server
 * and check what the server then stores. Most tests create an invoice over HTTP, open
 * CreateInvoice with it through openInvoice, and wait until its edit page holds that invoice. They
 * then open one sub-screen from the edit page, fill it in, save, and hand the result back with
 * returnFrom. Because the editor saves in the background, waitForServer refetches the invoice
 * until the expected field appears. Only then do the assertions read the server copy or the
 * editor's currentInvoice. The file ends with fragment, a depth-first search for a fragment of a
 * given type inside an activity.
 */
package com.galvezo.invoice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galvezo.invoice.allinvoice.AllInvoiceFragment
import com.galvezo.invoice.editinvoice.EditInvoiceFragment
import com.galvezo.invoice.editinvoice.FragmentPreviewInvoice
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.invoice.activity.AddItemNewDesign
import com.galvezo.invoice.invoice.activity.AddNotes
import com.galvezo.invoice.invoice.activity.AddPhoto
import com.galvezo.invoice.invoice.activity.BusinessDetails
import com.galvezo.invoice.invoice.activity.ClientNewDesign
import com.galvezo.invoice.invoice.activity.CreateInvoice
import com.galvezo.invoice.invoice.activity.Discount
import com.galvezo.invoice.invoice.activity.InvoiceNumber
import com.galvezo.invoice.invoice.activity.ItemsNewScreen
import com.galvezo.invoice.invoice.activity.Signature
import com.galvezo.invoice.invoice.activity.Tax
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.setting.activity.ThemeActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The invoice editor, the sub-screens it opens and returns from, and the preview. */
class InvoiceEditorTest : AppTest() {

    /**
     * The editor is page 0 of the screen's pager adapter and the preview is page 1; the !! throws
     * if the adapter has not been created yet.
     */
    private val CreateInvoice.editor get() = pagerAdapter!!.getItem(0) as EditInvoiceFragment
    private val CreateInvoice.preview get() = pagerAdapter!!.getItem(1) as FragmentPreviewInvoice

    /**
     * Clicks a view of the fragment by id; requireView throws if the fragment has no view, so this
     * only works once the page has been laid out.
     */
    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
    }

    /**
     * The session is set before the activity is built, so HomeNew starts already signed in with
     * this token.
     */
    private fun home(token: String, granted: Boolean = true): HomeNew {
        session(token)
        // With granted false no storage permission is given, so a later tap has to go through the
        // permission request.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(HomeNew::class.java).setup().get()
    }

    /** An invoice made on the server with a user's token; returns its id. */
    private fun invoiceOnServer(token: String, json: String): Int {
        // Posts the raw JSON with the user's bearer token; use closes the response once its body
        // has been read into a string.
        val body = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "invoices")
            .header("Authorization", "Bearer $token").post(json.toRequestBody("application/json".toMediaType())).build())
            .execute().use { it.body!!.string() }
        // Only the id of the new invoice is read from the server's reply.
        return JSONObject(body).getInt("id")
    }

    /** The editor opened on a saved invoice, as a tap on the invoice list opens it. */
    private fun openInvoice(token: String, json: String): Pair<CreateInvoice, Int> {
        home(token)
        val id = invoiceOnServer(token, json)
        // The invoice is fetched back from the server and turned into the app's InvoiceModel with
        // Gson, so the extra carries the server's own fields, totals included.
        val invoice = com.google.gson.Gson().fromJson(get("invoices/$id", token),
            com.galvezo.invoice.invoice.model.InvoiceModel::class.java)
        // CreateInvoice reads the model from its "invoice" extra, which is the same way a tap on
        // the list would hand it over.
        val create = Robolectric.buildActivity(CreateInvoice::class.java,
            Intent(RuntimeEnvironment.getApplication(), CreateInvoice::class.java).putExtra("invoice", invoice)).setup().get()
        // The editor fills currentInvoice after it starts, so the pair is returned only once it
        // holds this id.
        waitUntil { create.editor.currentInvoice.invoice_id == id }
        return create to id
    }

    /**
     * Each call makes a new request, so repeated calls see later saves.
     */
    private fun saved(token: String, id: Int) = JSONObject(get("invoices/$id", token))

    /** Waits until the server holds [done] for the invoice. */
    private fun waitForServer(token: String, id: Int, done: (JSONObject) -> Boolean) = waitUntil { done(saved(token, id)) }

    @Test
    fun createInvoiceFromHomeWithClientAndItem() {
        val token = signUp("create@example.com")
        clientOnServer(token, "Acme Ltd")
        // Permissions are left out on purpose, so the fab has to go through
        // tapGrantingWhatIsAsked.
        val home = home(token, granted = false)
        home.tapGrantingWhatIsAsked(home.binding!!.fab)
        val create = home.next(CreateInvoice::class.java)
        val editor = create.editor
        // A user with no invoices is given INV001 as the next number.
        waitUntil { editor.currentInvoice.number == "INV001" }

        editor.click(R.id.tv_client)
        val clients = create.next(ClientNewDesign::class.java)
        // The client list loads asynchronously; row(0) fails until a first row exists, so
        // runCatching turns that into a condition to poll.
        waitUntil { runCatching { clients.binding!!.mFirstList.row(0) }.isSuccess }
        clients.binding!!.mFirstList.row(0).performClick()
        create.returnFrom(clients)
        // A non-zero invoice_id means that picking the client alone was enough to create the
        // invoice on the server.
        waitUntil { editor.currentInvoice.invoice_id != 0 }

        editor.click(R.id.tv_item)
        val items = create.next(ItemsNewScreen::class.java)
        items.click(R.id.linearLayout3)
        val add = items.next(AddItemNewDesign::class.java)
        // The description goes into priceEdit and the numbers into taxEdit and noteEdit, and the
        // expected total of 300.00 is 150 × 2.
        add.binding.priceEdit.setText("Design work")
        add.binding.taxEdit.setText("150")
        add.binding.noteEdit.setText("2")
        add.click(R.id.tv_save)
        waitUntil { add.isFinishing }
        items.returnFrom(add)
        create.returnFrom(items)
        // Both screens are handed back in order, innermost first, before the editor total is
        // checked.
        waitUntil { editor.currentInvoice.total == "300.00" }

        val invoice = saved(token, editor.currentInvoice.invoice_id)
        assertEquals("Acme Ltd", invoice.getString("client_name"))
        assertEquals("Design work", invoice.getJSONArray("items").getJSONObject(0).getString("description"))
        assertEquals("300.00", invoice.getString("total"))
        // billName becomes visible once the invoice has a client.
        assertEquals(View.VISIBLE, editor.binding!!.billName.visibility)
    }

    @Test
    fun openInvoiceFromTheListAndSaveANewNumber() {
        val token = signUp("edit@example.com")
        // The invoice exists before HomeNew starts, so the All list shows it in row 0.
        val id = invoiceOnServer(token, """{"client_name":"Bob","number":"INV-7"}""")
        val home = home(token)
        val list = home.fragment(AllInvoiceFragment::class.java).binding!!.filterList
        waitUntil { runCatching { list.row(0) }.isSuccess }
        list.row(0).performClick()
        val create = home.next(CreateInvoice::class.java)
        // The wait also checks the client name, so it is not satisfied by an invoice that has the
        // id but has not yet been filled in.
        waitUntil { create.editor.currentInvoice.invoice_id == id && create.editor.currentInvoice.client_name == "Bob" }

        create.editor.click(R.id.tv_invoice_info)
        val number = create.next(InvoiceNumber::class.java)
        number.binding!!.nameEdit.setText("INV-8")
        number.click(R.id.tv_save)
        create.returnFrom(number)
        // Only the number is changed; the next assertion checks that saving it did not clear the
        // client.
        waitForServer(token, id) { it.getString("number") == "INV-8" }
        assertEquals("Bob", saved(token, id).getString("client_name"))
    }

    @Test
    fun newInvoiceNumberAndDueTermCreateTheInvoice() {
        val token = signUp("number@example.com")
        val home = home(token)
        home.binding!!.fab.performClick()
        val create = home.next(CreateInvoice::class.java)
        // The default number comes from an asynchronous load, so the wait lasts until it is no
        // longer empty.
        waitUntil { create.editor.currentInvoice.number != "" }

        create.editor.click(R.id.tv_invoice_info)
        val number = create.next(InvoiceNumber::class.java)
        number.binding!!.nameEdit.setText("A-100")
        number.click(R.id.due_on_text)
        // The due-term choices are in the latest dialog, inside the RecyclerView with id dure_rec.
        val sheet = ShadowDialog.getLatestDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.dure_rec)
        // Row 3 of the sheet is the term expected to give a due date of 2 days.
        sheet.row(3).performClick()
        number.click(R.id.tv_save)
        waitUntil { number.isFinishing }
        create.returnFrom(number)
        waitUntil { create.editor.currentInvoice.invoice_id != 0 }

        val invoice = saved(token, create.editor.currentInvoice.invoice_id)
        assertEquals("A-100", invoice.getString("number"))
        // The expected date comes from the screen's own formatDateAfterDays(2), so the test does
        // not hard-code a date that would change from day to day.
        assertEquals(number.formatDateAfterDays(2), invoice.getString("due_date"))
    }

    @Test
    fun previewRendersTheInvoiceWithEachTemplate() {
        val token = signUp("preview@example.com")
        val (create, _) = openInvoice(token, """{"client_name":"Preview Client","number":"P-42",
            "items":[{"description":"Consulting hours","quantity":3,"unit_cost":80,"taxable":true}]}""")
        // The rendered PDF is written to invoiceActual.pdf in the app's files directory.
        val pdf = File(create.filesDir, "invoiceActual.pdf")
        // Templates 1 to 6 are set in turn as the default template before each render.
        for (template in 1..6) {
            PreferenceCache.helper.putString(create, PrefKeys.defaultTemplateKey, template.toString())
            // The old file is deleted first, so the length check below only passes for a file
            // rendered with the current template.
            pdf.delete()
            create.invoiceCommunicationEditScreen(create.editor.currentInvoice)
            waitUntil { pdf.length() > 0 }
            // ISO_8859_1 maps every byte to one character, so the raw PDF bytes can be searched
            // for plain text without decoding errors.
            val text = String(pdf.readBytes(), Charsets.ISO_8859_1)
            assertTrue("template $template", text.contains("Preview Client") && text.contains("Consulting hours") && text.contains("P-42"))
        }
        // the viewer has the document (whether its loading text is gone first is a race of the screen's own jobs)
        waitUntil { create.preview.binding!!.pdfView.pageCount == 1 }
    }

    @Test
    fun businessDetailsForOneInvoice() {
        val token = signUp("business@example.com")
        // The invoice starts with its own business name and email so the screen can be checked for
        // showing them.
        val (create, id) = openInvoice(token, """{"client_name":"C","business_name":"Main Shop","business_email":"shop@example.com"}""")
        create.editor.click(R.id.tv_business_info)
        val business = create.next(BusinessDetails::class.java)
        // The business screen opens filled with the invoice's own values, not empty fields.
        assertEquals("Main Shop", business.binding!!.businessNameField.text.toString())
        business.binding!!.businessNameField.setText("Market Stall")
        business.click(R.id.tv_save)
        waitUntil { business.isFinishing }
        create.returnFrom(business)
        // The change has to reach both the server copy and the editor's currentInvoice.
        waitForServer(token, id) { it.getString("business_name") == "Market Stall" }
        assertEquals("Market Stall", create.editor.currentInvoice.business_name)
    }

    @Test
    fun photoFromTheLibraryIsAttached() {
        val token = signUp("photo@example.com")
        val (create, id) = openInvoice(token, """{"client_name":"C"}""")
        create.editor.click(R.id.tv_images)
        val addPhoto = create.next(AddPhoto::class.java)
        addPhoto.click(R.id.add_photo)
        // Tapping add_photo opens an AlertDialog list of sources.
        val choice = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // performItemClick picks the item at position 1 of that list, using a view the adapter
        // builds for the call.
        choice.listView.performItemClick(choice.listView.adapter.getView(1, null, choice.listView), 1, 1)
        // The pick request is taken from the shadow so that a result can be delivered to it by
        // hand.
        val pick = shadowOf(addPhoto).nextStartedActivityForResult
        val image = File(addPhoto.cacheDir, "shelf.png")
        // A real 40×30 PNG is written to the cache, so the screen has an image it can decode.
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The file's Uri is returned as the pick result with RESULT_OK, as if the user had chosen
        // it.
        shadowOf(addPhoto).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        addPhoto.binding!!.nameInput.setText("Shelf before repair")
        addPhoto.click(R.id.tv_save)
        waitUntil { addPhoto.isFinishing }
        create.returnFrom(addPhoto)
        // The description typed after the pick is checked on the saved photo entry as well.
        waitForServer(token, id) { it.getJSONArray("photos").length() == 1 }
        assertEquals("Shelf before repair", saved(token, id).getJSONArray("photos").getJSONObject(0).getString("description"))
    }

    @Test
    fun drawnSignatureIsSavedOnTheInvoice() {
        val token = signUp("sign@example.com")
        val (create, id) = openInvoice(token, """{"client_name":"C"}""")
        create.editor.click(R.id.tv_add_sign23)
        val sign = create.next(Signature::class.java)
        val pad = sign.binding!!.signatureView
        // All three events share one down time, so the pad reads them as one gesture.
        val t = SystemClock.uptimeMillis()
        // Down at (10,10), a move to (60,40) and up there, 10 ms apart, draw one stroke on the
        // pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60f, 40f, 0))
        sign.click(R.id.save_signature)
        waitUntil { sign.isFinishing }
        create.returnFrom(sign)
        // Any non-empty value counts, since only the presence of a signature is checked.
        waitForServer(token, id) { it.getString("signature") != "" }
        assertNotEquals("", create.editor.currentInvoice.signature)
    }

    @Test
    fun discountAndTaxGiveTheServersTotals() {
        val token = signUp("totals@example.com")
        val (create, id) = openInvoice(token, """{"client_name":"C","tax_type":"None",
            "items":[{"description":"Work","quantity":2,"unit_cost":50,"taxable":true}]}""")

        // The invoice has one taxable line of 2 × 50 = 100 and no tax to start with.
        create.editor.binding!!.discountCard.performClick()
        val discount = create.next(Discount::class.java)
        discount.click(R.id.linear_discount)
        // linear_discount opens a dialog of discount types, and tv_percentage picks percentage.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_percentage).performClick()
        discount.binding!!.valueEdit.setText("10")
        discount.click(R.id.tv_save)
        create.returnFrom(discount)
        // A 10 % discount on 100 gives 90.00.
        waitForServer(token, id) { it.getString("total") == "90.00" }

        create.editor.binding!!.taxCard.performClick()
        val tax = create.next(Tax::class.java)
        tax.click(R.id.linear_none)
        // With tax on the total, 10 % of 90 is 9.00, giving 99.00.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_on_the_total).performClick()
        tax.findViewById<TextView>(R.id.et_tax_rate).setText("10")
        tax.click(R.id.tv_save)
        create.returnFrom(tax)
        // The server total comes first, then the editor's copy, which is refreshed after the save.
        waitForServer(token, id) { it.getString("total") == "99.00" }
        waitUntil { create.editor.currentInvoice.total == "99.00" }
        assertEquals("9.00", create.editor.currentInvoice.tax)

        // a new amount with the type left as it was stays a percentage: 20 % off 100, then 10 % tax
        create.editor.binding!!.discountCard.performClick()
        val again = create.next(Discount::class.java)
        again.binding!!.valueEdit.setText("20")
        again.click(R.id.tv_save)
        create.returnFrom(again)
        // 100 − 20 % = 80, and 80 + 10 % tax = 88.00.
        waitForServer(token, id) { it.getString("total") == "88.00" }
    }

    @Test
    fun aLinesPercentDiscountIsTakenOffTheWholeLine() {
        val token = signUp("line-discount@example.com")
        val (create, _) = openInvoice(token, """{"client_name":"C","tax_type":"None","items":[{"description":"Work",
            "quantity":3,"unit_cost":50,"discount_type":"Percentage","discount_amount":10}]}""")
        // 3 × 50 = 150 and 10 % off the whole line is 15, leaving 135.0; 10 % off one unit would
        // give a different subtotal.
        waitUntil { create.editor.binding!!.subTotal.text.contains("135.0") }
    }

    @Test
    fun notesSavedOnTheInvoiceAndAsTheDefault() {
        val token = signUp("notes@example.com")
        val (create, id) = openInvoice(token, """{"client_name":"C","notes":"Old note"}""")
        create.editor.binding!!.note.performClick()
        val notes = create.next(AddNotes::class.java)
        assertEquals("Old note", notes.binding!!.descriptionEdit.text.toString())
        notes.binding!!.descriptionEdit.setText("Thank you for your business")
        // With this switch on, the note is also saved as the user's default, which the last wait
        // checks on userdefaults.
        notes.binding!!.taxableSwitch.isChecked = true
        notes.click(R.id.tv_save)
        create.returnFrom(notes)
        waitForServer(token, id) { it.getString("notes") == "Thank you for your business" }
        // The default is stored apart from the invoice and may be written later, so it is waited
        // for separately.
        waitUntil { JSONObject(get("userdefaults", token)).optString("invoice_note") == "Thank you for your business" }
    }

    @Test
    fun paymentInstructionsForOneInvoice() {
        val token = signUp("instructions@example.com")
        val (create, id) = openInvoice(token, """{"client_name":"C"}""")
        create.editor.click(R.id.tv_payment_instructions)
        val instructions = create.next(com.galvezo.invoice.invoice.activity.AddPaymentInstructions::class.java)
        instructions.binding!!.paypalEmail.setText("pay@shop.example")
        instructions.binding!!.bankTransfer.setText("IBAN GB00 1234")
        instructions.click(R.id.tv_save)
        create.returnFrom(instructions)
        waitForServer(token, id) { it.getString("bank_transfer") == "IBAN GB00 1234" }
        assertEquals("pay@shop.example", saved(token, id).getString("paypal_email"))
        // The user's stored payment instructions stay empty, so the values are kept on this
        // invoice only.
        assertEquals("", JSONObject(get("paymentinstructions", token)).optString("bank_transfer"))
    }

    @Test
    fun colourPickedForOneInvoice() {
        val token = signUp("colour@example.com")
        val (create, id) = openInvoice(token, """{"client_name":"C"}""")
        create.editor.click(R.id.tv_choose_template)
        val theme = create.next(ThemeActivity::class.java)
        val colours = theme.binding!!.pdfViewList
        waitUntil { (colours.adapter?.itemCount ?: 0) > 2 }
        // Position 2 of the colour list is expected to be saved as colour_id 3.
        colours.row(2).performClick()
        theme.click(R.id.btn_save)
        create.returnFrom(theme)
        // Checked on the server before the theme screen is opened again.
        waitForServer(token, id) { it.getInt("colour_id") == 3 }

        // saved again without a pick, the invoice keeps its colour
        create.editor.click(R.id.tv_choose_template)
        val again = create.next(ThemeActivity::class.java)
        waitUntil { (again.binding!!.pdfViewList.adapter?.itemCount ?: 0) > 2 }
        again.click(R.id.btn_save)
        create.returnFrom(again)
        // The second screen is saved with nothing picked.
        assertEquals(3, create.editor.currentInvoice.colour_id)
    }

    @Test
    fun subScreensRefuseMissingInput() {
        val token = signUp("checks@example.com")
        val (create, _) = openInvoice(token, """{"client_name":"C"}""")

        create.editor.binding!!.discountCard.performClick()
        val discount = create.next(Discount::class.java)
        discount.click(R.id.linear_discount)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_flat_amount).performClick()
        discount.click(R.id.tv_save)
        // Flat amount is picked but no value is typed, so saving shows the message and the screen
        // stays open.
        discount.shows("Please enter discount amount")

        create.editor.binding!!.note.performClick()
        val notes = create.next(AddNotes::class.java)
        notes.binding!!.descriptionEdit.setText("")
        notes.click(R.id.tv_save)
        notes.shows("Please enter note")

        create.editor.click(R.id.tv_invoice_info)
        val number = create.next(InvoiceNumber::class.java)
        number.binding!!.nameEdit.setText("")
        number.click(R.id.tv_save)
        number.shows("Please enter invovice number")

        create.editor.click(R.id.tv_item)
        // The item form is reached through the item list's add button, just as in the first test.
        val add = create.next(ItemsNewScreen::class.java).let { it.click(R.id.linearLayout3); it.next(AddItemNewDesign::class.java) }
        add.click(R.id.tv_save)
        add.shows("Please enter item description")
    }
}

/** The first fragment of [type] the activity holds, at any depth. */
fun <T : Fragment> FragmentActivity.fragment(type: Class<T>): T {
    // Breadth at each level first checks the given list, then searches each fragment's child
    // fragments depth-first and returns the first match.
    fun search(fragments: List<Fragment>): Fragment? =
        fragments.firstOrNull { type.isInstance(it) } ?: fragments.firstNotNullOfOrNull { search(it.childFragmentManager.fragments) }
    // cast gives the result as T; the !! throws when the activity holds no fragment of that type.
    return type.cast(search(supportFragmentManager.fragments))!!
}
