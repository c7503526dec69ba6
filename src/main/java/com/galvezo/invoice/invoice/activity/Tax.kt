/*
 * Lets the user choose how tax is applied (none, on the total, deducted or per item) and edit its
 * label, rate and inclusive flag, all held in a TaxModel bound to the layout. onCreate binds a new
 * TaxModel and, when the intent carries "tax_type", fills it from the extras and shows the
 * matching rows. Picking a type in the bottom sheet stores the type's label in the model and
 * switches row visibility through setSectionVisibility. On save, a caller of "SettingsActivity"
 * sends the values through InvoiceViewModel.saveTaxSettings; any other caller gets the model back
 * as the activity result.
 */
package com.galvezo.invoice.invoice.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.TaxBinding
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.invoice.model.TaxModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus

class Tax : BaseActivity<TaxBinding>(), ViewClickListener {
    /**
     * Set from binding.frame in onCreate; showTaxSheet dereferences it, so it must be assigned
     * before any click can reach the sheet.
     */
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Holds the sheet currently on screen; created in showTaxSheet and nulled in onSheetDismissed,
     * and the select handlers dismiss through it while it is still open.
     */
    private var dialog: BottomSheetDialog? = null
    private var viewModel: InvoiceViewModel? = null
    /**
     * Stays empty unless the extras carry "calling_activity"; onClick reads it to choose between
     * saving through the view model and returning a result.
     */
    private var callingActivity = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_tax
    }

    private fun refreshBinding() {
        // Model fields are assigned directly, so notifyChange makes data binding re-read every
        // property and show the new values.
        binding!!.model.notifyChange()
    }

    private fun onOpenSheetClick(view: View) {
        showTaxSheet()
    }

    private fun saveTax() {
        // With no network nothing happens: no loading indicator, no message and no save.
        if (isNetworkAvailable()) {
            Log.e(
                "TAG",
                "saveDefaultTax: " + binding!!.model.tax_inclusive
            )
            showLoading("Saving Tax...")
            viewModel!!.saveTaxSettings(
                binding!!.model.tax_type,
                binding!!.model.tax_label,
                binding!!.model.tax_rate,
                binding!!.model.tax_inclusive
            ).observe(this,
                Observer { resource: Resource<*>? ->
                    if ((resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS))) {
                        hideLoading()
                    }
                    if (resource!!.status == ResourceStatus.ERROR) {
                        showMessage(resource.message!!)
                    }
                    // The screen closes only when success carries data and no message; a success
                    // that has a message keeps the activity open.
                    if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                        finish()
                    }
                })
        }
    }

    private fun showTaxSheet() {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // Inflated with a null parent because the BottomSheetDialog supplies the container through
        // setContentView.
        @SuppressLint("InflateParams") val sheetView = layoutInflater.inflate(
            R.layout.sheet_list_tax, null,
            false
        )

        // Set up the event handlers
        sheetView.findViewById<View>(R.id.tv_none)
            .setOnClickListener { view: View? -> selectNone(view!!) }
        sheetView.findViewById<View>(R.id.tv_on_the_total)
            .setOnClickListener { view: View? -> selectOnTheTotal(view!!) }
        sheetView.findViewById<View>(R.id.tv_deducted)
            .setOnClickListener { view: View? -> selectDeducted(view!!) }
        sheetView.findViewById<View>(R.id.tv_per_item)
            .setOnClickListener { view: View? -> selectPerItem(view!!) }

        // Create and show the bottom sheet dialog
        dialog = BottomSheetDialog(this)
        dialog!!.setContentView(sheetView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        dialog!!.show()
        // The listener nulls the dialog field whether the sheet closes by a selection or by the
        // user dismissing it.
        dialog!!.setOnDismissListener { di: DialogInterface? -> this@Tax.onSheetDismissed(di!!) }
    }

    /**
     * Each select handler pairs one label with the same visibility call that showSectionForType
     * uses for that label, so a type restored from the intent shows the same rows. For "None",
     * only secondRow stays visible.
     */
    private fun selectNone(view: View) {
        // Update the view based on the selected tax type
        setSectionVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE)

        // Update the model
        binding!!.model.tax_type = "None"

        // Refresh the binding
        refreshBinding()

        // Dismiss the dialog
        dialog!!.dismiss()
    }

    private fun selectOnTheTotal(view: View) {
        // Update the view based on the selected tax type
        setSectionVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE)

        // Update the model
        binding!!.model.tax_type = "On The Total"

        // Refresh the binding
        refreshBinding()

        // Dismiss the dialog
        dialog!!.dismiss()
    }

    private fun selectDeducted(view: View) {
        // Update the view based on the selected tax type
        setSectionVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE)

        // Update the model
        binding!!.model.tax_type = "Deducted"

        // Refresh the binding
        refreshBinding()

        // Dismiss the dialog
        dialog!!.dismiss()
    }

    private fun selectPerItem(view: View) {
        // Update the view based on the selected tax type
        setSectionVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE)

        // Update the model
        binding!!.model.tax_type = "Per Item"

        // Refresh the binding
        refreshBinding()

        // Dismiss the dialog
        dialog!!.dismiss()
    }

    private fun onSheetDismissed(di: DialogInterface) {
        dialog = null
    }

    /**
     * Parameter order is second, third, first, fourth row, then header. For example, "On The
     * Total" passes (GONE, VISIBLE, GONE, GONE, VISIBLE), so only thirdRow and headerLayout show.
     */
    private fun setSectionVisibility(
        secondRowVisibility: Int,
        thirdRowVisibility: Int,
        firstRowVisibility: Int,
        fourthRowVisibility: Int,
        headerVisibility: Int
    ) {
        binding!!.secondRow.visibility = secondRowVisibility
        binding!!.thirdRow.visibility = thirdRowVisibility
        binding!!.firstRow.visibility = firstRowVisibility
        binding!!.fourthRow.visibility = fourthRowVisibility
        binding!!.headerLayout.visibility = headerVisibility
    }

    private fun showSectionForType(taxType: String) {
        // A taxType that matches no branch, including "", changes no visibility, so the rows keep
        // their current state.
        when (taxType) {
            "On The Total" -> {
                setSectionVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE)
            }

            "None" -> {
                setSectionVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE)
            }

            "Per Item" -> {
                setSectionVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE)
            }

            "Deducted" -> {
                setSectionVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE)
            }
        }
    }

    fun isTaxTypeValid(): Boolean {
        // Only the type is checked before saving; label and rate may be empty.
        if (binding!!.model.tax_type.isNullOrEmpty()) {
            showMessage("Please select tax type")
            return false
        }
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        finish()
    }

    override fun onClick(view: View) {
        hideKeyboard()
        when (view.getId()) {
            // Every type row opens the same sheet, and the type is chosen inside it, not by the
            // row that was tapped.
            R.id.linear_per_item, R.id.lyt_per_item -> showTaxSheet()
            R.id.linear_on_the_total, R.id.lyt_on_the_total -> showTaxSheet()
            R.id.linear_deducted, R.id.lyt_deducted -> showTaxSheet()
            R.id.linear_none -> showTaxSheet()
            R.id.iv_back_arrow -> finish()
            R.id.btn_save, R.id.tv_save -> if (isTaxTypeValid()) {
                if (callingActivity == "SettingsActivity") {
                    saveTax()
                } else {
                    val intent = Intent()
                    // Returns the whole bound TaxModel, including edits made directly in the
                    // layout's fields, as the "tax" extra.
                    intent.putExtra("tax", binding!!.model)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.setListener(this)
        // The binding gets a new model before any extras are read, so screens opened without
        // extras start from TaxModel defaults.
        binding!!.setTax(TaxModel())

        viewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        // BottomSheetBehavior.from throws if binding.frame has no bottom-sheet behavior in the
        // layout.
        sheetBehavior = BottomSheetBehavior.from(binding!!.frame)
        binding!!.secondRow.setOnClickListener { view: View? ->
            onOpenSheetClick(
                view!!
            )
        }

        // Get data from intent
        val intent = getIntent()
        if (intent.getExtras() != null) {
            val extras = intent.extras!!
            // Extras without "tax_type" skip the whole block, so callingActivity stays empty and
            // saving returns a result instead.
            if (extras.containsKey("tax_type")) {
                val taxType = extras.getString("tax_type", "")
                val taxLabel = extras.getString("tax_label", "")
                // The rate is read untyped, and the comparison below relies on equals. A Double
                // 0.0 becomes an empty field, while an Integer 0 is not equal to 0.0 and becomes
                // "0".
                val taxRate = extras.get("tax_rate")
                val taxInclusive = extras.getBoolean("tax_inclusive", false)
                callingActivity = extras.getString("calling_activity", "")
                // Populate UI fields with tax data from intent
                showSectionForType(taxType)
                binding!!.model.tax_type = taxType
                binding!!.model.tax_label = taxLabel
                if (taxRate != null) {
                    if (taxRate == 0.0) {
                        binding!!.model.tax_rate = ""
                    } else {
                        binding!!.model.tax_rate = taxRate.toString()
                    }
                }
                binding!!.model.tax_inclusive = (taxInclusive)
                refreshBinding()
            }
        }
        // super.onCreate has already used this bundle; the fields are rebuilt from the intent
        // extras each time the activity is created.
        savedInstanceState?.clear()
    }
}
