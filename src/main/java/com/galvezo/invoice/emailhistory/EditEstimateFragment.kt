/*
 * Lets the user edit an estimate by opening one sub-screen per part and folding each OK result
 * back into the held EstimateModel. The estimate comes from the fragment arguments and is shown at
 * once, then replaced by what loadEstimate fetches. onEstimateResult rebinds each successful
 * response and passes it to the host CreateEstimateActivity. The shared state is estimate and
 * itemPosition: onClick and editItem set up a sub-screen, and onActivityResult reads itemPosition
 * to choose between replacing an item and adding one.
 */
package com.galvezo.invoice.emailhistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.binding.EstimateDetailBinding
import com.galvezo.invoice.binding.InvoiceItemBinding
import com.galvezo.invoice.estimate.activity.AddEstimateNumber
import com.galvezo.invoice.estimate.activity.CreateEstimateActivity
import com.galvezo.invoice.estimate.model.EstimateModel
import com.galvezo.invoice.estimate.viewmodel.InvoiceViewModel
import com.galvezo.invoice.invoice.activity.AddClient
import com.galvezo.invoice.invoice.activity.AddItemNewDesign
import com.galvezo.invoice.invoice.activity.AddNotes
import com.galvezo.invoice.invoice.activity.AddPaymentInstructions
import com.galvezo.invoice.invoice.activity.ClientNewDesign
import com.galvezo.invoice.invoice.activity.Discount
import com.galvezo.invoice.invoice.activity.ItemsNewScreen
import com.galvezo.invoice.invoice.activity.Signature
import com.galvezo.invoice.invoice.activity.Tax
import com.galvezo.invoice.invoice.model.ClientModel
import com.galvezo.invoice.invoice.model.DiscountModel
import com.galvezo.invoice.invoice.model.InvoiceItemListModel
import com.galvezo.invoice.invoice.model.SignatureDateModel
import com.galvezo.invoice.invoice.model.TaxModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView
import com.galvezo.invoice.editinvoice.EditInvoiceFragment.Companion.clientRequestCode
import com.galvezo.invoice.editinvoice.EditInvoiceFragment.Companion.discountRequestCode
import com.galvezo.invoice.editinvoice.EditInvoiceFragment.Companion.itemRequestCode
import com.galvezo.invoice.editinvoice.EditInvoiceFragment.Companion.notesRequestCode
import com.galvezo.invoice.editinvoice.EditInvoiceFragment.Companion.numberRequestCode
import com.galvezo.invoice.editinvoice.EditInvoiceFragment.Companion.paymentInstructionsRequestCode
import com.galvezo.invoice.editinvoice.EditInvoiceFragment.Companion.signatureRequestCode
import com.galvezo.invoice.editinvoice.EditInvoiceFragment.Companion.taxRequestCode

/**
 * The Edit page of CreateEstimateActivity, the estimate twin of EditInvoiceFragment: the same
 * sub-screens and request codes, with AddEstimateNumber for the number and date. Each result is
 * copied into the estimate, which is saved (POST while it has no id, PUT after) and shown again.
 */
class EditEstimateFragment : BaseFragment<EstimateDetailBinding>(), ViewClickListener {

    /**
     * Created in setupViews; methods that use it with !! rely on that having run.
     */
    private var viewModel: InvoiceViewModel? = null
    /**
     * The working copy: replaced in onCreate by the argument and after every successful response,
     * and changed field by field in onActivityResult.
     */
    private var estimate = EstimateModel()
    /**
     * -1 means the item screen is adding; editItem sets a row index so that the result replaces
     * that row.
     */
    private var itemPosition = -1

