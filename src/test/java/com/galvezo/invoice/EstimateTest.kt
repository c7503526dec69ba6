/*
 * Exercises estimates through HomeNew's estimates tab, the search in EstimatesActivity, and
 * CreateEstimateActivity, whose pager holds the editor at page 0, the preview at 1 and the e-mail
 * history at 2. Estimates are seeded with postJson. Most checks read the estimate back from the
 * server through saved(), after a sub-screen's result is handed to the editor with returnFrom.
 * Actions gated behind a plan are first shown to lead to the Subscription screen, then tried again
 * after subscribe() has bought one. home() grants the storage permissions up front unless a test
 * wants the permission prompt.
 */
package com.galvezo.invoice

import android.Manifest
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galvezo.invoice.emailhistory.EditEstimateFragment
import com.galvezo.invoice.emailhistory.EmailHistoryFragment
import com.galvezo.invoice.emailhistory.PreviewEstimateFragment
import com.galvezo.invoice.estimate.activity.AddEstimateNumber
import com.galvezo.invoice.estimate.activity.CreateEstimateActivity
import com.galvezo.invoice.estimate.fragment.AllEstimatesFragment
import com.galvezo.invoice.estimate.fragment.EstimateListFragment
import com.galvezo.invoice.estimate.model.EstimateModel
import com.galvezo.invoice.estimatesnew.fragments.ClosedFragmentNewSt
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.invoice.activity.AddNotes
import com.galvezo.invoice.invoice.activity.ClientNewDesign
import com.galvezo.invoice.invoice.activity.SendEmailActivity
import com.galvezo.invoice.invoice.activity.Signature
import com.galvezo.invoice.main.activity.EstimatesActivity
import com.galvezo.invoice.setting.activity.Subscription
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The estimate lists, the estimate editor and its actions. */
class EstimateTest : AppTest() {

    /**
     * Page 0 of the editor's pager, cast to the editing fragment; each test reaches the estimate
     * being edited through it.
     */
    private val CreateEstimateActivity.editor get() = pagerAdapter!!.getItem(0) as EditEstimateFragment

