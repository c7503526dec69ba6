/*
 * Lets the user edit and send an e-mail for an invoice or an estimate passed in the launching
 * intent, then closes with a result. onCreate reads the intent extras, fills the bound EmailModel
 * and requests a default message from the settings view model. A send click is routed by the type
 * extra to the invoice or the estimate view model. Each request returns observable data, and its
 * ERROR or SUCCESS state hides the loading indicator. On success the form is reset and RESULT_OK
 * is returned, and a subscription-required error opens Subscription and finishes this screen.
 */
package com.galvezo.invoice.invoice.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.EmailDialogBinding
import com.galvezo.invoice.estimate.model.EstimateModel
import com.galvezo.invoice.estimate.viewmodel.InvoiceViewModel as EstimateInvoiceViewModel
import com.galvezo.invoice.invoice.model.EmailModel
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.presentation.viewmodel.SettingsViewModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.activity.Subscription
import com.galvezo.invoice.setting.model.DefaultNotesModel

/**
 * Acts as presenter for the bound layout, so onClick receives the layout's clicks. binding.email
 * is the form model that every send and fetch path reads with !!. It is assigned only in onCreate,
 * when an invoice or estimate extra is present.
 */
class SendEmailActivity : BaseActivity<EmailDialogBinding>(), ViewClickListener {

