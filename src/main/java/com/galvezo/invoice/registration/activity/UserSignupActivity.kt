/*
 * Runs the signup screen, which offers email and password registration, Google and Facebook
 * sign-in, guest access and a link to the login screen. Each path calls one AuthViewModel method
 * and observes the resource it returns. The observer hides the loading indicator on ERROR or
 * SUCCESS and shows the message on ERROR. On SUCCESS with data and no message, it writes session
 * values into PreferenceCache and opens the next screen. Google and Facebook results come back
 * through onActivityResult, which uses the request code to route each one to the Google task or to
 * callbackManager, and referralToken from the launching intent goes with every registration call
 * except the guest one.
 */
package com.galvezo.invoice.registration.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.SignupBinding
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.registration.model.SignupDataModel
import com.galvezo.invoice.registration.model.SignupResponse
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.viewmodel2.AuthViewModel

/**
 * Implements ViewClickListener so the handler set on the binding in onCreate sends layout taps to
 * onClick.
 */
class UserSignupActivity : BaseActivity<SignupBinding>(), ViewClickListener {
    /**
     * Stays null until the first Facebook attempt, and onActivityResult skips Facebook forwarding
     * while it is null; each attempt replaces it with a new manager.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Built once in initGoogleSignIn during onCreate; startGoogleSignIn dereferences it with !!,
     * so sign-in cannot start before onCreate.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Obtained in onCreate; every network call in this screen goes through it with !!.
     */
    private var viewModel: AuthViewModel? = null

    // Request codes for sign-in intents
    private val facebookRequestCode = 64206
    /**
     * Passed to startActivityForResult in startGoogleSignIn and matched again in onActivityResult.
     */
    private val googleRequestCode = 1010

    /**
     * Empty unless the launching intent carries a "token" extra; sent as the referral argument to
     * the email, Google and Facebook registration calls.
     */
    private var referralToken = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_user_signup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Regarding extras from different screens
        if (intent != null && intent.extras != null) {
            // containsKey guards the lookup, so an intent without the key leaves referralToken
            // empty.
            if (intent.extras!!.containsKey("token")) {
                referralToken = intent.extras!!.getString("token")!!
            }
        }

        // A fresh model gives the email and password fields a target; isValidEmail and
        // registerWithEmail read the values back through binding.signup.
        binding!!.signup = SignupDataModel()
        binding!!.setHandler(this)
        binding!!.lifecycleOwner = this
        // Scoped to this activity, so the same AuthViewModel is returned after configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(AuthViewModel::class.java)

