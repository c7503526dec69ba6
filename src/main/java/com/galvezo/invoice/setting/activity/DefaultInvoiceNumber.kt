/*
 * Lets the user edit the counters behind invoice and estimate numbers: it fetches the current
 * values through SettingsViewModel and sends edited values back. On create, termsField (invoice
 * counter) and notesField (estimate counter) are seeded with the fixed prefixes "IN" and "ES",
 * each guarded by a TextWatcher. loadDefaults then appends the stored counts after those prefixes.
 * Saving strips non-digits from the bound counts, calls updateNumbering, and on a clean success
 * caches "INV"/"EST"-prefixed counts in PreferenceCache before closing. Both network calls run
 * only when isNetworkAvailable is true and keep loadingDialog up until an ERROR or SUCCESS result
 * arrives.
 */
package com.galvezo.invoice.setting.activity

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.DefaultNotesFormBinding
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.presentation.viewmodel.SettingsViewModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.model.DefaultNotesModel

class DefaultInvoiceNumber : BaseActivity<DefaultNotesFormBinding>(), ViewClickListener {

    private lateinit var viewModel: SettingsViewModel

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        finish()

    }


    /**
     * Clicks are dispatched by view id; the keyboard is hidden first for every click, including
     * ids that match neither branch.
     */
    override fun onClick(view: View) {
        hideKeyboard()
        when (view.id) {
            R.id.btn_save -> saveInvoiceNumbers()

            R.id.iv_back_arrow -> finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_default_invoice_number
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)
        // Registers this activity with the binding so the layout's click handlers reach onClick.
        binding!!.setListener(this)
        // An empty model is bound first so the layout has a non-null model before loadDefaults
        // replaces it.
        binding!!.defaultNotesModel = DefaultNotesModel()
        // Must run before loadDefaults, because the loaded counts are appended after the prefixes
        // set here.
        setupPrefixFields()
        loadDefaults()

        if (savedInstanceState != null) {
            savedInstanceState.clear()

        }
    }

    private fun saveInvoiceNumbers() {
        // Without a network the save is skipped and no message is shown.
        if (isNetworkAvailable()) {
            val model = binding!!.defaultNotesModel!!
            // keep only the digits of the counters
            model.invoice_count = model.invoice_count!!.filter { it.isDigit() }
            model.estimate_count = model.estimate_count!!.filter { it.isDigit() }

            loadingDialog!!.show()
            // The counts are passed estimate first, then invoice, in this argument order.
            viewModel.updateNumbering(
                model.invoice_number,
                model.estimate_number,
                model.estimate_count!!,
                model.invoice_count!!
            ).observe(this) { resource: Resource<DefaultNotesModel?>? ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)
                ) loadingDialog!!.dismiss()


                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }

                // The screen closes only on SUCCESS with data and no message; otherwise it stays
                // open.
                if (resource.status == ResourceStatus.SUCCESS) {

                    //no errors under data and success
                    if (resource.data != null && resource.message == null) {
                        with(resource.data) {
                            // Caches the counts returned by the server, not the typed ones, with
                            // "INV"/"EST" prefixes, e.g. invoice_count "42" is stored as "INV42".
                            PreferenceCache.helper.putString(
                                this@DefaultInvoiceNumber,
                                PrefKeys.invoiceKey,
                                "INV" + this!!.invoice_count
                            )
                            PreferenceCache.helper.putString(
                                this@DefaultInvoiceNumber,
                                PrefKeys.estimateKey,
                                "EST" +
                                        this.estimate_count
                            )
                        }



                        finish()
                    }


                }


            }


        }

    }


    private fun loadDefaults() {

        if (isNetworkAvailable()) {
            loadingDialog!!.show()
            viewModel.loadDefaultNotes().observe(this) { resource: Resource<DefaultNotesModel?>? ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)
                ) loadingDialog!!.dismiss()



                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }

                if (resource.status == ResourceStatus.SUCCESS && resource.data != null) {

                    //if data is null then no records found
                    if (resource.data != null) {

                        // Rebinds the whole model to the server's values before the counters are
                        // written into the fields.
                        binding!!.defaultNotesModel = resource.data!!

                        // append keeps the existing prefix, e.g. "ES" plus estimate_count 12 gives
                        // "ES12".
                        binding!!.notesField.append(resource.data!!.estimate_count.toString())
                        binding!!.termsField.append(resource.data!!.invoice_count.toString())

                    } else {
                        showError("No default found  kindly add defaults")
                    }
                }
            }
        }

    }

    fun setupPrefixFields() {
        binding!!.termsField.setText("IN")
        // Places the cursor after the prefix so that typing continues after it.
        binding!!.termsField.setSelection(binding!!.termsField.text.length)

        binding!!.termsField.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val prefix = "IN"
                // Any edit that breaks the prefix resets the field to the bare prefix. For
                // example, deleting the "I" from "IN12" leaves "IN", and the digits are lost. The
                // reset text starts with the prefix, so the watcher that runs again on setText
                // does not loop.
                if (!s.toString().startsWith(prefix)) {

                    binding!!.termsField.setText(prefix)
                    // Puts the cursor back at the end after the reset.
                    Selection.setSelection(binding!!.termsField.text, binding!!.termsField.text.length)
                }
            }
        })


        binding!!.notesField.setText("ES")
        binding!!.notesField.setSelection(binding!!.notesField.text.length)

        binding!!.notesField.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val prefix = "ES"
                if (!s.toString().startsWith(prefix)) {
                    // Same reset for the estimate field: for example, "S12" becomes "ES".
                    binding!!.notesField.setText(prefix)
                    Selection.setSelection(binding!!.notesField.text, binding!!.notesField.text.length)
                }
            }
        })
    }


}
