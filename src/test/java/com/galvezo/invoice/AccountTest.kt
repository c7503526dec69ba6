/*
 * Drives the account screens under Robolectric against the test server from AppTest. Each test
 * walks the real activities from the splash screen: login, guest, sign-up, business registration
 * with a logo, the two social login intents, password reset, logout, account switching and an
 * expired session. It then checks the outcome in three places: the string preferences in
 * PreferenceCache, the intents the activities started, and what the server now accepts. Tests that
 * reach a screen needing a push token call fcmToken before opening it.
 */
package com.galvezo.invoice

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.galvezo.invoice.fcm.FirebaseMessaingService
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.registration.activity.BusisnessRegisterActivity
import com.galvezo.invoice.registration.activity.ForgetPassword
import com.galvezo.invoice.registration.activity.LoginActivity
import com.galvezo.invoice.registration.activity.ResetPassword
import com.galvezo.invoice.registration.activity.TutorialFirstScreen
import com.galvezo.invoice.registration.activity.UserSignupActivity
import com.galvezo.invoice.setting.activity.ChooseTemplate
import com.galvezo.invoice.splash.activity.SplashActivity
import com.theartofdev.edmodo.cropper.CropImageActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Log in, guest, sign up, Google, Facebook, password reset, business, log out and switching accounts. */
class AccountTest : AppTest() {

    /**
     * Preferences are compared as strings, so logged-out keys are expected to read as "" and the
     * guest flag as "true" or "false".
     */
    private fun pref(key: String) = PreferenceCache.helper.getString(RuntimeEnvironment.getApplication(), key)

    /** The host hands the app its FCM token, as FCM does on a fresh install. */
    private fun fcmToken(token: String) =
        Robolectric.buildService(FirebaseMessaingService::class.java).create().get().onNewToken(token)

    /** From the launcher to the three ways to start. */
    private fun start(): TutorialFirstScreen =
        Robolectric.buildActivity(SplashActivity::class.java).setup().get().next(TutorialFirstScreen::class.java)

    /**
     * Taps the login card on the first screen and returns the activity that tap starts.
     */
    private fun loginScreen(): LoginActivity = start().apply { click(R.id.cardlogin) }.next(LoginActivity::class.java)

