/*
 * Shows and edits one invoice inside the CreateInvoice activity, using the single `invoice` field
 * as the working copy that every screen reads and every save sends. The invoice comes from the
 * fragment arguments, is shown at once, and is then replaced by the server's copy from
 * loadInvoice. Each section tap starts a sub-screen with the current values as extras.
 * onActivityResult copies the reply into `invoice`, rebinds it and saves it, and the reply goes
 * through onInvoiceResult and showInvoice back to the form and the host. The paid switch is
 * separate: it sends a payment or a cancel request, and on failure it is set back through
 * revertToggleOff or revertToggleOn.
 */
package com.galvezo.invoice.editinvoice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.binding.InvoiceFormBinding
import com.galvezo.invoice.binding.InvoiceItemBinding
import com.galvezo.invoice.binding.InvoicePhotoBinding
import com.galvezo.invoice.invoice.activity.AddClient
import com.galvezo.invoice.invoice.activity.AddItemNewDesign
import com.galvezo.invoice.invoice.activity.AddNotes
import com.galvezo.invoice.invoice.activity.AddPaymentInstructions
import com.galvezo.invoice.invoice.activity.AddPhoto
import com.galvezo.invoice.invoice.activity.BusinessDetails
import com.galvezo.invoice.invoice.activity.ClientNewDesign
import com.galvezo.invoice.invoice.activity.CreateInvoice
import com.galvezo.invoice.invoice.activity.Discount
import com.galvezo.invoice.invoice.activity.InvoiceNumber
import com.galvezo.invoice.invoice.activity.ItemsNewScreen
import com.galvezo.invoice.invoice.activity.Payment
import com.galvezo.invoice.invoice.activity.Signature
import com.galvezo.invoice.invoice.activity.Tax
import com.galvezo.invoice.invoice.model.ClientModel
import com.galvezo.invoice.invoice.model.DiscountModel
import com.galvezo.invoice.invoice.model.InvoiceItemListModel
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.invoice.model.InvoicePhotoModel
import com.galvezo.invoice.invoice.model.SignatureDateModel
import com.galvezo.invoice.invoice.model.TaxModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.registration.model.BusinessModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.result.ServerResponse
import com.galvezo.invoice.setting.activity.ThemeActivity
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Edit page of CreateInvoice. Each row opens its sub-screen, whose result is copied into the
 * invoice; the invoice is then saved (POST while it has no id, PUT after) and shown again with the
 * totals the server returns, and the preview page renders it.
 */
class EditInvoiceFragment : BaseFragment<InvoiceFormBinding>(), ViewClickListener {

    /**
     * Assigned in setupViews; every request below dereferences it with !!, so none may run before
     * setupViews.
     */
    private var viewModel: InvoiceViewModel? = null
    /**
     * Replaced wholesale by onCreate, bindInvoice and the invoice-number result, and otherwise
     * changed field by field in onActivityResult.
     */
    private var invoice = InvoiceModel()

    // The row of the item being edited in AddItemNewDesign; -1 while a new item is added.
    private var itemPosition = -1

    /**
     * Returns the working copy, which can hold edits the server has not yet answered.
     */
    val currentInvoice: InvoiceModel
        get() = invoice

    /**
     * These set the view on the calling thread, unlike revertToggleAccess, so they must be called
     * on the main thread.
     */
    fun revertToggleOff() {
        binding!!.reminder.isChecked = false
    }

    fun revertToggleOn() {
        binding!!.reminder.isChecked = true
    }

    /**
     * Each request below opens this dialog; onInvoiceResult and onPaidResult close it only on
     * ERROR or SUCCESS.
     */
    fun showPleaseWait() {
        showDialog("Please Wait...")
    }

    /**
     * markInvoicePaidOff and unmarkInvoice both clear the switch, and markInvoicePaidOn sets it;
     * all three can be called from any coroutine.
     */
    suspend fun markInvoicePaidOff() {
        revertToggleAccess(false)
    }

    suspend fun markInvoicePaidOn() {
        revertToggleAccess(true)
    }

