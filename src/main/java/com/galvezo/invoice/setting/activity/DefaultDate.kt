/*
 * Lets the user pick a default invoice due date from a fixed list of terms and saves it through
 * InvoiceViewModel. onCreate wires the layout presenter, gets the view model and calls
 * setupRecycler. setupRecycler hands dueReceipts to the generic recycler, registers a DataListener
 * and then fills the list. When the recycler calls onBind for a row, its item is turned into a
 * due-date string and passed to saveDueDate. saveDueDate shows a loader, observes the save result
 * and, on a success with data and no message, returns the string under the "duedate" extra and
 * closes.
 */
package com.galvezo.invoice.setting.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.DefaultNotesBinding3
import com.galvezo.invoice.binding.DueReceiptBinding
import com.galvezo.invoice.invoice.model.DueReceiptModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DefaultDate : BaseActivity<DefaultNotesBinding3>(), ViewClickListener {

    val currentCalendar: Calendar = Calendar.getInstance()
    /**
     * Holds the date the date picker opens on, and is overwritten with the picked year, month and
     * day by dateSetListener.
     */
    val selectedCalendar: Calendar = Calendar.getInstance()
    private lateinit var viewModel: InvoiceViewModel
    private var dueReceipts: MutableList<DueReceiptModel> = mutableListOf()


    /**
     * The month arrives zero-based from DatePickerDialog, matching Calendar.MONTH, so it is stored
     * without adjustment; the picked date is kept only in selectedCalendar and nothing is saved
     * here.
     */
    val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        selectedCalendar[Calendar.YEAR] = year
        selectedCalendar[Calendar.MONTH] = month
        selectedCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        Log.e("TAG", "onDateSet: " + sdf.format(currentCalendar.time))
    }

    /**
     * dueDate is either a day count such as "14" or a term title such as "Due on receipt", and the
     * same string is handed back to the caller unchanged.
     */
    private fun saveDueDate(dueDate: String) {
        showLoading("Please Wait...")
        viewModel.saveDueDate(dueDate).observe(
            this,
            Observer { resource: Resource<*>? ->
                // UI updation
                if (resource != null) {
                    // The loader stays up while the status is anything other than ERROR or
                    // SUCCESS, for example while the request is still running.
                    if (resource.status === ResourceStatus.ERROR || resource.status === ResourceStatus.SUCCESS) hideLoading()
                }

                //1. Handling error case: show error message
                if (resource!!.status === ResourceStatus.ERROR) {
                    showError("" + resource.message)
                }
                if (resource.status === ResourceStatus.SUCCESS && resource.data != null) {
                    // The activity closes with RESULT_OK only when the success carries data and no
                    // message; a success that has a message leaves the screen open.
                    if (resource.message==null) {
                        showSuccess(resource.message ?: "")
                        val returnIntent = Intent()
                        returnIntent.putExtra("duedate", dueDate)
                        setResult(RESULT_OK, returnIntent)
                        finish()
                    }
                }
            })
    }

    /**
     * Appends 18 terms to dueReceipts on each call without clearing it, so setupRecycler clears
     * the list first to keep entries from doubling; the three named terms carry 0 days and the
     * rest carry their day count with the label "Days".
     */
    fun buildDueReceipts(): List<DueReceiptModel> {
        dueReceipts?.add(DueReceiptModel(0, "None"))
        dueReceipts?.add(DueReceiptModel(0, "Due on receipt"))
        dueReceipts?.add(DueReceiptModel(0, "Next Day"))
        dueReceipts?.add(DueReceiptModel(2, "Days"))
        dueReceipts?.add(DueReceiptModel(3, "Days"))
        dueReceipts?.add(DueReceiptModel(4, "Days"))
        dueReceipts?.add(DueReceiptModel(5, "Days"))
        dueReceipts?.add(DueReceiptModel(6, "Days"))
        dueReceipts?.add(DueReceiptModel(7, "Days"))
        dueReceipts?.add(DueReceiptModel(10, "Days"))
        dueReceipts?.add(DueReceiptModel(14, "Days"))
        dueReceipts?.add(DueReceiptModel(21, "Days"))
        dueReceipts?.add(DueReceiptModel(30, "Days"))
        dueReceipts?.add(DueReceiptModel(45, "Days"))
        dueReceipts?.add(DueReceiptModel(60, "Days"))
        dueReceipts?.add(DueReceiptModel(90, "Days"))
        dueReceipts?.add(DueReceiptModel(120, "Days"))
        dueReceipts?.add(DueReceiptModel(365, "Days"))
        return dueReceipts
    }
    fun setupRecycler() {

        // Empties the list before it is handed to the builder; buildDueReceipts refills it at the
        // end of this method.
        dueReceipts!!.clear()
        //build generic recycler builder to pass to recyler view
        val builder: RecylerBuilder.Builder<DueReceiptModel> =
            RecylerBuilder.Builder<DueReceiptModel>(this)
        builder.setList(dueReceipts)
        builder.setOffline(true)
        builder.setLayout(R.layout.due_receipt_item)
        val request = builder.build() as RecylerBuilder<DueReceiptModel>
        binding!!.recyclerView.setup(request)
        binding!!.recyclerView.setDataListner(object :
            GenericRecylerView.DataListener<DueReceiptModel, DueReceiptBinding> {
            override fun onBind(
                item: Any?,
                index: Int,
                binding: ViewDataBinding?
            ) {
                var selectedItem: DueReceiptModel = item as DueReceiptModel
                // Checks run in this order: any positive day count wins, so DueReceiptModel(14,
                // "Days") saves "14"; "Next Day" has 0 days and is mapped to "1"; "Due on receipt"
                // and any other title, such as "None", are saved as the title text itself.
                if (selectedItem.no_of_days > 0) {
                    saveDueDate(selectedItem.no_of_days.toString())
                } else if (selectedItem.title=="Next Day") {
                    saveDueDate("1")
                } else if (selectedItem.title == "Custom") {
                    // The picker opens on selectedCalendar's date and reports the choice to
                    // dateSetListener; no save happens on this path.
                    DatePickerDialog(
                        this@DefaultDate, dateSetListener,
                        selectedCalendar[Calendar.YEAR],
                        selectedCalendar[Calendar.MONTH],
                        selectedCalendar[Calendar.DAY_OF_MONTH]
                    ).show()
                }else if(selectedItem.title == "Due on receipt"){
                    var due = ""+selectedItem.title
                    saveDueDate(due)
                }else{
                    var due = ""+selectedItem.title
                    saveDueDate(due)
                }
            }

            override fun filter(
                query: String?,
                list: MutableList<DueReceiptModel>?
            ): MutableList<DueReceiptModel>? {
                TODO("Not yet implemented")
            }

            // Each row's binding gets its own DueReceiptModel, so the item layout renders that
            // item's fields.
            override fun onBindViewHolder(
                item: DueReceiptModel?,
                index: Int,
                binding: DueReceiptBinding?,
                holder: GenericAdapter<*, *>.ViewHolder?
            ) {
                //set data into UI here
                binding!!.setDueReceipt(item)
            }
        })

        // The list is filled only after the recycler is set up, and notifyDataSetChanged then asks
        // the adapter to redraw with the new rows.
        buildDueReceipts()
        binding!!.recyclerView.adapter!!.notifyDataSetChanged()
    }

    /**
     * Only the back arrow is handled; it closes the screen without setting a result.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back_arrow -> {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_default_date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.setPresenter(this)
        // viewModel is lateinit and must be assigned before setupRecycler, because rows can reach
        // saveDueDate, which uses it.
        viewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        setupRecycler()
        savedInstanceState?.clear()

    }
}