    /**
     * Searches only the fragment's own view; requireView throws if the fragment has no view yet.
     */
    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
    }

    private fun home(token: String, granted: Boolean = true): HomeNew {
        session(token)
        // Granting before the activity is built means no permission request is made when a test
        // taps to create.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(HomeNew::class.java).setup().get()
    }

    private fun estimateOnServer(token: String, json: String) = postJson(token, "estimates", JSONObject(json)).getInt("id")

    private fun saved(token: String, id: Int) = JSONObject(get("estimates/$id", token))

    /** The editor opened on a saved estimate, as a tap on the estimate list opens it. */
    private fun openEstimate(token: String, json: String): Pair<CreateEstimateActivity, Int> {
        // The HomeNew built here is not used; the call is made for the stored session and the
        // granted permissions.
        home(token)
        val id = estimateOnServer(token, json)
        // The server's JSON, parsed into EstimateModel with Gson, becomes the "estimate" extra the
        // editor opens with.
        val estimate = Gson().fromJson(get("estimates/$id", token), EstimateModel::class.java)
        val create = Robolectric.buildActivity(CreateEstimateActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CreateEstimateActivity::class.java).putExtra("estimate", estimate)).setup().get()
        // The editor is ready once it holds the same estimate_id as the seeded one.
        waitUntil { create.editor.estimateOrNew!!.estimate_id == id }
        return create to id
    }

    /** The estimates tab of home, with its list page [page] shown. */
    private fun estimatesTab(home: HomeNew, page: Int): ViewPager {
        // Tab 1 is estimates; its inner pager gets its adapter only later, hence the wait before
        // it is used.
        home.binding!!.tabLayout.getTabAt(1)!!.select()
        waitUntil { home.fragment(com.galvezo.invoice.estimate.fragment.EstimatesFragment::class.java).adapter != null }
        val pager = home.fragment(com.galvezo.invoice.estimate.fragment.EstimatesFragment::class.java).binding!!.viewPager
        // Page 0 lists all estimates, 1 the open ones and 2 the closed ones, as the next test's
        // counts show.
        pager.currentItem = page
        return pager
    }

    @Test
    fun listsShowAllOpenAndClosedEstimates() {
        val token = signUp("lists@example.com")
        estimateOnServer(token, """{"client_name":"Open Co"}""")
        // Two estimates, of which this one is closed on the server: expect 2 in all, 1 open and 1
        // closed.
        val closed = estimateOnServer(token, """{"client_name":"Closed Co"}""")
        // closed on the server, as the editor's switch does
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.baseUrl() + "estimates/markclosed/$closed")
            .header("Authorization", "Bearer $token").put(okhttp3.FormBody.Builder().build()).build()).execute().close()
        val home = home(token)

        estimatesTab(home, 0)
        val all = home.fragment(AllEstimatesFragment::class.java).binding!!.itemList
        waitUntil { all.adapter?.itemCount == 2 }
        estimatesTab(home, 1)
        val open = home.fragment(EstimateListFragment::class.java).binding!!.list
        waitUntil { open.adapter?.itemCount == 1 }
        estimatesTab(home, 2)
        val closedList = home.fragment(ClosedFragmentNewSt::class.java).binding!!.mRecyclerView
        waitUntil { closedList.adapter?.itemCount == 1 }
    }

    @Test
    fun expiredSessionOnTheEstimatesTabAsksToSignInAgain() {
        estimatesTab(home("no-such-token"), 0)
        // The sign-in-again dialog is recognised by its close button.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bt_close) != null }
    }

    @Test
    fun searchEstimatesByClient() {
        val token = signUp("search@example.com")
        val acme = clientOnServer(token, "Acme Ltd")
        estimateOnServer(token, """{"client_id":$acme,"client_name":"Acme Ltd"}""")
        estimateOnServer(token, """{"client_name":"Other"}""")
        val home = home(token)
        home.click(R.id.cv_estimates)
        val estimates = home.next(EstimatesActivity::class.java)
        // The search icon opens the search input; typing lists matching clients in searchList on
        // page 0.
        estimates.click(R.id.iv_search)
        estimates.binding.mSearchInput.setText("Acme")
        val page = estimates.adapter.getItem(0) as com.galvezo.invoice.estimates.list.AllEstimatesFragment
        val clients = (page.binding as com.galvezo.invoice.binding.GenericListBinding).searchList
        // row() throws while position 0 has no view holder, so runCatching turns that into "not
        // yet".
        waitUntil { runCatching { clients.row(0) }.isSuccess }
        // Tapping the matched client narrows the estimate list to Acme's single estimate.
        clients.row(0).performClick()
        val list = (page.binding as com.galvezo.invoice.binding.GenericListBinding).itemList
        waitUntil { list.adapter?.itemCount == 1 }
    }

    @Test
    fun createEstimateFromHomeWithNumberAndClient() {
        val token = signUp("create-est@example.com")
        clientOnServer(token, "Acme Ltd")
        // granted = false so the fab asks for storage access; tapGrantingWhatIsAsked answers it
        // and taps again.
        val home = home(token, granted = false)
        home.binding!!.tabLayout.getTabAt(1)!!.select()
        home.tapGrantingWhatIsAsked(home.binding!!.fab)
        val create = home.next(CreateEstimateActivity::class.java)
        // The editor first gets a number of its own, then the test replaces it.
        waitUntil { create.editor.estimateOrNew!!.number != "" }

        create.editor.click(R.id.tv_invoice_info)
        val number = create.next(AddEstimateNumber::class.java)
        number.binding!!.mInputOne.setText("EST-42")
        number.click(R.id.btn_save)
        waitUntil { number.isFinishing }
        create.returnFrom(number)
        // A non-zero estimate_id shows the estimate was saved on the server after the number came
        // back.
        waitUntil { create.editor.estimateOrNew!!.estimate_id != 0 }

        create.editor.click(R.id.tv_client)
        val clients = create.next(ClientNewDesign::class.java)
        // Acme Ltd is the account's only client, so it is the first row.
        waitUntil { runCatching { clients.binding!!.mFirstList.row(0) }.isSuccess }
        clients.binding!!.mFirstList.row(0).performClick()
        create.returnFrom(clients)
        val id = create.editor.estimateOrNew!!.estimate_id
        // Polled, since the save runs after the picker's result reaches the editor.
        waitUntil { saved(token, id).getString("client_name") == "Acme Ltd" }
        assertEquals("EST-42", saved(token, id).getString("number"))
    }

    @Test
    fun openEstimateFromTheListAndSaveNotes() {
        val token = signUp("edit-est@example.com")
        val id = estimateOnServer(token, """{"client_name":"Bob","notes":"Draft"}""")
        val home = home(token)
        estimatesTab(home, 0)
        val list = home.fragment(AllEstimatesFragment::class.java).binding!!.itemList
        waitUntil { runCatching { list.row(0) }.isSuccess }
        list.row(0).performClick()
        val create = home.next(CreateEstimateActivity::class.java)
        waitUntil { create.editor.estimateOrNew!!.client_name == "Bob" }

        create.editor.binding!!.notesCard.performClick()
        val notes = create.next(AddNotes::class.java)
        notes.binding!!.descriptionEdit.setText("Valid for 30 days")
        // No wait for finish: returnFrom uses the result AddNotes sets on the save click.
        notes.click(R.id.tv_save)
        create.returnFrom(notes)
        waitUntil { saved(token, id).getString("notes") == "Valid for 30 days" }
    }

    @Test
    fun previewRendersTheEstimate() {
        val token = signUp("preview-est@example.com")
        val (create, _) = openEstimate(token, """{"client_name":"Preview Client",
            "items":[{"description":"Kitchen fitting","quantity":2,"unit_cost":300,"taxable":true}]}""")
        // The preview writes its PDF to this file in the app's files directory.
        val pdf = File(create.filesDir, "invoiceActual.pdf")
        val preview = create.pagerAdapter!!.getItem(1) as PreviewEstimateFragment
        // Both must hold: the file has content and the viewer has loaded it as one page.
        waitUntil { pdf.length() > 0 && preview.binding!!.pdfView.pageCount == 1 }
        // ISO-8859-1 maps every byte to one character, so any bytes can be searched for plain
        // text.
        val text = String(pdf.readBytes(), Charsets.ISO_8859_1)
        assertTrue(text.contains("Estimate") && text.contains("Preview Client") && text.contains("Kitchen fitting"))
    }

    @Test
    fun emailIsSentAndShownInTheHistory() {
        val token = signUp("mail-est@example.com")
        val (create, id) = openEstimate(token, """{"client_name":"Bob","client_email":"bob@mail.test"}""")
        create.binding!!.fabAdd.performClick()
        // Without a plan, sending leads to the Subscription screen instead of sending.
        create.next(SendEmailActivity::class.java).apply { click(R.id.btn_send) }.next(Subscription::class.java)

        subscribe(token)
        create.binding!!.fabAdd.performClick()
        val send = create.next(SendEmailActivity::class.java)
        // The recipient is filled from the estimate's client_email.
        waitUntil { send.binding!!.email!!.email == "bob@mail.test" }
        send.click(R.id.btn_send)
        waitUntil { send.isFinishing }
        assertTrue(get("estimates/emailhistory/$id/0/10/undefined/undefined", token).contains("bob@mail.test"))

        // A fresh editor opened on the server's copy, so its history page loads the new entry.
        val history = Robolectric.buildActivity(CreateEstimateActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CreateEstimateActivity::class.java)
                .putExtra("estimate", Gson().fromJson(get("estimates/$id", token), EstimateModel::class.java))).setup().get()
        history.binding!!.viewPager.currentItem = 2
        val rows = (history.pagerAdapter!!.getItem(2) as EmailHistoryFragment).binding!!.recyclerView
        waitUntil { rows.adapter?.itemCount == 1 }
    }

    @Test
    fun shareOpenAndPrintThePdf() {
        val token = signUp("share-est@example.com")
        val (create, _) = openEstimate(token, """{"client_name":"Bob","number":"EST-9"}""")
        // Sharing without a plan also leads to Subscription.
        shadowOf(create).clickMenuItem(R.id.navigation_share)
        create.next(Subscription::class.java)

        subscribe(token)
        // A new estimate is opened after subscribing, EST-10, and the share is tried again.
        val (again, _) = openEstimate(token, """{"client_name":"Bob","number":"EST-10"}""")
        shadowOf(again).clickMenuItem(R.id.navigation_share)
        waitUntil { shadowOf(again).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val share = shadowOf(again).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is a link on the server.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(server.baseUrl()))

        shadowOf(again).clickMenuItem(R.id.navigation_open_in)
        waitUntil { shadowOf(again).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val open = shadowOf(again).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertTrue(open.data.toString().endsWith(".pdf"))

        shadowOf(again).clickMenuItem(R.id.navigation_print)
        // The print WebView is a private field, read by reflection; printing loads an .html page
        // into it.
        val web = CreateEstimateActivity::class.java.getDeclaredField("webView").apply { isAccessible = true }
            .get(again) as android.webkit.WebView
        waitUntil { shadowOf(web).lastLoadedUrl?.endsWith(".html") == true }
    }

    @Test
    fun deleteAndDuplicateFromTheEditor() {
        val token = signUp("del-est@example.com")
        val (create, id) = openEstimate(token, """{"client_name":"Bob"}""")
        shadowOf(create).clickMenuItem(R.id.navigation_duplicate)
        val copy = create.next(CreateEstimateActivity::class.java)
        assertEquals("Bob", copy.estimate!!.client_name)
        // The copy is saved as a new estimate with its own id.
        assertTrue(copy.estimate!!.estimate_id != id)

        shadowOf(copy).clickMenuItem(R.id.navigation_delete)
        waitUntil { copy.isFinishing }
        // Deleting the copy leaves the original untouched on the server.
        assertTrue(get("estimates/${copy.estimate!!.estimate_id}", token).contains("not found"))
        assertEquals("Bob", saved(token, id).getString("client_name"))
    }

    @Test
    fun convertToAnInvoiceFromTheList() {
        val token = signUp("convert@example.com")
        estimateOnServer(token, """{"client_id":${clientOnServer(token, "Bob", "bob@mail.test")},"number":"EST-5",
            "items":[{"description":"Work","quantity":1,"unit_cost":70,"taxable":true}]}""")
        val home = home(token)
        estimatesTab(home, 0)
        val page = home.fragment(AllEstimatesFragment::class.java)
        val list = page.binding!!.itemList
        waitUntil { runCatching { list.row(0) }.isSuccess }
        // A long press on the row opens a dialog; label5 of its label group is the convert action.
        list.row(0).performLongClick()
        androidx.databinding.DataBindingUtil.findBinding<com.galvezo.invoice.binding.LabelGroupBinding>(
            ShadowDialog.getLatestDialog().findViewById(R.id.inv_no))!!.label5.performClick()
        waitUntil { get("invoices/0/10/undefined/undefined/all", token).contains("EST-5") }
        home.shows("Invoice Created")
        val invoice = JSONObject(get("invoices/0/10/undefined/undefined/all", token)).getJSONArray("data").getJSONObject(0)
        // The invoice takes the client's name and e-mail address from the client, as the estimate
        // was seeded with only client_id.
        assertEquals("Bob bob@mail.test", invoice.getString("client_name") + " " + invoice.getString("client_email"))
    }

    @Test
    fun switchClosesTheEstimate() {
        val token = signUp("close-est@example.com")
        val (create, id) = openEstimate(token, """{"client_name":"Bob"}""")
        // Toggling the switch marks the estimate closed on the server.
        create.editor.binding!!.sendSwitch.performClick()
        waitUntil { JSONObject(get("estimates/0/10/undefined/undefined/closed", token)).getJSONArray("data").length() == 1 }
        assertEquals(id, JSONObject(get("estimates/0/10/undefined/undefined/closed", token)).getJSONArray("data").getJSONObject(0).getInt("id"))
    }

    @Test
    fun drawnSignatureIsSavedOnTheEstimateThenCleared() {
        val token = signUp("sign-est@example.com")
        val (create, id) = openEstimate(token, """{"client_name":"C"}""")
        create.editor.click(R.id.tv_add_sign23)
        val sign = create.next(Signature::class.java)
        val pad = sign.binding!!.signatureView
        // A down at (10, 10) and an up at (60, 40) 10 ms later draw one stroke, so the pad is not
        // empty.
        val t = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 60f, 40f, 0))
        sign.click(R.id.save_signature)
        waitUntil { sign.isFinishing }
        create.returnFrom(sign)
        // A stored signature is any non-empty value.
        waitUntil { saved(token, id).getString("signature") != "" }

        create.editor.click(R.id.tv_add_sign23)
        val clear = create.next(Signature::class.java)
        // Clearing the pad and saving stores an empty signature.
        clear.click(R.id.clear)
        clear.click(R.id.save_signature)
        waitUntil { clear.isFinishing }
        assertEquals("", saved(token, id).getString("signature"))
    }
}
