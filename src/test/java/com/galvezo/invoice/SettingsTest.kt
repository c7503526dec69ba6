package com.galvezo.invoice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.invoice.activity.BusinessDetails
import com.galvezo.invoice.invoice.activity.SignatureDefault
import com.galvezo.invoice.invoice.activity.Tax
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.main.activity.ReportsActivity
import com.galvezo.invoice.setting.activity.ChooseTemplate
import com.galvezo.invoice.setting.activity.Customize
import com.galvezo.invoice.setting.activity.DefaultDate
import com.galvezo.invoice.setting.activity.DefaultEmail
import com.galvezo.invoice.setting.activity.DefaultInvoiceNumber
import com.galvezo.invoice.setting.activity.DefaultNotes
import com.galvezo.invoice.setting.activity.Region
import com.galvezo.invoice.setting.activity.SettingsActivity
import com.galvezo.invoice.setting.activity.ThemeActivity
import com.galvezo.invoice.splash.activity.SplashActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

/** Settings, templates and reports. */
class SettingsTest : AppTest() {

    private fun defaults(token: String) = JSONObject(get("userdefaults", token))

    private fun RecyclerView.rows(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 8000, 8000)
        return (0 until childCount).map { texts(getChildAt(it)).joinToString(" ") }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The tax type names the Tax screen shows. */
    private fun Tax.typesShown(): List<String> {
        fun shown(v: View): List<String> = when {
            !v.isShown -> emptyList()
            v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
            v is TextView -> listOf(v.text.toString())
            else -> emptyList()
        }
        return shown(binding!!.root).filter { it in listOf("None", "On the total", "Deducted", "Per item") }
    }

    private fun RecyclerView.tap(text: String) {
        try { waitUntil(5) { rows().any { it.contains(text) } } } catch (e: IllegalStateException) {}
        val i = rows().indexOfFirst { it.contains(text) }
        check(i >= 0) { "no row with $text in ${rows()}" }
        getChildAt(i).performClick()
    }

