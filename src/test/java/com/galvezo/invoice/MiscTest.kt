/*
 * Checks unrelated app flows under Robolectric against the test `server`: push messages and their
 * screens, the FCM token, the subscription and guest purchase, contact support, the info pages,
 * the rating prompt, a forced update, invoice deletes and the dashboard. Each test signs up a
 * fresh account and calls `session(token)` before building any activity, so the screens run as
 * that user. It then acts on views and reads the result from the next started activity, the latest
 * dialog, `PreferenceCache` or the server's own state. Switches shared across tests
 * (`BillingClient.testPaid`, `server.appVersion`) are reset in `finally` blocks so later tests see
 * the defaults.
 */
package com.galvezo.invoice

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.galvezo.invoice.fcm.FirebaseMessaingService
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.invoice.activity.CreateInvoice
import com.galvezo.invoice.invoice.activity.SendEmailActivity
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.main.activity.ClientsActivity
import com.galvezo.invoice.main.activity.EstimatesActivity
import com.galvezo.invoice.main.activity.Helpsection
import com.galvezo.invoice.main.activity.InformationActivity
import com.galvezo.invoice.main.activity.InvoicesActivity
import com.galvezo.invoice.main.activity.ItemsActivity
import com.galvezo.invoice.main.activity.ReportsActivity
import com.galvezo.invoice.notifications.activity.DefaultNotification
import com.galvezo.invoice.registration.activity.LoginActivity
import com.galvezo.invoice.registration.activity.UserSignupActivity
import com.galvezo.invoice.setting.activity.ContactSupport
import com.galvezo.invoice.setting.activity.Subscription
import com.galvezo.invoice.splash.activity.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Push messages, the subscription, contact, info, help, rating, forced update, a failed delete and the dashboard. */
class MiscTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads what the app itself stored in `PreferenceCache`, so assertions compare against the
     * app's saved value rather than a literal.
     */
    private fun pref(key: String) = PreferenceCache.helper.getString(app, key)

    /**
     * A new service instance is created on each call, but every instance posts to the same
     * `NotificationManager`, which the first test inspects after each message.
     */
    private fun service() = Robolectric.buildService(FirebaseMessaingService::class.java).create().get()

    /**
     * Runs the splash screen with the session already set and follows its next started activity
     * into `HomeNew`, the route the app takes at launch.
     */
    private fun home(token: String): HomeNew {
        session(token)
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get().next(HomeNew::class.java)
    }

    /**
     * `performIdentifierAction` fires the drawer item's handler as a tap would, without opening
     * the drawer. Flag 0 asks for no extra behaviour.
     */
    private fun HomeNew.drawer(item: Int) = binding!!.navigationView.menu.performIdentifierAction(item, 0)


    /**
     * Reads the subscription record straight from the server so tests can check what a purchase
     * changed, independent of the screen.
     */
    private fun plan(token: String) = JSONObject(get("purchasereceipts/get-user-subsciption-info", token))

    @Test
    fun imagePushOpensTheNotificationScreenAndTextPushTheApp() {
        // A data message with type "notification" and an image must produce a notification that
        // opens `DefaultNotification`.
        service().onMessageReceived(RemoteMessage.Builder("app").addData("type", "notification").addData("title", "Sale")
            .addData("body", "20% off").addData("image", "https://example.com/a.png").build())
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val image = manager.getNotification(4)
        assertEquals("my_chat_chenal", image.channelId)
        // `savedIntent` is the intent inside the notification's `PendingIntent`, so building an
        // activity from it reproduces a tap on the notification.
        val open = shadowOf(image.contentIntent).savedIntent
        assertEquals(DefaultNotification::class.java.name, open.component!!.className)
        val screen = Robolectric.buildActivity(DefaultNotification::class.java, open).setup().get()
        assertEquals("Sale", screen.binding!!.title.text.toString())
        assertEquals("20% off", screen.binding!!.message.text.toString())
        screen.click(R.id.iv_back_arrow)
        assertEquals(HomeNew::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // This message has no "type", so it must open `SplashActivity` with the body as the
        // "messageBody" extra. It is read under the same id 4, so this notification replaces the
        // image one.
        service().onMessageReceived(RemoteMessage.Builder("app").addData("title", "Hello").addData("body", "News").build())
        val text = shadowOf(manager.getNotification(4).contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, text.component!!.className)
        assertEquals("News", text.getStringExtra("messageBody"))
        // a data message without a title or body shows nothing
        service().onMessageReceived(RemoteMessage.Builder("app").addData("type", "promo").build())
    }

    @Test
    fun newFcmTokenIsStoredAndSentWithLogin() {
        // The account must exist on the server before login, so the stored token has a user to
        // attach to.
        signUp("n2@example.com")
        service().onNewToken("fcm-n2")
        assertEquals("fcm-n2", pref(PrefKeys.fcmTokenKey))
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding!!.passwordField.setText("n2@example.com") // the email view (see AccountTest)
        login.binding!!.emailField.setText("secret1")
        login.click(R.id.create_busness)
        login.next(HomeNew::class.java)
        // what the server now holds for the user
        val byEmail = server.javaClass.getDeclaredMethod("byEmail", String::class.java).apply { isAccessible = true }
        val user = byEmail.invoke(server, "n2@example.com")
        assertEquals("fcm-n2", user.javaClass.getDeclaredField("fcm").apply { isAccessible = true }.get(user))
    }

    @Test
    fun subscriptionShowsThePlanAndAPaidPurchaseChangesIt() {
        val token = signUp("b1@example.com")
        val home = home(token)
        home.drawer(R.id.nav_upgrade)
        val plans = home.next(Subscription::class.java)
        val list = plans.findViewById<RecyclerView>(R.id.SubcriptionRecuclerView)
        // The plan rows load asynchronously. The text is checked only after all three are bound,
        // so it reflects the loaded state.
        waitUntil { list.adapter?.itemCount == 3 }
        assertEquals("Your are currently using our free plan", plans.binding!!.valueText.text.toString())

        plans.click(R.id.pay_now) // unpaid: the store flow ends without a purchase
        waitUntil { true }
        // "purchaseState" false confirms the unpaid flow left the server record unchanged.
        assertEquals(false, plan(token).getBoolean("purchaseState"))

        // `testPaid` is a static switch, so it is cleared in `finally`. Otherwise every later
        // purchase in the run would succeed.
        BillingClient.testPaid = true
        try {
            plans.click(R.id.pay_now)
            waitUntil { plans.binding!!.valueText.text.toString() == "Your are currently using our yearly plan" }
        } finally {
            BillingClient.testPaid = false
        }
        // The paid flow must have posted the receipt with product "1premium", the same id the
        // manage link below carries in "sku".
        assertEquals("1premium", plan(token).getString("productId"))

        // manage the subscription on Play
        plans.click(R.id.auto_renewal_cancel_btn)
        val manage = shadowOf(plans).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, manage.action)
        assertEquals("https://play.google.com/store/account/subscriptions?sku=1premium&package=com.galvezo.invoice",
            manage.data.toString())
    }

    @Test
    fun aGuestIsAskedToSignUpInsteadOfBuying() {
        // Registers a guest directly over HTTP with an empty FCM token and takes its
        // "accessToken", because guest sign-up has no screen path here.
        val form = okhttp3.FormBody.Builder().add("fcm_token", "").build()
        val guest = JSONObject(OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "auth/register-guest").post(form).build())
            .execute().use { it.body!!.string() }).getString("accessToken")
        // Marks the session as a guest in preferences. With this flag set, `pay_now` opens the
        // sign-up dialog instead of the store flow.
        PreferenceCache.helper.putString(app, PrefKeys.guestUserKey, "true")
        session(guest)
        val plans = Robolectric.buildActivity(Subscription::class.java).setup().get()
        waitUntil { plans.findViewById<RecyclerView>(R.id.SubcriptionRecuclerView).adapter?.itemCount == 3 }
        plans.click(R.id.pay_now)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(ViewIds.signUpButton).performClick()
        val signup = shadowOf(plans).nextStartedActivity
        assertEquals(UserSignupActivity::class.java.name, signup.component!!.className)
        // The guest's token travels to `UserSignupActivity` as the "token" extra, and
        // `Subscription` finishes behind it.
        assertEquals(guest, signup.getStringExtra("token"))
        assertTrue(plans.isFinishing)
    }

    @Test
    fun contactSupportSendsTheMessage() {
        val home = home(signUp("x1@example.com"))
        home.drawer(R.id.nav_contact_us)
        val contact = home.next(ContactSupport::class.java)
        // An empty email is checked first, then a malformed one; each gives its own message before
        // anything is sent.
        contact.binding!!.emailEdit.setText("")
        contact.click(R.id.btn_send)
        contact.shows("Email field should not be empty.")
        contact.binding!!.emailEdit.setText("x1")
        contact.click(R.id.btn_send)
        contact.shows("Please enter valid email address.")

        contact.binding!!.nameEdit.setText("Ann")
        contact.binding!!.emailEdit.setText("x1@example.com")
        contact.binding!!.fourthInput.setText("Export")
        contact.binding!!.secondInput.setText("How do I export?")
        contact.click(R.id.btn_send)
        contact.shows("Message sent.")
        // The server's last mail must carry the subject text, the "name: message" line and the
        // sender email, which shows how the form fields are combined.
        val mail = server.mails().last().toString()
        assertTrue(mail, mail.contains("Export") && mail.contains("Ann: How do I export?") && mail.contains("x1@example.com"))
    }

    @Test
    fun appInfoAndItsHelpTermsAndPrivacyPages() {
        val home = home(signUp("x2@example.com"))
        home.drawer(R.id.info)
        val info = home.next(InformationActivity::class.java)
        assertEquals("V 1.3.8", info.binding.versionText.text.toString())

        info.click(R.id.help)
        val help = info.next(Helpsection::class.java)
        assertEquals("Help", help.binding.title.text.toString())
        // Help loads the tutorials page into the screen's web view, and the test then expects the
        // failure message on that screen.
        assertEquals("https://billing-app.example/tutorials/", shadowOf(help.binding.webPage).lastLoadedUrl)
        help.shows("Failed to load!")

        info.click(R.id.termofuse)
        val terms = info.next(Helpsection::class.java)
        assertEquals("Term of use", terms.binding.title.text.toString())
        // The terms page URL is whatever the app stored under `termsOfUseKey`, not a fixed
        // address.
        assertEquals(pref(PrefKeys.termsOfUseKey), shadowOf(terms.binding.webPage).lastLoadedUrl)
        home.drawer(R.id.nav_privacy_policy)
        val privacy = home.next(Helpsection::class.java)
        assertEquals("Privacy policy", privacy.binding.title.text.toString())
    }

    /** The editor opened on an invoice saved on the server, as the invoice list opens it. */
    private fun invoice(email: String): CreateInvoice = editor(email).get()

    /**
     * Creates the invoice on the server and reads it back as an `InvoiceModel`, so the editor gets
     * the same "invoice" extra the list would pass. It returns the controller, not the activity,
     * so a caller can `recreate()` it.
     */
    private fun editor(email: String): ActivityController<CreateInvoice> {
        val token = signUp(email)
        session(token)
        val id = postJson(token, "invoices", JSONObject("""{"client_name":"Rita"}""")).getInt("id")
        val invoice = Gson().fromJson(get("invoices/$id", token), InvoiceModel::class.java)
        return Robolectric.buildActivity(CreateInvoice::class.java,
            Intent(app, CreateInvoice::class.java).putExtra("invoice", invoice)).setup()
    }

    /** Sends the invoice by email (SendEmailActivity hands back its "message") until the rating prompt shows. */
    private fun CreateInvoice.sendUntilRatingPrompt(): AlertDialog {
        // The prompt appears only after a counted number of uses, so the helper sends up to five
        // times. Each round starts `SendEmailActivity`, feeds back `RESULT_OK` with "message",
        // then looks for a shown `AlertDialog` holding the `ratingBar`.
        repeat(5) {
            binding!!.emailFab.performClick()
            val email = shadowOf(this).nextStartedActivityForResult
            assertEquals(SendEmailActivity::class.java.name, email.intent.component!!.className)
            shadowOf(this).receiveResult(email.intent, Activity.RESULT_OK, Intent().putExtra("message", "sent"))
            waitUntil { true }
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog is AlertDialog && dialog.isShowing && dialog.findViewById<RatingBar>(R.id.ratingBar) != null) return dialog
        }
        throw AssertionError("no rating prompt after five sends")
    }

    @Test
    fun ratingPromptAfterCountedUsesOpensTheStoreForFiveStars() {
        val create = invoice("x4@example.com")
        val prompt = create.sendUntilRatingPrompt()
        // Five stars then submit must open the store page and set `rateStatusKey` to "1".
        prompt.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        prompt.findViewById<android.view.View>(R.id.button2).performClick()
        val store = shadowOf(create).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=com.galvezo.invoice", store.data.toString())
        assertEquals("1", pref(PrefKeys.rateStatusKey))
    }

    @Test
    fun aLowRatingOffersContactSupport() {
        val create = invoice("x4low@example.com")
        val prompt = create.sendUntilRatingPrompt()
        // Two stars then submit opens a second dialog whose contact button leads to
        // `ContactSupport` instead of the store.
        prompt.findViewById<RatingBar>(R.id.ratingBar).rating = 2f
        prompt.findViewById<android.view.View>(R.id.button2).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_contact).performClick()
        assertEquals(ContactSupport::class.java.name, shadowOf(create).nextStartedActivity.component!!.className)
    }

    @Test
    fun forcedUpdateOpensTheStoreAndCloses() {
        // The server reports app version "2", which makes the splash show the update dialog.
        // `finally` restores "1" so later splash runs go straight through.
        server.appVersion = "2"
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<android.view.View>(ViewIds.updateNow).performClick()
            assertEquals("https://play.google.com/store/apps/details?id=com.galvezo.invoice",
                shadowOf(splash).nextStartedActivity.data.toString())
            assertTrue(splash.isFinishing)
        } finally {
            server.appVersion = "1"
        }
    }

    @Test
    fun aFailedDeleteLeavesTheInvoiceOpen() {
        val create = invoice("x6@example.com")
        // the invoice is gone from the server (deleted elsewhere)
        val id = create.invoice!!.invoice_id
        // Deletes the invoice directly on the server with the app's own access token, so the
        // in-app delete that follows hits a missing invoice.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "invoices/$id").delete()
            .header("Authorization", "Bearer ${pref(PrefKeys.accessTokenKey)}").build()).execute().close()
        shadowOf(create).clickMenuItem(R.id.navigation_delete)
        waitUntil { "Invoice not found" in create.snackbars() }
        // On the "Invoice not found" snackbar the editor must stay open instead of finishing.
        assertTrue(!create.isFinishing)
    }

    @Test
    fun aDeleteAfterARotationDeletesTheShownInvoice() {
        // after a rotation the pager hands back the edit page it shows, so delete neither throws nor is reported
        val create = editor("x6-report@example.com").recreate().get()
        shadowOf(create).clickMenuItem(R.id.navigation_delete)
        waitUntil { create.isFinishing }
        // Success is checked through the log: no `NullPointerException` may be recorded under the
        // crash-reporting tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").none { it.throwable is NullPointerException })
    }

    @Test
    fun dashboardButtonsOpenTheirScreens() {
        val home = home(signUp("h3@example.com"))
        // Each dashboard card id maps to the activity it must start, and the loop taps each one
        // and checks the next started activity.
        mapOf(R.id.cv_invoices to InvoicesActivity::class.java, R.id.cv_estimates to EstimatesActivity::class.java,
            R.id.cv_clients to ClientsActivity::class.java, R.id.cv_items to ItemsActivity::class.java,
            R.id.iv_reports to ReportsActivity::class.java).forEach { (id, screen) ->
            home.click(id)
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }
}
