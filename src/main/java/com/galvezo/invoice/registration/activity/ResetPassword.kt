/*
 * Lets a user set a new password and then go back to login. A reset click first checks that the
 * two password fields agree, then sends the new password and the email through AuthViewModel and
 * watches the result, opening LoginActivity once it succeeds. onCreate must set the presenter and
 * get the view model before any click arrives, since the handlers use both.
 */
package com.galvezo.invoice.registration.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.LoginBinding
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.viewmodel2.AuthViewModel

class ResetPassword : BaseActivity<LoginBinding?>(), ViewClickListener {

    private lateinit var viewModel: AuthViewModel
    override fun getLayoutId(): Int {
        return R.layout.activity_reset_password
    }

    /**
     * Without a network the method returns and shows nothing; otherwise the loading dialog stays
     * up until a result reaches ERROR or SUCCESS.
     */
    private fun submitReset() {
        if (isNetworkAvailable()) {
            showLoading("Please Wait...")
            // The password goes first and the email second, both read as plain text from the bound
            // inputs.
            viewModel.confirmPasswordReset(
                    (binding as LoginBinding).mPasswordInput.text.toString(), (binding as LoginBinding).mEmailInput.text.toString()
            ).observe(this, Observer { stringResource: Resource<*>? ->
                if (stringResource != null && (stringResource.status === ResourceStatus.ERROR || stringResource.status === ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (stringResource!!.status === ResourceStatus.ERROR) {
                    showError(stringResource.message!!)
                }
                // A SUCCESS with null data hides the loading dialog but leaves the user on this
                // screen.
                if (stringResource.status === ResourceStatus.SUCCESS && stringResource.data != null) {
                    val intent = Intent(this, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            })
        }
    }

    private fun passwordsMatch(): Boolean {
        hideKeyboard()
        // The confirmation is read from mNameInput; for example "abc1" against "abc" shows the
        // error and submitReset is never called.
        if ((binding as LoginBinding).mPasswordInput.text.toString() != (binding as LoginBinding).mNameInput.text.toString()) {
            showError("Password does not match.")
            return false
        }
        return true
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.forgetroot -> {
                hideKeyboard()
            }
            R.id.btn_reset -> {
                hideKeyboard()
                if (passwordsMatch()) submitReset()
            }
            R.id.tv_login -> {
                hideKeyboard()
                var intent = Intent(this, LoginActivity::class.java)
                // CLEAR_TASK together with NEW_TASK replaces the whole task with LoginActivity, so
                // this screen is removed without a finish call.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as LoginBinding).setPresenter(this)
        viewModel = ViewModelProviders.of(this).get(AuthViewModel::class.java)
        savedInstanceState?.clear()
    }

}