    /**
     * Posts straight to auth/login with OkHttp, bypassing the app, so the result reflects only
     * what the server stores. It returns the HTTP status code, and use closes the response.
     */
    private fun serverLogin(email: String, password: String): Int {
        // The fcm_token field is empty here because only the credentials matter.
        val form = FormBody.Builder().add("email", email).add("password", password).add("fcm_token", "").build()
        return OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "auth/login").post(form).build())
            .execute().use { it.code }
    }

    /**
     * Registers a push token before tapping the guest card, which the guest session is created
     * with.
     */
    private fun guest(): BusisnessRegisterActivity {
        fcmToken("fcm-guest")
        return start().apply { click(R.id.guestcard) }.next(BusisnessRegisterActivity::class.java)
    }


    // The login binding's fields are named the other way round: passwordField is the email view.
    private fun LoginActivity.type(email: String, password: String) {
        binding!!.passwordField.setText(email)
        binding!!.emailField.setText(password)
    }

    /**
     * performIdentifierAction runs the drawer item's handler as a tap would, without the drawer
     * having to be open.
     */
    private fun HomeNew.drawer(item: Int) = binding!!.navigationView.menu.performIdentifierAction(item, 0)

    @Test
    fun loginWithEmailOpensHomeWithTheSession() {
        // The account is created first, so the login below hits an existing user.
        signUp("a3@example.com")
        fcmToken("fcm-a3")
        val login = loginScreen()
        login.type("a3@example.com", "secret1")
        login.click(R.id.create_busness)
        val home = login.next(HomeNew::class.java)

        // The stored token must work against the server: the userdefaults lookup made with it
        // returns a body containing invoice_number.
        val token = pref(PrefKeys.accessTokenKey)!!
        assertTrue(get("userdefaults", token).contains("invoice_number"))
        // lowercase() lets either capitalisation of false pass.
        assertEquals("false", pref(PrefKeys.guestUserKey)!!.lowercase())
        // The logout entry is visible for a real account; the guest test checks the opposite.
        assertTrue(home.binding!!.navigationView.menu.findItem(R.id.nav_logout).isVisible)
    }

    @Test
    fun loginChecksItsInputsAndShowsTheServerError() {
        signUp("a3err@example.com")
        val login = loginScreen()
        // The checks run in a fixed order: empty email, malformed email, empty password, and only
        // then the server call.
        login.click(R.id.create_busness)
        login.shows("Please enter email")
        login.type("a3err", "")
        login.click(R.id.create_busness)
        login.shows("Please enter valid email address")
        login.type("a3err@example.com", "")
        login.click(R.id.create_busness)
        login.shows("Please enter password")

        login.type("a3err@example.com", "wrong")
        login.click(R.id.create_busness)
        // With a well-formed but wrong password, the server's message is shown.
        login.shows("Invalid email or password")
        // No screen is started, and the access token stays empty.
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertEquals("", pref(PrefKeys.accessTokenKey))
    }

    @Test
    fun guestSessionLeadsToBusinessRegistrationAndAGuestHome() {
        val register = guest()
        // A guest still gets a non-empty server token, stored alongside the guest flag "true".
        assertEquals("true", pref(PrefKeys.guestUserKey))
        assertTrue(pref(PrefKeys.accessTokenKey)!!.isNotEmpty())

        // Skipping the business form still leads on.
        register.click(R.id.tv_ask_me_later)
        // HomeNew, with ChooseTemplate on top (Robolectric hands back the latest start first)
        assertEquals(ChooseTemplate::class.java.name, shadowOf(register).nextStartedActivity.component!!.className)
        val home = register.next(HomeNew::class.java)
        val menu = home.binding!!.navigationView.menu
        // A guest sees Sign up in the drawer and no Log out.
        assertTrue(menu.findItem(R.id.nav_signUp).isVisible)
        assertFalse(menu.findItem(R.id.nav_logout).isVisible)
    }

    @Test
    fun guestFromTheLoginScreenIsAGuestToo() {
        // The token is registered before the screen opens, as guest() does.
        fcmToken("fcm-guest2")
        val login = loginScreen()
        login.click(R.id.tv_continue_as_guest)
        login.next(BusisnessRegisterActivity::class.java)
        assertEquals("true", pref(PrefKeys.guestUserKey))
    }

    @Test
    fun signUpCreatesTheAccountAndAsksForTheBusiness() {
        fcmToken("fcm-a5")
        val signup = start().apply { click(R.id.createaccount) }.next(UserSignupActivity::class.java)
        signup.binding!!.emailEdit.setText("a5@example.com")
        signup.binding!!.passwordEdit.setText("secret5")
        signup.binding!!.confirmPasswordInput.setText("secret5")
        signup.click(R.id.create_busness)
        val register = signup.next(BusisnessRegisterActivity::class.java)

        // The sign-up email carries over into the business form's bound Business.
        assertEquals("a5@example.com", register.binding!!.getBusiness().email)
        // A 200 proves the account exists on the server with exactly that password.
        assertEquals(200, serverLogin("a5@example.com", "secret5"))
    }

    @Test
    fun signUpChecksItsInputs() {
        val signup = start().apply { click(R.id.createaccount) }.next(UserSignupActivity::class.java)
        val b = signup.binding!!
        // Confirm password is never filled here. So "ab" fails the length rule before any match
        // check, while "abc" passes the length rule and then fails against the empty confirmation.
        // Each message marks the next check the screen makes.
        val cases = listOf(
            Triple("", "", "Please enter email."),
            Triple("a5x", "", "Please enter valid email address."),
            Triple("a5x@example.com", "", "Please enter password."),
            Triple("a5x@example.com", "ab", "Password must be 3 character."),
            Triple("a5x@example.com", "abc", "Password does not match the confirm password."),
        )
        for ((email, password, message) in cases) {
            b.emailEdit.setText(email)
            b.passwordEdit.setText(password)
            signup.click(R.id.create_busness)
            signup.shows(message)
        }
        // No case got past validation to start another screen.
        assertNull(shadowOf(signup).peekNextStartedActivity())
    }

    @Test
    fun guestRegistersTheBusinessWithALogoThenSignsUpKeepingIt() {
        val register = guest()
        // Kept so the business can later be looked up under the guest session.
        val guestToken = pref(PrefKeys.accessTokenKey)!!
        register.binding!!.nameField.setText("Guest Shop")
        // The email goes into addressField, since the form's email validation reads that field:
        // businessFormNeedsAValidEmail gets the email error with "nomail" there.
        register.binding!!.addressField.setText("shop@example.com")
        register.binding!!.phoneField.setText("555-0100")

        // logo: picker -> gallery -> compressor -> cropper stand-in
        register.click(R.id.imageView2)
        // Chooses the dialog's second entry (position 1), which starts an activity for a result.
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 1, 1)
        val pick = shadowOf(register).nextStartedActivityForResult
        val photo = File(register.cacheDir, "logo.png")
        // A real 40×40 PNG is written, so the image step gets a decodable file.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(register).nextStartedActivityForResult
        // Plain starts are drained so that later peeks see only what the create button starts.
        while (shadowOf(register).peekNextStartedActivity() != null) shadowOf(register).nextStartedActivity
        assertEquals(CropImageActivity::class.java.name, crop.intent.component!!.className)
        // The cropper runs for real with the intent it was given. Its result code and intent are
        // fed back as the crop result.
        val cropped = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup()
        shadowOf(register).receiveResult(crop.intent, shadowOf(cropped.get()).resultCode, shadowOf(cropped.get()).resultIntent)

        register.click(R.id.create_busness)
        // The start does not happen within the click, so the test polls until it appears.
        waitUntil { shadowOf(register).peekNextStartedActivity() != null }
        val next = shadowOf(register).nextStartedActivity
        assertEquals(ChooseTemplate::class.java.name, next.component!!.className)
        // The extra "from" = "SignUp" tells the template screen where the user came from.
        assertEquals("SignUp", next.getStringExtra("from"))
        val home = register.next(HomeNew::class.java)
        // The business, with its logo URL, is stored under the guest token.
        val business = JSONObject(get("business", guestToken))
        assertEquals("Guest Shop", business.getString("business_name"))
        assertTrue(business.getString("business_logo_url").isNotEmpty())
        assertEquals("Guest Shop", pref(PrefKeys.businessNameKey))

        // the guest turns the session into an account (drawer: Sign up, passing the guest token)
        home.drawer(R.id.nav_signUp)
        val signup = home.next(UserSignupActivity::class.java)
        signup.binding!!.emailEdit.setText("a5guest@example.com")
        signup.binding!!.passwordEdit.setText("secret6")
        signup.binding!!.confirmPasswordInput.setText("secret6")
        signup.click(R.id.create_busness)
        signup.next(BusisnessRegisterActivity::class.java)
        // After sign-up the session is no longer a guest.
        assertEquals("false", pref(PrefKeys.guestUserKey))
        // The business is readable with the new token, so it moved from the guest session to the
        // account.
        assertEquals("Guest Shop", JSONObject(get("business", pref(PrefKeys.accessTokenKey)!!)).getString("business_name"))
    }

    @Test
    fun businessFormNeedsAValidEmail() {
        val register = guest()
        register.binding!!.nameField.setText("No Mail")
        register.binding!!.addressField.setText("nomail")
        register.click(R.id.create_busness)
        // This form reports the bad email as a toast.
        assertEquals("Please enter valid email address.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(register).peekNextStartedActivity())
    }

    @Test
    fun googleSignInRunsToTheStandInAndDropsItsCancel() {
        val login = loginScreen()
        login.binding!!.hintIconView.performClick()
        val google = shadowOf(login).nextStartedActivityForResult
        // The Google sign-in intent is started for result with request code 1010.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", google.intent.action)
        assertEquals(1010, google.requestCode)
        // A cancel and then an OK with an empty intent are both delivered. One start follows,
        // which is consumed, and nothing else follows it. The activity stays open.
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_CANCELED, null)
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_OK, Intent())
        shadowOf(login).nextStartedActivity
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertFalse(login.isFinishing)

        val signup = start().apply { click(R.id.createaccount) }.next(UserSignupActivity::class.java)
        // The sign-up screen behaves the same way through its own Google button.
        signup.binding!!.googleButton.performClick()
        val google2 = shadowOf(signup).nextStartedActivityForResult
        assertEquals(1010, google2.requestCode)
        shadowOf(signup).receiveResult(google2.intent, Activity.RESULT_OK, Intent())
        shadowOf(signup).nextStartedActivity
        assertNull(shadowOf(signup).peekNextStartedActivity())
        assertFalse(signup.isFinishing)
    }

    @Test
    fun facebookLoginRunsToTheStandInAndReportsTheCancel() {
        val login = loginScreen()
        login.binding!!.logoView.performClick()
        val facebook = shadowOf(login).nextStartedActivityForResult
        assertEquals("com.facebook.LOGIN", facebook.intent.action)
        // An OK result carrying an empty intent is reported as a cancelled login.
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, Intent())
        login.shows("Facebook Login Canceled")

        val signup = start().apply { click(R.id.createaccount) }.next(UserSignupActivity::class.java)
        signup.binding!!.facebookButton.performClick()
        val facebook2 = shadowOf(signup).nextStartedActivityForResult
        shadowOf(signup).receiveResult(facebook2.intent, Activity.RESULT_OK, Intent())
        // On the sign-up screen the same cancel arrives as a toast.
        assertEquals("Facebook Login Canceled", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun forgotAndResetPasswordWithTheMailedCode() {
        signUp("a8@example.com", "oldpass")
        val login = loginScreen()
        login.type("a8@example.com", "")
        login.click(R.id.tv_forget_password)
        val forget = login.next(ForgetPassword::class.java)
        // The email typed on the login screen is prefilled here.
        assertEquals("a8@example.com", forget.binding!!.emailEdit.text.toString())
        forget.click(R.id.btn_get_email)
        val reset = forget.next(ResetPassword::class.java)
        // Takes the last mail mentioning this address and pulls the six-digit code out of its
        // text.
        val mail = server.mails().last { it.toString().contains("a8@example.com") }.toString()
        val code = Regex("code is (\\d{6})").find(mail)!!.groupValues[1]

        // The code goes into mEmailInput. The new password goes into both mPasswordInput and
        // mNameInput, which the screen compares.
        reset.binding!!.mEmailInput.setText(code)
        reset.binding!!.mPasswordInput.setText("newpass")
        reset.binding!!.mNameInput.setText("newpass")
        reset.click(R.id.btn_reset)
        reset.next(LoginActivity::class.java)
        // The new password is accepted and the old one now gets 400.
        assertEquals(200, serverLogin("a8@example.com", "newpass"))
        assertEquals(400, serverLogin("a8@example.com", "oldpass"))
    }

    @Test
    fun passwordResetChecksItsInputsAndShowsTheServerErrors() {
        // Started without an intent, so the email field begins empty.
        val forget = Robolectric.buildActivity(ForgetPassword::class.java).setup().get()
        forget.click(R.id.btn_get_email)
        assertEquals("Please Enter Email Address", ShadowToast.getTextOfLatestToast())
        forget.binding!!.emailEdit.setText("nobody")
        forget.click(R.id.btn_get_email)
        assertEquals("Please Enter Valid Email Address", ShadowToast.getTextOfLatestToast())
        forget.binding!!.emailEdit.setText("nobody@example.com")
        forget.click(R.id.btn_get_email)
        // The server's reply comes later, so the test waits for its toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "No account uses this email" }

        val reset = Robolectric.buildActivity(ResetPassword::class.java).setup().get()
        reset.binding!!.mPasswordInput.setText("one")
        reset.binding!!.mNameInput.setText("two")
        reset.click(R.id.btn_reset)
        // The two password fields differ, so the check fails before any server call.
        reset.shows("Password does not match.")
        reset.binding!!.mNameInput.setText("one")
        // Once the passwords match, a malformed code reaches the server and gets its error back.
        reset.binding!!.mEmailInput.setText("000000x")
        reset.click(R.id.btn_reset)
        reset.shows("Invalid reset code")
    }

    @Test
    fun logoutClearsTheSessionAndSwitchAccountKeepsIt() {
        val token = signUp("a11@example.com")
        session(token)
        // A business name is set so the test can see that logout clears it.
        PreferenceCache.helper.putString(RuntimeEnvironment.getApplication(), PrefKeys.businessNameKey, "A11 Shop")
        val home = Robolectric.buildActivity(SplashActivity::class.java).setup().get().next(HomeNew::class.java)

        home.drawer(R.id.nav_switch_account)
        val switch = shadowOf(home).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, switch.component!!.className)
        // This reads as (flags and CLEAR_TASK) != 0, because Kotlin infix calls bind tighter than
        // !=. The login screen therefore replaces the whole task.
        assertTrue(switch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Switching account leaves the session token in place.
        assertEquals(token, pref(PrefKeys.accessTokenKey))

        home.drawer(R.id.nav_logout)
        val logout = shadowOf(home).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, logout.component!!.className)
        assertTrue(logout.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Logout empties both the token and the business name.
        assertEquals("", pref(PrefKeys.accessTokenKey))
        assertEquals("", pref(PrefKeys.businessNameKey))
        // the next start goes to the three ways to start
        start()
    }

    @Test
    fun anExpiredSessionAsksToLogInAgainAndLogsOut() {
        // The server does not accept this token, so the home screen's first call fails.
        session("expired-token")
        val home = Robolectric.buildActivity(SplashActivity::class.java).setup().get().next(HomeNew::class.java)
        // The dialog appears only after that failed call, so the test waits for its close button.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.bt_close) != null }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.bt_close).performClick()
        val login = shadowOf(home).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Closing the dialog opens the login screen with the token cleared.
        assertEquals("", pref(PrefKeys.accessTokenKey))
    }
}
