/*
 * Shows and edits the default email message, backed by SettingsViewModel. onCreate binds an empty
 * DefaultNotesModel and the click listener, then loadEmailNotes fetches the stored notes and
 * replaces the bound model on success. Pressing save sends the bound model's email_message through
 * updateEmailMessage and closes the screen once the returned model is bound. Both requests run
 * only when isNetworkAvailable reports a connection; otherwise they do nothing and the current
 * model stays in place.
 */
package com.galvezo.invoice.setting.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.DefaultNotesBinding4
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.presentation.viewmodel.SettingsViewModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.model.DefaultNotesModel

class DefaultEmail : BaseActivity<DefaultNotesBinding4>(), ViewClickListener {

    private lateinit var viewModel: SettingsViewModel


    private fun loadEmailNotes() {
        if (isNetworkAvailable()) {
            showLoading("Please wait...")
            viewModel.loadDefaultNotes().observe(
                this,
                Observer { resource: Resource<*>? ->
                    if (resource != null) {
                        // The loader is hidden only on a final ERROR or SUCCESS status, so any
                        // other status keeps it visible.
                        if (resource.status === ResourceStatus.ERROR || resource.status === ResourceStatus.SUCCESS) hideLoading()
                    }

                    //1. Handling error case: show error message
                    if (resource!!.status === ResourceStatus.ERROR) {
                        showError(resource.message!!)
                    }
                    if (resource.status === ResourceStatus.SUCCESS && resource.data != null) {
                        if (resource.data != null) {
                            // The fetched notes replace the placeholder model from onCreate, so
                            // the layout shows the stored email message.
                            binding!!.model = resource.data as DefaultNotesModel
                        } else {
                            showError("No busiess found kindly add business")
                        }
                    }
                })
        }
    }

    private fun saveEmailMessage() {

        if (isNetworkAvailable()) {
            // binding.model is set in onCreate before any click can reach here, so it holds either
            // the placeholder or the loaded notes.
            val model: DefaultNotesModel = binding!!.model!!
            showLoading("Please wait...")
            viewModel.updateEmailMessage(model.email_message).observe(
                this,
                Observer { resource: Resource<*>? ->
                    if (resource != null) {
                        if (resource.status === ResourceStatus.ERROR || resource.status === ResourceStatus.SUCCESS) hideLoading()
                    }

                    //1. Handling error case: show error message
                    if (resource!!.status === ResourceStatus.ERROR) {
                        showError(resource.message!!)
                    }
                    if (resource.status === ResourceStatus.SUCCESS && resource.data != null) {
                        if (resource.data != null) {
                            // The returned model is bound before finish, and the screen closes
                            // only on a success that carries data.
                            binding!!.model = resource.data as DefaultNotesModel
                            finish()
                        } else {
                            showError("Message Sent")
                        }
                    }
                })
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_default_email

    override fun onClick(view: View) {
        // The keyboard is hidden on every click, before the view id is checked, so it is also
        // hidden for ids not handled here.
        hideKeyboard()
        when (view.id) {
            R.id.btn_save -> {
                saveEmailMessage()
            }
            R.id.iv_back_arrow -> {
                finish()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)


        // initialize respective models, variables in layout file for rendering...
        binding!!.model = DefaultNotesModel()
        // The layout's click handlers reach onClick through this listener; the model is assigned
        // first so that saveEmailMessage always finds a non-null model.
        binding!!.setListener(this)

        // Runs after the placeholder is bound, so the layout has a model to show until the fetched
        // one arrives, or if there is no network.
        loadEmailNotes()

        savedInstanceState?.clear()
    }


}
