/*
 * Shows the payments recorded for one invoice, lets the user delete any of them, and opens
 * AddPayment to record a new one. onCreate reads the invoice_id, clientemail and type extras and
 * then calls loadPayments, which fetches the list through InvoiceViewModel and fills both the
 * recycler and the three amount labels. A successful delete, or AddPayment returning RESULT_OK for
 * request code 100, calls loadPayments again so the list and totals are re-fetched. Leaving
 * through the back arrow or the back key reports RESULT_OK to the caller.
 */
package com.galvezo.invoice.invoice.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.InvoiceItemBinding4
import com.galvezo.invoice.binding.PaymentBinding
import com.galvezo.invoice.invoice.model.PaymentListModel
import com.galvezo.invoice.invoice.model.PaymentModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView

class Payment : BaseActivity<InvoiceItemBinding4>(), ViewClickListener {

    private val paysList: List<Any> = ArrayList()
    /**
     * Replaced with a new list on every successful load and handed to showPayments before the
     * fetched rows are added to it.
     */
    var payments: MutableList<PaymentModel> = ArrayList()
    /**
     * Stays "" when the launching intent has no invoice_id extra, and that empty id is still
     * passed to loadPayments; callers unwrap it with !!, so it must not become null.
     */
    var invoiceId: String? = ""
        private set
    private var clientEmail: String? = ""
    private var type: String? = ""
    private var viewModel: InvoiceViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_payment
    }

    // Prefixes the amount with the stored currency, or "$" when none is set
    private fun withCurrency(converted: String?): String {
        // The preference is read twice, once to test it and once to build the text. For example, a
        // stored currency "EUR" with "12.50" gives "EUR 12.50", and an empty one gives "$ 12.50";
        // a null amount is concatenated as "null".
        return if (PreferenceCache.helper.getString(this, PrefKeys.PREF_CURRENCY_KEY) != "")
            PreferenceCache.helper.getString(this, PrefKeys.PREF_CURRENCY_KEY) + " " + converted
        else
            "\$ " + converted
    }

    /**
     * Rebuilds the recycler in offline mode from the given list using payment_list_item rows;
     * filtering always yields an empty list and onBind does nothing, so rows are bound only in
     * onBindViewHolder.
     */
    fun showPayments(list: List<PaymentModel>) {
        val builder = RecylerBuilder.Builder<PaymentModel>(this)
        builder.setList(list)
        builder.setOffline(true)
        builder.setLayout(R.layout.payment_list_item)
        val recylerBuilder = builder.build() as RecylerBuilder<PaymentModel>

        binding!!.invoiceDetailList.setup(recylerBuilder)
        binding!!.invoiceDetailList.setDataListner(object : GenericRecylerView.DataListener<PaymentModel, PaymentBinding> {
            override fun onBind(item: Any?, position: Int, binding: ViewDataBinding?) {

            }

            override fun filter(query: String?, list: List<PaymentModel>?): List<PaymentModel> {
                return ArrayList()
            }

            override fun onBindViewHolder(model: PaymentModel?, position: Int, binding: PaymentBinding?, holder: GenericAdapter<*, *>.ViewHolder?) {
                binding!!.setPayment(model)
                val v = binding.iconView
                // Tapping a row's icon deletes that row's payment by id.
                v.setOnClickListener {
                    deletePayment(model!!.payment_id.toString(), model)
                }
            }
        })

    }

    /**
     * Does nothing when there is no network. The observer hides the loading indicator only on
     * ERROR or SUCCESS, and a success that carries data and no message reloads the whole list for
     * invoiceId.
     */
    fun deletePayment(payment_id: String, position: PaymentModel) {
        if (isNetworkAvailable()) {
            showLoading("Deleting Payment...")
            viewModel!!.deleteInvoiceEmail(payment_id).observe(this, Observer { resource ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    if (resource.data != null) {
                        loadPayments(invoiceId!!)
                    }
                }
            })
        }
    }

    fun loadPayments(invoice_id: String) {
        if (isNetworkAvailable()) {
            showLoading("Getting Payment list...")
            viewModel!!.loadPaymentList(invoice_id).observe(this, Observer { resource ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    val models = ArrayList<PaymentModel>()
                    val paymentListModel = resource.data!! as PaymentListModel
                    for (paymentsBean in paymentListModel.payments) {
                        // Each row is built with 0 as its first argument, followed by the server
                        // id, amount and date.
                        models.add(PaymentModel(0, paymentsBean.id, paymentsBean.amount, paymentsBean.date))
                    }
                    // The recycler is set up around a new, empty list, and the converted models
                    // are then added to that same list.
                    payments = ArrayList()
                    showPayments(payments)
                    payments.addAll(models)

                    // subtitleView shows the balance due, startDateText shows the amount paid and
                    // total shows the total, despite their names.
                    binding!!.subtitleView.text = withCurrency((resource.data!! as PaymentListModel).balance_due)
                    binding!!.startDateText.text = withCurrency((resource.data!! as PaymentListModel).paid)
                    binding!!.total.text = withCurrency((resource.data!! as PaymentListModel).total)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code passed when starting AddPayment in onClick, so only a successful
        // add triggers the reload.
        if (resultCode == RESULT_OK && requestCode == 100) {
            loadPayments(invoiceId!!)
        }
    }

    override fun onBackPressed() {
        hideKeyboard()
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        hideKeyboard()
        when (view.id) {
            R.id.iv_back_arrow -> {
                setResult(RESULT_OK)
                finish()
            }
            R.id.add_payment -> {
                // Appending "" makes a null clientEmail travel as the text "null".
                startActivityForResult(Intent(this, AddPayment::class.java).putExtra("invoice_id", invoiceId!!)
                        .putExtra("type", type)
                        .putExtra("clientemail", clientEmail + ""), 100)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.setClickHandler(this)
        viewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        // Each extra is read only when its key is present; otherwise the field keeps its ""
        // default.
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("invoice_id")) {
            invoiceId = intent.extras!!.getString("invoice_id")
        }
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("clientemail")) {
            clientEmail = intent.extras!!.getString("clientemail")
        }
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("type")) {
            type = intent.extras!!.getString("type")
        }
        // The list is fetched straight away on every creation, including after a configuration
        // change.
        loadPayments(invoiceId!!)
        /* create all payment loaded here on screen */

        if (savedInstanceState != null) {
            // super.onCreate has already received the bundle by this point, so clearing it only
            // empties this Bundle object.
            savedInstanceState.clear()
        }
    }
}