    // The bound estimate, or the one this page was given while it has no view.
    val estimateOrNew: EstimateModel?
        get() = binding?.estimate ?: estimate

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_estimate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws unless the fragment was built through newInstance, which puts the estimate under
        // this key.
        estimate = requireArguments().getParcelable("estimate")!!
    }

    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        binding!!.setPresenter(this)
        for (id in intArrayOf(
            R.id.tv_invoice_info, R.id.tv_client, R.id.tv_item, R.id.tv_payment_instructions,
            R.id.tv_add_sign23
        )) {
            // These views are found through the root, not through binding fields; an id missing
            // from the layout makes this call throw.
            binding!!.root.findViewById<View>(id).setOnClickListener { onClick(it) }
        }
        // Showing the argument first fills the page before the request answers, and loadEstimate
        // then rebinds with the server's copy.
        bindEstimate(estimate)
        loadEstimate()
        savedInstanceState?.clear()
    }

    /**
     * A saved estimate is read again by id; a new one starts from the server's defaults.
     */
    private fun loadEstimate() {
        if (hasInternetOrNotify()) {
            showDialog("Please Wait...")
            // estimate_id 0 marks an estimate the server has not stored yet.
            val request = if (estimate.estimate_id == 0) viewModel!!.loadEstimates()
            else viewModel!!.loadEstimate(estimate.estimate_id.toString())
            // Observing with the view's lifecycle stops delivery once the view is destroyed.
            request.observe(viewLifecycleOwner) { onEstimateResult(it) }
        }
    }

    private fun saveEstimate() {
        if (hasInternetOrNotify()) {
            showDialog("Please Wait...")
            // Example: a new estimate has id 0, so createEstimate runs; a success binds the
            // returned estimate, and if that carries an id such as 57, the next save goes through
            // updateEstimate.
            val request = if (estimate.estimate_id == 0) viewModel!!.createEstimate(estimate)
            else viewModel!!.updateEstimate(estimate)
            request.observe(viewLifecycleOwner) { onEstimateResult(it) }
        }
    }

    private fun onEstimateResult(resource: Resource<EstimateModel>?) {
        // The dialog stays up for any other status and is dismissed on the first error or success.
        if (resource?.status == ResourceStatus.ERROR || resource?.status == ResourceStatus.SUCCESS) {
            dismissDialog()
        }
        // A null resource, or an error without a message, throws here.
        if (resource!!.status == ResourceStatus.ERROR) {
            showErrorSnackbar(resource.message!!)
        }
        // A success that carries a message counts as no result: nothing is bound or sent to the
        // host.
        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
            bindEstimate(resource.data)
            // The cast throws if the fragment is hosted by any other activity.
            val host = requireActivity() as CreateEstimateActivity
            // The host's updateEstimate is called only once the estimate has an id, while
            // estimateCommunicationEditScreen is called for every successful response.
            if (resource.data.estimate_id != 0) host.updateEstimate(resource.data)
            host.estimateCommunicationEditScreen(resource.data)
        }
    }

    /**
     * The list adapter is rebuilt from model.items on each call, so an added or replaced item
     * shows after the next call.
     */
    private fun bindEstimate(model: EstimateModel) {
        estimate = model
        binding!!.estimate = model
        val builder = RecylerBuilder.Builder<InvoiceItemListModel>(requireActivity())
        builder.setList(model.items)
        builder.setOffline(true)
        builder.setLayout(R.layout.item_list_item)
        binding!!.itemList.setup(builder.build())
        binding!!.itemList.setDataListner(object :
            GenericRecylerView.DataListener<InvoiceItemListModel, InvoiceItemBinding> {
            // Opens the item editor for the row at this position; editItem records the position
            // for the result.
            override fun onBind(item: Any?, position: Int, binding: ViewDataBinding?) {
                editItem(position)
            }

            override fun filter(query: String?, items: List<InvoiceItemListModel>?): List<InvoiceItemListModel> {
                return ArrayList()
            }

            override fun onBindViewHolder(
                item: InvoiceItemListModel?, position: Int, binding: InvoiceItemBinding?,
                holder: GenericAdapter<*, *>.ViewHolder?
            ) {
                binding!!.setInvoiceItem(item)
            }
        })
    }

    override fun onClick(view: View) {
        // The ids wired in setupViews are matched first; any other view is compared by identity
        // with the binding's views, and one that matches none is ignored.
        when (view.id) {
            R.id.tv_invoice_info -> {
                // AddEstimateNumber edits the estimate held by PrefKeys.
                PrefKeys.setEstimate(estimate)
                startActivityForResult(Intent(requireActivity(), AddEstimateNumber::class.java), numberRequestCode)
            }
            R.id.tv_client -> startActivityForResult(Intent(requireActivity(), ClientNewDesign::class.java), clientRequestCode)
            R.id.tv_item -> {
                // Reset because a cancelled edit leaves its row index behind: onActivityResult
                // returns on a non-OK result before resetting it.
                itemPosition = -1
                startActivityForResult(
                    Intent(requireActivity(), ItemsNewScreen::class.java).putExtra("tax_type", estimate.tax_type),
                    itemRequestCode
                )
            }
            R.id.tv_payment_instructions -> startActivityForResult(
                Intent(requireActivity(), AddPaymentInstructions::class.java)
                    .putExtra("invoice_id", estimate.estimate_id.toString())
                    .putExtra("paypal_email", estimate.paypal_email)
                    .putExtra("bank_transfer", estimate.bank_transfer)
                    .putExtra("check_payable_to", estimate.check_payable_to)
                    .putExtra("payment_notes", estimate.payment_notes), paymentInstructionsRequestCode
            )
            R.id.tv_add_sign23 -> startActivityForResult(
                Intent(requireActivity(), Signature::class.java)
                    .putExtra("id", estimate.estimate_id)
                    .putExtra("signature", estimate.signature)
                    .putExtra("type", "estimate"), signatureRequestCode
            )
            else -> when (view) {
                binding!!.sendSwitch -> closeEstimate()
                binding!!.clientAddressText -> editClient()
                binding!!.taxCard -> startActivityForResult(
                    Intent(requireActivity(), Tax::class.java)
                        .putExtra("tax_type", estimate.tax_type)
                        .putExtra("tax_label", estimate.tax_label)
                        .putExtra("tax_rate", estimate.tax_rate)
                        .putExtra("tax_inclusive", estimate.tax_inclusive), taxRequestCode
                )
                binding!!.totalCard -> startActivityForResult(
                    Intent(requireActivity(), Discount::class.java)
                        .putExtra("discount_amount", estimate.discount_amount)
                        .putExtra("discount_tpye", estimate.discount_type), discountRequestCode
                )
                binding!!.notesCard -> startActivityForResult(
                    Intent(requireActivity(), AddNotes::class.java).putExtra("notes", estimate.notes),
                    notesRequestCode
                )
            }
        }
    }

    // The switch closes the estimate (there is no way back to open); a failed request turns it off again.
    private fun closeEstimate() {
        // Unchecking the switch sends nothing, and with no connection the switch stays checked.
        if (!binding!!.sendSwitch.isChecked || !hasInternetOrNotify()) return
        showDialog("Please Wait...")
        viewModel!!.closeEstimate(estimate.estimate_id.toString()).observe(viewLifecycleOwner) { resource ->
            if (resource?.status == ResourceStatus.ERROR || resource?.status == ResourceStatus.SUCCESS) dismissDialog()
            if (resource!!.status == ResourceStatus.ERROR) {
                showErrorSnackbar(resource.message!!)
                binding!!.sendSwitch.isChecked = false
            }
            if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                showSuccessSnackbar(resource.data.message)
            }
        }
    }

    private fun editClient() {
        // 0 means no client is set, so tapping the address does nothing.
        if (estimate.client_id == 0) return
        startActivityForResult(
            Intent(requireActivity(), AddClient::class.java)
                .putExtra("client_id", estimate.client_id)
                .putExtra("client_name", estimate.client_name)
                .putExtra("client_email", estimate.client_email)
                .putExtra("client_phone", estimate.client_phone)
                .putExtra("client_mobile", estimate.client_mobile)
                .putExtra("client_fax", estimate.client_fax)
                .putExtra("client_contact", estimate.client_contact)
                .putExtra("client_address", estimate.client_address)
                .putExtra("client_address2", estimate.client_address2)
                .putExtra("client_address3", estimate.client_address3), clientRequestCode
        )
    }

    private fun editItem(position: Int) {
        itemPosition = position
        startActivityForResult(
            Intent(requireActivity(), AddItemNewDesign::class.java)
                .putExtra("item", estimate.items[position])
                .putExtra("type", "update_invoice")
                .putExtra("tax_type", estimate.tax_type), itemRequestCode
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled sub-screen changes nothing and sends no request, and itemPosition keeps its
        // value.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // AddEstimateNumber leaves the estimate (created when it was new) in PrefKeys.
            numberRequestCode -> estimate = PrefKeys.getEstimate()!!
            clientRequestCode -> {
                // A result without the client extra throws on !!.
                val client = data!!.extras!!.getParcelable<ClientModel>("client")!!
                estimate.client_id = client.client.toInt()
                estimate.client_name = client.name
                estimate.client_email = client.email
                estimate.client_phone = client.phone
                estimate.client_mobile = client.mobile
                estimate.client_fax = client.fax
                estimate.client_contact = client.contact
                estimate.client_address = client.address
                estimate.client_address2 = client.address2
                estimate.client_address3 = client.address3
            }
            itemRequestCode -> {
                val item = data!!.extras!!.getParcelable<InvoiceItemListModel>("item")!!
                // Example: with three items, itemPosition 1 replaces the second one, while -1 or
                // any index past the end adds the item at the end.
                if (itemPosition in estimate.items.indices) estimate.items[itemPosition] = item
                else estimate.items.add(item)
                // Reset so the next item result defaults to adding.
                itemPosition = -1
            }
            discountRequestCode -> {
                val discount = data!!.extras!!.getParcelable<DiscountModel>("discount")!!
                estimate.discount_type = discount.type
                // The amount is text: 12.5 stays 12.5, while blank or non-numeric text becomes
                // 0.0.
                estimate.discount_amount = discount.amount.toDoubleOrNull() ?: 0.0
            }
            taxRequestCode -> {
                val tax = data!!.extras!!.getParcelable<TaxModel>("tax")!!
                estimate.tax_type = tax.tax_type
                estimate.tax_label = tax.tax_label
                // The rate is parsed the same way as the discount, so an unreadable rate is saved
                // as 0.0.
                estimate.tax_rate = tax.tax_rate.toDoubleOrNull() ?: 0.0
                estimate.tax_inclusive = tax.tax_inclusive
            }
            notesRequestCode -> {
                estimate.notes = data!!.extras!!.getString("note")!!
                // saveDefaultNotes stores the default estimate note.
                if (data.extras!!.getString("save_default") == "true") {
                    // This is a different InvoiceViewModel class from the one in the field, taken
                    // from the same provider scope.
                    ViewModelProviders.of(this).get(com.galvezo.invoice.viewmodel.InvoiceViewModel::class.java)
                        .saveDefaultNotes(estimate.notes).observe(viewLifecycleOwner) { resource ->
                            if (resource!!.status == ResourceStatus.ERROR) showErrorSnackbar(resource.message!!)
                        }
                }
            }
            paymentInstructionsRequestCode -> {
                estimate.paypal_email = data!!.extras!!.getString("paypal_email")!!
                estimate.bank_transfer = data.extras!!.getString("bank_transfer")!!
                estimate.check_payable_to = data.extras!!.getString("check_payable_to")!!
                estimate.payment_notes = data.extras!!.getString("payment_notes")!!
            }
            signatureRequestCode -> {
                val signature = data!!.extras!!.getParcelable<SignatureDateModel>("signature")!!
                estimate.signature = signature.signature
                estimate.sign_date = signature.sign_date
            }
            else -> return
        }
        // Binding before saving shows the change while the request runs, and the save's response
        // then rebinds again.
        bindEstimate(estimate)
        saveEstimate()
    }

    companion object {
        /**
         * The return type is nullable, but a fragment is always returned; onCreate needs the
         * argument set here.
         */
        fun newInstance(estimate: EstimateModel): EditEstimateFragment? {
            val fragment = EditEstimateFragment()
            val args = Bundle()
            args.putParcelable("estimate", estimate)
            fragment.arguments = args
            return fragment
        }
    }
}
