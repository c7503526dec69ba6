/*
 * Lets the user edit the invoice title, estimate title and business number through
 * SettingsViewModel. onCreate binds an empty DefaultNotesModel and then starts loadNotes, which
 * swaps in the server's model once a SUCCESS with data arrives. Both the button and the text save
 * control call saveNotes, which sends the three bound fields to updateTitles and closes the screen
 * on success. Each request shows a loading dialog that is hidden when an ERROR or SUCCESS status
 * arrives.
 */
package com.galvezo.invoice.setting.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.AbstractDefaultNotesBinding
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.presentation.viewmodel.SettingsViewModel
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.model.DefaultNotesModel

class Customize : BaseActivity<AbstractDefaultNotesBinding>(), ViewClickListener {

    private lateinit var viewModel: SettingsViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_customize
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        binding!!.setClickListener(this)
        // An empty model is bound first, so the form and saveNotes' model!! have a non-null model
        // before the load finishes or when it never runs.
        binding!!.model = DefaultNotesModel()

        loadNotes()

        savedInstanceState?.clear()
    }

    private fun loadNotes() {
        // Offline, no request is made and the form keeps the empty defaults.
        if (isNetworkAvailable()) {
            showLoading("Getting details...")
            viewModel.loadDefaultNotes().observe(this, Observer { resource ->
                if (resource != null &&
                        (resource.status == ResourceStatus.ERROR ||
                        resource.status == ResourceStatus.SUCCESS)) {
                    // Statuses other than ERROR and SUCCESS leave the dialog visible.
                    hideLoading()
                }

                // A null emission throws at this !!.
                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }

                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    if (resource.data != null) {
                        // The bound model is replaced with the fetched one, so later edits and
                        // saves work on the server's values.
                        binding!!.model = resource.data as DefaultNotesModel?
                    } else {
                        showError("No business found kindly add business")
                    }
                }
            })
        }
    }

    private fun saveNotes() {
        if (isNetworkAvailable()) {
            showLoading("Please Wait...")
            // The values come from the bound model as it is at the moment of the click.
            viewModel.updateTitles(
                    binding!!.model!!.invoice_title,
                    binding!!.model!!.estimate_title,
                    binding!!.model!!.business_number
            ).observe(this, Observer { resource ->
                if (resource != null &&
                        (resource.status == ResourceStatus.ERROR ||
                        resource.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }

                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }

                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    showMessage("Success")
                    // The screen closes only on success; after an error it stays open for another
                    // attempt.
                    finish()
                }
            })
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The keyboard is hidden after the default back handling.
        hideKeyboard()
        finish()
    }

    override fun onClick(view: View) {
        // The keyboard is hidden before any click is handled, even for ids that match no branch.
        hideKeyboard()
        when (view.id) {
            R.id.btn_save,
            R.id.tv_save -> saveNotes()
            R.id.iv_back_arrow -> finish()
        }
    }
}
