/*
 * Screen for entering or editing one invoice line item and handing it back to the caller as an
 * InvoiceItemListModel under the "item" result extra. onCreate fills the bound ItemModel, either
 * from an incoming "item" extra (editing) or as a fresh model defaulting to "Percentage" discount,
 * and reads the "type" and "tax_type" extras that later steer saving and tax visibility. Edits to
 * the price, discount and code fields run recalculateAmount, which writes a computed amount back
 * into the binding. Saving passes validateInput and a network check, then saveItem either returns
 * the form directly or, for a new item in an add flow, creates it through ItemViewModel and
 * returns it once the server answers. Picking from ItemListActivity (request 100) replaces the
 * bound model.
 */
package com.galvezo.invoice.invoice.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.ItemEditBinding3
import com.galvezo.invoice.invoice.model.InvoiceItemListModel
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.item.viewmodel.ItemViewModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.model.ItemList
import com.galvezo.invoice.main.model.ItemModel
import com.galvezo.invoice.result.ResourceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddItem : BaseActivity<ItemEditBinding3>(), ViewClickListener {

    /**
     * Assigned in onCreate; addItem uses it to create new items on the server.
     */
    private var itemViewModel: ItemViewModel? = null
    /**
     * Set only on the new-item path in onCreate, so on the edit path it stays null; addItem reads
     * it only for its log line.
     */
    private var itemModel: ItemModel? = null
    /**
     * Attached to contentFrame in onCreate; showDiscountSheet collapses it before opening the
     * discount dialog.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Non-null only while the discount sheet is open; the dismiss listener clears it and the
     * option handlers check it first.
     */
    private var discountDialog: BottomSheetDialog? = null
    /**
     * Taken from the "type" extra and used by saveItem for items with id 0: "add_invoice",
     * "add_estimate" and "backtrack" create on the server, "update_invoice" returns the form
     * directly, and the default "" matches neither.
     */
    private var type: String? = ""
    /**
     * Set only when the "tax_type" extra equals "Per Item"; while it stays "", both switch
     * handlers hide the unit label and quantity field whatever the switch state.
     */
    private var taxType: String? = ""

    /**
     * Listener handed to the binding for the tax switch.
     */
    private val taxSwitchListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onSwitchStateChanged(buttonView, isChecked)
    }

    /**
     * Adds an item to the invoice with the information entered by the user.
     */
    private fun addItem() {
        // With no network only an error is shown; nothing is created and the screen stays open.
        if (isNetworkAvailable()) {
            // A null tax value is turned into "" here; both blank forms become 0 in the result
            // built below.
            if (binding!!.item!!.tax_value.isNullOrEmpty()) {
                binding!!.item!!.tax_value = ""
            }
            val params = itemModel.toString()

            Log.i("TAG", "addItem:2 $params  ${binding!!.item}")
            // The loading indicator is hidden only when the observed resource reaches SUCCESS or
            // ERROR, so other statuses keep it on screen.
            showLoading("Adding Item...")
            // Only description, unit cost, taxable and details go to the server; quantity,
            // discount and tax value are copied from the form into the result after success.
            itemViewModel!!.createItem(
                description = binding!!.item!!.description,
                unitCost = binding!!.item!!.unit_cost,
                taxable = binding!!.item!!.taxable,
                additionalDetails = binding!!.item!!.additional_detail
            ).observe(this, { listResource ->
                if (listResource != null && (listResource.status == ResourceStatus.SUCCESS || listResource.status == ResourceStatus.ERROR)) {
                    hideLoading()
                }

                if (listResource.status == ResourceStatus.ERROR) {
                    showError(listResource!!.message!!)
                }
                if (listResource.status == ResourceStatus.SUCCESS) {
                    // A success that carries a message, or no data, hides the loading indicator
                    // but neither returns a result nor closes the screen.
                    if (listResource!!.data != null && listResource.message == null) {

                        showMessage("Item Added")
                        // This local shadows the field; the server's item supplies item_id and
                        // unit_cost, everything else comes from the bound form.
                        val itemModel = listResource.data!!
                        val item1 = InvoiceItemListModel()

                        // Blank text becomes 0.0; otherwise the string is parsed, so "12.5" gives
                        // 12.5.
                        item1.discount_amount = if (binding!!.item!!.discount_amount.isNullOrEmpty())
                            0.0
                        else
                            binding!!.item!!.discount_amount!!.toDouble()

                        item1.discount_type = if (binding!!.item!!.discount_type.isNullOrEmpty())
                            ""
                        else
                            binding!!.item!!.discount_type

                        item1.item_id = itemModel.item_id
                        item1.unit_cost = itemModel.unit_cost.toDouble()
                        item1.discount_amount = if (binding!!.item!!.discount_amount.isNullOrEmpty()) 0.0 else binding!!.item!!.discount_amount!!.toDouble()
                        // Blank quantity becomes 0, so "" gives 0 and "4" gives 4.
                        item1.quantity = if (binding!!.item!!.quantity.isNullOrEmpty()) 0 else binding!!.item!!.quantity!!.toInt()
                        item1.tax_value = if (binding!!.item!!.tax_value.isNullOrEmpty()) 0 else binding!!.item!!.tax_value!!.toInt()
                        item1.description = binding!!.item!!.description
                        item1.additional_detail = if (binding!!.item!!.additional_detail.isNullOrEmpty()) "" else binding!!.item!!.additional_detail
                        item1.quantity = if (binding!!.item!!.quantity.isNullOrEmpty()) 0 else binding!!.item!!.quantity!!.toInt()
                        item1.taxable = binding!!.item!!.taxable
                        item1.tax_value = if (binding!!.item!!.tax_value.isNullOrEmpty()) 0 else binding!!.item!!.tax_value!!.toInt()

                        // With a "backtrack" extra the result carries no item, only RESULT_OK;
                        // otherwise the built item is attached under "item". Both branches read
                        // the launching intent's extras with !!.
                        if (intent!!.extras!!.containsKey("backtrack")) {
                            val intent12 = Intent(activityContext, AddItem::class.java)
                            setResult(RESULT_OK, intent12)
                        } else {
                            val intent13 = Intent()
                            intent13.putExtra("item", item1)
                            setResult(RESULT_OK, intent13)
                        }
                        // Reached only on the success branch, after setResult, so the caller gets
                        // the result as this screen closes.
                        finish()

                    }
                }
            })
        } else {
            showError(getString(R.string.check_internet))
            val scope = CoroutineScope(Job() + Dispatchers.Main)
            scope.launch {
            }
        }
    }

    /**
     * Updates the visibility of the tax-related elements based on the switch state and tax type.
     *
     * @param buttonView The CompoundButton (switch or button) whose state has changed.
     * @param isChecked  The new state of the button (true if checked, false if unchecked).
     */
    private fun updateTaxVisibility(buttonView: CompoundButton?, isChecked: Boolean) {
        Log.v("Switch State=", "" + isChecked)
        // The unit label and quantity field are shown only when the switch is on and taxType is
        // "Per Item"; for example, taxType "" hides them even with the switch on.
        if (isChecked && taxType == "Per Item") {
            binding!!.unitLabel.visibility = View.VISIBLE
            binding!!.quantityEdit.visibility = View.VISIBLE
        } else {
            binding!!.unitLabel.visibility = View.GONE
            binding!!.quantityEdit.visibility = View.GONE
        }
    }

    /**
     * Handles the state changes of a switch view.
     *
     * @param buttonView The CompoundButton (switch or button) whose state has changed.
     * @param isChecked  The new state of the button (true if checked, false if unchecked).
     */
    private fun onSwitchStateChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        println("buttonView = [${buttonView}], isChecked = [${isChecked}]")
        // Same visibility rule as updateTaxVisibility; this one is reached through
        // taxSwitchListener, which onCreate hands to the binding after the direct switch listener.
        if (isChecked && taxType == "Per Item") {
            binding!!.unitLabel.visibility = View.VISIBLE
            binding!!.quantityEdit.visibility = View.VISIBLE
        } else {
            binding!!.unitLabel.visibility = View.GONE
            binding!!.quantityEdit.visibility = View.GONE
        }
    }

    /**
     * Saves the item data to the invoice and returns the item to the calling activity.
     */
    private fun saveItem() {
        Log.e("Adding Item Error", "Add Item Class --> SaveItem")
        // A non-zero id means the item came from the edit extra or from an ItemListActivity pick,
        // so it is returned without any server call; an item picked with id 12 comes back with
        // item_id 12.
        if (binding!!.item!!.id != 0) {
            val item = binding!!.item!!
            val item1 = InvoiceItemListModel()
            item1.discount_amount = if (item.discount_amount.isNullOrEmpty()) 0.0 else item.discount_amount!!.toDouble()
            item1.discount_type = item.discount_type
            item1.item_id = item.id
            // Quantity and unit cost are parsed without a blank check; onClick only calls saveItem
            // after validateInput has rejected empty values for both.
            item1.quantity = item.quantity!!.toInt()
            item1.description = item.description
            item1.unit_cost = item.unit_cost!!.toDouble()
            item1.taxable = item.taxable
            item1.tax_value = if (item.tax_value.isNullOrEmpty()) 0 else item.tax_value!!.toInt()
            item1.additional_detail = item.additional_detail
            val intent1 = Intent()
            intent1.putExtra("item", item1)
            setResult(RESULT_OK, intent1)
            finish()
        } else {
            Log.e("Adding Item Error", "Add Item Class --> else , type is --->$type")

                                // For new items in add flows, creation is asynchronous: addItem
                                // sets the result and finishes later, from its observer.
                                if (type.equals("add_invoice") || type.equals("add_estimate")
                                    || type.equals("backtrack")
                                ) {
                                    Log.e(
                                        "Adding Item Error", "Add Item Class --> SaveItem " +
                                                "type.equals('add_invoice') || type.equals('add_estimate')" +
                                                " intent!!.extras!!.containsKey(backtrack)"
                                    )
                                    addItem()
                                }
            // A blank discount_amount or tax_value is taken as 0.
            if (type.equals("update_invoice")) {
                Log.e(
                    "Adding Item Error", "Add Item Class --> SaveItem " +
                            "type.equals(update_invoice"
                )
                                // For "update_invoice" a new item is returned with item_id 0 and
                                // no server call; a type matching no branch leaves the screen open
                                // with nothing saved.
                                val item = binding!!.item!!
                                val item1 = InvoiceItemListModel()
                                item1.discount_amount = if (item.discount_amount.isNullOrEmpty()) 0.0 else item.discount_amount!!.toDouble()
                                item1.discount_type = item.discount_type
                                item1.item_id = item.id
                                item1.quantity = item.quantity!!.toInt()
                                item1.unit_cost = item.unit_cost!!.toDouble()
                                item1.description = item.description
                                item1.taxable = item.taxable
                                item1.tax_value = if (item.tax_value.isNullOrEmpty()) 0 else item.tax_value!!.toInt()
                                item1.additional_detail = item.additional_detail
                                val intent2 = Intent()
                                intent2.putExtra("item", item1)
                                setResult(RESULT_OK, intent2)
                                finish()
                            }
        }
    }

    /**
     * Shows the bottom sheet for choosing the discount type.
     */
    private fun showDiscountSheet() {
        // The main bottom sheet is collapsed first so it is not expanded behind the discount
        // dialog.
        if (bottomSheetBehavior!!.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        val view: View = layoutInflater.inflate(R.layout.sheet_list_discount, null)
        view.findViewById<View>(R.id.tv_no_discount).setOnClickListener { onNoDiscountClicked(it) }
        view.findViewById<View>(R.id.tv_percentage).setOnClickListener { onPercentageClicked(it) }
        view.findViewById<View>(R.id.tv_flat_amount).setOnClickListener { onFlatAmountClicked(it) }

        // A new dialog is built each time the sheet opens; the dismiss listener set below clears
        // the field again.
        discountDialog = BottomSheetDialog(this)
        discountDialog!!.setContentView(view)
        // On API 21 and above the dialog window gets a translucent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = discountDialog!!.getWindow()
            window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        discountDialog!!.show()
        discountDialog!!.setOnDismissListener { onDiscountDialogDismissed(it) }
    }

    /**
     * Handler for when the "No Discount" option is clicked in the discount dialog.
     */
    private fun onNoDiscountClicked(view: View) {
        val dialog = discountDialog
        if (dialog != null) {
            discountDialog!!.dismiss()
            // "No Discount" disables the code field and forces its text to "0" before
            // recalculating.
            binding!!.typeText.text = "No Discount"
            binding!!.codeEdit.isEnabled = false
            binding!!.codeEdit.setText("0")
            recalculateAmount()
        }
    }

    /**
     * Handler for when the "Percentage" option is clicked in the discount dialog.
     */
    private fun onPercentageClicked(view: View) {
        val dialog = discountDialog
        if (dialog != null) {
            discountDialog!!.dismiss()
            binding!!.typeText.text = "Percentage"
            // Percentage re-enables the code field and keeps whatever value it already holds.
            binding!!.codeEdit.isEnabled = true
            recalculateAmount()
        }
    }

    /**
     * Handler for when the "Flat" option is clicked in the discount dialog.
     */
    private fun onFlatAmountClicked(view: View) {
        val dialog = discountDialog
        if (dialog != null) {
            discountDialog!!.dismiss()
            binding!!.typeText.text = "Flat"
            // Flat re-enables the code field and keeps whatever value it already holds.
            binding!!.codeEdit.isEnabled = true
            recalculateAmount()
        }
    }

    /**
     * Handles the dismissal of the discount dialog.
     */
    private fun onDiscountDialogDismissed(dialog: DialogInterface?) {
        // Clearing the reference makes the option handlers ignore clicks once the sheet is gone.
        discountDialog = null
    }

    /**
     * Adds TextWatchers that recalculate the amount whenever one of the input fields changes.
     */
    fun addTextWatchers() {
        // Every edit to codeEdit, discountEdit or priceEdit recomputes the amount, so the total
        // follows each keystroke.
        binding!!.codeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                recalculateAmount()
            }
        })
        binding!!.discountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                recalculateAmount()
            }
        })
        binding!!.priceEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                recalculateAmount()
            }
        })
    }

    /**
     * Recalculates the total amount based on quantity, unit cost, discount amount, and discount type.
     * This method is called whenever there is a change in any of the input fields.
     * It updates the "item.amount" field with the calculated total amount.
     */
    fun recalculateAmount() {
        // Values are read from the bound item, not from the edit texts, so they reflect whatever
        // the binding has stored.
        val item = binding!!.item!!
        var quantity = 0
        var cost = 0.0
        var discountAmount = 0.0
        try {
            // Blank or a lone "." counts as 0; a parse failure is recorded to Crashlytics and
            // leaves 0, so "1.5" as a quantity yields 0 because toInt rejects it.
            quantity = if (item.quantity.isNullOrEmpty() || item.quantity == ".") 0 else item.quantity!!.toInt()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
        }
        try {
            // Same handling for unit cost: blank or "." gives 0.0, and a failed parse is recorded
            // and leaves 0.0.
            cost = if (item.unit_cost.isNullOrEmpty() || item.unit_cost == ".") 0.0 else item.unit_cost!!.toDouble()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
        }
        try {
            // Same handling for the discount amount: blank or "." gives 0.0, and a failed parse is
            // recorded and leaves 0.0.
            discountAmount =
                if (item.discount_amount.isNullOrEmpty() || item.discount_amount == ".") 0.0 else item.discount_amount!!.toDouble()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
        }

        // Quantity 3 and cost 20.0 give 60.0.
        val amount = quantity * cost

        // With 60.0: Percentage 10 gives roundOff(60 − 6) = 54, Flat 5 gives roundOff(55), and a 0
        // discount or any other type gives the unrounded "60.0".
        item.amount = if (item.discount_type == "Percentage" && discountAmount != 0.0)
            "${roundOff(amount - (discountAmount / 100 * amount))}"
        else if (item.discount_type == "Flat" && discountAmount != 0.0)
            "${roundOff(amount - discountAmount)}"
        else "$amount"

        // Reassigning the item pushes the new amount into the bound views.
        binding!!.item = item
    }

    /**
     * Checks description, unit cost and quantity in that order; the first empty one shows its
     * error and returns false. Discount and tax fields are not checked.
     */
    fun validateInput(): Boolean {
        val item = binding!!.item!!
        if (item.description.isNullOrEmpty()) {
            showError("Please enter item description")
            return false
        } else if (item.unit_cost.isNullOrEmpty()) {
            showError("Please enter item unit cost")
            return false
        } else if (item.quantity.isNullOrEmpty()) {
            showError("Please enter item quantity")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Request 100 is the one started from the items click; the picked ItemList becomes
                // a brand-new ItemModel, so quantity, discount and tax already entered are not
                // carried over.
                100 -> {
                    val item = data!!.extras!!.getParcelable<ItemList>("item")
                    val model = ItemModel()
                    // Copying the picked id makes it non-zero, which sends saveItem down the
                    // direct-return path.
                    model.id = item!!.id.toInt()
                    model.additional_detail = item.additional_detail
                    model.description = item.description
                    model.taxable = item.taxable
                    model.unit_cost = item.unit_cost.toString()
                    binding!!.item = model
                }
            }
        }
    }

    override fun onBackPressed() {
        // Hides the keyboard and finishes after the default back handling.
        super.onBackPressed()
        hideKeyboard()
        finish()
    }

    override fun onClick(view: View) {
        hideKeyboard()
        when (view.getId()) {
            R.id.iv_back_arrow -> {
                finish()
            }
            // Both save controls need validation and a network connection, even for items that
            // saveItem returns without a server call.
            R.id.tv_save, R.id.btn_save -> {
                if (validateInput() && isNetworkAvailable()) {
                    saveItem()
                }
            }
            // Opens the item picker; its result arrives in onActivityResult with request 100.
            R.id.items -> {
                val intent = Intent(this@AddItem, ItemListActivity::class.java)
                startActivityForResult(intent, 100)
            }
            // This view opens the discount-type sheet.
            R.id.due_on_text -> showDiscountSheet()
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_item
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding!!.setPresenter(this)
        // The three labels are built from HTML string resources.
        binding!!.subtotalLabel.setText(HtmlCompat.fromHtml(getString(R.string.description), HtmlCompat.FROM_HTML_MODE_LEGACY))
        binding!!.discountLabel.setText(HtmlCompat.fromHtml(getString(R.string.unit_cost), HtmlCompat.FROM_HTML_MODE_LEGACY))
        binding!!.quantityLabel.setText(HtmlCompat.fromHtml(getString(R.string.quantity), HtmlCompat.FROM_HTML_MODE_LEGACY))
        itemViewModel = ViewModelProviders.of(this).get(ItemViewModel::class.java)
        val viewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)

        // itemModel is still null here; one of the branches below always assigns a model to the
        // binding.
        binding!!.item = itemModel
        bottomSheetBehavior = BottomSheetBehavior.from(binding!!.contentFrame)
        binding!!.taxableSwitch.setOnCheckedChangeListener { buttonView, isChecked -> updateTaxVisibility(buttonView, isChecked) }
        addTextWatchers()
        // Edit path: numeric fields from the incoming item are turned into strings for the form.
        if (intent != null && intent.extras != null && intent!!.extras!!.containsKey("item")) {
            val item = intent!!.extras!!.getParcelable<InvoiceItemListModel>("item")
            // An incoming "No Discount" item starts with the code field disabled, matching what
            // onNoDiscountClicked does.
            if (item!!.discount_type.equals("No Discount")) {
                binding!!.codeEdit.setEnabled(false)
            }
            val model = ItemModel()
            model.discount_type = item.discount_type
            model.quantity = item.quantity.toString()
            model.unit_cost = item.unit_cost.toString()
            model.description = item.description
            model.discount_amount = item.discount_amount.toString()
            // The incoming item_id becomes model.id, so a non-zero id makes saveItem return the
            // edit directly.
            model.id = item.item_id
            model.taxable = item.taxable
            model.tax_value = item.tax_value.toString()
            model.additional_detail = item.additional_detail
            binding!!.item = model
            Log.e("TAG", "onCreate: " + item.taxable)
            // taxType is set only for "Per Item", which also shows the quantity field from the
            // start.
            if (intent!!.extras!!.getString("tax_type") == "Per Item") {
                taxType = intent!!.extras!!.getString("tax_type")
                binding!!.unitLabel.visibility = View.VISIBLE
                binding!!.quantityEdit.visibility = View.VISIBLE
            }
        } else {
            val model = ItemModel()
            itemModel = model
            binding!!.item = itemModel
            // New items default to the "Percentage" discount type.
            binding!!.item!!.discount_type = "Percentage"
            if (intent?.extras?.getString("tax_type") == "Per Item") {
                taxType = intent!!.extras!!.getString("tax_type")
                binding!!.unitLabel.visibility = View.VISIBLE
                binding!!.quantityEdit.visibility = View.VISIBLE
            }
        }
        // type is read after the model setup and is only consulted later by saveItem.
        if (intent != null && intent.extras != null && intent!!.extras!!.containsKey("type")) {
            type = intent!!.extras!!.getString("type")
        }
        // This second listener is set after the direct switch listener from onCreate.
        binding!!.setCheckedChangeListener(taxSwitchListener)
        // The saved state is cleared only after super.onCreate has already received it.
        savedInstanceState?.clear()

    }

}
