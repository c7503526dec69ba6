/*
 * Runs a contact-support form that sends the user's name, email, message and subject through
 * SettingsViewModel. onCreate renders the labels from HTML string resources, registers the
 * activity as the layout's click presenter and binds a ContactModel pre-filled with the cached
 * email. A send click first validates the email, then sendMessage observes the LiveData returned
 * by sendFeedback. A loading dialog stays up until an ERROR or SUCCESS status arrives, and a
 * success clears the input fields.
 */
package com.galvezo.invoice.setting.activity

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.ContactBinding
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.presentation.viewmodel.SettingsViewModel
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.model.ContactModel

class ContactSupport : BaseActivity<ContactBinding>(), ViewClickListener {

    private lateinit var viewModel: SettingsViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_support
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        // fromHtml in legacy mode turns markup inside these string resources into styled text.
        binding!!.firstLabel.text = HtmlCompat.fromHtml(getString(R.string.email_), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding!!.thirdLabel.text = HtmlCompat.fromHtml(getString(R.string.your_message), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding!!.fourthLabel.text = HtmlCompat.fromHtml(getString(R.string.contact_subject), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding!!.setPresenter(this)
        // The cached email fills the second constructor slot; the !! throws a NullPointerException
        // if no email has been cached.
        binding!!.contact = ContactModel("",PreferenceCache.helper.getString(this, PrefKeys.emailKey)!!,"","")

        // The bundle is emptied only after super.onCreate has already received it.
        savedInstanceState?.clear()
    }

    private fun sendMessage() {
        // With no network the click does nothing and shows no message.
        if (isNetworkAvailable()) {
            hideKeyboard()
            showLoading("Please wait...")
            // The arguments are read from the bound model at click time, so they reflect whatever
            // values the model holds then.
            viewModel.sendFeedback(
                    binding!!.contact!!.name,
                    binding!!.contact!!.email,
                    binding!!.contact!!.message,
                    binding!!.contact!!.subject

            ).observe(this, Observer { resource ->
                if (resource != null &&
                        (resource.status == ResourceStatus.ERROR ||
                        resource.status == ResourceStatus.SUCCESS)) {
                    // Only ERROR or SUCCESS hides the dialog; any other status leaves it showing.
                    hideLoading()
                }

                // The !! throws if the LiveData emits null, so a null emission crashes here.
                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }

                // A success counts only when it carries data and no message; a SUCCESS with null
                // data leaves the form untouched.
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    showMessage("Message sent.")
                    binding!!.nameEdit.setText("")
                    binding!!.secondInput.setText("")
                    binding!!.fourthInput.setText("")
                    binding!!.emailEdit.setText("")
                }
            })
        }
    }

    private fun validateEmail(): Boolean {
        // Empty input gets its own message; otherwise Patterns.EMAIL_ADDRESS must match the whole
        // string, so "name@" fails.
        if (binding!!.contact!!.email.isNullOrEmpty()) {
            showError("Email field should not be empty.")
            return false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding!!.contact!!.email).matches()) {
            showError("Please enter valid email address.")
            return false
        }
        return true
    }

    /**
     * Sending needs a valid email; the other fields are not checked before the request.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_send -> {
                if (validateEmail()) {
                    sendMessage()
                }
            }
            R.id.iv_back_arrow -> finish()
        }
    }
}
