/*
 * Runs the sign-in screen, which offers email and password login, guest entry, and Google or
 * Facebook sign-in, then sends the user on to the next screen. Each path reads the cached FCM
 * token, calls an AuthViewModel method and observes the LiveData it returns. An ERROR or SUCCESS
 * status hides the loading view, and ERROR shows its message. A SUCCESS with data and no message
 * writes the access token, business details and, on some paths, the currency and guest flag into
 * PreferenceCache, then starts the next screen and finishes this one. onCreate must set up the
 * binding, the view model and the Google client first, because the later methods dereference them
 * with !!.
 */
package com.galvezo.invoice.registration.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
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
import com.google.firebase.messaging.FirebaseMessaging
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.LoginFormBinding
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.registration.model.LoginDataModel
import com.galvezo.invoice.registration.model.SignupResponse
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.viewmodel2.AuthViewModel

/**
 * Gets LoginFormBinding from BaseActivity and acts as the ViewClickListener that onCreate attaches
 * to the layout through setHandler.
 */
class LoginActivity : BaseActivity<LoginFormBinding>(), ViewClickListener {
    /**
     * Set in onCreate, and every network method uses it with !!, so they rely on onCreate having
     * run.
     */
    private var viewModel: AuthViewModel? = null
    /**
     * A new manager is created on each startFacebookLogin call, and onActivityResult reads it to
     * forward Facebook results; it stays null until the Facebook button is first tapped.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Built once by configureGoogleSignIn in onCreate and used by startGoogleSignIn to get the
     * sign-in intent.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    // Request codes of the Facebook and Google sign-in results
    private val facebookRequestCode = 64206
    /**
     * startGoogleSignIn launches with this value and onActivityResult matches it, so the two must
     * stay equal for the Google branch to run.
     */
    private val googleRequestCode = 1010

