/*
 * Shows a paged list of invoices fetched from the API service and handles actions on single
 * invoices. On each resume it waits 500 ms on an IO coroutine, then on the main thread either
 * builds the recycler through loadInvoices or asks the existing list to observeData again. The
 * list's onBind callback checks storage permission before opening CreateInvoice, and a long press
 * on a row opens a bottom sheet whose entries delete, duplicate, open the PDF, share a link or
 * start the email screen. The network actions share one pattern: check connectivity, show a
 * progress dialog, observe a view-model LiveData, dismiss the dialog on ERROR or SUCCESS, and on
 * success reset PrefKeys.invoiceCount and reload. The view model is created in onCreate, so every
 * action that dereferences it needs onCreate to have run first.
 */
package com.galvezo.invoice.allinvoice

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.InvoiceDetailBinding
import com.galvezo.invoice.binding.LabelGroupBinding
import com.galvezo.invoice.binding.RecyclerTabBinding
import com.galvezo.invoice.invoice.activity.CreateInvoice
import com.galvezo.invoice.invoice.activity.SendEmailActivity
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.invoice.model.InvoicePdfModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.main.model.AllInvoiceModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.galvezo.invoice.result.ApiClient

class AllInvoiceFragment() : BaseFragment<RecyclerTabBinding>() {

    /**
     * Assigned in onCreate; deleteInvoice, duplicateInvoice, openInvoicePdf and sendInvoiceMessage
     * all dereference it with !!.
     */
    private var invoiceViewModel: InvoiceViewModel? = null
    /**
     * Builder produced by loadInvoices and handed to filterList.setup.
     */
    private var invoiceAdapter: RecylerBuilder<AllInvoiceModel>? = null
    /**
     * Passed to the builder through setList; this class never reassigns it, so the builder starts
     * from an empty list.
     */
    private var invoiceList: List<InvoiceModel> = ArrayList()
    /**
     * Holds the invoice across a permission request, so the launcher callback can still pass it to
     * CreateInvoice after the dialog returns.
     */
    private var selectedInvoice: InvoiceModel? = null
    /**
     * Waits on delayJob, then loads on the main thread; cancelled in onDestroy.
     */
    private var loadJob: Job? = null
    /**
     * Readable from outside but set only here; it is the 500 ms delay that loadJob joins before
     * touching the view.
     */
    var delayJob: Job? = null
        private set


    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it starts, as the Activity Result API requires. A grant opens
     * CreateInvoice for selectedInvoice with request code 100, and a denial only shows a toast.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Log.e("result", "here it is")
            if (isGranted == true) {
                val intent = Intent(requireActivity(), CreateInvoice::class.java)
                intent.putExtra("invoice", selectedInvoice)
                startActivityForResult(intent, 100)
                Log.e("result", "here it is")
            } else if (isGranted == false) {
                // Permission denied
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Below API 23 this returns false, so onBind always goes through requestStoragePermission
     * there rather than opening CreateInvoice directly.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun checkStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }
        // Only READ_EXTERNAL_STORAGE is checked, and the check runs against the host activity's
        // context.
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        val context: Context = requireActivity()
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Shows the system prompt for the same permission. The result arrives in permissionLauncher.
     * Any exception from launch is printed and then rethrown to the caller.
     */
    fun requestStoragePermission() {
        try {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_all_in_voice_new_st
    }

    /**
     * Cancels both coroutines so a load that has not run yet does not resume after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        delayJob?.cancel()
        loadJob?.cancel()
        super.onDestroy()
    }

    /**
     * Each resume starts a new delay and load pair and overwrites both job references, so
     * cancelling later affects only the newest pair.
     */
    override fun onResume() {
        super.onResume()
        Log.e("TAG", "onResume: allnvoice")
        delayJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
        }

        // Loads or refreshes the list once the short delay has finished
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            // The !! relies on delayJob having been assigned just above in this same onResume.
            delayJob!!.join()
            if (delayJob!!.isCompleted) {
                Log.i("TAG", "OnCreateView: allinvoice")
                // The binding and the recycler are view objects, so the work moves from the IO
                // dispatcher to the main thread.
                withContext(Dispatchers.Main)
                {
                    // A null adapter means loadInvoices has not yet set up this view, so the list
                    // is built with the "all" query. Otherwise the count is cleared and the
                    // existing list re-observes its data.
                    if (binding!!.filterList.adapter == null) loadInvoices("all")
                    else {
                        // onSuccess adds each page's size to invoiceCount, so it must start at
                        // zero before a reload. Without the reset, two reloads of a 10-item page
                        // would report 20.
                        PrefKeys.invoiceCount = 0
                        binding!!.filterList.observeData()

                    }
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("TAG", "onViewCreated:  allinvoice")
    }


    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {

        Log.e("TAG", "OnCreateView: allinvoice ")

    }

    /**
     * Used by onBind before a permission request, so the launcher callback knows which invoice to
     * open.
     */
    fun setSelectedInvoice(invoice: InvoiceModel?) {
        selectedInvoice = invoice
    }

    /**
     * Deletes through deleteInvoiceSignature and observes the result for the view's lifecycle, so
     * every later emission runs the same handler again.
     */
    fun deleteInvoice(invoice_id: String) {
        if (hasInternetOrNotify()) {
            showDialog("Deleting Invoice...")
            invoiceViewModel!!.deleteInvoiceSignature(invoice_id).observe(
                viewLifecycleOwner,
                object : Observer<Any?> {
                    override fun onChanged(t: Any?) {
                        val resource = t as Resource<*>?
                        if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status ==
                            ResourceStatus.SUCCESS)
                        ) dismissDialog()
                        if (resource!!.status ==
                            ResourceStatus.ERROR
                        ) showErrorSnackbar(resource.message!!)

                        // Counts as done only when SUCCESS comes with non-null data and no
                        // message. A SUCCESS that carries a message neither shows the snackbar nor
                        // reloads the list.
                        if (resource.status == ResourceStatus.SUCCESS && resource.data != null &&
                            resource.message == null
                        ) {

                            showSuccessSnackbar("Invoice Deleted")
                            PrefKeys.invoiceCount = 0
                            binding!!.filterList.observeData()

                        }
                    }
                })
        }
    }

