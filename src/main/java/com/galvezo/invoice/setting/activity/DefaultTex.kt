/*
 * Activity for choosing and saving the default tax mode. Tapping a row or the quantity container
 * opens a bottom sheet with four options; picking one leaves exactly one of four containers
 * visible, and that visibility is the only record of the choice. On save, saveTaxSelection reads
 * which container is shown and sends the matching type, label and rate through
 * SettingsViewModel.updateTax. The taxDialog field holds the open sheet and is cleared when it is
 * dismissed.
 */
package com.galvezo.invoice.setting.activity

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.NotesSettingBinding
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.presentation.viewmodel.SettingsViewModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.model.DefaultNotesModel

class DefaultTex : BaseActivity<NotesSettingBinding>(), ViewClickListener {
    private lateinit var viewModel: SettingsViewModel
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Set by showTaxDialog and reset to null by onTaxDialogDismissed, so the select methods can
     * only dereference it while the sheet is open.
     */
    private var taxDialog: BottomSheetDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_default_tex
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back_arrow -> finish()
            R.id.tv_save -> saveTaxSelection()
            R.id.linear_none -> showTaxDialog()
            R.id.linear_on_the_total -> showTaxDialog()
            R.id.linear_deducted -> showTaxDialog()
            R.id.linear_per_item -> showTaxDialog()
        }
    }

    /**
     * Binds an empty DefaultNotesModel first, which loadDefaultNotes replaces once the server data
     * arrives.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val binding = binding!!
        binding.setClickListener(this)
        binding.setNotesModel(DefaultNotesModel())
        supportActionBar!!.setTitle("")
        viewModel = ViewModelProviders.of(this).get(
            SettingsViewModel::class.java
        )
        // Used only by showTaxDialog, which collapses this sheet if it is expanded before opening
        // the dialog.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.fallbackContainer)
        binding.quantityContainer.setOnClickListener(View.OnClickListener { view: View -> onTaxClick(view) })
        loadDefaultNotes()
        savedInstanceState?.clear()
    }

    /**
     * Does nothing without a network. The spinner is hidden only on ERROR or SUCCESS, so any other
     * status keeps it showing. On SUCCESS the data is bound only when message is null; if data is
     * also null, the no-business error is shown.
     */
    private fun loadDefaultNotes() {
        if (isNetworkAvailable()) {
            showLoading("Please Wait...")
            viewModel.loadDefaultNotes().observe(this) { listResource ->
                if (listResource?.status == ResourceStatus.ERROR || listResource?.status == ResourceStatus.SUCCESS) {
                    hideLoading()
                }
                if (listResource!!.status == ResourceStatus.ERROR) {
                    showError(listResource.message!!)
                }
                if (listResource.status == ResourceStatus.SUCCESS) {
                    if (listResource.message == null) {
                        if (listResource.data != null) {
                            val binding = binding!!
                            binding.setNotesModel(listResource.data)
                        } else
                            showError("No business found kindly add business.")
                    }
                }
            }
        }
    }

    private fun onTaxClick(view: View) {
        showTaxDialog()
    }

    /**
     * Containers are checked in a fixed order and the first shown one decides the type. "None" and
     * "Per Item" send empty name and rate, while "On The Total" and "Deducted" send the model's
     * tax_label and tax_rate. If no container is shown, nothing is saved. isShown also needs every
     * ancestor visible and the view attached.
     */
    private fun saveTaxSelection() {
        var rate = ""
        var name = ""
        val binding = binding!!
        val model = binding.getModel()!!
        if(binding.quantityContainer.isShown){
            saveTax("None",name,rate)
        }else if(binding.titleContainer.isShown){
            saveTax("On The Total",model.tax_label,model.tax_rate)
        }else if(binding.unitContainer.isShown){
            saveTax("Deducted",model.tax_label,model.tax_rate)
        }else if(binding.leadingContainer.isShown){
            saveTax("Per Item",name,rate)
        }
    }

    /**
     * Only failures are reported, through ResultObserver; a successful update gives no feedback.
     */
    private fun saveTax(type: String, name: String, rate: String) {
        viewModel.updateTax(type,name,rate).observe(this, ResultObserver())
    }

    /**
     * Casts each emitted value to Resource and shows its message on ERROR; every other status is
     * ignored.
     */
    inner class ResultObserver<T> : Observer<T> {
        override fun onChanged(t: T) {
            val listResource = t as Resource<*>?
            if (listResource?.status == ResourceStatus.ERROR) {
                showError(listResource.message!!)
            }
        }
    }

    /**
     * Builds a new sheet view and a new dialog on every call and stores the dialog in taxDialog,
     * replacing any earlier reference.
     */
    private fun showTaxDialog() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) bottomSheetBehavior.state =
            BottomSheetBehavior.STATE_COLLAPSED
        val view = layoutInflater.inflate(R.layout.sheet_list_tax, null)

        val noneTax: View = view.findViewById(R.id.tv_none)
        noneTax.setOnClickListener { view: View -> selectNoneTax(view) }
        val onTheTotalTax: View = view.findViewById(R.id.tv_on_the_total)
        onTheTotalTax.setOnClickListener { view: View -> selectOnTheTotalTax(view) }
        val deductedTax: View = view.findViewById(R.id.tv_deducted)
        deductedTax.setOnClickListener { view: View -> selectDeductedTax(view) }
        val perItemTex: View = view.findViewById(R.id.tv_per_item)
        perItemTex.setOnClickListener { view: View -> selectPerItemTax(view) }
        taxDialog = BottomSheetDialog(this)
        taxDialog!!.setContentView(view)
        if (Build.VERSION.SDK_INT >= 21)
            // Makes the status bar translucent behind the sheet on API 21 and above.
            taxDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        taxDialog!!.show()
        // The listener is attached after show(), so closing the sheet any way clears taxDialog.
        taxDialog!!.setOnDismissListener { dialogInterface -> onTaxDialogDismissed(dialogInterface) }
    }

    /**
     * Each select method shows one container and hides the other three, keeping the single-visible
     * rule that saveTaxSelection reads. It then dismisses the sheet, which triggers
     * onTaxDialogDismissed.
     */
    private fun selectNoneTax(view: View) {
        val binding = binding!!
        binding.quantityContainer.setVisibility(View.VISIBLE)
        binding.titleContainer.setVisibility(View.GONE)
        binding.unitContainer.setVisibility(View.GONE)
        binding.leadingContainer.setVisibility(View.GONE)
        taxDialog!!.dismiss()
    }

    private fun selectOnTheTotalTax(view: View) {
        val binding = binding!!
        binding.quantityContainer.setVisibility(View.GONE)
        binding.titleContainer.setVisibility(View.VISIBLE)
        binding.unitContainer.setVisibility(View.GONE)
        binding.leadingContainer.setVisibility(View.GONE)
        taxDialog!!.dismiss()
    }

    private fun selectDeductedTax(view: View) {
        val binding = binding!!
        binding.quantityContainer.setVisibility(View.GONE)
        binding.titleContainer.setVisibility(View.GONE)
        binding.unitContainer.setVisibility(View.VISIBLE)
        binding.leadingContainer.setVisibility(View.GONE)
        taxDialog!!.dismiss()
    }

    private fun selectPerItemTax(view: View) {
        val binding = binding!!
        binding.quantityContainer.setVisibility(View.GONE)
        binding.titleContainer.setVisibility(View.GONE)
        binding.unitContainer.setVisibility(View.GONE)
        binding.leadingContainer.setVisibility(View.VISIBLE)
        taxDialog!!.dismiss()
    }

    /**
     * Clearing the field means a later select call without a fresh showTaxDialog would hit the !!
     * on a null dialog.
     */
    private fun onTaxDialogDismissed(dialogInterface: DialogInterface) {
        taxDialog = null
    }
}
