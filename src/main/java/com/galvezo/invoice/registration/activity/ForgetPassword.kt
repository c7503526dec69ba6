/*
 * Collects an email, checks its format and asks AuthViewModel to send a password reset, moving on
 * to ResetPassword once the request succeeds. The field may be prefilled from an "email" extra on
 * the launching intent. onClick routes taps to submission, back navigation or a fresh login task.
 */
package com.galvezo.invoice.registration.activity

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.Observer

import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.LoginBinding3
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.viewmodel2.AuthViewModel

class ForgetPassword : BaseActivity<LoginBinding3?>(), ViewClickListener {
    private lateinit var viewModel: AuthViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_password
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.setPresenter(this)
        viewModel = ViewModelProviders.of(this).get(AuthViewModel::class.java)
        // Prefills the field only when the launching intent carries an "email" extra.
        if (intent != null && intent.extras != null) {
            if (intent.extras?.containsKey("email") == true) {
                binding?.emailEdit?.setText(intent.extras?.getString("email"))
            }
        }
        savedInstanceState?.clear()
    }

    private fun sendResetEmail() {
        if (isNetworkAvailable()) {
            // The shared loading dialog is shown before the request and dismissed on the first
            // ERROR or SUCCESS emission.
            val dialog = loadingDialog!!
            dialog.show()
            viewModel.requestPasswordReset(binding?.emailEdit?.text.toString())
                .observe(this, object : Observer<Any?> {
                    override fun onChanged(o: Any?) {
                        val resource = o as Resource<*>
                        if (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS) {
                            loadingDialog!!.dismiss()
                        }
                        if (resource.status == ResourceStatus.ERROR) {
                            showToast(resource.message!!)
                        }
                        // Any SUCCESS with non-null data navigates, whatever its message. This
                        // screen is then finished, so pressing back from ResetPassword skips it.
                        if (resource.status == ResourceStatus.SUCCESS && resource.data != null) {
                            val intent = Intent(this@ForgetPassword, ResetPassword::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }
                })
        }
    }

    /**
     * The empty check runs first so an empty field gets its own message; "abc" passes it but fails
     * EMAIL_ADDRESS and shows the second toast.
     */
    private fun isEmailInputValid(): Boolean {
        when {
            binding?.emailEdit?.text.toString().isEmpty() -> {
                showToast("Please Enter Email Address")
                return false
            }
            !Patterns.EMAIL_ADDRESS.matcher(binding?.emailEdit?.text.toString()).matches() -> {
                showToast("Please Enter Valid Email Address")
                return false
            }
            else -> {
                return true
            }
        }
    }

    public override fun onClick(view: View) {
        when (view.id) {
            R.id.forgetpasswordroot -> {
                hideKeyboard()
            }
            R.id.btn_get_email -> {
                hideKeyboard()
                if (isEmailInputValid()) sendResetEmail()
            }
            R.id.tv_login -> {
                hideKeyboard()
                // NEW_TASK together with CLEAR_TASK clears the current task before LoginActivity
                // starts, so no finish call is needed to drop this screen.
                val intent =
                    Intent(this@ForgetPassword, LoginActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            // Closes this screen and returns to whatever launched it.
            R.id.imageView33 -> {
                finish()
            }
        }
    }
}
