/*
 * Robolectric tests of the invoice lists, search and per-invoice actions, run against a test
 * server. The invoice helper creates invoices through the server API, and home or editor then
 * starts the screen under test. Lists load asynchronously and only bind visible rows, so rows
 * scrolls to each position and reads every TextView's text for matching. option reaches the
 * long-press sheet of the All page. chosen unwraps the intent handed to the system chooser. Most
 * checks compare a row's text or the server's reply to what the action should have done.
 */
package com.galvezo.invoice

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvezo.invoice.allinvoice.AllInvoiceFragment
import com.galvezo.invoice.allinvoice.OutstandingFragment
import com.galvezo.invoice.allinvoice.PaidInvoicesFragment
import com.galvezo.invoice.editinvoice.EditInvoiceFragment
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.invoice.activity.CreateInvoice
import com.galvezo.invoice.invoice.activity.SendEmailActivity
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.main.activity.InvoicesActivity
import com.galvezo.invoice.setting.activity.Subscription
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The invoice lists and search, and the actions on an invoice (list sheet and editor menu). */
class InvoiceListTest : AppTest() {

    /** An invoice made on the server for [client], one line of [cost]; [paid] records a payment of the whole. */
    private fun invoice(token: String, client: String, cost: Double, paid: Boolean = false, email: String = "",
                        clientId: Int = client.length): JSONObject {
        // Every invoice gets one "Work" line of quantity 1, so its total equals cost.
        val line = JSONObject().put("description", "Work").put("quantity", 1).put("unit_cost", cost)
        val made = postJson(token, "invoices", JSONObject().put("client_name", client).put("client_id", clientId)
            .put("client_email", email).put("items", JSONArray().put(line)))
        // The payment amount is the total string the server returned, so the invoice is paid in
        // full.
        if (paid) postJson(token, "invoices/create-payment/" + made.getInt("id"), JSONObject().put("amount", made.getString("total")))
        return made
    }

    /**
     * Gson turns the server JSON into the app's InvoiceModel for the editor's "invoice" extra.
     */
    private fun model(json: JSONObject): InvoiceModel = Gson().fromJson(json.toString(), InvoiceModel::class.java)

    private fun home(token: String): HomeNew {
        // Only the read permission is granted here, unlike the editor tests' helper.
        session(token)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(HomeNew::class.java).setup().get()
    }

    /** The rows a list shows once it holds [count] of them, each as the texts of its views (scrolled into view in turn). */
    private fun rows(list: RecyclerView, count: Int): List<String> {
        // The wait needs the exact count, so it also waits out a page that has loaded only in
        // part.
        waitUntil { list.adapter?.itemCount == count }
        return (0 until count).map { i ->
            waitUntil { list.scrollToPosition(i); list.findViewHolderForAdapterPosition(i) != null }
            texts(list.findViewHolderForAdapterPosition(i)!!.itemView).joinToString(" ")
        }
    }