    suspend fun unmarkInvoice() {
        revertToggleAccess(false)
    }

    // The paid switch is a view, so it is set on the main thread.
    private suspend fun revertToggleAccess(checked: Boolean) = withContext(Dispatchers.Main) {
        binding!!.reminder.isChecked = checked
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_invoice
    }

    // Read once: the pager may rebuild this page's view, which must keep the invoice as edited.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance puts the invoice under "invoice"; without it this line throws.
        invoice = requireArguments().getParcelable("invoice")!!
    }

    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {
        // The view model is scoped to this fragment, so its requests end with it.
        viewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        // Gives the layout this fragment as its presenter; views reached that way arrive in
        // onClick's else branch.
        binding!!.setPresenter(this)
        // The section titles have ids but no binding, so they get the presenter here.
        for (id in intArrayOf(
            R.id.tv_business_info, R.id.tv_choose_template, R.id.tv_invoice_info, R.id.tv_client,
            R.id.tv_item, R.id.tv_payment_details, R.id.tv_images, R.id.tv_payment_instructions,
            R.id.tv_add_sign23
        )) {
            binding!!.root.findViewById<View>(id).setOnClickListener { onClick(it) }
        }
        // Shows the argument copy first, so the form is filled while the server copy loads.
        bindInvoice(invoice)
        loadInvoice()
        savedInstanceState?.clear()
    }

    /**
     * A saved invoice is read again by id; a new one starts from the server's defaults.
     */
    private fun loadInvoice() {
        // Offline, nothing is requested and the form keeps its current values.
        if (hasInternetOrNotify()) {
            showPleaseWait()
            // invoice_id 0 marks an invoice that does not yet exist on the server.
            val request = if (invoice.invoice_id == 0) viewModel!!.loadInvoices()
            else viewModel!!.loadInvoice(invoice.invoice_id.toString())
            // Tied to the view's lifecycle, so no result is delivered after the page's view is
            // destroyed.
            request.observe(viewLifecycleOwner) { onInvoiceResult(it) }
        }
    }

    private fun saveInvoice() {
        if (hasInternetOrNotify()) {
            showPleaseWait()
            // The create reply carries the new id and passes through bindInvoice. For example, an
            // invoice with id 0 is created, comes back with a non-zero id, and every later save
            // uses updateInvoice.
            val request = if (invoice.invoice_id == 0) viewModel!!.createInvoice(invoice)
            else viewModel!!.updateInvoice(invoice)
            request.observe(viewLifecycleOwner) { onInvoiceResult(it) }
        }
    }

    /**
     * A status other than ERROR or SUCCESS leaves the dialog open and changes nothing. A SUCCESS
     * that carries a message, or has no data, is not shown.
     */
    private fun onInvoiceResult(resource: Resource<InvoiceModel>?) {
        if (resource?.status == ResourceStatus.ERROR || resource?.status == ResourceStatus.SUCCESS) {
            dismissDialog()
        }
        if (resource!!.status == ResourceStatus.ERROR) {
            showErrorSnackbar(resource.message!!)
        }
        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
            showInvoice(resource.data)
        }
    }

    private fun showInvoice(model: InvoiceModel) {
        bindInvoice(model)
        // Requires the host to be CreateInvoice; any other activity makes this cast throw.
        val host = requireActivity() as CreateInvoice
        // share, print, open and email act on the host's invoice once it exists on the server
        if (model.invoice_id != 0) host.invoice = model
        // The host is told of every result, including one whose id is still 0.
        host.invoiceCommunicationEditScreen(model)
    }

    private fun bindInvoice(model: InvoiceModel) {
        // Later sub-screens start from this model, so the server's totals and ids replace the
        // local edits.
        invoice = model
        binding!!.invoice = model
        // Both lists are rebuilt from the model on every bind.
        showItems()
        showPhotos()
    }

    private fun showItems() {
        // A new builder is made on each bind from invoice.items, so an item changed in
        // onActivityResult appears once bindInvoice runs.
        val builder = RecylerBuilder.Builder<InvoiceItemListModel>(requireActivity())
        builder.setList(invoice.items)
        // Offline mode takes the rows from setList. HistoryInvoiceFragment, by contrast, passes a
        // network call with offline set to false.
        builder.setOffline(true)
        builder.setLayout(R.layout.item_list_item)
        binding!!.itemList.setup(builder.build())
        binding!!.itemList.setDataListner(object :
            GenericRecylerView.DataListener<InvoiceItemListModel, InvoiceItemBinding> {
            override fun onBind(item: Any?, position: Int, binding: ViewDataBinding?) {
                // Opens the item editor for the row at this position, and that row is replaced
                // when the result comes back.
                editItem(position)
            }

            override fun filter(query: String?, items: List<InvoiceItemListModel>?): List<InvoiceItemListModel> {
                return ArrayList()
            }

            override fun onBindViewHolder(
                item: InvoiceItemListModel?, position: Int, binding: InvoiceItemBinding?,
                holder: GenericAdapter<*, *>.ViewHolder?
            ) {
                // Hands each row its item model for the row layout.
                binding!!.setInvoiceItem(item)
            }
        })
    }

    // The photo list is the binding's second list (photo_rec).
    private fun showPhotos() {
        val builder = RecylerBuilder.Builder<InvoicePhotoModel>(requireActivity())
        builder.setList(invoice.photos)
        builder.setOffline(true)
        builder.setLayout(R.layout.photo_itemn)
        binding!!.paymentList.setup(builder.build())
        binding!!.paymentList.setDataListner(object :
            GenericRecylerView.DataListener<InvoicePhotoModel, InvoicePhotoBinding> {
            override fun onBind(item: Any?, position: Int, binding: ViewDataBinding?) {
                // Passing the photo makes AddPhoto edit it; its result replaces the entry with the
                // same id.
                openPhoto(item as InvoicePhotoModel)
            }

            override fun filter(query: String?, items: List<InvoicePhotoModel>?): List<InvoicePhotoModel> {
                return ArrayList()
            }

            override fun onBindViewHolder(
                item: InvoicePhotoModel?, position: Int, binding: InvoicePhotoBinding?,
                holder: GenericAdapter<*, *>.ViewHolder?
            ) {
                binding!!.setModel(item)
            }
        })
    }

    /**
     * The section titles are matched by id, and the other views by identity with the binding's
     * fields. A view that matches neither is ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_business_info -> openBusinessDetails()
            R.id.tv_choose_template -> openTheme()
            R.id.tv_invoice_info -> openInvoiceNumber()
            R.id.tv_client -> openClient()
            R.id.tv_item -> openItems()
            R.id.tv_payment_details -> openPayments()
            R.id.tv_images -> openPhoto(null)
            R.id.tv_payment_instructions -> openPaymentInstructions()
            R.id.tv_add_sign23 -> openSignature()
            else -> when (view) {
                binding!!.billAddress -> editClient()
                binding!!.taxCard -> openTax()
                binding!!.discountCard -> openDiscount()
                binding!!.note -> openNotes()
                binding!!.reminder -> onPaidSwitchClick()
            }
        }
    }

    // InvoiceNumber and ClientNewDesign read the invoice from PrefKeys.
    private fun openInvoiceNumber() {
        // Saved just before the screen opens, so that screen sees unsaved edits too.
        PrefKeys.saveInvoice(invoice)
        startActivityForResult(Intent(requireActivity(), InvoiceNumber::class.java), numberRequestCode)
    }

    private fun openClient() {
        PrefKeys.saveInvoice(invoice)
        startActivityForResult(Intent(requireActivity(), ClientNewDesign::class.java), clientRequestCode)
    }

    // AddClient with a client id returns the edited client without saving it.
    private fun editClient() {
        // Without a client (id 0) the tap does nothing. The result shares clientRequestCode with
        // openClient, so both are merged the same way.
        if (invoice.client_id == 0) return
        startActivityForResult(
            Intent(requireActivity(), AddClient::class.java)
                .putExtra("client_id", invoice.client_id)
                .putExtra("client_name", invoice.client_name)
                .putExtra("client_email", invoice.client_email)
                .putExtra("client_phone", invoice.client_phone)
                .putExtra("client_mobile", invoice.client_mobile)
                .putExtra("client_fax", invoice.client_fax)
                .putExtra("client_contact", invoice.client_contact)
                .putExtra("client_address", invoice.client_address)
                .putExtra("client_address2", invoice.client_address2)
                .putExtra("client_address3", invoice.client_address3), clientRequestCode
        )
    }

    private fun openItems() {
        // -1 makes onActivityResult append the returned item.
        itemPosition = -1
        startActivityForResult(
            Intent(requireActivity(), ItemsNewScreen::class.java).putExtra("tax_type", invoice.tax_type),
            itemRequestCode
        )
    }

    private fun editItem(position: Int) {
        // Kept in a field because the result carries only the item, not its position.
        itemPosition = position
        startActivityForResult(
            Intent(requireActivity(), AddItemNewDesign::class.java)
                .putExtra("item", invoice.items[position])
                .putExtra("type", "update_invoice")
                .putExtra("tax_type", invoice.tax_type), itemRequestCode
        )
    }

    // Discount reads the type under the key "discount_tpye".
    private fun openDiscount() {
        // The result comes back as a DiscountModel under "discount".
        startActivityForResult(
            Intent(requireActivity(), Discount::class.java)
                .putExtra("discount_amount", invoice.discount_amount)
                .putExtra("discount_tpye", invoice.discount_type), discountRequestCode
        )
    }

    // Without "calling_activity" Tax returns the model instead of saving the default.
    private fun openTax() {
        // Its result replaces all four tax fields of the invoice.
        startActivityForResult(
            Intent(requireActivity(), Tax::class.java)
                .putExtra("tax_type", invoice.tax_type)
                .putExtra("tax_label", invoice.tax_label)
                .putExtra("tax_rate", invoice.tax_rate)
                .putExtra("tax_inclusive", invoice.tax_inclusive), taxRequestCode
        )
    }

    private fun openNotes() {
        startActivityForResult(
            Intent(requireActivity(), AddNotes::class.java).putExtra("notes", invoice.notes),
            notesRequestCode
        )
    }

    // With "invoice_id" AddPaymentInstructions returns the edited values instead of saving them.
    private fun openPaymentInstructions() {
        // Unlike openSignature, the id is sent as a String.
        startActivityForResult(
            Intent(requireActivity(), AddPaymentInstructions::class.java)
                .putExtra("invoice_id", invoice.invoice_id.toString())
                .putExtra("paypal_email", invoice.paypal_email)
                .putExtra("bank_transfer", invoice.bank_transfer)
                .putExtra("check_payable_to", invoice.check_payable_to)
                .putExtra("payment_notes", invoice.payment_notes), paymentInstructionsRequestCode
        )
    }

    private fun openPhoto(photo: InvoicePhotoModel?) {
        val intent = Intent(requireActivity(), AddPhoto::class.java)
            .putExtra("invoice_id", invoice.invoice_id.toString())
        // With no photo, AddPhoto starts empty and its result is appended.
        if (photo != null) intent.putExtra("photo", photo)
        startActivityForResult(intent, photoRequestCode)
    }

    private fun openSignature() {
        // The id goes as an Int under "id", unlike the other screens, and "type" marks it as an
        // invoice signature.
        startActivityForResult(
            Intent(requireActivity(), Signature::class.java)
                .putExtra("id", invoice.invoice_id)
                .putExtra("signature", invoice.signature)
                .putExtra("type", "invoice"), signatureRequestCode
        )
    }

    private fun openPayments() {
        // This screen saves payments itself, so its result only triggers a reload.
        startActivityForResult(
            Intent(requireActivity(), Payment::class.java)
                .putExtra("invoice_id", invoice.invoice_id.toString())
                .putExtra("clientemail", invoice.client_email), paymentsRequestCode
        )
    }

    // With "invoice_id" BusinessDetails edits this invoice's business block only.
    private fun openBusinessDetails() {
        startActivityForResult(
            Intent(requireActivity(), BusinessDetails::class.java)
                .putExtra("invoice_id", invoice.invoice_id.toString())
                .putExtra("business_id", invoice.business_id.toString())
                .putExtra("business_name", invoice.business_name)
                .putExtra("business_owner_name", invoice.business_owner_name)
                .putExtra("business_logo_url", invoice.business_logo_url)
                .putExtra("business_number", invoice.business_number)
                .putExtra("business_address", invoice.business_address)
                .putExtra("business_address2", invoice.business_address2)
                .putExtra("business_address3", invoice.business_address3)
                .putExtra("business_email", invoice.business_email)
                .putExtra("business_phone", invoice.business_phone)
                .putExtra("business_mobile", invoice.business_mobile)
                .putExtra("business_website", invoice.business_website), businessRequestCode
        )
    }

    // With "invoice_id" ThemeActivity returns the picked colour instead of saving it.
    private fun openTheme() {
        startActivityForResult(
            Intent(requireActivity(), ThemeActivity::class.java)
                .putExtra("invoice_id", invoice.invoice_id.toString())
                .putExtra("colour_id", invoice.colour_id.toString()), themeRequestCode
        )
    }

    /**
     * The switch has already flipped when the click arrives; a failed request flips it back.
     */
    private fun onPaidSwitchClick() {
        // Offline, no request is sent and the switch keeps its new position.
        if (hasInternetOrNotify()) {
            showPleaseWait()
            val id = invoice.invoice_id.toString()
            // Checked sends a payment of balance_due to client_email; unchecked cancels the
            // invoice.
            if (binding!!.reminder.isChecked) {
                viewModel!!.sendPayment(id, invoice.balance_due, invoice.client_email)
                    .observe(viewLifecycleOwner) { onPaidResult(it, true) }
            } else {
                viewModel!!.cancelInvoice(id).observe(viewLifecycleOwner) { onPaidResult(it, false) }
            }
        }
    }

    /**
     * `paid` is the requested direction, so an error restores the opposite: a failed payment turns
     * the switch off, and a failed cancel turns it back on.
     */
    private fun onPaidResult(resource: Resource<ServerResponse>?, paid: Boolean) {
        if (resource?.status == ResourceStatus.ERROR || resource?.status == ResourceStatus.SUCCESS) {
            dismissDialog()
        }
        if (resource!!.status == ResourceStatus.ERROR) {
            showErrorSnackbar(resource.message!!)
            if (paid) revertToggleOff() else revertToggleOn()
        }
        // The form itself has not changed, so it is reloaded for the new status rather than saved.
        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
            loadInvoice()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled sub-screen leaves the invoice as it was, and nothing is saved.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // InvoiceNumber leaves the invoice (created when it was new) in PrefKeys.
            numberRequestCode -> invoice = PrefKeys.getInvoice()
            clientRequestCode -> {
                // The client id arrives as text and is parsed with toInt, so a non-numeric id
                // throws.
                val client = data!!.extras!!.getParcelable<ClientModel>("client")!!
                invoice.client_id = client.client.toInt()
                invoice.client_name = client.name
                invoice.client_email = client.email
                invoice.client_phone = client.phone
                invoice.client_mobile = client.mobile
                invoice.client_fax = client.fax
                invoice.client_contact = client.contact
                invoice.client_address = client.address
                invoice.client_address2 = client.address2
                invoice.client_address3 = client.address3
            }
            itemRequestCode -> {
                val item = data!!.extras!!.getParcelable<InvoiceItemListModel>("item")!!
                val items = invoice.items.toMutableList()
                // With three items and itemPosition 1, the second item is replaced. With -1, or a
                // position past the end, the item is appended as a fourth.
                if (itemPosition in items.indices) items[itemPosition] = item else items.add(item)
                invoice.items = items
                // Reset so that a later result not started by editItem appends.
                itemPosition = -1
            }
            discountRequestCode -> {
                val discount = data!!.extras!!.getParcelable<DiscountModel>("discount")!!
                invoice.discount_type = discount.type
                // Text that does not parse as a number becomes 0.0.
                invoice.discount_amount = discount.amount.toDoubleOrNull() ?: 0.0
            }
            taxRequestCode -> {
                val tax = data!!.extras!!.getParcelable<TaxModel>("tax")!!
                invoice.tax_type = tax.tax_type
                invoice.tax_label = tax.tax_label
                // The tax rate follows the same rule: unparsable text becomes 0.0.
                invoice.tax_rate = tax.tax_rate.toDoubleOrNull() ?: 0.0
                invoice.tax_inclusive = tax.tax_inclusive
            }
            notesRequestCode -> {
                invoice.notes = data!!.extras!!.getString("note")!!
                // When "save_default" is "true", the note is also stored as the default. That runs
                // beside the invoice save and does not block it.
                if (data.extras!!.getString("save_default") == "true") saveDefaultNote(invoice.notes)
            }
            paymentInstructionsRequestCode -> {
                invoice.paypal_email = data!!.extras!!.getString("paypal_email")!!
                invoice.bank_transfer = data.extras!!.getString("bank_transfer")!!
                invoice.check_payable_to = data.extras!!.getString("check_payable_to")!!
                invoice.payment_notes = data.extras!!.getString("payment_notes")!!
            }
            photoRequestCode -> {
                val photo = data!!.extras!!.getParcelable<InvoicePhotoModel>("photo")!!
                // The same id is dropped and the returned photo added last. For example, [a(1),
                // b(2)] with a new a(1) gives [b(2), a(1)].
                invoice.photos = invoice.photos.filter { it.id != photo.id } + photo
            }
            signatureRequestCode -> {
                val signature = data!!.extras!!.getParcelable<SignatureDateModel>("signature")!!
                invoice.signature = signature.signature
                invoice.sign_date = signature.sign_date
            }
            businessRequestCode -> {
                val business = data!!.extras!!.getParcelable<BusinessModel>("business")!!
                invoice.business_name = business.name
                invoice.business_owner_name = business.owner_name
                invoice.business_number = business.number
                invoice.business_address = business.address
                invoice.business_address2 = business.address2
                invoice.business_address3 = business.address3
                invoice.business_email = business.email
                invoice.business_phone = business.phone
                invoice.business_mobile = business.mobile
                invoice.business_website = business.website
                invoice.business_logo_url = business.image
            }
            // The colour comes back under "color_id" as text and is parsed with toInt.
            themeRequestCode -> invoice.colour_id = data!!.extras!!.getString("color_id")!!.toInt()
            // Payments are saved by their own screen; the invoice is read again for the balance.
            paymentsRequestCode -> {
                loadInvoice()
                // Returns before rebinding, so nothing is saved.
                return
            }
            else -> return
        }
        // Rebinding first shows the edit at once; the save's reply then rebinds again with the
        // server's totals.
        bindInvoice(invoice)
        saveInvoice()
    }

    private fun saveDefaultNote(note: String) {
        // Only errors are reported; a successful default-note save changes nothing on screen.
        viewModel!!.saveDefaultNote(note).observe(viewLifecycleOwner) { resource ->
            if (resource!!.status == ResourceStatus.ERROR) showErrorSnackbar(resource.message!!)
        }
    }

    companion object {
        // Request codes of the sub-screens, shared with the estimate editor.
        const val numberRequestCode = 1
        const val clientRequestCode = 2
        const val itemRequestCode = 3
        const val discountRequestCode = 4
        const val taxRequestCode = 5
        const val notesRequestCode = 6
        const val paymentInstructionsRequestCode = 7
        const val photoRequestCode = 8
        const val signatureRequestCode = 9
        const val paymentsRequestCode = 10
        const val businessRequestCode = 11
        const val themeRequestCode = 12

        /**
         * Builds the argument bundle that onCreate reads under "invoice".
         */
        fun newInstance(invoice: InvoiceModel): EditInvoiceFragment? {
            val fragment = EditInvoiceFragment()
            val args = Bundle()
            args.putParcelable("invoice", invoice)
            fragment.arguments = args
            return fragment
        }
    }

}
