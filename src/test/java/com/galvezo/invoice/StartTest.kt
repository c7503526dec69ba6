package com.galvezo.invoice

import androidx.appcompat.app.AlertDialog
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.registration.activity.LoginActivity
import com.galvezo.invoice.registration.activity.TutorialFirstScreen
import com.galvezo.invoice.registration.activity.UserSignupActivity
import com.galvezo.invoice.splash.activity.SplashActivity
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Launch and route, how to start, home, template settings on resume, exit. */
class StartTest : AppTest() {

    @Test
    fun launchWithoutSessionOffersTheThreeWaysToStart() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val choice = splash.next(TutorialFirstScreen::class.java)
        assertTrue(splash.isFinishing)

        choice.click(R.id.createaccount)
        assertEquals(UserSignupActivity::class.java.name, shadowOf(choice).nextStartedActivity.component!!.className)
        val again = Robolectric.buildActivity(TutorialFirstScreen::class.java).setup().get()
        again.click(R.id.cardlogin)
        assertEquals(LoginActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun launchWithSessionOpensHomeWithFourTabs() {
        session(signUp("home@example.com"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val home = splash.next(HomeNew::class.java)
        val tabs = home.binding!!.tabLayout
        assertEquals(4, tabs.tabCount)

        home.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { home.isFinishing }
    }

    @Test
    fun homeTakesTheDefaultTemplateSettingsOnEveryResume() {
        val token = signUp("template@example.com")
        session(token)
        val home = Robolectric.buildActivity(HomeNew::class.java).setup()
        val app = RuntimeEnvironment.getApplication()
        waitUntil { PreferenceCache.helper.getString(app, PrefKeys.defaultTemplateKey) == "1" }

        val form = FormBody.Builder().add("template_id", "4").add("colour_id", "2").add("logo_type", "")
            .add("show_business_info", "1").add("font_id", "2").build()
        OkHttpClient().newCall(Request.Builder().url(baseUrl + "userdefaults/set-default-template-info")
            .header("Authorization", "Bearer $token").post(form).build()).execute().close()
        home.pause().resume()
        waitUntil { PreferenceCache.helper.getString(app, PrefKeys.defaultTemplateKey) == "4" }
        assertEquals("Arial", PreferenceCache.helper.getString(app, PrefKeys.fontStyleKey))
    }

    @Test
    fun noServerVersionOpensHomeForASession() {
        session(signUp("no-version@example.com"))
        server.appVersion = ""
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup().get().next(HomeNew::class.java)
        } finally {
            server.appVersion = "1"
        }
    }

    @Test
    fun offlineLaunchStillOpensHomeForASession() {
        session(signUp("offline@example.com"))
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        Robolectric.buildActivity(SplashActivity::class.java).setup().get().next(HomeNew::class.java)
    }

    @Test
    fun newerServerVersionAsksForTheUpdate() {
        server.appVersion = "2"
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertTrue(ShadowDialog.getLatestDialog().findViewById<android.view.View>(ViewIds.updateNow) != null)
        } finally {
            server.appVersion = "1"
        }
    }
}
