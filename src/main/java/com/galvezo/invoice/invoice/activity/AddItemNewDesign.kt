/*
 * An Android activity holding a form for one invoice line item, whose state lives in the
 * data-bound ItemModel at binding.item. The form either loads an invoice item passed in the
 * launching intent or starts blank with a Percentage discount. Text watchers keep the model's
 * amount recalculated as fields change, and the chosen item goes back to the caller via setResult
 * under the extra "item". A save click passes through validateItemInput to saveItem, which returns
 * the form as is when it has a nonzero id or the type is "update_invoice", and otherwise creates
 * the item through ItemViewModel and returns the server copy merged with local quantity, discount
 * and tax. The "tax_type" extra decides whether quantityEdit can be shown, and the "type" extra
 * changes layout visibility and what the result carries.
 */
package com.galvezo.invoice.invoice.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.ItemDetailBinding
import com.galvezo.invoice.invoice.model.InvoiceItemListModel
import com.galvezo.invoice.item.viewmodel.ItemViewModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.model.ItemList
import com.galvezo.invoice.main.model.ItemModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import androidx.core.text.HtmlCompat

class AddItemNewDesign : BaseActivity<ItemDetailBinding>(), ViewClickListener {
    /**
     * Assigned only in the new-item branch of onCreate; on the edit path it stays null, so the log
     * in submitNewItem prints null there.
     */
    private var itemModel: ItemModel? = null
    /**
     * Attached to itemFrame; showDiscountDialog collapses it before opening the discount sheet.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var viewModel: ItemViewModel? = null
    /**
     * Non-null only while the discount sheet is open: the dismiss listener resets it, and each
     * option click checks it before acting.
     */
    private var discountDialog: BottomSheetDialog? = null
    /**
     * Read from the "type" extra; "backtrack" and "update_invoice" change layout and save
     * behaviour, and the empty default matches neither.
     */
    var type: String? = ""
    /**
     * Only ever left empty or set to "Per Item", and every visibility check on quantityEdit
     * compares against that exact value.
     */
    private var taxType: String? = ""
    override fun getLayoutId() = R.layout.activity_add_item_new_design
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setListener(this)
        binding.dateText.setText(
            HtmlCompat.fromHtml(
                getString(R.string.itemname),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        binding.totalText.setText(
            HtmlCompat.fromHtml(
                getString(R.string.unit_cost),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        viewModel = ViewModelProvider(this)[ItemViewModel::class.java]
        val invoiceViewModel: InvoiceViewModel =
            ViewModelProvider(this)[InvoiceViewModel::class.java]
        if (intent != null) {
            val bundle: Bundle? = intent.extras
            // Only the exact value "Per Item" is copied, so any other tax type leaves taxType
            // empty and the quantity field hidden.
            if (bundle?.getString("tax_type") == "Per Item") {
                taxType = bundle?.getString("tax_type")
            }
        }
        // itemModel is still null at this point; both branches below replace binding.item with a
        // real model.
        binding.item = itemModel
        bottomSheetBehavior = BottomSheetBehavior.from(binding.itemFrame)
        // Tapping the collapsed discount row shows the header layout; the "No Discount" option in
        // showDiscountDialog reverses this.
        binding.discountLayout.setOnClickListener {
            binding.headerLayout.visibility = View.VISIBLE
            binding.discountLayout.visibility = View.GONE
        }
        if (taxType == "Per Item") {
            binding.quantityEdit.visibility = View.VISIBLE
        } else {
            binding.quantityEdit.visibility = View.GONE
        }



        // Quantity is shown only when the switch is on and the invoice taxes per item; turning the
        // switch off always hides it.
        binding.sendEmailSwitch.setOnCheckedChangeListener { _, isChecked ->
            Log.v("Switch State=", "" + isChecked)
            if (isChecked && taxType == "Per Item") {
                binding.quantityEdit.visibility = View.VISIBLE
            } else {
                binding.quantityEdit.visibility = View.GONE
            }
        }
        // From here on, any edit to nameEdit, taxEdit or noteEdit calls recalculateAmount, which
        // dereferences binding.item with !!.
        addAmountWatchers()
        val bundle: Bundle? = intent?.extras
        // Edit path: an existing InvoiceItemListModel arrives under "item" and is copied into a
        // new ItemModel for the form.
        if (bundle != null && bundle.containsKey("item")) {
            // Editing an existing invoice item: copy it into a fresh form model
            var itemModelTemp: InvoiceItemListModel = intent
                .getExtras()!!.getParcelable("item")!!
            // With no discount the nameEdit field starts disabled; the Percentage and Flat options
            // of the discount sheet enable it again.
            if (itemModelTemp.discount_type.equals("No Discount")) {
                binding.nameEdit.isEnabled = false
            }
            // ItemModel keeps quantity, cost, discount and tax as strings, which recalculateAmount
            // and saveItem parse back; copying item_id into id sends a later save down saveItem's
            // nonzero-id branch, with no network call.
            val model = ItemModel()
            model.discount_type = itemModelTemp.discount_type
            model.quantity = itemModelTemp.quantity.toString()
            model.unit_cost = itemModelTemp.unit_cost.toString()
            model.description = itemModelTemp.description
            model.discount_amount = itemModelTemp.discount_amount.toString()
            model.id = itemModelTemp.item_id
            model.taxable = itemModelTemp.taxable
            model.tax_value = itemModelTemp.tax_value.toString()
            model.additional_detail = itemModelTemp.additional_detail
            binding.item = model
            Log.e("TAG", "onCreate: " + itemModelTemp.taxable)
            if (intent.extras?.getString("tax_type") == "Per Item") {
                taxType = intent.extras?.getString("tax_type")
                binding.quantityEdit.visibility = View.VISIBLE
            }
        } else {
            itemModel = ItemModel()
            binding.item = itemModel
            // New items default to Percentage; recalculateAmount applies a discount only for
            // "Percentage" or "Flat".
            binding.item!!.discount_type = "Percentage"
            if (intent != null && intent.extras != null) {
                if (intent?.extras?.getString("tax_type") == "Per Item") {
                    taxType = intent.extras?.getString("tax_type")
                    binding.quantityEdit.visibility = View.VISIBLE
                }
            }

        }

        if (intent != null) {
            val typeBundle: Bundle? = intent.extras
            if (typeBundle != null && typeBundle.containsKey("type")) {
                type = typeBundle.getString("type")
                // In "backtrack" mode the discount and summary sections are hidden, and
                // submitNewItem returns an intent without the item.
                if (type.equals("backtrack")) {
                    binding.discountLayout.visibility = View.GONE
                    binding.summaryLayout.visibility = View.GONE
                } else {
                    binding.discountLayout.visibility = View.VISIBLE
                    binding.summaryLayout.visibility = View.VISIBLE
                }
            }
        }
        // Same rule as the switch listener: quantity is visible only when checked and taxType is
        // "Per Item".
        binding.setCheckedListener(taxCheckedListener)


        savedInstanceState?.clear()
    }

    private val taxCheckedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        println("buttonView = [" + buttonView + "], isChecked = [" + isChecked + "]")

        if (isChecked && taxType == "Per Item") {
            binding.quantityEdit.visibility = View.VISIBLE
        } else {
            binding.quantityEdit.visibility = View.GONE
        }

    }


    /**
     * Network is checked again here even though onClick already checked it. Only description, unit
     * cost, taxable and additional detail go to createItem. Quantity, discount and tax come from
     * the form when the result arrives.
     */
    private fun submitNewItem() {
        if (isNetworkAvailable()) {
            val itemModel: ItemModel? = binding.item
            // binding.item must be non-null here; a null tax value is normalised to an empty
            // string.
            if (itemModel!!.tax_value.isNullOrEmpty()) {
                itemModel.tax_value = ""
            }
            Log.i("TAG", "addItem:2 " + this.itemModel.toString() + "  " + binding.item)
            showLoading("Adding Item...")
            viewModel!!.createItem(
                binding.item!!.description,
                binding.item!!.unit_cost,
                binding.item!!.taxable,
                binding.item!!.additional_detail
            ).observe(this, Observer { result: Resource<*>? ->
                if (result != null && (result.status == ResourceStatus.SUCCESS || result.status == ResourceStatus.ERROR))
                    hideLoading()
                if (result?.status == ResourceStatus.ERROR)
                    showError(result.message!!)
                if (result?.status == ResourceStatus.SUCCESS) {
                    // A success that carries a message, or has no data, leaves the activity open
                    // with nothing returned.
                    if (result.data != null && result.message == null) {
                        showSuccess("Item Added")
                        val data: ItemModel = result.data as ItemModel
                        data.quantity = binding.item!!.quantity
                        data.discount_type = binding.item!!.discount_type
                        data.discount_amount = binding.item!!.discount_amount
                        Log.i("TAG", "addItem:" + result.data + " ")
                        val editItem = InvoiceItemListModel()
                        if (binding.item!!.discount_amount.isNullOrEmpty()) {
                            editItem.discount_amount = 0.0
                        } else {
                            editItem.discount_amount =
                                (binding.item!!.discount_amount.toDouble())
                        }
                        editItem.discount_type = if (binding.item!!.discount_type.isNullOrEmpty()) "" else binding.item!!.discount_type
                        editItem.item_id = data.item_id
                        editItem.unit_cost = data.unit_cost.toDouble()

                        // Empty form values become zero before parsing, e.g. discount "" gives 0.0
                        // and "10" gives 10.0; quantity and tax use toInt, so they must hold whole
                        // numbers.
                        editItem.discount_amount = if (binding.item!!.discount_amount.isNullOrEmpty())  0.0 else (binding.item!!.discount_amount.toDouble())
                        editItem.quantity = if (binding.item!!.quantity.isNullOrEmpty()) 0  else (binding.item!!.quantity.toInt())
                        editItem.tax_value = if (binding.item!!.tax_value.isNullOrEmpty()) 0  else (binding.item!!.tax_value.toInt())
                        editItem.description = binding.item!!.description
                        editItem.additional_detail = if (binding.item!!.additional_detail.isNullOrEmpty()) "" else  binding.item!!.additional_detail
                        if (binding.item!!.quantity.isNullOrEmpty()) {
                            editItem.quantity = 0
                        } else {
                            editItem.quantity = binding.item!!.quantity.toInt()
                        }
                        editItem.taxable = binding.item!!.taxable
                        if (binding.item!!.tax_value.isNullOrEmpty()) {
                            editItem.tax_value = 0
                        } else {
                            editItem.tax_value = binding.item!!.tax_value.toInt()
                        }
                        // Backtrack callers get RESULT_OK with an empty intent; all other callers
                        // get the built item under "item".
                        if (type.equals("backtrack")) {

                            val intent = Intent()
                            setResult(RESULT_OK, intent)
                        } else {
                            val intent = Intent()
                            intent.putExtra("item", editItem)
                            setResult(RESULT_OK, intent)
                        }
                        finish()
                    }
                }
            })
        } else showError(getString(R.string.check_internet))
    }

    /**
     * Three outcomes: an item with a nonzero id is returned as is, a new item in "update_invoice"
     * mode is also returned without a server call, and any other new item goes through
     * submitNewItem. Callers run validateItemInput first, so description, cost and quantity are
     * non-empty here.
     */
    private fun saveItem() {
        Log.e("Adding Item Error", "Add Item Class --> SaveItem")
        // A nonzero id comes from the edit path in onCreate or from an item picked in
        // onActivityResult.
        if (binding.item!!.id != 0) {
            Log.e("Adding Item Error", "Add Item Class --> SaveItem binding!!.itemModel!!.id != 0")
            var data: ItemModel? = binding.item
            val editItem = InvoiceItemListModel()
            if (data!!.discount_amount.isNullOrEmpty()) {
                editItem.discount_amount = 0.0
            } else {
                editItem.discount_amount = (data.discount_amount.toDouble())
            }
            editItem.discount_type = data.discount_type
            editItem.item_id = data.id
            // Quantity is parsed with toInt without an empty check; validateItemInput has already
            // rejected an empty quantity.
            editItem.quantity = data.quantity.toInt()


            editItem.description = data.description
            editItem.unit_cost = data.unit_cost.toDouble()
            editItem.taxable = data.taxable
            if (data.tax_value.isNullOrEmpty()) {
                editItem.tax_value = 0
            } else {
                editItem.tax_value = data.tax_value.toInt()
            }
            editItem.additional_detail = data.additional_detail
            val intent = Intent()
            intent.putExtra("item", editItem)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            Log.e("Adding Item Error", "Add Item Class --> else , type is --->" + type)
            // With id 0 and "update_invoice", the typed item goes straight back to the caller and
            // item_id stays 0.
            if (type.equals("update_invoice")) {
                Log.e("Adding Item Error", "Add Item Class --> SaveItem type.equals(update_invoice")
                val data: ItemModel? = binding.item
                val editItem = InvoiceItemListModel()
                editItem.discount_amount = if (data!!.discount_amount.isNullOrEmpty()) 0.0 else data.discount_amount.toDouble()
                editItem.discount_type = data.discount_type
                editItem.item_id = data.id
                editItem.quantity = data.quantity.toInt()
                editItem.unit_cost = data.unit_cost.toDouble()
                editItem.description = data.description
                editItem.taxable = data.taxable
                editItem.tax_value = if (data.tax_value.isNullOrEmpty()) 0 else data.tax_value.toInt()
                editItem.additional_detail = data.additional_detail
                val intent = Intent()
                intent.putExtra("item", editItem)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                submitNewItem()
            }

        }
    }

    /**
     * Opens a bottom sheet with three discount choices, each of which dismisses it. "No Discount"
     * collapses the discount section back to its row. Percentage and Flat set the title text,
     * enable nameEdit and recompute the amount, which recalculateAmount bases on
     * item.discount_type.
     */
    private fun showDiscountDialog() {
        if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val sheetView = layoutInflater.inflate(R.layout.sheet_list_discount, null)
        sheetView.findViewById<View>(R.id.tv_no_discount).setOnClickListener {
            if (discountDialog != null) {
                discountDialog!!.dismiss()
                binding.headerLayout.visibility = View.GONE
                binding.discountLayout.visibility = View.VISIBLE
            }
        }
        sheetView.findViewById<View>(R.id.tv_percentage).setOnClickListener {
            if (discountDialog != null) {
                discountDialog!!.dismiss()
                binding.titleText.text = "Percentage"
                binding.nameEdit.isEnabled = true
                recalculateAmount()
            }
        }
        sheetView.findViewById<View>(R.id.tv_flat_amount).setOnClickListener {
            if (discountDialog != null) {
                discountDialog!!.dismiss()
                binding.titleText.text = "Flat"
                binding.nameEdit.isEnabled = true
                recalculateAmount()
            }
        }
        discountDialog = BottomSheetDialog(this)
        discountDialog?.setContentView(sheetView)
        // The translucent status bar flag is added only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            discountDialog?.window!!
                .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        discountDialog?.show()
        // Clearing the field on dismiss means a later tap on a stale option view does nothing.
        discountDialog?.setOnDismissListener {
            discountDialog = null
        }
    }


    /**
     * Each text watcher recomputes in afterTextChanged, so the amount follows every keystroke in
     * these three fields.
     */
    fun addAmountWatchers() {
        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                recalculateAmount()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.taxEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                recalculateAmount()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.noteEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                recalculateAmount()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Computes unit_cost times quantity, minus the discount. Example: quantity "3", cost "10",
     * Percentage discount "10" gives 30 - 0.1 * 30 = 27, stored as roundOff(27.0); a Flat discount
     * of "5" gives roundOff(25.0). With no discount the product is stored unrounded, as in "30.0".
     */
    fun recalculateAmount() {
        val item = binding.item
        // Empty text or a lone "." counts as zero, so a half-typed decimal does not throw;
        // quantity uses toInt, so a decimal quantity such as "2.5" throws NumberFormatException.
        val quantity =
            if (item!!.quantity.isNullOrEmpty() || item.quantity == ".") 0 else item.quantity.toInt()
        val unit_cost =
            if (item.unit_cost.isNullOrEmpty() || item.unit_cost == ".") 0.0 else item.unit_cost.toDouble()
        val discount =
            if (item.discount_amount.isNullOrEmpty() || item.discount_amount == ".") 0.0 else item.discount_amount.toDouble()
        var amount: Double = unit_cost * quantity
        if (item.discount_type == "Percentage" && discount != 0.0) {
            item.amount = roundOff((amount - (discount / 100) * amount)).toString()
        } else if (item.discount_type == "Flat" && discount != 0.0) {
            item.amount = roundOff(amount - discount).toString()
        } else {
            item.amount = amount.toString()
        }

        // Reassigns the same model to the binding so the bound views pick up the new amount.
        binding.item = item
    }

    /**
     * Checks description, unit cost and quantity in that order and shows an error only for the
     * first empty one. Only emptiness is checked, not whether the values are numeric.
     */
    fun validateItemInput(): Boolean {
        val item = binding.item
        if (item!!.description.isNullOrEmpty()) {
            showError("Please enter item description")
        } else if (item.unit_cost.isNullOrEmpty()) {
            showError("Please enter item unit cost")
        } else if (item.quantity.isNullOrEmpty()) {
            showError("Please enter item quantity")
        } else return true
        return false
    }


    /**
     * Request code 100 returns a picked catalogue item. Only its id, description, detail, taxable
     * flag and unit cost are copied, and the new model replaces the whole form. Quantity and
     * discount therefore take ItemModel's defaults.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                val selectedItem: ItemList = data!!.extras!!.getParcelable("item") as ItemList
                val model: ItemModel = ItemModel()
                // A nonzero id here makes saveItem return the item directly instead of creating it
                // on the server.
                model.id = selectedItem.id.toInt()
                model.additional_detail = selectedItem.additional_detail
                model.description = selectedItem.description
                model.taxable = selectedItem.taxable
                model.unit_cost = selectedItem.unit_cost.toString()
                binding.item = model
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        finish()
    }

    override fun onClick(view: View) {
        hideKeyboard()
        // The plus and minus buttons edit noteEdit's text, e.g. "3" becomes "4". Its text watcher
        // then recomputes the amount. Text that is not a whole number shows an error instead.
        when (view.id) {
            R.id.quantity_positive_btn -> {
                try {
                    var qty = binding.noteEdit.text.toString()
                    var qtyInt = qty.toInt() + 1
                    Log.e("TAG", "onClick: " + qtyInt)
                    binding.noteEdit.setText("" + qtyInt)
                } catch (e: NumberFormatException) {
                    showError("Invalid Item Quantity")
                }
            }
            R.id.quantity_negitive_btn -> {
                try {
                    var qty = binding.noteEdit.text.toString()
                    var qtyInt = qty.toInt()
                    // The quantity never goes below 1 through the minus button; at 1 it is left
                    // unchanged.
                    if (qtyInt > 1) {
                        qtyInt = qtyInt - 1
                        Log.e("TAG", "onClick: " + qtyInt)
                        binding.noteEdit.setText("" + qtyInt)
                    }
                } catch (e: NumberFormatException) {
                    showError("Invalid Item Quantity")
                }
            }
            // All three save buttons share one guard: input must validate and the network must be
            // available before saveItem runs.
            R.id.btn_save -> if (validateItemInput() && isNetworkAvailable()) saveItem()
            R.id.due_on_text -> showDiscountDialog()
            R.id.btn_save2 -> if (validateItemInput() && isNetworkAvailable()) saveItem()
            R.id.iv_back_arrow -> this.finish()
            R.id.tv_save -> if (validateItemInput() && isNetworkAvailable()) saveItem()
        }
    }

}