    private fun send(method: String, path: String, token: String, json: String?): String {
        val body = json?.toRequestBody("application/json".toMediaType())
        return OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer $token")
            .method(method, body).build()).execute().use { it.body!!.string() }
    }

    /** The settings hub, opened from the home drawer as the user does. */
    private fun settings(token: String): SettingsActivity {
        val home = drawer(token, R.id.nav_settings)
        return home.next(SettingsActivity::class.java).also { s -> waitUntil { !s.loadingDialog!!.isShowing } }
    }

    private fun drawer(token: String, item: Int): HomeNew {
        session(token)
        val home = Robolectric.buildActivity(HomeNew::class.java).setup().get()
        home.binding!!.navigationView.menu.performIdentifierAction(item, 0)
        return home
    }

    private fun loaded(a: Activity) = waitUntil { a.isFinishing || (a as com.galvezo.invoice.base.BaseActivity<*>).loadingDialog?.isShowing != true }

    // ---------------------------------------------------------------- settings

    @Test
    fun defaultNotesAreSavedAndShownAgain() {
        val token = signUp("s1@example.com")
        val hub = settings(token)
        hub.click(R.id.cv_default_notes)
        val notes = hub.next(DefaultNotes::class.java)
        loaded(notes)
        notes.binding!!.bodyField.setText("Thank you for your business")
        notes.binding!!.titleField.setText("Valid for 30 days")
        notes.click(R.id.btn_save)
        waitUntil { notes.isFinishing }
        assertEquals("Thank you for your business", defaults(token).getString("invoice_note"))
        assertEquals("Valid for 30 days", defaults(token).getString("estimate_note"))

        val again = Robolectric.buildActivity(DefaultNotes::class.java).setup().get()
        waitUntil { again.binding!!.bodyField.text.toString() == "Thank you for your business" }
    }

    @Test
    fun defaultEmailMessageIsSaved() {
        val token = signUp("s2@example.com")
        val hub = settings(token)
        hub.click(R.id.cv_default_email_message)
        val email = hub.next(DefaultEmail::class.java)
        loaded(email)
        email.binding!!.notesInput.setText("Please find your invoice attached.")
        email.click(R.id.btn_save)
        waitUntil { defaults(token).optString("email_message") == "Please find your invoice attached." }
    }

    @Test
    fun documentTitlesAndBusinessNumberLabelAreSaved() {
        val token = signUp("s3@example.com")
        val hub = settings(token)
        hub.click(R.id.cv_customize)
        val titles = hub.next(Customize::class.java)
        loaded(titles)
        titles.binding!!.notesEdit.setText("Tax Invoice")
        titles.binding!!.termsEdit.setText("Quote")
        titles.binding!!.footerEdit.setText("VAT no.")
        titles.click(R.id.btn_save)
        waitUntil { titles.isFinishing }
        val held = defaults(token)
        assertEquals("Tax Invoice", held.getString("invoice_title"))
        assertEquals("Quote", held.getString("estimate_title"))
        assertEquals("VAT no.", held.getString("business_number"))
    }

    @Test
    fun numberingIsSavedAndUsedForTheNextInvoice() {
        val token = signUp("s4@example.com")
        val hub = settings(token)
        hub.click(R.id.cv_invoice_number)
        val numbers = hub.next(DefaultInvoiceNumber::class.java)
        loaded(numbers)
        numbers.binding!!.termsField.setText("IN0042")
        numbers.binding!!.notesField.setText("ES0007")
        numbers.click(R.id.btn_save)
        waitUntil { numbers.isFinishing }
        assertEquals("0042", defaults(token).getString("invoice_count"))
        assertEquals("0007", defaults(token).getString("estimate_count"))
        assertTrue(get("invoices/get-defaults", token).contains("0042"))
    }

    @Test
    fun defaultTaxIsSavedAndReadBackBySettings() {
        val token = signUp("s5@example.com")
        val hub = settings(token)
        hub.click(R.id.cv_tax)
        val tax = hub.next(Tax::class.java)
        assertEquals(listOf("None"), tax.typesShown())
        tax.binding!!.secondRow.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.tv_on_the_total).performClick()
        assertEquals(listOf("On the total"), tax.typesShown())
        tax.findViewById<TextView>(R.id.et_tax_label).setText("VAT")
        tax.findViewById<TextView>(R.id.et_tax_rate).setText("20")
        tax.click(R.id.btn_save)
        waitUntil { tax.isFinishing }
        assertEquals("On The Total", defaults(token).getString("tax_type"))
        assertEquals("VAT", defaults(token).getString("tax_label"))
        assertEquals("20", defaults(token).getString("tax_rate"))

        // the settings screen, opened again, hands the saved type on to the tax screen; Deducted has its own inputs
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        loaded(again)
        again.click(R.id.cv_tax)
        val deducted = again.next(Tax::class.java)
        assertEquals(listOf("On the total"), deducted.typesShown())
        deducted.click(R.id.linear_on_the_total)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_deducted).performClick()
        assertEquals(listOf("Deducted"), deducted.typesShown())
        deducted.findViewById<TextView>(R.id.et_deducted_label).setText("WHT")
        deducted.findViewById<TextView>(R.id.et_deducted_rate).setText("5")
        deducted.click(R.id.btn_save)
        waitUntil { deducted.isFinishing }
        assertEquals("Deducted", defaults(token).getString("tax_type"))
        assertEquals("WHT", defaults(token).getString("tax_label"))
        assertEquals("5", defaults(token).getString("tax_rate"))
    }

    @Test
    fun dueTermIsSavedAndShownOnSettings() {
        val token = signUp("s6@example.com")
        val hub = settings(token)
        hub.click(R.id.default_date_main_view)
        val due = hub.next(DefaultDate::class.java)
        due.binding!!.recyclerView.tap("30 Days")
        waitUntil { due.isFinishing }
        hub.returnFrom(due)
        assertEquals("30", hub.binding!!.dueOnText.text.toString())
        assertEquals("30", defaults(token).getString("due_date"))
    }

    @Test
    fun drawnSignatureIsUploaded() {
        val token = signUp("s7@example.com")
        val hub = settings(token)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        hub.click(R.id.imageViewedit)
        val sign = hub.next(SignatureDefault::class.java)
        val pad = sign.binding!!.signatureView
        val t = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 90f, 20f, 0))
        sign.click(R.id.save_signature)
        waitUntil { sign.isFinishing }
        hub.returnFrom(sign)
        hub.shows("Signature added")
        assertTrue(JSONObject(get("settings", token)).getString("signature").isNotEmpty())
    }

    @Test
    fun emailMeACopyIsSaved() {
        val token = signUp("s8@example.com")
        val hub = settings(token)
        hub.binding!!.shareHistory.performClick()
        waitUntil { defaults(token).optString("email_copy") == "true" }
    }

    @Test
    fun exportOffersTheCsvLink() {
        val token = signUp("s9@example.com")
        send("POST", "invoices", token, """{"client_name":"Acme","items":[{"description":"Work","quantity":1,"unit_cost":10}]}""")
        val hub = settings(token)
        hub.click(R.id.cv_export_spreadsheet)
        waitUntil { shadowOf(hub).peekNextStartedActivity() != null }
        val chooser = shadowOf(hub).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link, link.startsWith(server.baseUrl()) && link.endsWith(".csv"))
        assertTrue(OkHttpClient().newCall(Request.Builder().url(link).build()).execute().use { it.body!!.string() }.contains("Acme"))
    }

    @Test
    fun syncRunsAndClosesItsProgress() {
        val token = signUp("s10@example.com")
        val hub = settings(token)
        hub.click(R.id.cv_sync)
        assertTrue(hub.loadingDialog!!.isShowing)
        waitUntil { !hub.loadingDialog!!.isShowing }
        assertEquals(null, hub.snackbar())
    }

    @Test
    fun businessProfileWithLogoIsSaved() {
        val token = signUp("s11@example.com")
        val home = drawer(token, R.id.nav_business_details)
        val details = home.next(BusinessDetails::class.java)
        loaded(details)
        details.binding!!.businessNameField.setText("Sunrise Bakery")
        details.binding!!.businessEmailField.setText("hello@sunrise.example")

        details.click(R.id.busis_logo)
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val gallery = shadowOf(details).nextStartedActivityForResult
        val picture = File(details.cacheDir, "logo.png")
        FileOutputStream(picture).use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(details).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = details.next(CropImageActivity::class.java)
        waitUntil { crop.isFinishing }
        details.returnFrom(crop)

        details.click(R.id.btn_save)
        waitUntil { details.isFinishing }
        val held = JSONObject(get("business", token))
        assertEquals("Sunrise Bakery", held.getString("business_name"))
        assertTrue(held.toString(), held.getString("business_logo_url").endsWith(".png"))
        assertEquals("Sunrise Bakery", PreferenceCache.helper.getString(details, PrefKeys.businessNameKey))
    }

    @Test
    fun businessEmailIsChecked() {
        val token = signUp("s11e@example.com")
        session(token)
        val details = Robolectric.buildActivity(BusinessDetails::class.java).setup().get()
        loaded(details)
        waitUntil { details.snackbar() != null } // no business yet: the server says so first
        details.binding!!.businessEmailField.setText("nope")
        details.click(R.id.btn_save)
        waitUntil { details.snackbars().contains("Please enter valid email address.") }
    }

    @Test
    fun regionIsSavedAndTheAppRestarts() {
        val token = signUp("s12@example.com")
        val home = drawer(token, R.id.nav_region)
        val region = home.next(Region::class.java)
        loaded(region)
        region.click(R.id.et_currency)
        (ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.locale_recycler)).tap("Euro")
        region.click(R.id.et_date)
        (ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.locale_recycler)).tap("dd/MM/yyyy")
        region.click(R.id.et_language)
        (ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.locale_recycler)).tap("English (US)")
        region.click(R.id.btn_save)
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        region.next(SplashActivity::class.java)
        assertTrue(region.isFinishing)
        val held = defaults(token)
        assertEquals("€", held.getString("region_currency"))
        assertEquals("dd/MM/yyyy", held.getString("region_date_format"))
        assertEquals("English (US)", held.getString("region_locale"))
    }

    // ---------------------------------------------------------------- templates

    @Test
    fun chooseTemplateShowsThePreviewAndSavesTheChoice() {
        val token = signUp("tp1@example.com")
        val home = drawer(token, R.id.nav_theme)
        val choose = home.next(ChooseTemplate::class.java)
        waitUntil { choose.binding!!.pdfView.pageCount > 0 }
        // the style strips scroll sideways, one style to a screen
        choose.binding!!.templateRecycler.scrollToPosition(2)
        choose.binding!!.templateRecycler.tap("Style 3")
        loaded(choose)
        choose.click(R.id.tv_logo_style)
        choose.binding!!.filterRecycler.scrollToPosition(1)
        choose.binding!!.filterRecycler.tap("Circle")
        choose.click(R.id.btn_save)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Template Saved Successfully" }
        val held = JSONObject(get("userdefaults/get-user-defaults-for-template", token))
        assertEquals(3, held.getInt("template_id"))
        assertEquals("logo-image-circle", held.getString("logo_class"))
        assertEquals("3", PreferenceCache.helper.getString(choose, PrefKeys.defaultTemplateKey))
    }

    @Test
    fun themeColourIsSavedAsTheDefault() {
        val token = signUp("tp2@example.com")
        session(token)
        val theme = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        waitUntil { theme.binding!!.pdfViewList.adapter != null }
        val colours = theme.binding!!.pdfViewList
        colours.rows()
        colours.getChildAt(1).performClick()
        theme.click(R.id.btn_save)
        waitUntil { theme.isFinishing }
        val colour = JSONObject(get("userdefaults/get-user-defaults-for-template", token)).getJSONObject("colour")
        assertTrue(colour.toString(), colour.getInt("colour_id") != 0)
    }

    // ---------------------------------------------------------------- reports

    @Test
    fun reportsShowThisYearsPaidInvoicesAndClients() {
        val token = signUp("r1@example.com")
        val invoice = JSONObject(send("POST", "invoices", token,
            """{"client_name":"Acme","items":[{"description":"Work","quantity":2,"unit_cost":50}]}"""))
        send("POST", "invoices/create-payment/${invoice.getInt("id")}", token, """{"amount":100,"payment_method":"Cash"}""")
        session(token)
        val home = Robolectric.buildActivity(HomeNew::class.java).setup().get()
        home.click(R.id.iv_reports)
        val reports = home.next(ReportsActivity::class.java)
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        waitUntil { reports.binding!!.textView6.text.toString() == "1" }
        assertEquals(year, reports.binding!!.textView11.text.toString())
        reports.click(R.id.btn_clients)
        waitUntil { reports.binding!!.recyclerView.rows().any { it.contains("Acme") } }
    }
}