    /**
     * Sends the given invoice to createInvoice, which makes the copy. A subscription-required
     * error opens the Subscription screen instead of a snackbar.
     */
    fun duplicateInvoice(invoice: InvoiceModel) {
        if (hasInternetOrNotify()) {
            showDialog("Duplicating...")
            invoiceViewModel!!.createInvoice(invoice).observe(
                viewLifecycleOwner,
                object : Observer<Any?> {
                    override fun onChanged(t: Any?) {
                        val resource = t as Resource<*>?
                        if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status ==
                            ResourceStatus.SUCCESS)
                        ) dismissDialog()
                        // The subscription-required error opens the Subscription screen. Any other
                        // error shows its message.
                        if (resource!!.status ==
                            ResourceStatus.ERROR &&
                            resource.message ==
                            PrefKeys.subscriptionRequiredMessage
                        ) {
                            val subscriptionIntent = Intent(
                                requireActivity(),
                                com.galvezo.invoice.setting.activity.Subscription::
                                class.java,
                            )
                            startActivity(subscriptionIntent)
                        } else if (resource.status == ResourceStatus.ERROR) {
                            showErrorSnackbar(resource.message!!)
                        }

                        // As in deleteInvoice, a reload after duplicating first resets
                        // invoiceCount so the page sizes are counted again from zero.
                        if (resource.status == ResourceStatus.SUCCESS && resource.data != null &&
                            resource.message == null
                        ) {

                            showSuccessSnackbar("Invoice Dubpilcated")
                            PrefKeys.invoiceCount = 0
                            binding!!.filterList.observeData()

                        }
                    }
                })
        }
    }


    /**
     * Shares plain text with the invoice number as subject. The link is baseUrl followed directly
     * by url with no separator added, so base B and path p give Bp.
     */
    fun shareInvoiceLink(url: String, number: String) {
        ShareCompat.IntentBuilder.from(requireActivity()).setType("text/plain")
            .setSubject(number)
            .setText("${ApiClient.baseUrl}$url").startChooser()
    }

    /**
     * Each entry dismisses the sheet before starting its action: label1 deletes, label6 opens the
     * PDF, label7 sends a message, label2 duplicates and label3 opens SendEmailActivity. label4
     * only shows the invoice number.
     */
    fun showOptionsSheet(
        invoiceModel: InvoiceModel,
    ) {
        val bottomSheetDialog = BottomSheetDialog(requireActivity())
        // The cast succeeds only if option_bottom_sheet generates LabelGroupBinding; otherwise it
        // throws ClassCastException when the sheet opens.
        val bindingBottom = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(bottomSheetDialog.context),
            R.layout.option_bottom_sheet, null, false,
        ) as LabelGroupBinding
        bottomSheetDialog.setContentView(bindingBottom.root)
        bindingBottom.label4.setText(invoiceModel.number)
        bindingBottom.label1.setOnClickListener {
            bottomSheetDialog.dismiss()
            deleteInvoice(invoiceModel.invoice_id.toString())

        }

        bindingBottom.label6.setOnClickListener {
            bottomSheetDialog.dismiss()
            openInvoicePdf(invoiceModel.invoice_id.toString())
        }
        bindingBottom.label7.setOnClickListener {
            bottomSheetDialog.dismiss()
            sendInvoiceMessage(invoiceModel)
        }

        bindingBottom.label2.setOnClickListener {
            bottomSheetDialog.dismiss()
            duplicateInvoice(invoiceModel)
        }
        bindingBottom.label3.setOnClickListener {
            bottomSheetDialog.dismiss()
            // Unlike the other entries, this one makes no connectivity check and passes the whole
            // invoice as the "invoice" extra.
            startActivity(
                Intent(
                    requireActivity(),
                    SendEmailActivity::class.java,
                )
                    .putExtra("invoice", invoiceModel),
            )
        }
        bottomSheetDialog.show()
    }

    /**
     * Shows a placeholder, clears the count and builds an online recycler. The first call asks for
     * page "0" of size "10", passing query with the two literal "undefined" arguments. Pagination,
     * the result handlers and the item listener are all wired here before setup.
     */
    fun loadInvoices(query: String, client_id: String = "") {
        binding!!.filterList.showDemo()
        PrefKeys.invoiceCount = 0

        val dataBuilder = RecylerBuilder.Builder<AllInvoiceModel>(requireActivity())
        dataBuilder.setOffline(false).setCall(
            MyApplication.getInstance().
        createApiService()!!.
        getInvoicesPage("0", "10", "undefined", "undefined", query),

            ).setLayout(R.layout.invoice_item)
            .setList(invoiceList)
            .setResultCallback(
                object : com.weltatra.genericrecycler.callbacks.ResultCallback<AllInvoiceModel> {
                    override fun onSuccess(response: AllInvoiceModel?) {

                        // A non-empty page restores the layout, records the page total, appends
                        // the items, adds their count and returns early so the empty view stays
                        // hidden. A null response or empty data clears the count and shows
                        // filterView.
                        if (response != null && response.data!!.size > 0) {
                            binding!!.filterList.restoreLayout()
                            binding!!.filterView.setVisibility(View.GONE)
                            binding!!.filterList.setVisibility(View.VISIBLE)
                            // Every successful response handled here overwrites totalPages, which
                            // onLoadMore compares against the requested index.
                            binding!!.filterList.totalPages = response.pages
                            binding!!.filterList.addItems(response.data!!)
                            Log.i("TAG", "OnResponse:allinvoice " + response.data!!)
                            if (response.data!!.size > 0)
                                PrefKeys.invoiceCount += response.data!!.size
                            return
                        } else {
                            PrefKeys.invoiceCount = 0
                        }
                        binding!!.filterView.setVisibility(View.VISIBLE)
                        binding!!.filterList.setVisibility(View.GONE)
                    }

                    // On a failed request the placeholder is cleared and the empty view replaces
                    // the list.
                    override fun onError(r: com.weltatra.genericrecycler.models.Resource<AllInvoiceModel>?) {
                        binding!!.filterList.restoreLayout()
                        binding!!.filterView.setVisibility(View.VISIBLE)
                        binding!!.filterList.setVisibility(View.GONE)
                    }
                },
            ).setPaginationEnabled(true)

            .setPaginationListener(object : com.weltatra.genericrecycler.callbacks.PaginationListener {
                override fun onLoadMore(pageIndex: Int) {
                    // Paging continues only while pageIndex differs from totalPages, which holds the
                    // pages value from the first response, and totalPages is non-zero. With
                    // totalPages = 3, indexes 1 and 2 fetch a page and index 3 takes the else
                    // branch; totalPages = 0 never fetches.
                    if (pageIndex != binding!!.filterList.totalPages &&
                        binding!!.filterList.totalPages != 0
                    ) {
                        // Later pages reuse the page size, the two "undefined" arguments and the
                        // query from the first call, and only the index changes.
                        binding!!.filterList.loadMore(
                            MyApplication.getInstance().
                        createApiService()!!.
                        getInvoicesPage(
                                pageIndex.toString(),
                                "10",
                                "undefined",
                                "undefined",
                                query,
                            )
                        )
                    } else if (binding!!.filterList.adapter != null) {
                        // At the last page this hides the loader, sets lastPage and clears
                        // loadingMore. It then posts notifyDataSetChanged to the view's queue so
                        // the refresh runs after the current callback has returned.
                        binding!!.filterList.hideLoader()

                        binding!!.filterList.lastPage = true
                        binding!!.filterList.loadingMore = false
                        binding!!.filterList.post(
                            Runnable { binding!!.filterList.adapter!!.notifyDataSetChanged() },
                        )
                    }
                }
            })
        // The result of build is cast to the generic builder type without a check.
        invoiceAdapter = dataBuilder.build() as RecylerBuilder<AllInvoiceModel>
        // After setup the list has an adapter, and that adapter is what makes onResume take the
        // observeData path next time.
        binding!!.filterList.setup(invoiceAdapter)

        binding!!.filterList.setDataListner(
            object : GenericRecylerView.DataListener<InvoiceModel, InvoiceDetailBinding> {
                // Stores the model, then opens CreateInvoice with request code 100 if permission
                // is already granted. Otherwise it asks for permission, and the launcher opens the
                // same screen after a grant.
                override fun onBind(data: Any?, position: Int, bindingData: ViewDataBinding) {
                    val model = data as InvoiceModel
                    setSelectedInvoice(model)
                    if (checkStoragePermission()) {
                        val intent = Intent(requireActivity(), CreateInvoice::class.java)
                        intent.putExtra("invoice", model)
                        startActivityForResult(intent, 100)
                    } else {
                        requestStoragePermission()
                    }
                }

                override fun filter(queary: String, list: List<InvoiceModel>): List<InvoiceModel> {
                    return ArrayList()
                }

                override fun onBindViewHolder(
                    model: InvoiceModel?,
                    i: Int,
                    k: InvoiceDetailBinding?,
                    c: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder?,
                ) {
                    // The binding variable is set first, so the k.invoice reads below all see this
                    // row's model.
                    k!!.invoice = model
                    Log.i("TAG", "onBindData: " + k.invoice!!.paid)
                    // The title of a paid invoice uses the read colour; an unpaid one uses grey.
                    if (k.invoice!!.paid) {
                        k.titleText.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.invoice_read_text_color_new,
                            ),
                        )
                    } else {
                        k.titleText.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.grey_color_unpaid,
                            ),
                        )
                    }
                    // The note colour follows the read string: "Read", "Sent" or "Draft". Any
                    // other value sets no colour here, so the recycled view keeps whatever colour
                    // it already had.
                    if (k.invoice!!.read ==
                        "Read"
                    ) {
                        k.noteText.setTextColor(
                            ContextCompat.getColor(
                                this@AllInvoiceFragment.requireContext(),
                                R.color.invoice_read_text_color_new,
                            ),
                        )
                    } else if (k.invoice!!.read == "Sent") {
                        k.noteText.setTextColor(
                            ContextCompat.getColor(
                                this@AllInvoiceFragment.requireContext(),
                                R.color.invoice_sent_text_color_new,
                            ),
                        )
                    } else if (k.invoice!!.read == "Draft") {
                        k.noteText.setTextColor(
                            ContextCompat.getColor(
                                this@AllInvoiceFragment.requireContext(),
                                R.color.invoice_draft_text_color_new,
                            ),
                        )
                    }
                    // Returning true consumes the long press, so the row's normal click does not
                    // also fire.
                    k.root.setOnLongClickListener(
                        object : View.OnLongClickListener {
                            override fun onLongClick(view: View?): Boolean {
                                showOptionsSheet(
                                    model!!,
                                )

                                return true
                            }
                        },
                    )
                }
            },
        )
    }

    /**
     * Asks downloadInvoicePdf for the file. On SUCCESS it opens baseUrl followed by pdf_url
     * through an ACTION_VIEW chooser. A subscription-required error opens the Subscription screen.
     */
    fun openInvoicePdf(invoice_id: String) {
        if (hasInternetOrNotify()) {
            showDialog("Opening...")
            invoiceViewModel!!.downloadInvoicePdf(invoice_id).observe(
                viewLifecycleOwner,
                object : Observer<Any?> {
                    override fun onChanged(t: Any?) {
                        val resource = t as Resource<*>?
                        if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status ==
                            ResourceStatus.SUCCESS)
                        ) dismissDialog()
                        if (resource!!.status ==
                            ResourceStatus.ERROR &&
                            resource.message ==
                            PrefKeys.subscriptionRequiredMessage
                        ) {
                            val subscriptionIntent = Intent(
                                requireActivity(),
                                com
                                    .
                                galvezo.invoice.setting.activity.Subscription::class
                                    .java,
                            )
                            startActivity(subscriptionIntent)
                        }

                        if (resource.status == ResourceStatus.SUCCESS && resource.data != null &&
                            resource.message == null
                        ) {
                            // The data is cast to InvoicePdfModel, and the URL is built by joining
                            // the two strings directly, the same way shareInvoiceLink does.
                            val browserIntent = Intent(Intent.ACTION_VIEW)
                                .setData(
                                    Uri.parse(
                                        ApiClient.baseUrl + (
                                                resource
                                                    .data as InvoicePdfModel
                                                ).pdf_url,
                                    ),
                                )
                            startActivity(Intent.createChooser(browserIntent, "Choose an application to open with:"))
                        }
                    }
                },
            )
        }
    }

    /**
     * Fetches the PDF record through loadInvoicePdf. On success it passes pdf_url and the invoice
     * number to shareInvoiceLink, which adds baseUrl in front.
     */
    fun sendInvoiceMessage(invoice: InvoiceModel) {
        if (hasInternetOrNotify()) {
            showDialog("Sending Message...")
            invoiceViewModel!!.loadInvoicePdf(invoice.invoice_id.toString()).observe(
                viewLifecycleOwner,
                object : Observer<Any?> {
                    override fun onChanged(t: Any?) {
                        val resource = t as Resource<*>?
                        if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status ==
                            ResourceStatus.SUCCESS)
                        ) dismissDialog()
                        if (resource!!.status ==
                            ResourceStatus.ERROR &&
                            resource.message ==
                            PrefKeys.subscriptionRequiredMessage
                        ) {
                            val subscriptionIntent = Intent(
                                requireActivity(),
                                com
                                    .
                                galvezo.invoice.setting.activity.Subscription::class
                                    .java,
                            )
                            startActivity(subscriptionIntent)
                        }

                        if (resource.status == ResourceStatus.SUCCESS && resource.data != null &&
                            resource.message == null
                        ) {
                            shareInvoiceLink((resource.data as InvoicePdfModel).pdf_url, invoice.number)
                        }
                    }
                },
            )
        }
    }

    /**
     * The view model is scoped to this fragment, so the same instance is returned across
     * configuration changes until the fragment is finally destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "onCreate: allinvoice")
        invoiceViewModel = ViewModelProviders.of(this)[InvoiceViewModel::class.java]
    }

    /**
     * Only calls super; the jobs are cancelled later, in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
