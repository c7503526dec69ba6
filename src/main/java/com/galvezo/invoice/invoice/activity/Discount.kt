/*
 * Lets the user pick a discount kind (no discount, percentage or flat amount) from a bottom sheet,
 * enter an amount, and return the result to the caller as the "discount" extra. onCreate binds
 * this class as click handler, attaches a BottomSheetBehavior to the container, and seeds the
 * bound DiscountModel from the "discount_amount" and "discount_tpye" extras. Clicks go through
 * onClick, which either opens the sheet or saves. Each sheet choice sets discountType and the
 * model type together, shows one of three layouts, and dismisses the sheet. The dismiss listener
 * then drops the dialog reference.
 */
package com.galvezo.invoice.invoice.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.DiscountBinding
import com.galvezo.invoice.invoice.model.DiscountModel
import com.galvezo.invoice.listener.ViewClickListener

class Discount : BaseActivity<DiscountBinding>(), ViewClickListener {
    private var bottomSheet: BottomSheetBehavior<*>? = null
    private var sheetDialog: BottomSheetDialog? = null
    /**
     * Only the sheet handlers change this from "", so a type restored from the intent lives only
     * in the model until the user picks again.
     */
    private var discountType: String? = ""
    private fun onSaveDiscount() {
        // The no-discount path skips the amount check and returns the model with whatever amount
        // it still holds. Any exception thrown here shows a message and keeps the screen open.
        if (discountType.equals("No Discount")) {
            try {
                val intent = Intent()
                binding!!.discount!!.type = discountType!!
                intent.putExtra("discount", binding!!.discount!!)
                setResult(RESULT_OK, intent)
                finish()
            } catch (e: Exception) {
                showMessage("Please Enter Valid Number")
                e.printStackTrace()
            }
        } else if (binding!!.discount!!.amount.isNullOrEmpty()) {
            showMessage("Please enter discount amount")
        } else {
            val intent = Intent()
            // An empty discountType means nothing was picked in the sheet, so the type already on
            // the model is kept.
            if (!discountType.isNullOrEmpty()) binding!!.discount!!.type = discountType!!
            intent.putExtra("discount", binding!!.discount!!)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun showDiscountSheet() {
        // Collapses the container's behavior before the dialog opens.
        if (bottomSheet!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val view = layoutInflater.inflate(R.layout.sheet_list_discount, null)
        view.findViewById<View>(R.id.tv_no_discount).setOnClickListener { v: View -> onNoDiscountClicked(v) }
        view.findViewById<View>(R.id.tv_percentage).setOnClickListener { v: View ->
            onPercentageClicked(
                v
            )
        }
        view.findViewById<View>(R.id.tv_flat_amount).setOnClickListener { v: View ->
            onFlatAmountClicked(
                v
            )
        }
        // A new dialog is built on every call and replaces any earlier reference.
        sheetDialog = BottomSheetDialog(this)
        sheetDialog!!.setContentView(view)
        // The translucent status flag is only added on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            sheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        sheetDialog!!.show()
        sheetDialog!!.setOnDismissListener { di: DialogInterface ->
            onSheetDismissed(
                di
            )
        }
    }

    /**
     * The three option handlers keep rowLayout, percentLayout and valueLayout mutually exclusive.
     * notifyChange refreshes views bound to the model.
     */
    private fun onNoDiscountClicked(v: View?) {
        binding!!.rowLayout.visibility = View.VISIBLE
        binding!!.percentLayout.visibility = View.GONE
        binding!!.valueLayout.visibility = View.GONE
        discountType = "No Discount"
        binding!!.discount!!.type = "No Discount"
        binding!!.discount?.notifyChange()
        sheetDialog!!.dismiss()
    }

    private fun onPercentageClicked(v: View?) {
        binding!!.rowLayout.visibility = View.GONE
        binding!!.percentLayout.visibility = View.VISIBLE
        binding!!.valueLayout.visibility = View.GONE
        discountType = "Percentage"
        binding!!.discount!!.type = "Percentage"
        binding!!.discount!!.notifyChange()
        sheetDialog!!.dismiss()
    }

    private fun onFlatAmountClicked(v: View?) {
        binding!!.rowLayout.visibility = View.GONE
        binding!!.percentLayout.visibility = View.GONE
        binding!!.valueLayout.visibility = View.VISIBLE
        discountType = "Flat Amount"
        binding!!.discount!!.type = "Flat Amount"
        binding!!.discount?.notifyChange()
        sheetDialog!!.dismiss()
    }

    /**
     * Clearing the reference leaves sheetDialog null between showings.
     */
    private fun onSheetDismissed(di: DialogInterface) {
        sheetDialog = null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_discount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any click, since the handlers dereference binding.discount and
        // bottomSheet.
        binding!!.setHandler(this)
        bottomSheet = BottomSheetBehavior.from(binding!!.container)
        // Restore an existing discount passed in by the caller
        if (intent != null && intent.extras != null && intent.extras!!
                .containsKey("discount_amount") && intent.extras!!
                .containsKey("discount_tpye")
        ) {
            // Both keys were checked above. For example, 10.0 with "Percentage" stores amount
            // "10.0" and shows percentLayout. With 0.0 the model keeps its defaults, but the
            // layout is still chosen from the passed type.
            val discount_amount = intent.extras!!.getDouble("discount_amount")
            val discount_tpye = intent.extras!!.getString("discount_tpye")
            val model = DiscountModel()
            if (discount_amount != 0.0) {
                model.type = discount_tpye!!
                model.amount = discount_amount.toString()
            }
            binding!!.discount = model
            if (discount_tpye.equals("Percentage")) {
                binding!!.rowLayout.visibility = View.GONE
                binding!!.percentLayout.visibility = View.VISIBLE
                binding!!.valueLayout.visibility = View.GONE
            } else if (discount_tpye.equals("Flat Amount")) {
                binding!!.rowLayout.visibility = View.GONE
                binding!!.percentLayout.visibility = View.GONE
                binding!!.valueLayout.visibility = View.VISIBLE
            } else {
                binding!!.rowLayout.visibility = View.VISIBLE
                binding!!.percentLayout.visibility = View.GONE
                binding!!.valueLayout.visibility = View.GONE
            }
        } else {
            binding!!.discount = DiscountModel()
        }
        // This runs after super.onCreate has already received the bundle.
        savedInstanceState?.clear()
    }

    override fun onClick(view: View) {
        // The keyboard is hidden before every action, including back.
        hideKeyboard()
        val id = view.id
        when (id) {
            R.id.iv_back_arrow -> finish()
            // All five controls open the same type sheet.
            R.id.ly_percentage,
            R.id.linear_percentage,
            R.id.ly_flat_amount,
            R.id.linear_flat_amount,
            R.id.linear_discount -> showDiscountSheet()
            // Both save controls take the same validation and result path.
            R.id.btn_save, R.id.tv_save -> onSaveDiscount()
        }
    }
}
