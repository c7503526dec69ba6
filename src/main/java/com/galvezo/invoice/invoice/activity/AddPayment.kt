/*
 * Collects a payment (method, amount, date) for an invoice and submits it through
 * InvoiceViewModel.createPayment after a receipt-email dialog. onCreate reads the invoice id and
 * client email from intent extras and binds an empty PaymentModel that later steps read. The save
 * controls run validateInput, which opens showReceiptDialog only once all three fields are set.
 * The dialog's send button posts the payment and, on success, finishes with the created
 * PaymentModel as the result. The date picker and the payment-method bottom sheet write their
 * choices into the layout's text views.
 */
package com.galvezo.invoice.invoice.activity

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.AbstractPaymentBinding
import com.galvezo.invoice.binding.PaymentMethodItemBinding
import com.galvezo.invoice.binding.RecyclerBinding
import com.galvezo.invoice.invoice.model.PaymentMethodModel
import com.galvezo.invoice.invoice.model.PaymentModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddPayment : BaseActivity<AbstractPaymentBinding>(), ViewClickListener, OnDateSetListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_add_payment
    }

    /**
     * Holds the last picked date so the picker reopens on it, and starts as the current date.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private lateinit var paymentViewModel: InvoiceViewModel
    /**
     * Backing list handed to the recycler builder, which showPaymentMethodSheet clears and refills
     * on every opening.
     */
    private var paymentMethods: MutableList<PaymentMethodModel> = ArrayList()
    /**
     * Passed with !! when the payment is sent, so it must be non-null by then. It stays "" when
     * the extra is absent.
     */
    private var invoiceId: String? = ""
    private var clientEmail: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The string resources are parsed as HTML, so these labels can carry markup.
        binding!!.taxText.text =
            HtmlCompat.fromHtml(getString(R.string.add_payment), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding!!.discountText.text =
            HtmlCompat.fromHtml(getString(R.string.payment_method), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding!!.subtotalText.text =
            HtmlCompat.fromHtml(getString(R.string.date), HtmlCompat.FROM_HTML_MODE_LEGACY)

        paymentViewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        val invoiceViewModel =
            ViewModelProviders.of(this).get(com.galvezo.invoice.estimate.viewmodel.InvoiceViewModel::class.java)

        // Each extra is optional, and a missing key leaves its field at the "" default.
        if (intent != null) {
            if (intent.extras != null) {
                if (intent.extras!!.containsKey("invoice_id")) {
                    invoiceId = intent.extras!!.getString("invoice_id")
                }
            }
        }

        if (intent != null) {
            if (intent.extras != null) {
                if (intent.extras!!.containsKey("clientemail")) {
                    clientEmail = intent.extras!!.getString("clientemail")
                }
            }
        }

        var isPayment: String? = ""
        if (intent != null) {
            if (intent.extras != null) {
                if (intent.extras!!.containsKey("type")) {
                    isPayment = intent.extras!!.getString("type")
                }
            }
        }

        // A fresh PaymentModel on each creation, and validateInput and the send handler both work
        // on this same instance.
        binding!!.payment = PaymentModel()
        binding!!.setHandler(this)
        if (savedInstanceState != null) {
            savedInstanceState.clear()
        }
    }

    override fun onClick(view: View) {
        hideKeyboard()
        when (view.id) {
            R.id.btn_save -> validateInput()
            R.id.tv_save -> validateInput()
            // The picker opens on the calendar's current fields and reports back to onDateSet,
            // because this activity is the listener.
            R.id.date -> DatePickerDialog(
                this,
                this,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            ).show()
            R.id.payment_type -> showPaymentMethodSheet()
            R.id.iv_back_arrow -> finish()
        }
    }

    private fun validateInput() {
        // The checks run in the order method, amount, date, and only the first missing field is
        // reported.
        if (binding!!.payment!!.method.isNullOrEmpty()) {
            showMessage("Please select payment method")
        } else if (binding!!.payment!!.amount.isNullOrEmpty()) {
            showMessage("Please enter amount")
        } else if (binding!!.payment!!.date.isNullOrEmpty()) {
            showMessage("Please select date")
        } else {
            showReceiptDialog()
        }
    }

    fun showReceiptDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.custom_dialog_reciept)
        // Not cancelable, so only the cancel and send buttons close the dialog.
        dialog.setCancelable(false)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val sendButton = dialog.findViewById<TextView>(R.id.btn_send)
        val cancel = dialog.findViewById<TextView>(R.id.cancels)
        // This local EditText shadows the clientEmail field, and this.clientEmail below refers to
        // the extra's string.
        val clientEmail = dialog.findViewById<EditText>(R.id.client_email)

        // Set the email if available
        if (!this.clientEmail.isNullOrEmpty()) {
            clientEmail.setText(this.clientEmail)
        }

        cancel.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
            }
            dialog.dismiss()
        }

        sendButton.setOnClickListener {
            // Disabled to block repeated sends, and re-enabled only on the empty-email and offline
            // paths.
            sendButton.isEnabled = false
            val emailText = clientEmail.text.toString()
            if (emailText.isEmpty()) {
                sendButton.isEnabled = true
                showMessage("Client Email is required")
            } else {
                if (isNetworkAvailable()) {
                    showLoading("Please Wait")
                    binding!!.payment!!.email = clientEmail.text.toString()
                    // The returned LiveData is observed with this activity as owner, so updates
                    // stop once it is destroyed.
                    paymentViewModel.createPayment(binding!!.payment!!, invoiceId!!)
                        .observe(
                            this,
                            object : Observer<Resource<PaymentModel>> {
                                override fun onChanged(paymentModelResource: Resource<PaymentModel>?) {
                                    // Either terminal status hides the loading indicator, and any
                                    // other status leaves it shown.
                                    if (paymentModelResource != null && (paymentModelResource.status == ResourceStatus.ERROR || paymentModelResource.status == ResourceStatus.SUCCESS)
                                    ) {
                                        hideLoading()
                                    }
                                    if (paymentModelResource!!.status == ResourceStatus.ERROR) {
                                        val messages = paymentModelResource.message
                                        showMessage(messages!!)
                                    }
                                    // A response counts as success only when it has data and no
                                    // message; a SUCCESS that carries a message neither finishes
                                    // nor shows it.
                                    if (paymentModelResource.status == ResourceStatus.SUCCESS
                                        && paymentModelResource.data != null && paymentModelResource.message == null
                                    ) {
                                        Log.i("TAG", "AddPayment: " + paymentModelResource.data)
                                        val intent = Intent()
                                        // Returned under the "payment" key, which needs
                                        // PaymentModel to be Parcelable or Serializable for
                                        // putExtra to accept it.
                                        intent.putExtra("payment", paymentModelResource.data)
                                        setResult(RESULT_OK, intent)
                                        finish()
                                        dialog?.dismiss()
                                    }
                                }
                            })
                } else {
                    sendButton.isEnabled = true
                    showMessage("Please Check Your Internet Connection")
                }
            }

        }

        dialog.show()
    }

    /**
     * month arrives zero-based and Calendar.MONTH takes it as is, so month 0 is formatted as "01".
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        // Locale.US keeps the formatted digits ASCII whatever the device locale is.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val currentDate = sdf.format(calendar.time)
        binding!!.titleText.text = currentDate
    }

    /**
     * Appends rather than replaces, so paymentMethods has to be cleared first, as
     * showPaymentMethodSheet does, to avoid duplicate rows.
     */
    fun loadPaymentMethods() {
        paymentMethods.add(PaymentMethodModel("Cash"))
        paymentMethods.add(PaymentMethodModel("Check"))
        paymentMethods.add(PaymentMethodModel("Bank"))
        paymentMethods.add(PaymentMethodModel("Credit card"))
        paymentMethods.add(PaymentMethodModel("PayPal"))
        paymentMethods.add(PaymentMethodModel("Other"))
    }

    fun showPaymentMethodSheet() {
        val bottomSheetDialog = BottomSheetDialog(this)
        // Cleared here and refilled by loadPaymentMethods after setup, so each opening shows six
        // entries rather than a growing list.
        paymentMethods.clear()

        // Inflate the layout using DataBindingUtil
        val binding = DataBindingUtil.inflate<RecyclerBinding>(
            LayoutInflater.from(bottomSheetDialog.context),
            R.layout.payment_method_bottom_sheet,
            null,
            false
        )

        bottomSheetDialog.setContentView(binding.root)


        val semiCircleViewBuilder =
            RecylerBuilder.Builder<PaymentMethodModel>(this)
        semiCircleViewBuilder.setList(paymentMethods)
        semiCircleViewBuilder.setOffline(java.lang.Boolean.TRUE)
        semiCircleViewBuilder.setLayout(R.layout.payment_method_item)
        val recyclerBuilder = semiCircleViewBuilder.build() as RecylerBuilder<PaymentMethodModel>
        binding.recyclerView.setup(recyclerBuilder)

        // onBind writes the given item's metod into the activity's dateText, not into this sheet's
        // binding, and then dismisses the sheet.
        binding.recyclerView.setDataListner(
            object : GenericRecylerView.DataListener<PaymentMethodModel, PaymentMethodItemBinding> {
                override fun onBind(
                    o: Any?,
                    i: Int,
                    binding: ViewDataBinding?
                ) {
                    val model = o as PaymentMethodModel
                    this@AddPayment.binding!!.dateText.setText(model.metod)
                    bottomSheetDialog.setDismissWithAnimation(true)
                    bottomSheetDialog.dismiss()
                }

                override fun filter(
                    s: String?,
                    list: List<PaymentMethodModel>?
                ): List<PaymentMethodModel> {
                    // Returns an empty list for any query.
                    return ArrayList()

                }

                override fun onBindViewHolder(
                    paymentMethodsModel: PaymentMethodModel?,
                    i: Int,
                    paymentMethodItemBinding: PaymentMethodItemBinding?,
                    cViewHolder: GenericAdapter<*, *>.ViewHolder?
                ) {
                    // Gives each row's binding its model so the item layout can show it.
                    paymentMethodItemBinding!!.setPaymentMethod(paymentMethodsModel)
                }
            })

        loadPaymentMethods()

        // The list was filled after setup, so the adapter is told it changed before the sheet is
        // shown.
        binding.recyclerView.adapter!!.notifyDataSetChanged()

        bottomSheetDialog.show()
    }
}
