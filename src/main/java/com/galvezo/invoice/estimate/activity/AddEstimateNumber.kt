/*
 * Lets the user set an estimate's number and date through an EstimateBinding and then hands the
 * estimate back to the calling screen. onCreate loads the current estimate from PrefKeys into the
 * binding and sets this activity as the click listener. Both save buttons check that the number is
 * not empty. An estimate with estimate_id 0 is then sent through InvoiceViewModel.createEstimate,
 * and the screen waits for the server's answer; any other estimate is written straight back to
 * PrefKeys. Either path ends with RESULT_OK and finish(). The date picker writes its choice into
 * the shared calendar and into mTitleView.
 */
package com.galvezo.invoice.estimate.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.DatePicker

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.EstimateBinding
import com.galvezo.invoice.estimate.model.EstimateModel
import com.galvezo.invoice.estimate.viewmodel.InvoiceViewModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus

import androidx.core.text.HtmlCompat

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddEstimateNumber : BaseActivity<EstimateBinding?>(), ViewClickListener,
    DatePickerDialog.OnDateSetListener {

    /**
     * Stays null until initViewModel runs from onCreate, and saveEstimate dereferences it with !!,
     * so saving before onCreate would throw.
     */
    private var viewModel: InvoiceViewModel? = null
    /**
     * Starts at the current moment and keeps the last picked date, so reopening the picker starts
     * from the previous choice.
     */
    private val calendar: Calendar = Calendar.getInstance()

    override fun getLayoutId(): Int {
        return R.layout.activity_add_estimate_number
    }

    /**
     * Does nothing at all, with no message, when isNetworkAvailable() is false.
     */
    fun saveEstimate() {
        if (isNetworkAvailable()) {
            showLoading("Creating Estimate...")
            viewModel!!.createEstimate(binding!!.estimate!!)
                .observe(
                    this, object : Observer<Resource<EstimateModel>> {
                        override fun onChanged(resource: Resource<EstimateModel>?) {

                            // Only ERROR and SUCCESS hide the loader, so any other status leaves
                            // the "Creating Estimate..." spinner showing.
                            if (resource != null &&
                                (resource.status === ResourceStatus.ERROR || resource.status === ResourceStatus.SUCCESS)
                            ) {
                                hideLoading()
                            }
                            if (resource!!.status === ResourceStatus.ERROR) {
                                showError(resource.message!!)
                            }

                            // A SUCCESS that carries a message, or has no data, leaves the screen
                            // open with nothing stored.
                            if (resource.status === ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                                val mEstimate = resource.data!!
                                // Saved so that the next onCreate of this screen reads the
                                // server's version of the estimate through PrefKeys.getEstimate().
                                PrefKeys.setEstimate(mEstimate)
                                val intent = Intent()
                                // The cast selects the Parcelable overload of putExtra.
                                intent.putExtra("estimate", mEstimate as Parcelable)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                                // finish() does not return from this method, so this call still
                                // runs after the result is set.
                                showSuccess(
                                    "estimate Created"
                                )
                            }
                        }
                    })
        }
    }

    /**
     * Produces zero-padded year/month/day joined by slashes, and Locale.US keeps the digits
     * independent of the device locale.
     */
    fun formatCurrentDate(): String {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        val date = Date()
        return dateFormat.format(date)
    }

    /**
     * Makes no network call: the edited estimate only goes back to PrefKeys and to the caller.
     */
    fun updateExistingEstimate() {
        PrefKeys.setEstimate(binding!!.estimate!!)
        val intent = Intent()
        intent.putExtra("inovice", binding!!.estimate)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Returns false silently when no estimate is bound. Only emptiness is checked, so a number of
     * "" fails with an error while " " passes.
     */
    fun validateInput(): Boolean {
        if (binding!!.estimate != null) {
            if (binding!!.estimate!!.number.isEmpty()) {
                showError("Please enter invovice number")
                return false
            }
            return true
        }
        return false
    }

    /**
     * ViewModelProviders.of(this) returns the same instance for this activity across configuration
     * changes.
     */
    fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(
            InvoiceViewModel::class.java
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        finish()
    }

    override fun onClick(view: View) {
        hideKeyboard()
        when (view.id) {
            // The picker starts at the calendar's current values and reports back through
            // onDateSet, because this activity is its listener.
            R.id.date -> {
                DatePickerDialog(
                    this,
                    this,
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                ).show()
            }
            R.id.iv_back_arrow -> {
                finish()
                return
            }
            R.id.tv_save -> {
                if (validateInput()
                ) {
                    // estimate_id 0 marks an estimate not yet on the server. For example, 0 goes
                    // to saveEstimate, while 17 goes to updateExistingEstimate.
                    if (binding!!.estimate!!.estimate_id == 0) {
                        saveEstimate()
                    } else {
                        updateExistingEstimate()
                    }
                }
            }
            R.id.btn_save -> {
                if (validateInput()
                ) {
                    // Same rule as tv_save, so both buttons save in the same way.
                    if (binding!!.estimate!!.estimate_id == 0) {
                        saveEstimate()
                    } else {
                        updateExistingEstimate()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
        binding!!.mTotalView.text = HtmlCompat.fromHtml(getString(R.string.estimate_number_), 0)
        initViewModel()
        binding!!.estimate = PrefKeys.getEstimate()
        binding!!.setClickListener(this)
        // The hint shows today's date until onDateSet replaces the text with the picked date.
        binding!!.mTitleView.hint = formatCurrentDate()
        // This runs after super.onCreate has already been given the bundle, so only later readers
        // of this bundle object see it empty.
        savedInstanceState?.clear()
    }

    /**
     * DatePicker months are 0-based like Calendar.MONTH, so they are stored unchanged. The "MM"
     * pattern then shows month 2 as "03".
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = day
        val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)

        binding!!.mTitleView.text = dateFormat.format(calendar.time)
    }
}
