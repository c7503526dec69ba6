/*
 * Entry screen that sends the user to login, to sign-up or into a guest session. Login and sign-up
 * clicks open their activity and finish this one at once. The guest path sends the stored push
 * token through AuthViewModel. On a clean success it saves the returned session and business
 * details to PreferenceCache and then opens business registration. This screen finishes only at
 * that point, so a failed attempt leaves the user here to choose again.
 */
package com.galvezo.invoice.registration.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.CardTripleBinding
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.registration.model.SignupResponse
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.viewmodel2.AuthViewModel

class TutorialFirstScreen : BaseActivity<CardTripleBinding>(), ViewClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_tutorial_first_screen
    }
    private lateinit var viewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as CardTripleBinding).setClickHandler(this)
        viewModel = ViewModelProviders.of(this).get(AuthViewModel::class.java)
    }
    override fun onClick(view: View) {
        when (view.id) {
            // logintxt and cardlogin open the same LoginActivity; logintxt also writes a log line.
            R.id.logintxt ->
            { Log.e("TAG", "onClick: btn clicked ")
                startActivity(Intent(this, LoginActivity::class.java))
            finish() }
            R.id.createaccount ->
            {
                startActivity(Intent(this, UserSignupActivity::class.java))
                finish()
            }
            R.id.cardlogin ->
            {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
            R.id.guestcard  ->{
                continueAsGuest()
            }
        }
    }

    // Signs in as a guest and stores the returned session and business details.
    private fun continueAsGuest() {
        hideKeyboard()
        if (isNetworkAvailable()) {
            showLoading("Loading...")
            // The FCM token must already be stored under fcmTokenKey; a missing value makes !!
            // throw before any request is sent.
            var token = PreferenceCache.helper.getString(this, PrefKeys.fcmTokenKey)!!
            viewModel.updateFcmToken(token).observe(this, { stringResource: Resource<*>? ->
                if (stringResource != null && (stringResource.status === ResourceStatus.ERROR || stringResource.status === ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (stringResource!!.status === ResourceStatus.ERROR) {
                    showError(stringResource.message!!)
                }
                // A SUCCESS that carries a message, or has no data, is neither shown as an error
                // nor saved, and the user stays here.
                if (stringResource.status === ResourceStatus.SUCCESS && stringResource.data != null && stringResource.message == null) {
                    // The guest flag is saved as the string "true". activityContext!! throws if
                    // there is no context when the result arrives.
                    PreferenceCache.helper.putString(activityContext!!, PrefKeys.guestUserKey, "true")
                    // The data is cast to SignupResponse, and each field read from it is saved
                    // unchanged under its own key.
                    PreferenceCache.helper.putString(activityContext!!, PrefKeys.accessTokenKey, (stringResource.data as SignupResponse?)!!.accessToken)
                    PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessNameKey, (stringResource.data as SignupResponse?)!!.business_name)
                    PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessLogoKey, (stringResource.data as SignupResponse?)!!.business_logo)
                    PreferenceCache.helper.putString(activityContext!!, PrefKeys.businessEmailKey, (stringResource.data as SignupResponse?)!!.business_email)
                    val intent = Intent(this, BusisnessRegisterActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            })
        }
    }






}
