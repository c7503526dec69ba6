package com.galvezo.invoice

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
            InvoiceServer.start(0).also { System.setProperty("invoice.api.url", it.baseUrl()) }
        }
    }

    init {
        server
    }

    @After
    fun releasePicasso() {
        // MyApplication sets Picasso's process-wide singleton; each test starts a new Application
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until [done] holds, while the server answers on its own threads. */
    fun waitUntil(seconds: Int = 10, done: () -> Boolean) {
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

    /** GET on the server with a user's token: what the server now holds. */
    fun get(path: String, token: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path)
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
}