    /**
     * Set from the invoice extra; sendInvoiceEmail needs it for invoice_id.
     */
    private var invoiceModel: InvoiceModel? = null
    /**
     * Set from the estimate extra; sendEstimateEmail needs it for estimate_id.
     */
    private var estimateModel: EstimateModel? = null
    private var invoiceViewModel: InvoiceViewModel? = null
    private var estimateViewModel: EstimateInvoiceViewModel? = null
    private var settingViewModel: SettingsViewModel? = null
    /**
     * onClick compares this with estimate, so null, the empty default or any other value routes
     * sends to the invoice path.
     */
    private var type: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_send_email
    }

    /**
     * Does nothing when offline. On success it copies email_message into binding.email and calls
     * notifyChange so the bound views refresh. On error it shows the message, and the
     * subscription-required message also redirects to Subscription.
     */
    private fun fetchDefaultMessage() {

        if(isNetworkAvailable()) {

            showLoading("Getting Email message...")

            settingViewModel!!.fetchEmailMessages()
                .observe(this, object : Observer<Any?> {
                    override fun onChanged(objects: Any?) {
                        // The cast is needed because the observer is typed Any?; every branch
                        // below checks for null, so a null emission changes nothing.
                        val resource = objects as Resource<*>?


                        if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                            // For any status other than ERROR or SUCCESS, the loading indicator
                            // stays up.
                            hideLoading()
                        }

                        if (resource != null && resource.status == ResourceStatus.ERROR )
                        {
                            showMessage(resource.message!!)
                            // This is exact string equality with the shared constant, so only that
                            // precise message redirects.
                            if (resource.message  ==  PrefKeys.subscriptionRequiredMessage ) {
                                val intent = Intent(this@SendEmailActivity, Subscription::class.java)
                                startActivity(intent)
                                this@SendEmailActivity.finish()
                            }
                        }

                        if (resource != null &&  resource.status == ResourceStatus.SUCCESS && resource.data != null)
                        {
                            if (resource.data != null) {
                                binding!!.email!!.message = (resource.data as DefaultNotesModel).email_message
                                binding!!.email!!.notifyChange()

                            }else{
                                showMessage("No busiess found kindly add business")

                            }
                        }


                    }
                })
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three view models are scoped to this activity by ViewModelProviders.
        invoiceViewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        estimateViewModel = ViewModelProviders.of(this).get(EstimateInvoiceViewModel::class.java)
        settingViewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)
        // This routes clicks from the layout's bound views into onClick.
        binding!!.setPresenter(this)


        // When both invoice and estimate extras exist, the estimate block runs second and
        // overwrites the texts and binding.email set here.
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey("invoice")) {
                invoiceModel = intent.extras!!.getParcelable("invoice")
                // The number is followed by " .pdf", so number 1001 shows as "1001 .pdf". ccText
                // shows the stored currency string, a space and balance_due.
                binding!!.fromText.text = invoiceModel!!.number + " .pdf"
                binding!!.ccText.text = PreferenceCache.helper.getString(this, PrefKeys.PREF_CURRENCY_KEY).toString() +" "+ invoiceModel!!.balance_due.toString()
                // The form starts from the model's client and business addresses with an empty
                // string between them. The fetched default message is later written into
                // binding.email.message.
                binding!!.email = EmailModel(invoiceModel!!.client_email, "", invoiceModel!!.business_email)
            }
        }

        if(intent !=  null  && intent.extras != null)
        {
            if(intent.extras!!.containsKey("estimate")) {
                estimateModel = intent.extras!!.getParcelable("estimate")
                binding!!.fromText.text = estimateModel!!.number + " .pdf"
                binding!!.ccText.text = PreferenceCache.helper.getString(this, PrefKeys.PREF_CURRENCY_KEY).toString() +" "+ estimateModel!!.balance_due.toString()
                binding!!.email = EmailModel(estimateModel!!.client_email, "", estimateModel!!.business_email)
            }
        }

        if(intent != null && intent.extras !=  null) {
            if (intent.extras!!.containsKey("type")) {
                type = intent.extras!!.getString("type")
            }
        }

        // attachIcon closes the screen without setting a result.
        binding!!.attachIcon.setOnClickListener { finish() }

        // This must run after binding.email is assigned, because its success path writes into
        // binding.email.
        fetchDefaultMessage()

        savedInstanceState?.clear()
    }

    /**
     * A null message throws at message!! before any request is made. On a SUCCESS with data it
     * shows Message Sent. Only the subscription-required error is acted on; other errors are not
     * shown.
     */
    private fun sendMessage(message: String?) {
        hideKeyboard()
        if(isNetworkAvailable()) {
            showLoading("Sending message...")

            settingViewModel!!.updateEmailMessage(message!!)
                .observe(this, object : Observer<Any?> {
                    override fun onChanged(objects: Any?) {
                        val resource = objects as Resource<*>?

                        if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                            hideLoading()
                        }

                        if (resource != null &&  resource.status == ResourceStatus.ERROR && resource.message == PrefKeys.subscriptionRequiredMessage)
                        {

                            val intent = Intent(this@SendEmailActivity, Subscription::class.java)
                            startActivity(intent)
                            this@SendEmailActivity.finish()

                        }


                        if (resource != null &&  resource.status == ResourceStatus.SUCCESS && resource.data != null)
                        {
                            if(resource.data != null)
                                showMessage("Message Sent")
                        }

                    }
                })
        }


    }

    /**
     * Sends the form's address, message and reply-to together with invoice_id as a string. When
     * offline, nothing happens and no message is shown.
     */
    fun sendInvoiceEmail() {
        hideKeyboard()

        if (isNetworkAvailable()) {
            showLoading("Sending Email...")

            invoiceViewModel!!.sendInvoiceEmail(invoiceModel!!.invoice_id.toString(), binding!!.email!!.email, binding!!.email!!.message, binding!!.email!!.replyto )
                .observe(this, object : Observer<Any?> {
                    override fun onChanged(objects: Any?) {
                        val resource = objects as Resource<*>?

                        if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                            hideLoading()
                        }

                        if (resource!!.status == ResourceStatus.ERROR )
                        {
                            // Every error message is shown before the subscription check.
                            showMessage(resource.message!!)
                            if (resource.message  ==  PrefKeys.subscriptionRequiredMessage ) {
                                val intent = Intent(this@SendEmailActivity, Subscription::class.java)
                                startActivity(intent)
                                this@SendEmailActivity.finish()
                            }
                        }

                        // Success needs non-null data and a null message. A SUCCESS carrying a
                        // message does nothing, leaving the form open with loading already hidden.
                        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null)
                        {
                            if(binding!!.enableSwitch.isChecked){
                                // The argument is read before the form is reset on the next line,
                                // so sendMessage gets the text just e-mailed.
                                sendMessage(binding!!.email!!.message)
                            }
                            binding!!.email = EmailModel()
                            val intent = Intent()
                            intent.putExtra("message", "Sent")
                            // The caller receives RESULT_OK with the extra message set to Sent.
                            this@SendEmailActivity.setResult(Activity.RESULT_OK, intent)
                            finish()

                        }


                    }
                })
        }


    }

    /**
     * Follows the same flow as sendInvoiceEmail for estimate_id, with two differences: errors
     * other than subscription-required are not shown, and success also shows a toast.
     */
    fun sendEstimateEmail() {
        hideKeyboard()

        if (isNetworkAvailable()) {
            showLoading("Sending Estimate Email...")

            estimateViewModel!!.sendEstimateEmail(estimateModel!!.estimate_id.toString(), binding!!.email!!.email, binding!!.email!!.message, binding!!.email!!.replyto)
                .observe(this, object : Observer<Any?> {
                    override fun onChanged(objects: Any?) {
                        val resource = objects as Resource<*>?

                        if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                            hideLoading()
                        }

                        if (resource!!.status == ResourceStatus.ERROR && resource.message == PrefKeys.subscriptionRequiredMessage)
                        {

                            val intent = Intent(this@SendEmailActivity, Subscription::class.java)
                            startActivity(intent)
                            this@SendEmailActivity.finish()

                        }


                        // The same success condition as the invoice path applies: data present and
                        // message null.
                        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null)
                        {
                            if(binding!!.enableSwitch.isChecked){
                                sendMessage(binding!!.email!!.message)
                            }

                            binding!!.email = EmailModel()
                            showToast("Email sent to client")
                            val intent = Intent()
                            intent.putExtra("message", "Sent")
                            this@SendEmailActivity.setResult(Activity.RESULT_OK, intent)
                            finish()
                        }


                    }
                })
        }


    }


    /**
     * Checks only for null or empty, so an address of a single space passes. Both send buttons
     * call this first.
     */
    fun validateEmail(): Boolean {

        if (binding!!.email!!.email.isNullOrEmpty()) {
            showMessage("Please enter email address")
            return false
        }

        return true
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK, or that use another request code, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // A contact was picked: fill in its e-mail address
            if (requestCode == 1) {

                // Both the intent and its URI are dereferenced with !!.
                val uri = data!!.data!!
                val cursor = contentResolver.query(uri, null, null, null, null)


                if (cursor!!.moveToFirst()) {
                    // _ID must exist, so getColumnIndexOrThrow throws if it is missing, and the id
                    // is reused in the email query below.
                    val id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))


                    val hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    // HAS_PHONE_NUMBER is compared as the string 1; when it matches, the first
                    // phone row's data1 column is read.
                    if (hasPhoneNumber.equals("1", ignoreCase = true)) {
                        val phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "" + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null)
                        phones!!.moveToFirst()
                        val cNumber = phones.getString(phones.getColumnIndex("data1"))
                        phones.close()
                    }
                    val name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))


                    // Binds the contact id as a selection argument for CONTACT_ID = ?.
                    val emails = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", arrayOf(id), null)
                    // Each matching address overwrites the form field, so with three addresses the
                    // last one read remains. With none, the field is unchanged.
                    while (emails!!.moveToNext()) {
                        val emailAddress = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                        binding!!.email!!.email = emailAddress
                        binding!!.email!!.notifyChange()

                    }
                    emails.close()


                }
                // Closed whether or not moveToFirst found a row.
                cursor.close()

            }
        }
    }

    override fun onClick(view: View) {
        when(view.id) {

            // btn_send and tv_save behave identically: validate first, then route by type.
            R.id.btn_send -> {
                if (validateEmail()) {

                    if (type.equals("estimate")) {
                        sendEstimateEmail()
                    } else {
                        sendInvoiceEmail()
                    }
                }
            }

            R.id.tv_save -> {
                if (validateEmail()) {

                    if (type.equals("estimate")) {
                        sendEstimateEmail()
                    } else {
                        sendInvoiceEmail()
                    }
                }
            }

            R.id.add_from_contacts -> {
                pickContact()
            }

        }
    }

}
