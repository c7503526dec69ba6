/*
 * Lets the user enter payment instructions (PayPal email, bank transfer, check payee and notes),
 * then either returns them to the calling screen or saves them through InvoiceViewModel. onCreate
 * picks the mode. An "invoice_id" extra switches to editing and fills the bound
 * PaymentInstructionModel from extras; without it, the saved instructions are fetched from the
 * network into the model. Both save controls check the email first, then either hand the fields
 * back as a result or post them as new instructions.
 */
package com.galvezo.invoice.invoice.activity

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.PaymentInstructionBinding
import com.galvezo.invoice.invoice.model.PaymentInstructionModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.viewmodel.InvoiceViewModel

class AddPaymentInstructions : BaseActivity<PaymentInstructionBinding>(), ViewClickListener {

    /**
     * Set only when the screen is launched with an "invoice_id" extra; it decides whether saving
     * returns a result or creates instructions on the server.
     */
    private var isEditing: Boolean = false
    private var invoiceId = ""
    private var viewModel: InvoiceViewModel? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_add_payment_instructions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        binding!!.setPresenter(this)
        binding!!.model = PaymentInstructionModel()
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey("invoice_id")){
                isEditing = true
                // In editing mode all four text extras are read with !!, so each must be present
                // alongside "invoice_id".
                invoiceId = intent.extras!!.getString("invoice_id")!!
                binding!!.model?.paypal_email = intent.extras!!.getString("paypal_email")!!
                binding!!.model?.bank_transfer = intent.extras!!.getString("bank_transfer")!!
                binding!!.model?.check_payable_to = intent.extras!!.getString("check_payable_to")!!
                binding!!.model?.notes = intent.extras!!.getString("payment_notes")!!
            }else{
                loadPaymentInstructions()
            }
        }else{
            loadPaymentInstructions()
        }

        savedInstanceState?.clear()
    }

    /**
     * Puts the edited fields back under the same extra keys that onCreate reads, so the caller can
     * pass them in again on the next launch.
     */
    private fun returnResult(invoiceId:String) {
        val intent = Intent()
        intent.putExtra("paypal_email", binding!!.model!!.paypal_email)
        intent.putExtra("check_payable_to", binding!!.model!!.check_payable_to)
        intent.putExtra("bank_transfer", binding!!.model!!.bank_transfer)
        intent.putExtra("payment_notes", binding!!.model!!.notes)

        setResult(RESULT_OK, intent)
        finish()
    }


    /**
     * The spinner stays up while the resource reports any status other than ERROR or SUCCESS. On
     * success the returned object replaces the whole bound model, so anything typed before it
     * arrives is overwritten. Without a network connection nothing is requested and no message is
     * shown.
     */
    private fun loadPaymentInstructions() {
        if (isNetworkAvailable()) {
            showLoading("Getting Payment Instructions...")
            viewModel!!.loadPaymentInstructions().observe(this, Observer { response ->
                if (response != null && (response.status == ResourceStatus.ERROR || response.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (response!!.status === ResourceStatus.ERROR) {
                    showError(response.message!!)
                }
                if (response.status === ResourceStatus.SUCCESS && response.data != null) {
                    binding!!.model = response.data as PaymentInstructionModel?
                }
            })
        }
    }

    /**
     * Creates the instructions from the current model. The screen closes only on SUCCESS with data
     * and no message, so a success that carries a message leaves the user on this screen.
     */
    fun addPaymentInstructions() {
        if (isNetworkAvailable()) {
            showLoading("Adding Payment Instructions...")
            val model = binding!!.model
            viewModel!!.createPaymentInstruction(
                model!!.paypal_email, model.check_payable_to, model.bank_transfer, model.notes
            ).observe(this, Observer { response ->
                if (response != null && (response.status == ResourceStatus.ERROR || response.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (response!!.status === ResourceStatus.ERROR) {
                    showError(response.message!!)
                }
                if (response.status === ResourceStatus.SUCCESS && response.data != null && response.message == null) {
                    finish()
                }
            })
        }
    }


    fun validateInputs(): Boolean {
        return if (binding!!.model!!.paypal_email == null || binding!!.model!!.paypal_email!!.isEmpty()){
            true
        }else if (!Patterns.EMAIL_ADDRESS.matcher(binding!!.model!!.paypal_email).matches()) {
            showError("Please enter valid email address.")
            false
        } else {
            true
        }
    }

    override fun onClick(view: View) {
        hideKeyboard()
        when (view.id) {
            R.id.iv_back_arrow -> finish()
            // Both save controls share one path: validate, then return the fields when editing or
            // create the instructions otherwise.
            R.id.tv_save -> if (validateInputs()) {
                if (isEditing){
                    returnResult(invoiceId)
                }else {
                    addPaymentInstructions()
                }

            }
            R.id.btn_save -> if (validateInputs()) {
                if (isEditing){
                    returnResult(invoiceId)
                }else {
                    addPaymentInstructions()
                }
            }

        }
    }
}
