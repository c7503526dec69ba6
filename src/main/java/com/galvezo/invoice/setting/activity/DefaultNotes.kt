/*
 * Lets the user view and edit the default invoice and estimate notes. On create, an empty
 * DefaultNotesModel is bound, then loadBusinessDetails fetches the stored notes via
 * loadDefaultNotes and rebinds them. Saving sends the two note texts from the bound model through
 * updateNotes and closes the screen on a clean success. Both calls run only when
 * isNetworkAvailable is true and keep loadingDialog up until an ERROR or SUCCESS result arrives.
 */
package com.galvezo.invoice.setting.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.NotesFormBinding
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.presentation.viewmodel.SettingsViewModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.model.DefaultNotesModel

class DefaultNotes : BaseActivity<NotesFormBinding>(), ViewClickListener {

    private lateinit var viewModel: SettingsViewModel


    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        finish()

    }

    override fun onClick(view: View) {
        hideKeyboard()
        when (view.id) {

            // Both the save button and the save text view trigger the same save.
            R.id.btn_save, R.id.tv_save -> saveNotes()

            R.id.iv_back_arrow -> finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_default_notes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = DefaultNotesModel()
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)
        binding!!.setHandler(this)
        // Binds an empty model so the form has a non-null model until the loaded notes replace it.
        binding!!.notes = DefaultNotesModel()

        loadBusinessDetails()

        if (savedInstanceState != null) {
            savedInstanceState.clear()

        }
    }

    private fun saveNotes() {

        // When no network is available, nothing is sent and no message is shown.
        if (isNetworkAvailable()) {
            loadingDialog!!.show()


            val model = binding!!.notes!!


            // Only the two note texts are sent; other fields of the bound model are not passed.
            viewModel.updateNotes(model.invoice_note, model.estimate_note)
                .observe(this) { resource: Resource<DefaultNotesModel?>? ->
                    if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)
                    ) loadingDialog!!.dismiss()


                    if (resource!!.status == ResourceStatus.ERROR) {
                        showError(resource.message!!)
                    }

                    if (resource.status == ResourceStatus.SUCCESS) {

                        //no errors under data and success
                        if (resource.data != null && resource.message == null) {
                            // The activity closes first, then the success message is shown.
                            finish()
                            showSuccess("Notes Added")
                        }


                    }


                }


        }

    }

    private fun loadBusinessDetails() {

        if (isNetworkAvailable()) {
            loadingDialog!!.show()
            viewModel.loadDefaultNotes().observe(this) { resource: Resource<DefaultNotesModel?>? ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)
                ) loadingDialog!!.dismiss()



                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }

                // An ERROR result is shown through showError and leaves the empty form bound.
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null) {

                    //if data is null then no records found
                    if (resource.data != null) {

                        // Replaces the bound model, so the note fields show the loaded values.
                        binding!!.notes = resource.data!!

                    } else {
                        showError("No busiess found kindly add business")
                    }
                }
            }
        }

    }


}