        // Sign in with google and facebook
        initGoogleSignIn()
        // Captured so the click lambdas can pass this activity to the handlers explicitly.
        val activity = this
        binding!!.googleButton.setOnClickListener { view: View -> onGoogleButtonClick(activity, view) }
        binding!!.facebookButton.setOnClickListener { view: View -> onFacebookButtonClick(activity, view) }
        if (savedInstanceState != null) {
            savedInstanceState.clear()
        }
    }

    // continue as guest login method
    private fun continueAsGuest() {
        hideKeyboard()
        if (isNetworkAvailable()) {
            showLoading("Loading...")

            // The !! requires an FCM token to have been stored earlier under fcmTokenKey.
            val fcmToken = PreferenceCache.helper.getString(this, PrefKeys.fcmTokenKey)!!
            // Any status other than ERROR or SUCCESS leaves the loading indicator showing.
            viewModel!!.updateFcmToken(fcmToken).observe(this, { resource ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }
                // A SUCCESS that carries a message neither shows an error nor navigates.
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    // Guest login successful, move to business registration
                    PreferenceCache.helper.putString(activityContext!!, PrefKeys.guestUserKey, "true")
                    // guestUserKey is "true" only on this path; the other sign-in paths write
                    // "false".
                    PreferenceCache.helper.putString(activityContext!!, PrefKeys.accessTokenKey, (resource.data as SignupResponse).accessToken)
                    PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessNameKey, (resource.data as SignupResponse).business_name)
                    PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessLogoKey, (resource.data as SignupResponse).business_logo)
                    PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessEmailKey, (resource.data as SignupResponse).business_email)
                    // Starting the next screen and then finishing removes the signup screen from
                    // the back stack.
                    startActivity(Intent(this@UserSignupActivity, BusisnessRegisterActivity::class.java))
                    finish()
                }
            })
        }
    }

    // Facebook login methods
    private fun loginWithFacebook() {
        // The callback below is registered on this new manager, so onSuccess fires only once
        // onActivityResult has passed it the Facebook result.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                showToast("Facebook Login Canceled")
            }

            override fun onError(error: FacebookException) {
                showToast(error.message!!)
            }

            override fun onSuccess(loginResult: LoginResult) {
                // The Facebook access token is sent to the server through registerWithFacebook.
                registerWithFacebook(loginResult.accessToken.token)
            }
        })
    }

    // Google Sign in initializer
    private fun initGoogleSignIn() {
        // Adds email and profile to the default sign-in; the account email is sent later with the
        // token.
        val cl = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        cl.requestEmail()
        cl.requestProfile()
        googleSignInClient = GoogleSignIn.getClient(this, cl.build())
    }

    // Button click events
    private fun onGoogleButtonClick(activity: UserSignupActivity, view: View) {
        // Both button handlers hide the keyboard and start sign-in only when the network is
        // available; otherwise nothing more happens here.
        activity.hideKeyboard()
        if (activity.isNetworkAvailable()) {
            activity.startGoogleSignIn()
        }
    }

    private fun onFacebookButtonClick(activity: UserSignupActivity, view: View) {
        activity.hideKeyboard()
        if (activity.isNetworkAvailable()) {
            activity.loginWithFacebook()
        }
    }

    // Request google sign in
    private fun startGoogleSignIn() {
        // The result returns to onActivityResult under googleRequestCode.
        val signIntent = googleSignInClient!!.signInIntent
        startActivityForResult(signIntent, googleRequestCode)
    }

    // Register with facebook using authentication token
    fun registerWithFacebook(access_token: String) {
        if (isNetworkAvailable()) {
            val em = "Creating User..."
            showLoading(em)

            val fcmToken = PreferenceCache.helper.getString(this, PrefKeys.fcmTokenKey)!!
            // Sends the Facebook token, the cached FCM token and referralToken, and handles status
            // the same way as continueAsGuest.
            viewModel!!.loginWithToken(access_token, fcmToken, referralToken).observe(this, { resource ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    // Login successful, save session and navigate
                    PreferenceCache.helper.putString(this, PrefKeys.guestUserKey, "false")
                    // When register is true, only the access token is stored and
                    // businessRegisteredKey picks the screen: "true" opens HomeNew, and any other
                    // value, or none, opens business registration. When register is false, the
                    // token and the business name, logo and email are stored, and HomeNew opens
                    // directly.
                    if ((resource.data as SignupResponse).register) {
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.accessTokenKey, (resource.data as SignupResponse).accessToken)
                        if (PreferenceCache.helper.getString(this, PrefKeys.businessRegisteredKey) == "true") {
                            startActivity(Intent(this@UserSignupActivity, HomeNew::class.java))
                            finish()
                        } else {
                            startActivity(Intent(this@UserSignupActivity, BusisnessRegisterActivity::class.java))
                            finish()
                        }
                    } else {
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.accessTokenKey, (resource.data as SignupResponse).accessToken)
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.accessTokenKey, (resource.data as SignupResponse).accessToken)
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessNameKey, (resource.data as SignupResponse).business_name)
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessLogoKey, (resource.data as SignupResponse).business_logo)
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessEmailKey, (resource.data as SignupResponse).business_email)
                        finish()
                        startActivity(Intent(this@UserSignupActivity, HomeNew::class.java))
                    }
                }
            })
        }
    }

    // Register with google using authentication token
    fun registerWithGoogleAccount(token: String, email: String) {
        if (isNetworkAvailable()) {
            showLoading("Creating...")

            val fcmToken = PreferenceCache.helper.getString(this, PrefKeys.fcmTokenKey)!!
            // Sends the Google ID token, the FCM token, the account email and referralToken.
            viewModel!!.signupWithToken(token, fcmToken, email, referralToken).observe(this, { resource ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    // Login successful, save session and navigate
                    PreferenceCache.helper.putString(this, PrefKeys.guestUserKey, "false")
                    // Both branches store the token and the business fields; register only decides
                    // whether businessRegisteredKey is checked. For example, register true with
                    // the key set to "true" opens HomeNew, while register false always opens
                    // HomeNew.
                    if ((resource.data as SignupResponse).register) {
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.accessTokenKey, (resource.data as SignupResponse).accessToken)
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.accessTokenKey, (resource.data as SignupResponse).accessToken)
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessNameKey, (resource.data as SignupResponse).business_name)
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessLogoKey, (resource.data as SignupResponse).business_logo)
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessEmailKey, (resource.data as SignupResponse).business_email)
                        if (PreferenceCache.helper.getString(this, PrefKeys.businessRegisteredKey) == "true") {
                            startActivity(Intent(this@UserSignupActivity, HomeNew::class.java))
                            finish()
                        } else {
                            startActivity(Intent(this@UserSignupActivity, BusisnessRegisterActivity::class.java))
                            finish()
                        }
                    } else {
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.accessTokenKey, (resource.data as SignupResponse).accessToken)
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.accessTokenKey, (resource.data as SignupResponse).accessToken)
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessNameKey, (resource.data as SignupResponse).business_name)
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessLogoKey, (resource.data as SignupResponse).business_logo)
                        PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessEmailKey, (resource.data as SignupResponse).business_email)
                        finish()
                        startActivity(Intent(this@UserSignupActivity, HomeNew::class.java))
                    }
                }
            })
        }
    }

    // Register user with email and confirm password
    fun registerWithEmail() {
        // onClick calls this only after isValidEmail passes, so email and password are non-empty
        // and match the confirm field.
        if (isNetworkAvailable()) {
            showLoading("Registering...")
            // The values come from the bound model that onCreate created, which two-way binding
            // keeps filled.
            val dm = binding!!.signup!!
            val email = dm.email
            val password = dm.password

            val fcmToken = PreferenceCache.helper.getString(this, PrefKeys.fcmTokenKey)!!
            viewModel!!.signup(email, password, fcmToken, referralToken).observe(this, { resource ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    // Signup successful, save session and navigate
                    PreferenceCache.helper.putString(this, PrefKeys.guestUserKey, "false")
                    PreferenceCache.helper.putString(activityContext!!, PrefKeys.accessTokenKey, (resource.data as SignupResponse).accessToken)
                    // Only this path stores emailKey, and it does not write the business name or
                    // logo.
                    PreferenceCache.helper.putString(activityContext!!, PrefKeys.emailKey, (resource.data as SignupResponse).email)
                    PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessEmailKey, (resource.data as SignupResponse).business_email)
                    // The next screen depends on a flag stored before this call: "true" goes to
                    // HomeNew, anything else goes to business registration.
                    if (PreferenceCache.helper.getString(this, PrefKeys.businessRegisteredKey) == "true") {
                        startActivity(Intent(this@UserSignupActivity, HomeNew::class.java))
                        finish()
                    } else {
                        startActivity(Intent(this@UserSignupActivity, BusisnessRegisterActivity::class.java))
                        finish()
                    }
                }
            })
        }
    }

    // Form validation method for signup
    val isValidEmail: Boolean
        get() {
            // The checks run in order and stop at the first failure, so only one message is shown:
            // empty email, bad format, empty password, a password under 3 characters ("ab" fails,
            // "abc" passes), then a mismatch with the confirm field.
            val model = binding!!.signup!!
            if (model.email.isNullOrEmpty()) {
                showError("Please enter email.")
                return false
            }
            // This calls an isValidEmail function that takes a string, which is separate from this
            // property.
            if (!isValidEmail(model.email)) {
                showError("Please enter valid email address.")
                return false
            }
            if (model.password.isNullOrEmpty()) {
                showError("Please enter password.")
                return false
            }
            if (model.password.length < 3) {
                showError("Password must be 3 character.")
                return false
            }

            // The confirm password is read straight from the view, because the bound model has no
            // field for it.
            val confirmPassword = binding!!.confirmPasswordInput.text.toString()
            if (confirmPassword != model.password) {
                showError("Password does not match the confirm password.")
                return false
            }
            return true
        }

    // Activity result for Facebook and Google sign in activities.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other result code are not passed on to either provider.
        if (resultCode == RESULT_OK) {
            // Facebook request called
            if (requestCode == facebookRequestCode) {
                // Facebook
                if (callbackManager != null) {
                    callbackManager!!.onActivityResult(requestCode, resultCode, data)
                }
            }
            // Google request called
            else if (requestCode == googleRequestCode) {
                // Google
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException when sign-in fails, and the catch below
                    // swallows it, so no registration call is made.
                    val account = task.getResult(ApiException::class.java)!!
                    registerWithGoogleAccount(account.idToken.toString(), account.email.toString())
                } catch (e: ApiException) {
                    // Failed sign-in is ignored
                }
            }
        }
    }

    /**
     * After the default back handling, the tutorial screen opens and this screen finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, TutorialFirstScreen::class.java))
        finish()
    }

    /**
     * Taps on ids not listed here are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rootlayout -> hideKeyboard()
            R.id.create_busness -> {
                hideKeyboard()
                // Reading this property runs every form check and shows the first error it finds.
                if (isValidEmail) {
                    registerWithEmail()
                }
            }
            R.id.tv_continue_as_guest -> {
                hideKeyboard()
                continueAsGuest()
            }
            R.id.tv_login -> {
                hideKeyboard()
                val intent = Intent(this, LoginActivity::class.java)
                // CLEAR_TASK together with NEW_TASK clears the current task, so LoginActivity
                // starts alone and this screen goes away without a finish call.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            // Does the same as back: opens the tutorial screen and finishes this one.
            R.id.imageView29 -> {
                startActivity(Intent(this, TutorialFirstScreen::class.java))
                finish()
            }
        }
    }
}