    /**
     * Signs in as a guest by sending only the cached FCM token through updateFcmToken and, on
     * success, saves the returned session and opens business registration. When the network check
     * fails, nothing happens and no message is shown.
     */
    private fun loginAsGuest(){
        hideKeyboard()

        if (isNetworkAvailable()) {
            showLoading("Loading...")
            // The !! requires an FCM token to be cached already when this runs, and the loading
            // view is shown before this read.
            val token = PreferenceCache.helper.getString(this, PrefKeys.fcmTokenKey)!!

            viewModel!!.updateFcmToken(token).observe(this,
                object : Observer<Any?> {
                    override fun onChanged(o: Any?) {
                        // The observer is typed as Any?, so each emitted value is cast back to a
                        // Resource of SignupResponse; LOADING emissions reach this point as well.
                        val f = o as Resource<SignupResponse?>?

                        if (f != null && (f.status === ResourceStatus.ERROR || f.status === ResourceStatus.SUCCESS)) {
                            // Only ERROR and SUCCESS hide the loader, so a LOADING emission leaves
                            // the spinner on screen.
                            hideLoading()
                        }

                        // On ERROR the server message is shown, and the success block below is
                        // skipped because its status check fails.
                        if (f!!.status === ResourceStatus.ERROR) {
                            showError(f.message!!)
                        }


                        // Success needs non-null data and a null message together, so a SUCCESS
                        // that carries a message only hides the loader and stays on this screen.
                        if (f.status === ResourceStatus.SUCCESS && f.data != null && f.message == null
                        ) {

                            // The guest path is the one that writes the guest flag as "true" before
                            // sending the user to business registration.
                            PreferenceCache.helper
                                .putString(activityContext, PrefKeys.guestUserKey, "true")
                            PreferenceCache.helper.putString(
                                activityContext,
                                PrefKeys.accessTokenKey,
                                f.data!!.accessToken
                            )
                            PreferenceCache.helper.putString(activityContext,
                                PrefKeys.businessNameKey,
                                f.data!!.business_name)
                            PreferenceCache.helper.putString(activityContext,
                                PrefKeys.businessLogoKey,
                                f.data!!.business_logo)
                            PreferenceCache.helper.putString(activityContext,
                                PrefKeys.businessEmailKey,
                                f.data!!.business_email)
                            // Guest sign-in leads to business registration without reading the
                            // register field that the token paths branch on.
                            startActivity(Intent(this@LoginActivity, BusisnessRegisterActivity::class.java))
                           finish()



                        }
                    }
                }
            )
        }
    }
    /**
     * Starts a Facebook login that asks for the email and public_profile read permissions; the
     * outcome returns through onActivityResult, which hands it to callbackManager so that the
     * callback below runs.
     */
    private fun startFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
        // Registering after the launch call still works, because the callback fires only once
        // onActivityResult passes the result to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                showMessage("Facebook Login Canceled")
            }
            override fun onError(error: FacebookException) {
                showMessage(error.message!!)
            }
            override fun onSuccess(loginResult: LoginResult) {
                // The Facebook access token string goes to loginWithGoogleToken, which sends it to
                // loginWithToken on the view model.
                loginWithGoogleToken(loginResult.accessToken.token)
            }
        })
    }

    private fun configureGoogleSignIn() {
        // Asks for the user's email and basic profile on top of the default sign-in options.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    private fun startGoogleSignIn() {
        val signInIntent = googleSignInClient!!.signInIntent
        // The chosen account returns through onActivityResult under googleRequestCode.
        startActivityForResult(signInIntent, googleRequestCode)
    }

    /**
     * Sends an external access token and the FCM token to loginWithToken, with an empty string as
     * the third argument, and picks the next screen from the register flag in the response.
     */
    fun loginWithGoogleToken(accessToken: String) {
        if (isNetworkAvailable()) {
            showLoading("Please Wait...")
            val token = PreferenceCache.helper.getString(this, PrefKeys.fcmTokenKey)!!

            viewModel!!.loginWithToken(accessToken, token,"").observe(this,
                object : Observer<Any?> {
                    override fun onChanged(o: Any?) {
                        val f = o as Resource<SignupResponse?>?

                        if (f != null && (f.status === ResourceStatus.ERROR || f.status === ResourceStatus.SUCCESS)) {
                            hideLoading()
                        }

                        if (f!!.status === ResourceStatus.ERROR) {
                            showError(f.message!!)
                        }


                        if (f.status === ResourceStatus.SUCCESS && f.data != null && f.message == null
                        ) {
                            // When register is true, only the currency and access token are stored
                            // before business registration opens; when false, the business name,
                            // logo and email are stored as well and HomeNew opens.
                            if (f.data!!.register) {
                                Log.e("TAG", "LoginUser: "+f.data!!.region_currency )
                                PreferenceCache.helper.putString(activityContext, PrefKeys.PREF_CURRENCY_KEY, f.data!!.region_currency)
                                Log.e("TAG", "LoginUser: "+PreferenceCache.helper.getString(activityContext,PrefKeys.PREF_CURRENCY_KEY) )

                                PreferenceCache.helper.putString(activityContext, PrefKeys.accessTokenKey,
                                    f.data!!.accessToken
                                )
                                // finish only marks the activity to close, so calling it before
                                // startActivity still launches the next screen.
                                finish()
                                startActivity(Intent(this@LoginActivity, BusisnessRegisterActivity::class.java))
                            }

                            else {
                                Log.e("TAG", "LoginUser: "+f.data!!.region_currency )
                                PreferenceCache.helper.putString(activityContext, PrefKeys.PREF_CURRENCY_KEY, f.data!!.region_currency)
                                Log.e("TAG", "LoginUser: "+PreferenceCache.helper.getString(activityContext,PrefKeys.PREF_CURRENCY_KEY) )

                                PreferenceCache.helper
                                    .putString(activityContext, PrefKeys.accessTokenKey,
                                        f.data!!.accessToken
                                    )
                                PreferenceCache.helper
                                    .putString(activityContext, PrefKeys.accessTokenKey,
                                        f.data!!.accessToken
                                    )
                                PreferenceCache.helper.putString(activityContext,
                                    PrefKeys.businessNameKey,
                                    f.data!!.business_name)
                                PreferenceCache.helper.putString(activityContext,
                                    PrefKeys.businessLogoKey,
                                    f.data!!.business_logo)
                                PreferenceCache.helper.putString(activityContext,
                                    PrefKeys.businessEmailKey,
                                    f.data!!.business_email)
                                finish()
                                startActivity(Intent(this@LoginActivity, HomeNew::class.java))
                            }
                        }
                    }
                }
            )
        }
    }
    /**
     * Called with the Google account from onActivityResult: sends its ID token, the FCM token and
     * the account email to signupWithToken, with an empty string as the last argument.
     */
    fun loginWithSocialToken(token: String, email: String) {

        if (isNetworkAvailable()) {
            showLoading("Please Wait...")
            val fcmToken =
                PreferenceCache.helper.getString(this, PrefKeys.fcmTokenKey)!!

            viewModel!!.signupWithToken(token, fcmToken, email,"")
                .observe(this, object : Observer<Any?> {
                    override fun onChanged(o: Any?) {

                        val f = o as Resource<SignupResponse?>?

                        if (f != null && (f.status === ResourceStatus.ERROR || f.status === ResourceStatus.SUCCESS)) {
                            hideLoading()
                        }

                        if (f!!.status === ResourceStatus.ERROR) {
                            showError(f.message!!)
                        }


                        if (f.status === ResourceStatus.SUCCESS && f.data != null && f.message == null
                        ) {

                            // Unlike loginWithGoogleToken, both branches here store the business
                            // name, logo and email; the register flag only chooses between
                            // business registration and HomeNew.
                            if (f.data!!.register) {
                                Log.e("TAG", "LoginUser: "+f.data!!.region_currency )
                                PreferenceCache.helper.putString(activityContext, PrefKeys.PREF_CURRENCY_KEY, f.data!!.region_currency)
                                Log.e("TAG", "LoginUser: "+PreferenceCache.helper.getString(activityContext,PrefKeys.PREF_CURRENCY_KEY) )

                                PreferenceCache.helper.putString(activityContext, PrefKeys.accessTokenKey,
                                    f.data!!.accessToken
                                )
                                PreferenceCache.helper.putString(activityContext, PrefKeys.accessTokenKey,
                                    f.data!!.accessToken
                                )
                                PreferenceCache.helper.putString(activityContext,
                                    PrefKeys.businessNameKey,
                                    f.data!!.business_name)
                                PreferenceCache.helper.putString(activityContext,
                                    PrefKeys.businessLogoKey,
                                    f.data!!.business_logo)
                                PreferenceCache.helper.putString(activityContext,
                                    PrefKeys.businessEmailKey,
                                    f.data!!.business_email)
                                finish()
                                startActivity(Intent(this@LoginActivity, BusisnessRegisterActivity::class.java))
                            }
                            else {

                                Log.e("TAG", "LoginUser: "+f.data!!.region_currency )
                                PreferenceCache.helper.putString(activityContext, PrefKeys.PREF_CURRENCY_KEY, f.data!!.region_currency)
                                Log.e("TAG", "LoginUser: "+PreferenceCache.helper.getString(activityContext,PrefKeys.PREF_CURRENCY_KEY) )

                                PreferenceCache.helper
                                    .putString(activityContext, PrefKeys.accessTokenKey,
                                        f.data!!.accessToken
                                    )
                                PreferenceCache.helper
                                    .putString(activityContext, PrefKeys.accessTokenKey,
                                        f.data!!.accessToken
                                    )
                                PreferenceCache.helper.putString(activityContext,
                                    PrefKeys.businessNameKey,
                                    f.data!!.business_name)
                                PreferenceCache.helper.putString(activityContext,
                                    PrefKeys.businessLogoKey,
                                    f.data!!.business_logo)
                                PreferenceCache.helper.putString(activityContext,
                                    PrefKeys.businessEmailKey,
                                    f.data!!.business_email)
                                finish()
                                startActivity(Intent(this@LoginActivity, HomeNew::class.java))
                            }
                        }
                    }
                }
                )
        }

    }

    /**
     * Sends the email and password from the bound LoginDataModel, together with the FCM token, to
     * login; the create_busness click runs validateInputs before calling this.
     */
    fun submitLogin() {
        if (isNetworkAvailable()) {
            showLoading("Please Wait...")
            hideKeyboard()

            // onCreate assigns loginData, so this !! holds once the activity has been created.
            val loginData = binding!!.loginData!!
            val email = loginData.email
            val password = loginData.password
            val token = PreferenceCache.helper.getString(this, PrefKeys.fcmTokenKey)!!

            viewModel!!.login(email, password, token).observe(this,
                object : Observer<Any?> {
                    override fun onChanged(o: Any?) {
                        val f = o as Resource<SignupResponse?>?

                        if (f != null && (f.status === ResourceStatus.ERROR || f.status === ResourceStatus.SUCCESS)) {
                            hideLoading()
                        }

                        if (f!!.status === ResourceStatus.ERROR) {
                            showError(f.message!!)
                        }


                        // Email login writes the guest flag as "False", while the guest path writes
                        // "true".
                        if (f.status === ResourceStatus.SUCCESS && f.data != null && f.message == null
                        ) {
                            PreferenceCache.helper.putString(activityContext,
                                PrefKeys.PREF_CURRENCY_KEY,
                                f.data!!.region_currency
                            )
                            Log.e(
                                "TAG",
                                "LoginUser: " + (PreferenceCache.helper
                                    .getString(activityContext, PrefKeys.PREF_CURRENCY_KEY))
                            )
                            PreferenceCache.helper
                                .putString(activityContext, PrefKeys.accessTokenKey,
                                    f.data!!.accessToken
                                )

                            PreferenceCache.helper.putString(activityContext,
                                PrefKeys.businessNameKey,
                                f.data!!.business_name)
                            PreferenceCache.helper.putString(activityContext,
                                PrefKeys.businessLogoKey,
                                f.data!!.business_logo)
                            PreferenceCache.helper.putString(activityContext,
                                PrefKeys.businessEmailKey,
                                f.data!!.business_email)
                            PreferenceCache.helper.putString(activityContext,
                                PrefKeys.guestUserKey,
                                "False")
                            // Email login goes to HomeNew whatever the register field says.
                            startActivity(Intent(this@LoginActivity, HomeNew::class.java))
                            finish()
                        }
                    }
                }
            )
        }
    }


    /**
     * Returns true only when the email is present and valid and the password is present; otherwise
     * it shows the first failing message and returns false. For example, a blank email with a
     * blank password shows only "Please enter email", since the checks stop at the first failure.
     */
    fun validateInputs(): Boolean {
        hideKeyboard()

        if (binding!!.loginData!!.email.isNullOrEmpty()) {
            showError("Please enter email")
        }
        else if (!binding!!.loginData!!.email.isNullOrEmpty() && !isValidEmail(binding!!.loginData!!.email)) {
            showError("Please enter valid email address")
        }
        else if (binding!!.loginData!!.password.isNullOrEmpty()) {
            showError("Please enter password")
        }
        else {
            return true
        }

        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; a canceled or failed result from either sign-in
        // reaches neither branch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == facebookRequestCode) {
                // callbackManager is null if Facebook login was never started, and the safe call
                // then skips forwarding.
                callbackManager?.onActivityResult(requestCode, resultCode, data)
            }
            else if (requestCode == googleRequestCode) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException when the Google sign-in task has failed; the
                    // catch block then ends the method with no server call and no message.
                    val account = task.getResult(ApiException::class.java)
                    // The Google ID token and account email, turned into strings, go to
                    // loginWithSocialToken.
                    loginWithSocialToken(account!!.idToken.toString(), account.email.toString())
                }
                catch (error: ApiException) {
                }
            }
        }
    }

    /**
     * Back closes this screen and opens TutorialFirstScreen in its place.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, TutorialFirstScreen::class.java))
        finish()
    }

    /**
     * Handles the data-bound clicks by view id; onCreate wires the Google and Facebook buttons
     * separately with their own listeners.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.create_busness -> {
                hideKeyboard()

                // A login request goes out only after validateInputs passes.
                if (validateInputs()) {
                    submitLogin()
                }
            }

            R.id.tv_login -> {
                hideKeyboard()
                // Opens signup on top of this screen without finishing it, so pressing back
                // returns here.
                startActivity(Intent(this, UserSignupActivity::class.java))
            }

            R.id.tv_continue_as_guest -> {
                loginAsGuest()
            }

            R.id.rootlogin -> {
                hideKeyboard()
            }

            R.id.tv_forget_password -> {
                hideKeyboard()
                val intent = Intent(this,ForgetPassword::class.java)
                intent.putExtra("email",binding!!.passwordField.text.toString())
                startActivity(intent)
            }

            R.id.imageView27 -> {
                startActivity(Intent(this, TutorialFirstScreen::class.java))
                finish()
            }
        }
    }
    /**
     * Tells BaseActivity which layout to inflate into the binding.
     */
    override fun getLayoutId(): Int { return R.layout.activity_login }

    /**
     * Sets up the binding, the view model and the Google client that the other methods depend on,
     * and wires the two social sign-in buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribes to the android topic and, once the subscription succeeds, logs the FCM token
        // already in the cache; it does not fetch a new token.
        FirebaseMessaging.getInstance().subscribeToTopic("android").addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = PreferenceCache.helper.getString(this, PrefKeys.fcmTokenKey)!!

                Log.e("Token when login",token)
            }
        }


        // setHandler makes this activity the listener for the click bindings in the layout.
        binding!!.setHandler(this)
        // A new LoginDataModel gives the layout fields to bind the email and password into;
        // validateInputs and submitLogin read them back from here.
        binding!!.loginData = LoginDataModel()

        viewModel = ViewModelProviders.of(this).get(AuthViewModel::class.java)
        configureGoogleSignIn()


        // Both social buttons check the network before launching their sign-in flow; this one
        // starts Google sign-in.
        binding!!.hintIconView.setOnClickListener {
            if (isNetworkAvailable()) {
                startGoogleSignIn()
            }
        }

        // This button starts the Facebook login, which creates a new callbackManager on each tap.
        binding!!.logoView.setOnClickListener {
            if (isNetworkAvailable()) {
                startFacebookLogin()
            }
        }

        // Clears the saved bundle after super.onCreate has already read it.
        savedInstanceState?.clear()
    }
}
