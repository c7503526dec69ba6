/*
 * Drives the client and item screens against the in-process server that AppTest starts. Each test
 * signs up its own account by e-mail, seeds clients, items or invoices directly over HTTP, then
 * opens a screen with the stored session, acts on its views, and checks either the UI or what the
 * server returns afterwards. Lists are read through rows(), which lays a RecyclerView out at a
 * fixed large size and flattens each row's texts into one string. tap() clicks the first row whose
 * text matches. waitUntil polls the main looper, because server replies arrive on other threads.
 */
package com.galvezo.invoice

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.invoice.activity.AddClient
import com.galvezo.invoice.invoice.activity.AddItemNewDesign
import com.galvezo.invoice.invoice.activity.ClientNewDesign
import com.galvezo.invoice.invoice.activity.ItemsNewScreen
import com.galvezo.invoice.invoice.model.ClientModel
import com.galvezo.invoice.main.activity.AddNewActivity
import com.galvezo.invoice.main.activity.ClientDetails
import com.galvezo.invoice.main.activity.ClientsActivity
import com.galvezo.invoice.main.activity.EditItem
import com.galvezo.invoice.main.activity.ItemsActivity
import com.galvezo.invoice.invoice.model.InvoiceItemListModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** Clients and items, with the input checks. */
class ClientItemTest : AppTest() {

    /** Every text shown in a list's rows, one string per row. */
    private fun RecyclerView.rows(): List<String> {
        // Measures at exactly 1080 by 4000 pixels so that rows below a small default window are
        // bound too; before a layout pass the RecyclerView may have no children at all.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        // Entry i is child i of the RecyclerView, not adapter position i; tap() relies on this,
        // because it clicks the child at the same index it found here.
        return (0 until childCount).map { texts(getChildAt(it)).joinToString(" ") }
    }