    /**
     * Walks the view tree depth-first; EditText and Button count because they are TextViews, and
     * other leaf views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun allPage(home: HomeNew): AllInvoiceFragment {
        // The invoices pager builds its adapter after the home screen is set up, so the wait is
        // needed before page 0 can be read.
        waitUntil { home.invoicesFragment.pagerAdapterValue != null }
        return home.invoicesFragment.pagerAdapterValue!!.getItem(0) as AllInvoiceFragment
    }

    /** Long-presses a row of the All page and picks an option of the sheet. */
    private fun option(home: HomeNew, row: Int, id: Int) {
        val list = allPage(home).binding!!.filterList
        // Waits for at least one row, then rows runs over every row so that each has been bound
        // before the long-press.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        rows(list, list.adapter!!.itemCount)
        waitUntil { list.scrollToPosition(row); list.findViewHolderForAdapterPosition(row) != null }
        // A long-press opens the options sheet; the chosen option is then looked up in the latest
        // dialog by id.
        list.findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    /**
     * Opens the editor straight from server JSON, without going through the home screen or the
     * list.
     */
    private fun editor(invoice: JSONObject): CreateInvoice =
        Robolectric.buildActivity(CreateInvoice::class.java, Intent(RuntimeEnvironment.getApplication(), CreateInvoice::class.java)
            .putExtra("invoice", model(invoice))).setup().get()

    private fun chosen(activity: android.app.Activity): Intent {
        // The app wraps its intent in a chooser, so the wait is for ACTION_CHOOSER and
        // EXTRA_INTENT is read from it.
        waitUntil { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        return shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun allTabListsTheServersInvoicesTenAPage() {
        val token = signUp("list-all@inv.test")
        // Ten invoices with totals from 10.0 to 100.0, then an eleventh paid one, numbered INV001
        // to INV011.
        for (k in 1..10) invoice(token, "Client $k", 10.0 * k)
        invoice(token, "Last", 7.5, paid = true)
        val list = allPage(home(token)).binding!!.filterList

        val first = rows(list, 10)
        // Newest first: row 0 is the eleventh invoice, 7.5 and paid, and row 1 is INV010 with 10 ×
        // 10.0.
        assertTrue(first[0], first[0].contains("INV011") && first[0].contains("$ 7.5") && first[0].contains("Paid"))
        assertTrue(first[1], first[1].contains("INV010") && first[1].contains("Client 10") && first[1].contains("$ 100.0") && first[1].contains("Unpaid"))
        list.scrollToPosition(9)
        // Scrolling past the last of ten rows makes the list load the next page, so it then holds
        // 11 rows with INV001 last.
        list.scrollBy(0, 100)
        assertTrue(rows(list, 11)[10].contains("INV001"))
    }

    @Test
    fun pendingAndPaidTabsSplitByPaidState() {
        val token = signUp("list-state@inv.test")
        invoice(token, "Open Co", 20.0)
        // INV001 stays open and INV002 is paid, so each tab should list exactly one of them.
        invoice(token, "Settled Co", 30.0, paid = true)
        val home = home(token)
        val pager = home.invoicesFragment
        waitUntil { pager.pagerAdapterValue != null }

        // Pages 1 and 2 are the pending and paid tabs.
        pager.binding!!.viewPager.currentItem = 1
        val pending = pager.pagerAdapterValue!!.getItem(1) as OutstandingFragment
        waitUntil { pending.binding?.mRecyclerView?.adapter != null }
        assertTrue(rows(pending.binding!!.mRecyclerView, 1)[0].contains("INV001"))

        pager.binding!!.viewPager.currentItem = 2
        val paid = pager.pagerAdapterValue!!.getItem(2) as PaidInvoicesFragment
        waitUntil { paid.binding?.recyclerList?.adapter != null }
        assertTrue(rows(paid.binding!!.recyclerList, 1)[0].contains("INV002"))

        // Invoices left for Items and opened again: its pages come back and list again
        val before = pending.binding
        // Moving the home pager to page 3 and waiting for a null view lets the invoices fragment's
        // view be destroyed before coming back.
        home.binding!!.viewPager.setCurrentItem(3, false)
        waitUntil { pager.view == null }
        home.binding!!.viewPager.setCurrentItem(0, false)
        waitUntil { pager.view != null && pager.pagerAdapterValue != null }
        pager.binding!!.viewPager.currentItem = 1
        // A different binding object shows that the pending page built a new view and did not keep
        // the old one.
        waitUntil { pending.binding !== before && pending.binding!!.mRecyclerView.adapter != null }
        assertTrue(rows(pending.binding!!.mRecyclerView, 1)[0].contains("INV001"))
    }

    @Test
    fun expiredSessionShowsTheTokenDialog() {
        // A token the server does not know makes the first list request fail as unauthorised.
        val home = home("no-such-token")
        val pager = home.invoicesFragment
        waitUntil { pager.pagerAdapterValue != null }
        pager.binding!!.viewPager.currentItem = 1
        // The session dialog is recognised by its bt_close view.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bt_close) != null }
    }

    @Test
    fun searchByClientThenThatClientsInvoices() {
        val token = signUp("list-search@inv.test")
        // Each invoice is tied to a real client id, so picking a client from the search can list
        // that client's invoices.
        invoice(token, "Acme Ltd", 10.0, clientId = clientOnServer(token, "Acme Ltd"))
        invoice(token, "Beta Ltd", 20.0, clientId = clientOnServer(token, "Beta Ltd"))
        val home = home(token)
        home.click(R.id.cv_invoices)
        val screen = home.next(InvoicesActivity::class.java)
        val all = screen.adapter.getItem(0) as com.galvezo.invoice.allinvoice2.AllInvoiceFragment
        rows(all.binding!!.allInovices, 2)

        screen.click(R.id.iv_search)
        // The search matches case-insensitively, since "ltd" finds both clients.
        screen.findViewById<EditText>(R.id.et_search).setText("ltd")
        assertEquals(2, rows(all.binding!!.search, 2).size)
        // a second search that finds again: the client picked from it lists its own invoices
        screen.findViewById<EditText>(R.id.et_search).setText("beta")
        val found = rows(all.binding!!.search, 1)
        assertTrue(found[0], found[0].contains("Beta Ltd"))
        all.binding!!.search.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(rows(all.binding!!.allInovices, 1)[0].contains("INV002"))
    }

    @Test
    fun invoiceOpenedFromTheSearchScreenAndLeftOfflineKeepsTheList() {
        val token = signUp("list-back-offline@inv.test")
        invoice(token, "Kept Co", 10.0)
        val home = home(token)
        home.click(R.id.cv_invoices)
        val screen = home.next(InvoicesActivity::class.java)
        val all = screen.adapter.getItem(0) as com.galvezo.invoice.allinvoice2.AllInvoiceFragment
        rows(all.binding!!.allInovices, 1)
        all.binding!!.allInovices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val create = screen.next(CreateInvoice::class.java)

        // With a null active network the app sees itself as offline when leaving the editor.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Leaves through the toolbar's home button, then returns the editor to the search screen.
        shadowOf(create).clickMenuItem(android.R.id.home)
        screen.returnFrom(create)
        assertTrue(rows(all.binding!!.allInovices, 1)[0].contains("Kept Co"))
    }

    @Test
    fun deleteFromTheList() {
        val token = signUp("list-delete@inv.test")
        val gone = invoice(token, "Gone Co", 10.0)
        invoice(token, "Kept Co", 20.0)
        val home = home(token)

        // Newest first, so row 1 is the first invoice made, the one expected to be deleted.
        option(home, 1, R.id.delete)
        home.shows("Invoice Deleted")
        // The server answers "Invoice not found" once the invoice is gone.
        assertTrue(get("invoices/" + gone.getInt("id"), token).contains("Invoice not found"))
        assertEquals(1, rows(allPage(home).binding!!.filterList, 1).size)
    }

    @Test
    fun offlineDeleteOnlyTellsToConnect() {
        val token = signUp("list-offline@inv.test")
        val kept = invoice(token, "Kept Co", 10.0)
        val home = home(token)
        val list = allPage(home).binding!!.filterList
        rows(list, 1)

        val network = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        // Offline, the delete is only a message and the server still has the invoice.
        shadowOf(network).setActiveNetworkInfo(null)
        option(home, 0, R.id.delete)
        home.shows(home.getString(R.string.check_internet))
        assertTrue(get("invoices/" + kept.getInt("id"), token).contains("Kept Co"))
    }

    @Test
    fun duplicateFromTheList() {
        val token = signUp("list-duplicate@inv.test")
        invoice(token, "Twin Co", 12.0)
        val home = home(token)

        // The copy is added at the top, with the same total and unpaid.
        option(home, 0, R.id.duplictae)
        home.shows("Invoice Dubpilcated")
        val copy = rows(allPage(home).binding!!.filterList, 2)[0]
        assertTrue(copy, copy.contains("$ 12.0") && copy.contains("Unpaid"))
        // The count field of the server's list endpoint confirms there are two invoices there as
        // well.
        assertEquals(2, JSONObject(get("invoices/0/10/undefined/undefined/all", token)).getInt("count"))
    }

    @Test
    fun openPdfNeedsASubscriptionThenOpensTheViewer() {
        val token = signUp("list-open@inv.test")
        invoice(token, "Viewer Co", 10.0)
        val home = home(token)
        // Without a subscription, open_in leads to the Subscription screen instead of a viewer.
        option(home, 0, R.id.open_in)
        home.next(Subscription::class.java)

        subscribe(token)
        option(home, 0, R.id.open_in)
        // After subscribing, the same option sends ACTION_VIEW through a chooser, pointing at a
        // PDF under the server's files path.
        val view = chosen(home)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(view.dataString!!, view.dataString!!.startsWith(baseUrl + "files/") && view.dataString!!.endsWith(".pdf"))
    }

    @Test
    fun shareTheLinkFromTheList() {
        val token = signUp("list-share@inv.test")
        invoice(token, "Share Co", 10.0)
        subscribe(token)
        val home = home(token)
        option(home, 0, R.id.share)
        val send = chosen(home)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(baseUrl + "files/"))
    }

    @Test
    fun emailAnInvoiceNeedsASubscriptionThenTheServerRecordsIt() {
        val token = signUp("list-email@inv.test")
        val made = invoice(token, "Mail Co", 10.0, email = "client@mail.test")
        session(token)
        val create = editor(made)
        create.binding!!.emailFab.performClick()
        // Unsubscribed, the email screen opens and then moves on to Subscription.
        create.next(SendEmailActivity::class.java).next(Subscription::class.java)

        subscribe(token)
        create.binding!!.emailFab.performClick()
        val send = create.next(SendEmailActivity::class.java)
        // The message is filled in asynchronously, so sending only starts once it is there.
        waitUntil { send.binding!!.email!!.message.isNotEmpty() }
        send.click(R.id.btn_send)
        waitUntil { send.isFinishing }
        create.returnFrom(send)
        create.shows("Email sent to client")
        // The email history endpoint of the invoice lists the client's address once the mail has
        // been recorded.
        assertTrue(get("invoices/emailhistory/${made.getInt("id")}/0/10/undefined/undefined", token).contains("client@mail.test"))
    }

    /**
     * Runs on a screen 1200dp high.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp")
    fun historyTabShowsTheMailsSent() {
        val token = signUp("list-history@inv.test")
        val made = invoice(token, "History Co", 10.0)
        subscribe(token)
        // A mail is recorded directly through the server's sendmail endpoint, so the history tab
        // has an entry before the app opens.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(baseUrl + "invoices/sendmail/" + made.getInt("id"))
            .header("Authorization", "Bearer $token").post(okhttp3.FormBody.Builder().add("email", "first@mail.test").build())
            .build()).execute().close()
        val home = home(token)
        val list = allPage(home).binding!!.filterList
        rows(list, 1)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val create = home.next(CreateInvoice::class.java)

        // Page 2 of the editor's pager is the history page.
        create.binding!!.viewPager.currentItem = 2
        val history = create.pagerAdapter!!.getItem(2) as com.galvezo.invoice.editinvoice.HistoryInvoiceFragment
        waitUntil { history.binding?.recyclerView?.adapter != null }
        val sent = rows(history.binding!!.recyclerView, 1)[0]
        assertTrue(sent, sent.contains("Sent - first@mail.test"))
    }

    @Test
    fun printLoadsTheInvoicePageIntoThePrintJob() {
        val token = signUp("list-print@inv.test")
        val made = invoice(token, "Print Co", 10.0)
        subscribe(token)
        session(token)
        val create = editor(made)
        shadowOf(create).clickMenuItem(R.id.navigation_print)
        // webView is private in CreateInvoice, so reflection reads it to see what the print job
        // loaded.
        val web = CreateInvoice::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(create) as android.webkit.WebView
        waitUntil { shadowOf(web).lastLoadedUrl != null }
        // The print job loads an .html page and not a PDF.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith(".html"))
    }

    @Test
    fun printWithoutSubscriptionShowsTheServersMessage() {
        val token = signUp("list-print-unpaid@inv.test")
        val made = invoice(token, "Print Co", 10.0)
        session(token)
        val create = editor(made)
        shadowOf(create).clickMenuItem(R.id.navigation_print)
        // Matching "ubscription" accepts the word with either a capital or a small first letter.
        waitUntil { create.snackbars().any { it.contains("ubscription") } }
    }

    @Test
    fun markPaidThenUnpaidWithTheEditorsSwitch() {
        val token = signUp("list-markpaid@inv.test")
        val made = invoice(token, "Paid Co", 25.0)
        session(token)
        val create = editor(made)
        val edit = create.pagerAdapter!!.getItem(0) as EditInvoiceFragment
        waitUntil { edit.currentInvoice.number == "INV001" }

        // The reminder switch marks the invoice paid, and a second tap marks it unpaid again; each
        // change is checked on the server before the editor's copy.
        edit.binding!!.reminder.performClick()
        waitUntil { get("invoices/" + made.getInt("id"), token).contains("\"paid\":true") }
        waitUntil { edit.currentInvoice.paid }
        edit.binding!!.reminder.performClick()
        waitUntil { get("invoices/" + made.getInt("id"), token).contains("\"paid\":false") }
        waitUntil { !edit.currentInvoice.paid }
        // The switch itself must show unchecked after the second tap.
        assertFalse(edit.binding!!.reminder.isChecked)
    }
}
