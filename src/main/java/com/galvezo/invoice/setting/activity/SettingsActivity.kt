/*
 * Runs the invoice app's settings screen: it fetches the saved settings through SettingsViewModel,
 * shows them, and opens the screens that edit each setting. loadSettings runs from both onCreate
 * and onResume, so the first start fetches twice. A successful fetch copies the tax values into
 * fields that are later sent as extras to the Tax screen. It also fills the due-date text and the
 * signature model, and sets the email-copy switch. Moving that switch posts the new value back
 * through updateEmailCopy, except while the fetched value is being applied. Results from the
 * due-date and signature screens come back through onActivityResult, told apart by their request
 * codes.
 */
package com.galvezo.invoice.setting.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ShareCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.SettingsBinding
import com.galvezo.invoice.invoice.activity.AddPaymentInstructions
import com.galvezo.invoice.invoice.activity.SignatureDefault
import com.galvezo.invoice.invoice.activity.Tax
import com.galvezo.invoice.invoice.model.SignatureDateModel
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.presentation.viewmodel.SettingsViewModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.model.CSVModel
import com.galvezo.invoice.setting.model.SettingsModel
import com.galvezo.invoice.setting.model.SyncModel
import java.util.Calendar
import com.galvezo.invoice.result.ApiClient

/**
 * Binding clicks are routed to onClick because onCreate makes this activity the binding's
 * presenter.
 */
class SettingsActivity : BaseActivity<SettingsBinding>(), ViewClickListener {
    private var settingsViewModel: SettingsViewModel? = null
    /**
     * These four tax fields keep the defaults shown here until a settings fetch succeeds, and they
     * are passed unchanged to the Tax screen.
     */
    private var taxInclusive:Boolean = false
    private var taxLabel:String = ""
    private var taxRate:String  = "0"
    private var taxType:String = "None"
    /**
     * Created empty in onCreate, filled by loadSettings, and replaced as a whole by the model the
     * signature screen returns.
     */
    private var signatureDate:SignatureDateModel? = null
    /**
     * True only while loadSettings sets the switch, so that the switch listener can skip the
     * update request.
     */
    private var applyingFetchedEmailCopy:Boolean = false
    /**
     * The two request codes let onActivityResult tell the due-date result (7) from the signature
     * result (6).
     */
    private val signatureRequestCode:Int = 6
    private val dueDateRequestCode:Int = 7
    override fun getLayoutId(): Int = R.layout.activity_setting