    /**
     * Depth-first walk that collects each TextView's text in child order; EditText extends
     * TextView, so input fields count too, and views that are neither yield nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun RecyclerView.tap(text: String) {
        // A row matches if its joined text contains [text] anywhere, so a part such as "Acme"
        // would also match "Acme Ltd"; the first matching child wins.
        val i = rows().indexOfFirst { it.contains(text) }
        // On failure the message lists the rows that were seen, calling rows() again only then.
        check(i >= 0) { "no row with $text in ${rows()}" }
        getChildAt(i).performClick()
    }

    /**
     * A null [json] sends no body; only POST calls with a body appear in this file.
     */
    private fun send(method: String, path: String, token: String, json: String?): String {
        val body = json?.toRequestBody("application/json".toMediaType())
        // Goes to server.baseUrl(), not the invoice.api.url property, so seeding always reaches
        // the in-process server even when the app is pointed at another one.
        return OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer $token")
            .method(method, body).build()).execute().use { it.body!!.string() }
    }

    private fun itemOnServer(token: String, description: String, cost: String): Int {
        // The form-encoded item create; the cost is passed as text, e.g. "80".
        val form = okhttp3.FormBody.Builder().add("description", description).add("unit_cost", cost).build()
        val body = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "items")
            .header("Authorization", "Bearer $token").post(form).build()).execute().use { it.body!!.string() }
        // getInt throws if the reply has no id, so a failed create stops the test here rather than
        // later in the UI.
        return JSONObject(body).getInt("id")
    }

    private fun home(token: String, tab: Int): HomeNew {
        // The token is stored before the activity is built, so HomeNew finds a session when it is
        // created.
        session(token)
        val home = Robolectric.buildActivity(HomeNew::class.java).setup().get()
        // Tests use page 2 for the clients tab and page 3 for the items tab.
        home.binding!!.viewPager.currentItem = tab
        return home
    }

    // ---------------------------------------------------------------- clients

    @Test
    fun clientsTabListsTheClientsAndOpensOne() {
        // A distinct address per test keeps each test's clients and items in its own account; on a
        // rerun, signUp logs in to the existing one.
        val token = signUp("c1@example.com")
        val id = clientOnServer(token, "Acme Ltd", "acme@example.com")
        val home = home(token, 2)
        val list = home.clientsFragment.binding!!.list
        // The list fills only after the server answers, so the test polls instead of reading it
        // once.
        waitUntil { list.rows().any { it.contains("Acme Ltd") } }

        list.tap("Acme Ltd")
        val details = home.next(ClientDetails::class.java)
        // A missing extra reads as the default 0, which then appears as the actual value in the
        // failure.
        assertEquals(id, details.intent.getIntExtra("client_id", 0))
    }

    @Test
    fun searchingClientsShowsTheMatches() {
        val token = signUp("c2@example.com")
        clientOnServer(token, "Acme Ltd")
        clientOnServer(token, "Bolt Inc")
        val home = home(token, 2)
        // The clients card on the tab opens the full ClientsActivity, which has the search field.
        home.click(R.id.cv_clients)
        val clients = home.next(ClientsActivity::class.java)
        // Lower-case "bol" against "Bolt Inc": the test expects the search to ignore case.
        clients.binding!!.searchEdit.setText("bol")
        waitUntil { clients.binding!!.contentList.rows().any { it.contains("Bolt Inc") } }
        val rows = clients.binding!!.contentList.rows()
        // Exactly one row proves "Acme Ltd" was filtered out, not only that "Bolt Inc" appears;
        // the rows are printed if not.
        assertEquals(rows.toString(), 1, rows.size)
        assertTrue(rows.toString(), rows[0].contains("Bolt Inc"))
    }

    @Test
    fun addClientFromTheClientsTab() {
        val token = signUp("c3@example.com")
        val home = home(token, 2)
        home.binding!!.fab.performClick()
        val add = home.next(AddClient::class.java)
        add.binding!!.nameEdit.setText("Cobalt BV")
        add.binding!!.emailEdit.setText("info@cobalt.example")
        add.click(R.id.tv_save)
        // Waiting for finish also means the result code has been set, which the next line checks.
        waitUntil { add.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // Checked on the server, not in the UI: the new client's e-mail must appear in the
        // account's client list.
        assertTrue(get("clients/0/10/undefined/undefined", token).contains("info@cobalt.example"))
    }

    @Test
    fun addClientFromThePhoneContacts() {
        val token = signUp("c3c@example.com")
        session(token)
        // Contacts queries from AddClient now reach the Contacts provider declared at the end of
        // this class.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, Contacts())
        val add = Robolectric.buildActivity(AddClient::class.java).setup().get()
        add.click(R.id.add_from_contacts)
        val pick = shadowOf(add).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The picked URI ends in 7, the _ID that the provider's single contact row carries.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")))
        // The name appears only after AddClient has read the provider, so the test polls for it.
        waitUntil { add.binding!!.nameEdit.text.toString() == "Dana Smit" }

        add.click(R.id.tv_save)
        waitUntil { add.isFinishing }
        val held = get("clients/0/10/undefined/undefined", token)
        // The phone number and e-mail address come from the provider's phones and emails cursors;
        // both must have been saved with the client.
        assertTrue(held.contains("dana@example.com") && held.contains("0612345678"))
    }

    @Test
    fun clientFormChecksNameAndEmail() {
        session(signUp("c3e@example.com"))
        val add = Robolectric.buildActivity(AddClient::class.java).setup().get()
        // An empty form is refused first for the name; the invalid e-mail is tried only after a
        // name is filled in.
        add.click(R.id.tv_save)
        add.shows("Please enter client name")
        add.binding!!.nameEdit.setText("Delta")
        add.binding!!.emailEdit.setText("not-an-email")
        add.click(R.id.tv_save)
        add.shows("Please enter client valid Email")
        // After both refusals the screen must still be open.
        assertFalse(add.isFinishing)
    }

    @Test
    fun editAClientSavesItOnTheServer() {
        val token = signUp("c4@example.com")
        val id = clientOnServer(token, "Echo")
        session(token)
        // Opened directly with the client_id extra, which is what the clients list passes.
        val details = Robolectric.buildActivity(ClientDetails::class.java,
            Intent().putExtra("client_id", id)).setup().get()
        // Edits start only once the loaded client is shown and the loading dialog is gone.
        waitUntil { details.binding!!.nameEdit.text.toString() == "Echo" && !details.loadingDialog!!.isShowing }
        details.binding!!.nameEdit.setText("Echo Two")
        details.binding!!.phoneEdit.setText("020 555")
        details.click(R.id.btn_update)
        waitUntil { details.isFinishing }

        // Reads the single client back by id to check both edited fields.
        val held = JSONObject(get("clients/$id", token))
        assertEquals("Echo Two", held.getString("name"))
        assertEquals("020 555", held.getString("phone"))
    }

    @Test
    fun emptyNameIsRefused() {
        val token = signUp("c4e@example.com")
        val id = clientOnServer(token, "Foxtrot")
        session(token)
        val details = Robolectric.buildActivity(ClientDetails::class.java,
            Intent().putExtra("client_id", id)).setup().get()
        waitUntil { details.binding!!.nameEdit.text.toString() == "Foxtrot" && !details.loadingDialog!!.isShowing }
        details.binding!!.nameEdit.setText("")
        details.click(R.id.btn_update)
        details.shows("Please enter client name")
    }

    @Test
    fun deleteAClient() {
        val token = signUp("c5@example.com")
        val id = clientOnServer(token, "Golf")
        session(token)
        val details = Robolectric.buildActivity(ClientDetails::class.java,
            Intent().putExtra("client_id", id)).setup().get()
        waitUntil { details.binding!!.nameEdit.text.toString() == "Golf" && !details.loadingDialog!!.isShowing }
        // No confirmation step is driven here; the test expects the tap alone to delete the client
        // and finish.
        details.click(R.id.iv_delete)
        waitUntil { details.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        assertFalse(get("clients/0/10/undefined/undefined", token).contains("Golf"))
    }

    @Test
    fun pickerReturnsARecentOrSearchedClient() {
        val token = signUp("c6@example.com")
        val id = clientOnServer(token, "Hotel Group")
        clientOnServer(token, "India Co")
        // Only Hotel Group gets an invoice, which is what the picker's recent list is expected to
        // show.
        send("POST", "invoices", token, """{"client_id":$id,"client_name":"Hotel Group"}""")
        session(token)
        val picker = Robolectric.buildActivity(ClientNewDesign::class.java).setup().get()
        // recent: only the client with an invoice
        waitUntil { picker.binding!!.mSecondList.rows().any { it.contains("Hotel Group") } }
        assertEquals(1, picker.binding!!.mSecondList.rows().size)
        picker.binding!!.mSecondList.tap("Hotel Group")
        // The picker returns a ClientModel under "client" as soon as a row is tapped; its client
        // field holds the id as text.
        val picked = shadowOf(picker).resultIntent.getParcelableExtra<ClientModel>("client")!!
        assertEquals(id.toString(), picked.client)

        // A new picker is built for the search case, because the first one has already set its
        // result.
        val again = Robolectric.buildActivity(ClientNewDesign::class.java).setup().get()
        again.binding!!.mSearchInput.setText("ind")
        waitUntil { again.binding!!.mThirdList.rows().any { it.contains("India Co") } }
        again.binding!!.mThirdList.tap("India Co")
        assertEquals("India Co", shadowOf(again).resultIntent.getParcelableExtra<ClientModel>("client")!!.name)
    }

    @Test
    fun expiredSessionOnTheClientsTabAsksToSignInAgain() {
        // A token the server never issued, so the clients request is refused.
        home("no-such-token", 2)
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        // The sign-in-again dialog is recognised by its close button.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_close) != null)
    }

    // ---------------------------------------------------------------- items

    @Test
    fun itemsTabListsTheItemsAndOpensOne() {
        val token = signUp("t1@example.com")
        // An item costing 80; the test then opens it from the items tab (page 3).
        itemOnServer(token, "Consulting hour", "80")
        val home = home(token, 3)
        val list = home.itemsFragment.binding!!.itemsList
        waitUntil { list.rows().any { it.contains("Consulting hour") } }

        list.tap("Consulting hour")
        val edit = home.next(EditItem::class.java)
        // EditItem shows the description in its first field.
        assertEquals("Consulting hour", edit.binding!!.editText.text.toString())
    }

    @Test
    fun searchingItemsShowsTheMatches() {
        val token = signUp("t2@example.com")
        itemOnServer(token, "Paint", "12")
        itemOnServer(token, "Brush", "3")
        val home = home(token, 3)
        home.click(R.id.cv_items)
        val items = home.next(ItemsActivity::class.java)
        // "bru" against "Brush" and "Paint": exactly one match is expected below.
        items.binding!!.searchInput.setText("bru")
        waitUntil { items.binding!!.secondaryRecycler.rows().any { it.contains("Brush") } }
        val rows = items.binding!!.secondaryRecycler.rows()
        assertEquals(rows.toString(), 1, rows.size)
        assertTrue(rows.toString(), rows[0].contains("Brush"))
    }

    @Test
    fun addAnItemFromTheItemsTab() {
        val token = signUp("t3@example.com")
        val home = home(token, 3)
        home.binding!!.fab.performClick()
        val add = home.next(AddItemNewDesign::class.java)
        // the form's description, unit cost and quantity fields
        add.binding.priceEdit.setText("Design work")
        add.binding.taxEdit.setText("45.5")
        add.binding.noteEdit.setText("1")
        add.click(R.id.btn_save)
        // Both are needed: finishing alone would not show the "Item Added" snackbar, which
        // snackbars() finds even while an older one is leaving.
        waitUntil { add.isFinishing && "Item Added" in add.snackbars() }
        assertTrue(get("items/0/10/undefined/undefined", token).contains("Design work"))
    }

    @Test
    fun itemFormChecksDescriptionAndCost() {
        session(signUp("t3e@example.com"))
        val add = Robolectric.buildActivity(AddItemNewDesign::class.java,
            Intent().putExtra("type", "backtrack")).setup().get()
        // As with clients, the description is checked first and the unit cost only once a
        // description is given.
        add.click(R.id.btn_save)
        add.shows("Please enter item description")
        add.binding.priceEdit.setText("Glue")
        add.click(R.id.btn_save)
        add.shows("Please enter item unit cost")
    }

    @Test
    fun addNewActivityAddsToTheCatalogue() {
        val token = signUp("t3n@example.com")
        session(token)
        val add = Robolectric.buildActivity(AddNewActivity::class.java).setup().get()
        // The text put in editDiscount is what the item list on the server is then checked for;
        // editTax holds the cost.
        add.binding!!.editDiscount.setText("Tape")
        add.binding!!.editTax.setText("2")
        add.click(R.id.btn_add)
        waitUntil { add.isFinishing }
        assertTrue(get("items/0/10/undefined/undefined", token).contains("Tape"))
    }

    @Test
    fun editAnItemSavesItOnTheServer() {
        val token = signUp("t4@example.com")
        val id = itemOnServer(token, "Hosting", "10")
        val home = home(token, 3)
        val list = home.itemsFragment.binding!!.itemsList
        waitUntil { list.rows().any { it.contains("Hosting") } }
        list.tap("Hosting")
        val edit = home.next(EditItem::class.java)
        edit.binding!!.editText.setText("Hosting (year)")
        // The new amount is checked on the server alongside the new description.
        edit.binding!!.editText2.setText("120")
        edit.click(R.id.btn_save)
        waitUntil { edit.isFinishing }

        val held = get("items/0/10/undefined/undefined", token)
        assertTrue(held.contains("Hosting (year)") && held.contains("120"))
        // The seeded id must be a positive server id.
        assertTrue(id > 0)
    }

    @Test
    fun deleteAnItem() {
        val token = signUp("t5@example.com")
        itemOnServer(token, "Old stock", "1")
        val home = home(token, 3)
        val list = home.itemsFragment.binding!!.itemsList
        waitUntil { list.rows().any { it.contains("Old stock") } }
        list.tap("Old stock")
        val edit = home.next(EditItem::class.java)
        // The item is deleted from EditItem by tapping iv_delete.
        edit.click(R.id.iv_delete)
        waitUntil { edit.isFinishing }
        assertFalse(get("items/0/10/undefined/undefined", token).contains("Old stock"))
    }

    @Test
    fun pickerReturnsTheLineItemWithQuantity() {
        val token = signUp("t6@example.com")
        itemOnServer(token, "Cable", "7")
        session(token)
        val picker = Robolectric.buildActivity(ItemsNewScreen::class.java).setup().get()
        waitUntil { picker.binding!!.itemList.rows().any { it.contains("Cable") } }
        picker.binding!!.itemList.tap("Cable")
        // Tapping a catalogue item opens the line editor for it, where the quantity is set.
        val line = picker.next(AddItemNewDesign::class.java)
        line.binding.noteEdit.setText("3")
        line.click(R.id.btn_save)
        // No wait: the line editor must finish on the save click itself, without a server round
        // trip.
        assertTrue(line.isFinishing)
        // The picker then receives the line's result and sets its own result with the "item"
        // extra.
        picker.returnFrom(line)
        val item = shadowOf(picker).resultIntent.getParcelableExtra<InvoiceItemListModel>("item")!!
        assertEquals(3, item.quantity)
        // The cost comes from the seeded "7"; a delta of 0 demands an exact 7.0.
        assertEquals(7.0, item.unit_cost, 0.0)
    }

    @Test
    fun removeAFrequentlyUsedItem() {
        val token = signUp("t7@example.com")
        val id = itemOnServer(token, "Screws", "1")
        // An invoice line using the item (quantity 2) is what puts it among the frequently used
        // items.
        send("POST", "invoices", token, """{"client_name":"X","items":[{"item_id":$id,"description":"Screws","quantity":2,"unit_cost":1}]}""")
        // The precondition is checked on the server before the UI is involved.
        assertTrue(get("invoiceitems/get-frequently-used-items/0/10/undefined/undefined", token).contains("Screws"))
        session(token)
        val picker = Robolectric.buildActivity(ItemsNewScreen::class.java).setup().get()
        val frequent = picker.binding!!.detailList
        waitUntil { frequent.rows().any { it.contains("Screws") } }
        // A long press on the first frequent row removes it.
        frequent.getChildAt(0).performLongClick()
        // The summary card hiding is the sign this test waits for before asking the server again.
        waitUntil { picker.binding!!.summaryCard.visibility == View.GONE }
        assertFalse(get("invoiceitems/get-frequently-used-items/0/10/undefined/undefined", token).contains("Screws"))
    }

    /** A contacts provider holding one contact with a phone number and an e-mail address. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Picks the cursor by a substring of the path and ignores projection, selection and sort.
         * A path with "phones" gives one number, one with "emails" gives one address, and any
         * other gives the contact row: _ID 7, HAS_PHONE_NUMBER 1 and the name.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
            val path = uri.path ?: ""
            return when {
                path.contains("phones") -> MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    .apply { addRow(arrayOf("0612345678")) }
                path.contains("emails") -> MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Email.DATA))
                    .apply { addRow(arrayOf("dana@example.com")) }
                else -> MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER,
                    ContactsContract.Contacts.DISPLAY_NAME)).apply { addRow(arrayOf("7", "1", "Dana Smit")) }
            }
        }
        /**
         * Type and write calls return null or 0; AddClient only reads.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
