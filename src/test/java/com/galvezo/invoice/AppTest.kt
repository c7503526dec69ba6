package com.galvezo.invoice

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import com.squareup.picasso.Picasso
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import okhttp3.FormBody
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.InvoiceServer

/**
 * Runs the app under Robolectric against the replacement backend (stubs/server), started once in-process on a free
 * port; the app reaches it through its one setting, the system property invoice.api.url.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val server: InvoiceServer = run {
            // as on a device: Retrofit hands its callbacks to the main thread
            System.setProperty("java.vm.name", "Dalvik")
            // a run may point the app at a server started apart: -Dinvoice.api.url=http://127.0.0.1:8080/api/
            InvoiceServer.start(0).also { System.getProperty("invoice.api.url") ?: System.setProperty("invoice.api.url", it.baseUrl()) }
        }
        val baseUrl: String get() = System.getProperty("invoice.api.url")
    }

    init {
        server
    }

    private val activities = mutableListOf<Activity>()

    @Before
    fun trackActivities() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities += activity }
            override fun onActivityDestroyed(activity: Activity) { activities -= activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    @After
    fun destroyActivities() {
        // as the host would: a finished screen is destroyed, which ends the work its fragments still run
        activities.toList().forEach { runCatching { ActivityController.of(it).destroy() } }
    }

    @After
    fun releasePicasso() {
        // MyApplication sets Picasso's process-wide singleton; each test starts a new Application
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until [done] holds, while the server answers on its own threads. */
    fun waitUntil(seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
    }

    /** An account made on the server, as sign-up would (or, when a test runs again, logged in to); returns its token. */
    fun signUp(email: String, password: String = "secret1"): String {
        val form = FormBody.Builder().add("email", email).add("password", password).add("fcm_token", "").build()
        val answer = { path: String ->
            JSONObject(OkHttpClient().newCall(Request.Builder().url(baseUrl + path).post(form).build())
                .execute().use { it.body!!.string() })
        }
        return answer("auth/register").optString("accessToken").ifEmpty { answer("auth/login").getString("accessToken") }
    }

    /** Stores a session as the sign-in screens do. */
    fun session(token: String) {
        PreferenceCache.helper.putString(RuntimeEnvironment.getApplication(), PrefKeys.accessTokenKey, token)
    }

    /** The text of the snackbar an activity shows. */
    fun Activity.snackbar(): String? =
        window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Waits until a snackbar with [message] shows (an earlier one may still be on its way out). */
    fun Activity.shows(message: String) = waitUntil { message in snackbars() }

    /** Waits for the activity this one starts, and builds it. */
    fun <T : Activity> Activity.next(type: Class<T>): T {
        waitUntil { shadowOf(this).peekNextStartedActivity()?.component?.className == type.name }
        return Robolectric.buildActivity(type, shadowOf(this).nextStartedActivity).setup().get()
    }

    /** Taps [view], lets the host grant the permission the app then asks for, and taps it again. */
    fun Activity.tapGrantingWhatIsAsked(view: View) {
        view.performClick()
        val asked = shadowOf(this).lastRequestedPermission
        shadowOf(application).grantPermissions(*asked.requestedPermissions)
        onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        view.performClick()
    }

    /** GET on the server with a user's token: what the server now holds. */
    fun get(path: String, token: String): String =
        OkHttpClient().newCall(Request.Builder().url(baseUrl + path)
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
}

/** Hands the result a sub-screen set back to the activity (or its fragment) that started it. */
fun android.app.Activity.returnFrom(sub: android.app.Activity) {
    org.robolectric.Shadows.shadowOf(this).receiveResult(
        sub.intent, org.robolectric.Shadows.shadowOf(sub).resultCode, org.robolectric.Shadows.shadowOf(sub).resultIntent)
}

/** A client made on the server with a user's token, as AddClient would; returns its id. */
fun clientOnServer(token: String, name: String, email: String = ""): Int {
    val form = okhttp3.FormBody.Builder().add("name", name).add("email", email).build()
    val body = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(AppTest.server.baseUrl() + "clients")
        .header("Authorization", "Bearer $token").post(form).build()).execute().use { it.body!!.string() }
    return org.json.JSONObject(body).getInt("id")
}

/** POST of a JSON body on the server with a user's token (to set up what a job starts from); returns the reply. */
fun postJson(token: String, path: String, json: org.json.JSONObject): org.json.JSONObject {
    val type = okhttp3.MediaType.Companion.run { "application/json".toMediaType() }
    val body = okhttp3.RequestBody.Companion.run { json.toString().toRequestBody(type) }
    return org.json.JSONObject(okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(AppTest.server.baseUrl() + path)
        .header("Authorization", "Bearer $token").post(body).build()).execute().use { it.body!!.string() })
}

/** Signs in [token] and buys a plan through the app's Subscription screen with the billing stand-in set paid, then sets it back to unpaid. */
fun AppTest.subscribe(token: String) {
    session(token)
    com.android.billingclient.api.BillingClient.testPaid = true
    try {
        val plans = org.robolectric.Robolectric.buildActivity(com.galvezo.invoice.setting.activity.Subscription::class.java).setup().get()
        val list = plans.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.SubcriptionRecuclerView)
        waitUntil { list.adapter?.itemCount == 3 }
        plans.click(R.id.pay_now)
        waitUntil { get("purchasereceipts/get-user-subsciption-info", token).contains("\"purchaseState\":true") }
    } finally {
        com.android.billingclient.api.BillingClient.testPaid = false
    }
}

/** Row [position] of a list, laid out at full size first (rows below a short screen are otherwise never built). */
fun androidx.recyclerview.widget.RecyclerView.row(position: Int): android.view.View {
    requestLayout()
    measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The texts of every snackbar now in the activity's window (one may still be leaving while the next comes in). */
fun Activity.snackbars(): List<String> {
    fun texts(view: View): List<String> = when {
        view.id == com.google.android.material.R.id.snackbar_text -> listOf((view as TextView).text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
    return texts(window.decorView)
}