    private val dateCalendar: Calendar = Calendar.getInstance()
    private val tempCalendar: Calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the click handlers bound in the layout would not reach onClick.
        binding!!.setPresenter(this)
        settingsViewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)
        val invoicesViewModel =
            ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        // The listener fires for changes made in code as well as by the user, which is why it
        // checks the flag first.
        binding!!.shareHistory.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (!applyingFetchedEmailCopy) updateEmailCopy(isChecked)
        }
        // This must come before loadSettings, because the fetch observer writes into this model
        // with a non-null assertion.
        signatureDate = SignatureDateModel()
        loadSettings()

        // The bundle is cleared only after super.onCreate has already received it.
        if (savedInstanceState != null) {
            savedInstanceState.clear()
        }

    }

    override fun onResume() {
        super.onResume()
        // Refetches on every return to this screen, so values edited in the screens opened from
        // here are shown again.
        loadSettings()
        hideKeyboard()
    }

    /**
     * With no network this does nothing and shows no message.
     */
    private fun exportSpreadsheet() {
        if (isNetworkAvailable()) {
            showLoading("Please wait...")
            // Statuses other than ERROR and SUCCESS leave the loading indicator up; either final
            // status hides it.
            settingsViewModel!!.fetchCsvData().observe(this, Observer { result: Resource<Any?>? ->
                if (result != null
                    && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)
                ) {
                    hideLoading()
                }
                if (result!!.status == ResourceStatus.ERROR) {
                    showError(result!!.message!!)
                }
                if (result.status == ResourceStatus.SUCCESS) {
                    ShareCompat.IntentBuilder.from(this).apply {
                        setType("text/plain")
                        setSubject("Export CSV ")
                        // The shared text is ApiClient.baseUrl with csv_url appended and no
                        // separator added, so a SUCCESS result's data must be a CSVModel.
                        setText(ApiClient.baseUrl + (result.data as CSVModel).csv_url)
                        // Opens the system share chooser with the link as plain text.
                        startChooser()

                    }
                }
            })
        }

    }

    /**
     * Sends a freshly built SyncModel and, unlike the other requests, runs without first checking
     * for a network.
     */
    fun syncData() {
        showLoading("Please wait...")
       var model = SyncModel()
        settingsViewModel!!.syncSettings(model).observe(
            this,
            Observer<Resource<Any?>?> { result: Resource<Any?>? ->
                if (result != null
                    && (result!!.status == ResourceStatus.ERROR
                            || result!!.status == ResourceStatus.SUCCESS)
                ) {
                    hideLoading()
                }
                if (result!!.status == ResourceStatus.ERROR) {
                    showError(result.message!!)
                }
                // Apart from hiding the loader, a successful sync shows nothing.
                if (result!!.status == ResourceStatus.SUCCESS) {
                    if (result.data != null) {
                        // The message is read but not shown.
                        result.message
                    }

                }
            }
        )

    }

    /**
     * Dispatches on the clicked view's id; ids that are not listed do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back_arrow -> {
                this.hideKeyboard()
                this.finish()
            }

            R.id.cv_payment_instrucations -> {
                this.startActivity(
                    Intent(
                        this,
                        AddPaymentInstructions::class.java
                    )
                )
            }


            R.id.cv_export_spreadsheet -> {
                exportSpreadsheet()
            }
            R.id.cv_customize -> {
                this.startActivity(
                    Intent(
                        this,
                        Customize::class.java
                    )
                )
            }

            R.id.cv_invoice_number -> {
                this.startActivity(
                    Intent(
                        this,
                        DefaultInvoiceNumber::class.java
                    )
                )
            }
            R.id.cv_default_notes -> {
                this.startActivity(
                    Intent(
                        this,
                        DefaultNotes::class.java
                    )
                )
            }
            R.id.cv_default_email_message -> {
                this.startActivity(
                    Intent(
                        this,
                        DefaultEmail::class.java
                    )
                )
            }

            // Sends the cached tax values and labels the launch with this screen's name.
            R.id.cv_tax -> {
                val intent = Intent(this@SettingsActivity, Tax::class.java)
                intent.putExtra("tax_type", taxType)
                intent.putExtra("tax_label", taxLabel)
                intent.putExtra("tax_rate", taxRate)
                intent.putExtra("tax_inclusive", taxInclusive)
                intent.putExtra("calling_activity", "SettingsActivity")
                startActivity(intent)
            }

            R.id.cv_sync -> {
                syncData()
            }
            // All three views open DefaultDate, and its answer is applied in onActivityResult
            // under dueDateRequestCode.
            R.id.default_date_main_view,
            R.id.imageView20,
            R.id.due_on_text,->{
                startActivityForResult(Intent(activityContext, DefaultDate::class.java), dueDateRequestCode)
            }
            // The extra is the stored signature followed by "time:" and the current millis; for
            // example, signature "abc" at 1000 ms gives "abctime:1000".
            R.id.imageViewedit ->{
                if (signatureDate != null){
                    Log.i("TAG", "onClick: 123 ")
                    startActivityForResult(
                        Intent(activityContext, SignatureDefault::class.java)
                            .putExtra("type", "create")
                            .putExtra(
                            "signature", "${signatureDate!!.signature}time:${System.currentTimeMillis()}"),
                        signatureRequestCode)
                }else{
                    Log.i("TAG", "onClick: 123456 ")
                    startActivityForResult(
                        Intent(activityContext, SignatureDefault::class.java)
                            .putExtra("type", "create"),
                        signatureRequestCode
                    )
                }
            }
            // Unlike imageViewedit, this sends the stored signature without a time suffix, or an
            // empty string when none is stored.
            R.id.textView26sign ->{
                if (!signatureDate!!.signature.isNullOrEmpty()){
                    Log.i("TAG", "onClick: 123 ${signatureDate!!.signature}?time:${System.currentTimeMillis()}")
                    startActivityForResult(
                        Intent(activityContext, SignatureDefault::class.java)
                            .putExtra("type", "create")
                            .putExtra(
                            "signature", signatureDate!!.signature),
                        signatureRequestCode)
                }else{
                    Log.i("TAG", "onClick: 123456 ")
                    startActivityForResult(
                        Intent(activityContext, SignatureDefault::class.java)
                            .putExtra("type", "create")
                            .putExtra(
                            "signature", "")
                        ,
                        signatureRequestCode
                    )
                }
            }

        }
    }

    /**
     * Fetches the settings only when a network is available; otherwise the fields keep their
     * current values.
     */
    private fun loadSettings() {
        if (isNetworkAvailable()) {
            showLoading("Please wait...")
            settingsViewModel!!.fetchSettings().observe(this, Observer { result: Resource<Any?>? ->
                if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (result!!.status == ResourceStatus.ERROR) {
                    showError(result.message!!)
                }
                if (result!!.status == ResourceStatus.SUCCESS  ) {
                    if (result.data != null){
                        Log.i(
                            "TAG",
                            "getSettings: " + result.data
                        )

                        // Each setting is read by casting result.data to SettingsModel again.
                        setPrivacyPolicy((result.data as SettingsModel).privacy_policy)
                        setTermsOfUse((result.data as SettingsModel).terms_of_use)
                        setTaxType((result.data as SettingsModel).tax_type)
                        setTaxLabel((result.data as SettingsModel).tax_label)
                        setTaxRate((result.data as SettingsModel).tax_rate)
                        setTaxInclusive((result.data as SettingsModel).tax_inclusive)
                        binding!!.dueOnText.text = (result.data as SettingsModel).due_date
                        // An empty or null signature from the server keeps the one already held,
                        // rather than clearing it.
                        if (!(result.data as SettingsModel).signature.isNullOrEmpty())
                        signatureDate!!.signature = ((result.data as SettingsModel).signature!!)
                        // The flag surrounds the programmatic check, so the listener does not post
                        // back the value just fetched.
                        applyingFetchedEmailCopy = true
                        // parseBoolean gives true only for "true", ignoring case; any other text,
                        // or null, unchecks the switch.
                        binding!!.shareHistory.isChecked = java.lang.Boolean.parseBoolean(((result.data as SettingsModel).email_copy))
                        applyingFetchedEmailCopy = false
                    }
                }
            })
        }
        // Runs whether or not a fetch was started.
        hideKeyboard()
    }

    /**
     * Posts the switch state; with no network the switch stays moved but nothing is sent.
     */
    private fun updateEmailCopy(isChecked: Boolean) {
        if (isNetworkAvailable()) {
            showLoading("Please wait...")
            settingsViewModel!!.fetchDefaultSettings(isChecked)
                .observe(this, Observer { result: Resource<Any?>? ->
                    if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                        hideLoading()
                    }
                    if (result!!.status == ResourceStatus.ERROR) {
                        showError(result.message!!)
                    }
                    if (result!!.status == ResourceStatus.SUCCESS) {
                        if (result.data != null && result.message == null) {
                            result.message?.let { showMessage(it) }
                        }
                    }
                })
        }

    }

    /**
     * These setters are called by loadSettings, and the values they store feed the extras of the
     * cv_tax click.
     */
    fun setTaxType(tax_type: String) {
        taxType = tax_type
    }

    fun setTaxLabel(tax_label: String) {
        taxLabel = tax_label
    }

    fun setTaxRate(tax_rate: String) {
        taxRate = tax_rate
    }

    fun setTaxInclusive(tax_inclusive: Boolean) {
        taxInclusive = tax_inclusive
    }
    /**
     * Only RESULT_OK is acted on; cancelled or other results change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {

            Activity.RESULT_OK -> {
                if (requestCode == dueDateRequestCode) {
                    val b: Bundle = data!!.extras!!
                    val key: String? = b.getString("duedate")
                    // Shows the date string the DefaultDate screen returned under "duedate".
                    binding!!.dueOnText.text = key
                } else if(requestCode == signatureRequestCode){
                    val d = data!!.extras!!.getParcelable<SignatureDateModel>("signature")
                    // The returned model replaces the held one; d reads the same extra again, only
                    // for the log line.
                    signatureDate = data.extras!!.getParcelable<SignatureDateModel>("signature")
                    // An empty returned signature gets "Updated Successfully" and any other value
                    // gets "Signature added".
                    if (signatureDate!!.signature == ""){
                        showMessage("Updated Successfully")
                    }else{
                        showMessage("Signature added")
                    }
                    Log.i("TAG", "onActivityResult: " + d)

                }

            }
            else -> {}
        }
    }

/**
 * Returns the model currently held, including one just replaced by the signature screen.
 */
fun getSignatureDate(): SignatureDateModel? {
        return signatureDate
    }

    // The value is not kept by this screen.
    fun setPrivacyPolicy(privacyPolicy: String) {
    }

    // The value is not kept by this screen.
    fun setTermsOfUse(termsOfUse: String) {
    }

}
