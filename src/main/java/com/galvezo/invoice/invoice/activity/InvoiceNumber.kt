/*
 * An activity form that edits the invoice held by PrefKeys. onCreate loads that invoice into
 * binding.model and registers the activity as the click handler. Clicks open date pickers or a
 * bottom sheet of payment terms; each picked date goes into the invoiceDate or dueDate calendar
 * and is shown as yyyy/MM/dd text in issueDateText or totalText, while statusText names the chosen
 * term. Saving first checks the invoice number: invoice_id 0 is sent through
 * InvoiceViewModel.createInvoice and the activity waits for its result, while any other id is
 * written straight to PrefKeys. isEditingInvoiceDate is the state shared between onClick and
 * onDateSet, so it must be set before a picker opens.
 */
package com.galvezo.invoice.invoice.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.AbstractInvoiceFormBinding
import com.galvezo.invoice.binding.DueReceiptBinding
import com.galvezo.invoice.binding.SingleRecyclerBinding
import com.galvezo.invoice.invoice.model.DueReceiptModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * This class form activity that take input of InvoiceNumber ,date and dueDate.
 * It's an all inclusive activity used for create invoice or edit invoice.
 * make call to viewModel for invoice
 */
class InvoiceNumber : BaseActivity<AbstractInvoiceFormBinding>(), DatePickerDialog.OnDateSetListener,
    ViewClickListener {


    // set up viewModel object
    private var viewModel: InvoiceViewModel? = null

    // invoiceDate Object
    private val invoiceDate = Calendar.getInstance()

    // due date object
    private val dueDate = Calendar.getInstance()

    // --------------------------------due dates recycler view variables------------------------------------

    private var dueReceiptList : MutableList<DueReceiptModel> = mutableListOf()

    // --------------------------------------- Onclick Helpers-------------------------------------------
    private var isEditingInvoiceDate = true

    /**
     * Returns today plus no_of_days as yyyy/MM/dd, counted from the current date and not from
     * invoiceDate; for example, day 30 of a 31-day month plus 2 gives day 1 of the next month.
     */
    fun formatDateAfterDays(no_of_days: Int): String {
        val format  = SimpleDateFormat("yyyy/MM/dd")
        val cldr  = Calendar.getInstance()
        var dt = format.format(Date())

        try {
            // Parsing today's formatted text back sets the calendar to midnight. If parsing fails,
            // the exception is only printed and cldr keeps the current moment, which still formats
            // to the same day.
            cldr.setTime(format.parse(dt));
        } catch ( e:ParseException) {
            e.printStackTrace()
        }

        // Adding to DAY_OF_MONTH carries into the month and year, so large terms such as 365 cross
        // year ends correctly.
        cldr.add(Calendar.DAY_OF_MONTH, no_of_days);
        dt = SimpleDateFormat("yyyy/MM/dd").format(cldr.getTime());
        return dt
    }

    // dueDate Dialog ok button listener
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            dueDate.set(Calendar.YEAR, year)
            // Only year, month and day are replaced; dueDate keeps its time of day, which the
            // yyyy/MM/dd output never shows.
            dueDate.set(Calendar.MONTH, monthOfYear)
            dueDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.US)
            binding!!.totalText.text = sdf.format(dueDate.time)
            // Labels the term as custom, the same label onDateSet uses when the due date is picked
            // directly.
            binding!!.statusText.text = "custom"
        }

    /**
     * when user click on save text at the top of the activity then this function will
     * be called to make call to viewModel
     */

    fun createInvoice() {
        val dataObject = binding!!.model!!
        Log.e("DataObject", "${dataObject}")
        // Without a network nothing happens in this method: no loading state and no request.
        if(isNetworkAvailable()){
            showLoading("Creating Invoice...")
            // The observer can run several times; the loading indicator is hidden only once the
            // status becomes ERROR or SUCCESS.
            viewModel!!.createInvoice(binding!!.model!!).observe(this, Observer { resource ->
                when (resource?.status) {
                    ResourceStatus.ERROR -> hideLoading()
                    ResourceStatus.SUCCESS -> hideLoading()
                    else -> {  }
                }
                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)

                }
                val comp = resource.data
                // A SUCCESS counts as finished only when it carries data and no message; a success
                // that has a message keeps the form open.
                if (resource.status == ResourceStatus.SUCCESS && comp != null &&
                    resource.message == null
                ) {
                    // save invoice
                    PrefKeys.saveInvoice(comp)

                    val mIntent = Intent()
                    // -1 is the value of Activity.RESULT_OK, the same result updateInvoice
                    // returns.
                    setResult(-1, mIntent)
                    finish()
                }
            })
        }
    }

    /**
     * Formats today in yyyy/MM/dd with Locale.US; onCreate uses it as the hint for the issue date.
     */
    fun getCurrentDate(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        return simpleDateFormat.format(Date())
    }

    /**
     * Appends to dueReceiptList without clearing it, so calling this twice would duplicate every
     * option; showDueReceiptSheet clears the list first. It adds 19 options: None, Due on receipt,
     * Next Day and Custom carry 0 days and are told apart by title in onBind.
     */
    fun buildDueReceiptOptions(): MutableList<DueReceiptModel>{
        dueReceiptList.add(DueReceiptModel(0,"None"))
        dueReceiptList.add(DueReceiptModel(0,"Due on receipt"))
        dueReceiptList.add(DueReceiptModel(0,"Next Day"))
        dueReceiptList.add(DueReceiptModel(2,"Days"))
        dueReceiptList.add(DueReceiptModel(3,"Days"))
        dueReceiptList.add(DueReceiptModel(4,"Days"))
        dueReceiptList.add(DueReceiptModel(5,"Days"))
        dueReceiptList.add(DueReceiptModel(6,"Days"))
        dueReceiptList.add(DueReceiptModel(7,"Days"))

        dueReceiptList.add(DueReceiptModel(10,"Days"))
        dueReceiptList.add(DueReceiptModel(14,"Days"))
        dueReceiptList.add(DueReceiptModel(21,"Days"))
        dueReceiptList.add(DueReceiptModel(30,"Days"))
        dueReceiptList.add(DueReceiptModel(45,"Days"))
        dueReceiptList.add(DueReceiptModel(60,"Days"))
        dueReceiptList.add(DueReceiptModel(90,"Days"))

        dueReceiptList.add(DueReceiptModel(120,"Days"))
        dueReceiptList.add(DueReceiptModel(365,"Days"))
        dueReceiptList.add(DueReceiptModel(0,"Custom"))

        return dueReceiptList
    }

    fun showDueReceiptSheet(){
        val dialog = BottomSheetDialog(this@InvoiceNumber)
        // Empties the list before the recycler is set up, so options left over from an earlier
        // sheet are not shown again.
        dueReceiptList .clear()

        val sheetBinding: SingleRecyclerBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(dialog.context),
                R.layout.recipit_due_bottom_sheet,
                null,
                false
            )
        dialog.setContentView(sheetBinding.root)
        // set up the recycler builder
        val builder = RecylerBuilder.Builder<DueReceiptModel>(this@InvoiceNumber)
        builder.setList(dueReceiptList)
        // Offline mode lets the recycler show the given list instead of fetching its rows.
        builder.setOffline(true)
        builder.setLayout(R.layout.due_receipt_item)
        val request = builder.build() as RecylerBuilder<DueReceiptModel>
        sheetBinding.itemList.setup(request)

        // recycler data listener
        sheetBinding.itemList.setDataListner(object :
            GenericRecylerView.DataListener<DueReceiptModel, DueReceiptBinding> {
            override fun filter(p0: String?, p1: MutableList<DueReceiptModel>?): MutableList<DueReceiptModel> {
                TODO("Not yet implemented")
            }

            override fun onBind(
                p1: Any?,
                position: Int,
                itemBinding: ViewDataBinding?
            ) {
                // The item is treated as the chosen term. The branches are checked in order, so
                // any entry with days above 0 is taken first: DueReceiptModel(14,"Days") shows "14
                // Days" and today plus 14.
                val item = p1 as DueReceiptModel
                // update with chosen item
                if(item.no_of_days > 0){
                    binding!!.statusText.text = "${item.no_of_days} ${item.title}"
                    binding!!.totalText.text = formatDateAfterDays(item.no_of_days);
                    dialog.dismiss()

                }
                else if(item.title == "Next Day"){
                    // Next Day has 0 days stored, so the one day is given here.
                    binding!!.totalText.text = formatDateAfterDays(1)
                    dialog.dismiss()
                    binding!!.statusText.text = item.title
                }
                else if(item.title == "Custom"){
                    //show according to dates

                    DatePickerDialog(
                        this@InvoiceNumber, dateSetListener, dueDate.get(Calendar.YEAR), dueDate.get(
                            Calendar.MONTH),
                        dueDate.get(Calendar.DAY_OF_MONTH)
                    ).show()
                }
                else if(item.title == "Due on receipt"){
                    // due date is the invoice date
                    binding!!.statusText.text = item.title
                    // Due on receipt copies the issue date text as shown, which may be empty if no
                    // invoice date was picked.
                    binding!!.totalText.text = binding!!.issueDateText.text
                    dialog.dismiss()
                }
                else{
                    // Only None reaches this branch; it changes the label and leaves the due date
                    // text as it was.
                    binding!!.statusText.text = item.title
                    dialog.dismiss()
                }
            }

            override fun onBindViewHolder(
                dueReceipt: DueReceiptModel?,
                position: Int,
                binding: DueReceiptBinding?,
                holder: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder?
            ) {
                // Binds the option to its row layout for display.
                binding!!.setDueReceipt(dueReceipt)
            }

        })

        // notify dataset
        buildDueReceiptOptions()
        // The options are added after the recycler is set up, so the adapter is told to redraw
        // before the sheet is shown.
        sheetBinding.itemList.adapter!!.notifyDataSetChanged()
        dialog.show()
    }

    /**
     * Editing an existing invoice only stores it locally through PrefKeys; no network request is
     * made and no network check applies.
     */
    fun updateInvoice() {
        val dataObject = binding!!.model!!
        Log.e("DataObjectupdate", "${dataObject}")
        PrefKeys.saveInvoice(binding!!.model!!)
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    fun isInvoiceNumberValid(): Boolean {
        // A null or empty number stops the save and shows an error; no other field is checked.
        if (binding!!.model!!.number.isNullOrEmpty()) {
            showError("Please enter invovice number")
            return false
        }
        return true
    }


    // ------------------------------ getters of data objects----------------------------
    fun getDateSetListener(): DatePickerDialog.OnDateSetListener {
        // Returns the same listener the Custom option uses, which writes to dueDate.
        return dateSetListener
    }

    fun getInvoiceDate(): Calendar {
        // Returns the live calendar rather than a copy, so a caller that changes it changes the
        // date the pickers open at.
        return invoiceDate
    }

    fun getDueDate(): Calendar {
        return dueDate
    }

    // Override functions
    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        finish()
    }

    override fun onClick(view: View) {
        // The keyboard is hidden before every click is handled.
        hideKeyboard()
        when (view.id) {
            // tv_save and btn_save run the same validate-then-create-or-update path.
            R.id.tv_save ->  if (isInvoiceNumberValid()) {
                    if (binding!!.model!!.invoice_id == 0)
                        createInvoice()
                    else
                        updateInvoice()
                }

            R.id.due_date -> {
                // Must be set before the dialog is shown, because onDateSet reads it to decide
                // which date to change.
                isEditingInvoiceDate = false
                val mYear = dueDate[Calendar.YEAR]
                val mMonth = dueDate[Calendar.MONTH]
                val mDay = dueDate[Calendar.DAY_OF_MONTH]
                // The picker opens at dueDate's fields and reports to onDateSet, which stores
                // the picked day in dueDate and shows it as the due date.
                val datePickerDialog =
                    DatePickerDialog(this, this, mYear, mMonth, mDay)
                datePickerDialog.show()
            }

            R.id.due_on_text -> {
                showDueReceiptSheet()
            }

            R.id.date -> {
                // Marks the next onDateSet as an invoice-date change; the due date text is not
                // updated from it.
                isEditingInvoiceDate = true
                val mYear = invoiceDate[Calendar.YEAR]
                val mMonth = invoiceDate[Calendar.MONTH]
                val mDay = invoiceDate[Calendar.DAY_OF_MONTH]

               val datePickerDialog =
                    DatePickerDialog(this, this, mYear, mMonth, mDay)
                datePickerDialog.show()
            }

            R.id.btn_save -> {
                if (isInvoiceNumberValid()) {
                    if (binding!!.model!!.invoice_id == 0)
                        createInvoice()
                    else
                        updateInvoice()
                }
            }

            // Closes the activity without setting a result.
            R.id.iv_back_arrow -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dueDateText shows the invoice_number_ string resource, parsed as HTML.
        binding!!.dueDateText.text = HtmlCompat.fromHtml(getString(R.string.invoice_number_), HtmlCompat.FROM_HTML_MODE_LEGACY)
        viewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        // The form edits whatever invoice PrefKeys currently holds; both save paths write it back
        // there.
        binding!!.model = PrefKeys.getInvoice()
        try {
            // For a new invoice, the stored date is passed through parseDate and formatDate. A
            // null parse result clears the date; any exception, including a null stored date
            // hitting !!, is printed and the loaded date is kept.
            if (binding!!.model!!.invoice_id == 0) {
                val date = parseDate(PrefKeys.getInvoice().date!!)
                binding!!.model!!.date = if(date == null) null else formatDate(date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("TAG", "onCreate: invoiceNumber${binding!!.model}")
        binding!!.setHandler(this)
        // Only the hint is set, so an empty issue date shows today's date in grey.
        binding!!.issueDateText.hint = getCurrentDate()
        if (savedInstanceState != null) {
            // The bundle is cleared only after super.onCreate has already received it.
            savedInstanceState.clear()
        }
    }

    /**
     * isEditingInvoiceDate chooses whether invoiceDate and the issue date text, or dueDate and
     * the due date text, receive the picked date.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val cal = if (isEditingInvoiceDate) invoiceDate else dueDate
        cal[Calendar.YEAR] = year
        cal[Calendar.MONTH] = monthOfYear
        cal[Calendar.DAY_OF_MONTH] = dayOfMonth
        // Locale.US keeps the digits ASCII, matching the format used by the other date methods.
        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        Log.e("Data Formate ", "" + sdf.format(cal.time))
        if (isEditingInvoiceDate)
            binding!!.issueDateText.text = sdf.format(cal.time)
        else{
            binding!!.totalText.text = sdf.format(cal.time)
            // A due date picked this way is labelled custom, whatever term was shown before.
            binding!!.statusText.text = "custom"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_number
    }
}
