/*
 * Shows a paged, server-backed list of estimates and the actions a user can take on each one. On
 * each resume, a 500 ms delay job runs first; a second job waits on it, then on the main thread
 * either builds the list with loadEstimates or asks the existing list to reload through
 * observeData. The list's pagination listener asks for further pages of 10 until the page count
 * from the last response is reached. Tapping a row opens the estimate editor after a storage
 * permission check, and a long press opens a bottom sheet whose options delete, duplicate,
 * convert, view, share or email the estimate.
 */
package com.galvezo.invoice.estimate.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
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
import com.galvezo.invoice.binding.EstimateDetailBinding3
import com.galvezo.invoice.binding.ItemListBinding3
import com.galvezo.invoice.binding.LabelGroupBinding
import com.galvezo.invoice.estimate.activity.CreateEstimateActivity
import com.galvezo.invoice.estimate.model.AllIEstimateModel
import com.galvezo.invoice.estimate.model.EstimateModel
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.invoice.activity.SendEmailActivity
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.invoice.model.InvoicePdfModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.activity.Subscription
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.galvezo.invoice.result.ApiClient

/**
 * Every use of binding here dereferences it with !!, so list, observer and coroutine code must run
 * only while the view binding is set.
 */
class AllEstimatesFragment : BaseFragment<ItemListBinding3?>() {
    /**
     * Set once loadEstimates has built the builder, then passed to itemList.setup; nothing else in
     * this class reads it.
     */
    private var pagingAdapter: RecylerBuilder<AllIEstimateModel>? = null
    private var invoiceViewModel: InvoiceViewModel? = null
    /**
     * The estimate from the last row tap. The permission callback receives only the grant result,
     * so it reads the estimate from here to open the editor once the user answers.
     */
    var selectedEstimate: EstimateModel? = null
    /**
     * A second view model with the same simple name, from the estimate package, so it is fully
     * qualified. It serves delete, duplicate and both PDF fetches; invoiceViewModel serves only
     * convertToInvoice.
     */
    private var estimateViewModel: com.galvezo.invoice.estimate.viewmodel.InvoiceViewModel? = null

    override fun getLayoutId(): Int = R.layout.fragment_all_estimatesfragmentnew_st

    /**
     * Left empty: the list is built from onResume, not when the view is inflated.
     */
    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {
    }

    /**
     * The 500 ms delay job from onResume; readable from outside but only set here. resumeJob waits
     * for it, and onPause and onDestroy cancel both.
     */
    var loadJob: Job? = null
        private set
    private var resumeJob: Job? = null
    /**
     * Handed to the builder as its list; this class does not read or change it anywhere else.
     */
    private var estimateList: MutableList<EstimateModel> = ArrayList()


    /**
     * Registered as the fragment is constructed, because registerForActivityResult must be called
     * before the fragment is created. On grant it opens the editor for selectedEstimate; on denial
     * it shows a toast; a null result does nothing.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean? ->
        Log.e("result", "here it is")
        if (isGranted == true) {
            Log.e("result", "here it is")

            val intent = Intent(requireActivity(), CreateEstimateActivity::class.java)
            intent.putExtra("estimate", selectedEstimate)
            // Request code 100 is used for both editor launches; onActivityResult checks only the
            // result code, not this number.
            startActivityForResult(intent, 100)
        } else if (isGranted == false) {
            Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * lifecycleScope also cancels its own jobs when the lifecycle ends; these cancels stop any
     * pending delay or refresh first.
     */
    override fun onDestroy() {
        loadJob?.cancel()
        resumeJob?.cancel()
        super.onDestroy()
    }

    fun requestStoragePermission() {
        try {
            // The answer arrives in permissionLauncher's callback, not here.
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is logged and then rethrown, so the caller still sees the failure.
            throw e
        }
    }


    @SuppressLint("ObsoleteSdkInt")
    private fun checkStoragePermission(): Boolean {
        // Below API 23 the first operand is false, so this returns false and a row tap always goes
        // through requestStoragePermission rather than opening the editor directly.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requireActivity().checkSelfPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this fragment, not to its activity, so they are kept
        // across configuration changes of this fragment only.
        invoiceViewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        estimateViewModel = ViewModelProviders.of(this).get(com.galvezo.invoice.estimate.viewmodel.InvoiceViewModel::class.java)
    }


    /**
     * Sends the id to estimateViewModel.loadInvoiceDetail and treats its success as a deletion.
     * The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed;
     * each call adds another observer to the LiveData it gets back.
     */
    fun deleteEstimate(estimate_id: String) {

        if (hasInternetOrNotify()) {
            showDialog("Deleting Estimate...")
            val listLiveData1 = estimateViewModel!!.loadInvoiceDetail(estimate_id)
            listLiveData1.observe(
                viewLifecycleOwner,
                object : Observer<Any?> {
                    override fun onChanged(resource: Any?) {
                        // The cast smart-casts resource for the rest of the method; a value of
                        // another type throws ClassCastException.
                        resource as Resource<*>?
                        if (resource != null) {
                            // Only SUCCESS and ERROR close the progress dialog; any other status
                            // leaves it showing until a later value arrives.
                            if (resource.status == ResourceStatus.ERROR ||
                                resource.status == ResourceStatus.SUCCESS
                            ) {
                                dismissDialog()
                            }
                        }

                        if (resource!!.status == ResourceStatus.ERROR) {
                            showErrorSnackbar(resource.message!!)
                        }
                        // Success counts only when data is non-null and message is null; a SUCCESS
                        // that carries a message shows nothing and does not refresh.
                        if (resource.status == ResourceStatus.SUCCESS &&
                            resource.data != null &&
                            resource.message == null
                        ) {
                            showSuccessSnackbar("Estimate Deleted")
                            // Reloads the list so that the deleted row is no longer shown.
                            binding!!.itemList.observeData()
                        }
                    }
                })
        }
    }


    /**
     * Sends the whole model to createEstimate, so the new estimate is created with this one's
     * field values.
     */
    fun duplicateEstimate(estimate: EstimateModel) {

        if (hasInternetOrNotify()) {
            showDialog("Duplicting...")
            val listLiveData1 = estimateViewModel!!.createEstimate(estimate)
            listLiveData1.observe(
                viewLifecycleOwner,
                object : Observer<Any?> {
                    override fun onChanged(resource: Any?) {
                        resource as Resource<*>?
                        if (resource != null) {
                            if (resource.status == ResourceStatus.ERROR ||
                                resource.status == ResourceStatus.SUCCESS
                            ) {
                                dismissDialog()
                            }
                        }
                        // Only the error whose message equals the subscription message opens the
                        // Subscription screen. Other errors show their message.
                        if (resource!!.status == ResourceStatus.ERROR && resource.message == PrefKeys.subscriptionRequiredMessage) {
                            val intent = Intent(requireActivity(), Subscription::class.java)
                            startActivity(intent)
                        } else if (resource.status == ResourceStatus.ERROR) {
                            showErrorSnackbar(resource.message!!)
                        }
                        // Same success test as for delete: data present and no message.
                        if (resource.status == ResourceStatus.SUCCESS &&
                            resource.data != null &&
                            resource.message == null
                        ) {
                            // The list is reloaded before the snackbar so that the copy appears in
                            // it.
                            binding!!.itemList.observeData()
                            showSuccessSnackbar("Estimte Dubpilcated")
                        }
                    }
                })
        }
    }

    /**
     * Copies the estimate's fields into a new InvoiceModel and posts it. Each assignment copies
     * the field value, so list fields such as items and photos refer to the same objects as in the
     * estimate. Any ERROR other than the subscription message only closes the dialog.
     */
    fun convertToInvoice(estimate1: EstimateModel) {

        if (hasInternetOrNotify()) {
            showDialog("Creating...")
            val invoice = InvoiceModel().apply {
                discount_type = estimate1.discount_type
                discount_amount = estimate1.discount_amount
                number = estimate1.number
                tax_inclusive = estimate1.tax_inclusive
                tax = estimate1.tax
                tax_label = estimate1.tax_label
                tax_type = estimate1.tax_type
                tax_rate = estimate1.tax_rate
                paid = estimate1.paid
                sub_total = estimate1.sub_total
                photos = estimate1.photos
                notes = estimate1.notes
                items = estimate1.items
                client_id = estimate1.client_id
                business_id = estimate1.business_id
                // amount is forced non-null with !!, so an estimate without an amount throws here,
                // after the progress dialog is already showing.
                amount = estimate1.amount!!
                balance_due = estimate1.balance_due
                date = estimate1.date
                po_number = estimate1.po_number
                sign_date = estimate1.sign_date
                signature = estimate1.signature
                total = estimate1.total
            }

            val listLiveData1 = invoiceViewModel!!.createInvoice(invoice)
            listLiveData1.observe(
                viewLifecycleOwner,
                object : Observer<Any?> {
                    override fun onChanged(resource: Any?) {
                        resource as Resource<*>?
                        if (resource != null) {
                            if (resource.status == ResourceStatus.ERROR ||
                                resource.status == ResourceStatus.SUCCESS
                            ) {
                                dismissDialog()
                            }
                        }

                        if (resource!!.status == ResourceStatus.ERROR && resource.message == PrefKeys.subscriptionRequiredMessage) {
                            val intent = Intent(requireActivity(), Subscription::class.java)
                            startActivity(intent)
                        }
                        if (resource.status == ResourceStatus.SUCCESS &&
                            resource.data != null &&
                            resource.message == null
                        ) {
                            // The estimate list is not refreshed, as the new record is an invoice.
                            showSuccessSnackbar("Invoice Created")
                        }
                    }
                })
        }
    }

    /**
     * Builds the paged list for query; onResume passes "all". The first request asks for page "0"
     * with a page size of "10", and onLoadMore asks for later pages with the same arguments apart
     * from the page number.
     */
    fun loadEstimates(query: String) {
        binding!!.itemList.showDemo()
        val builder = RecylerBuilder.Builder<AllIEstimateModel>(
            requireActivity()
        )
        builder.setOffline(false)

        // The first page's call is created now and handed to the builder, which runs it.
        builder.setCall(
            MyApplication.getInstance().createApiService()!!.getEstimatesPageByQuery(
                "0",
                "10",
                "undefined",
                "undefined",
                query
            )
        )
        builder.setLayout(R.layout.estimate_item)
        builder.setList(estimateList)
        builder.setContext(requireActivity())
        builder.setPaginationEnabled(true)
        builder.setPaginationListener(object : com.weltatra.genericrecycler.callbacks.PaginationListener {
            override fun onLoadMore(pageNumber: Int) {
                // totalPages holds the page count from the last response (set below), and pages are
                // numbered from "0". For example, with pages = 3, requests for pages 1 and 2 go
                // out, while page 3, or any page when no count is known yet, makes no request.
                if (pageNumber == binding!!.itemList.totalPages || binding!!.itemList.totalPages == 0) {
                    // Posting defers the notify out of the current callback, as RecyclerView
                    // rejects adapter notifications while it is computing a layout or scrolling.
                    // lastPage and loadingMore stop further load-more attempts.
                    if (binding!!.itemList.adapter != null) {
                        binding!!.itemList.hideLoader()
                        binding!!.itemList.lastPage = true
                        binding!!.itemList.loadingMore = false
                        binding!!.itemList.post { binding!!.itemList.adapter!!.notifyDataSetChanged() }
                    }
                } else {
                    // The page number goes out as its string form, such as "1" for page 1.
                    binding!!.itemList.loadMore(
                        MyApplication.getInstance().createApiService()!!.getEstimatesPageByQuery(
                            pageNumber.toString(),
                            "10",
                            "undefined",
                            "undefined",
                            query
                        )
                    )
                }
            }
        })
        builder.setResultCallback(object : com.weltatra.genericrecycler.callbacks.ResultCallback<AllIEstimateModel> {
            // result and result.data are forced non-null, so a missing body throws here.
            override fun onSuccess(result: AllIEstimateModel?) {

                if (result!!.data!!.size > 0) {
                    binding!!.itemList.restoreLayout()
                    // The count is added to, not set, so it grows with each delivered page: pages
                    // of 10 and 4 items raise it by 14.
                    PrefKeys.estimateCount = (PrefKeys.estimateCount + result.data!!.size)
                    binding!!.contentLayout.visibility = View.GONE
                    binding!!.itemList.visibility = View.VISIBLE
                    // Updated from every non-empty page; onLoadMore compares against this value.
                    binding!!.itemList.totalPages = result.pages
                    binding!!.itemList.addItems(result.data!!)
                } else {
                    binding!!.contentLayout.visibility = View.VISIBLE
                    binding!!.itemList.visibility = View.GONE
                }
            }

            override fun onError(error: com.weltatra.genericrecycler.models.Resource<AllIEstimateModel>?) {
                Log.e("Failed Response", "Local Capture --> $error")
                // A failed later page also hides the list, even if earlier pages filled it.
                binding!!.itemList.restoreLayout()
                binding!!.contentLayout.visibility = View.VISIBLE
                binding!!.itemList.visibility = View.GONE
                // Only an error whose responseCode text contains "401" opens the token-expired dialog. Other
                // errors just show the empty-state layout.
                if (error!!.responseCode!!.contains("401")) {
                    MyApplication.getInstance().showTokenExpiredDialog()
                }
            }
        })

        // The builder's build() result is cast back to the builder type that the list takes.
        pagingAdapter = builder.build() as RecylerBuilder<AllIEstimateModel>
        binding!!.itemList.setup(pagingAdapter!!)

        // Row callbacks: onBind handles a tap on a row, and onBindViewHolder fills each row view.
        binding!!.itemList.setDataListner(object :
            GenericRecylerView.DataListener<EstimateModel, EstimateDetailBinding3> {
            override fun onBind(data: Any?, position: Int, binding: ViewDataBinding?) {
                // data must be an EstimateModel; any other type throws ClassCastException.
                val estimate = data as EstimateModel
                selectedEstimate = estimate


                // With permission already held the editor opens at once; otherwise the request
                // goes out and permissionLauncher opens it for selectedEstimate if the user grants
                // it.
                if (checkStoragePermission()) {
                    val intent = Intent(requireActivity(), CreateEstimateActivity::class.java)
                    intent.putExtra("estimate", estimate)
                    startActivityForResult(intent, 100)
                } else {
                    requestStoragePermission()
                }
            }

            override fun filter(query: String?, list: List<EstimateModel>?): List<EstimateModel> {
                // Always returns a new empty list, whatever the query or input list.
                return ArrayList()
            }

            override fun onBindViewHolder(
                model: EstimateModel?,
                position: Int,
                binding: EstimateDetailBinding3?,
                holder: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder?
            ) {
                binding!!.model = model
                // Colours label5 by read status; values other than "Read", "Sent" and "Draft"
                // leave its text colour unchanged.
                if (binding.model!!.read == "Read") {
                    binding.label5.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_read_text_color_new
                        )
                    )
                } else if (binding.model!!.read == "Sent") {
                    binding.label5.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_sent_text_color_new
                        )
                    )
                } else if (binding.model!!.read == "Draft") {
                    binding.label5.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_draft_text_color_new
                        )
                    )
                }
                // Returning true consumes the long press, so no click is delivered after it.
                binding.getRoot().setOnLongClickListener {
                    showOptionsSheet(model!!)
                    true
                }
            }
        })
    }


    /**
     * Asks estimateViewModel.fetchEstimatePdf for the PDF path, then opens the full URL with any
     * app that handles ACTION_VIEW, letting the user pick through a chooser.
     */
    fun openEstimatePdf(estimate_id: String) {

        if (hasInternetOrNotify()) {
            showDialog("Please Wait...")
            val listLiveData1 = estimateViewModel!!.fetchEstimatePdf(estimate_id)
            listLiveData1.observe(
                viewLifecycleOwner,
                object : Observer<Any?> {
                    override fun onChanged(resource: Any?) {
                        // Unchecked generic cast: only the Resource type is checked at run time,
                        // not the type of its data.
                        resource as Resource<InvoicePdfModel?>?
                        if (resource != null) {
                            if (resource.status == ResourceStatus.ERROR ||
                                resource.status == ResourceStatus.SUCCESS
                            ) {
                                dismissDialog()
                            }
                        }

                        if (resource!!.status == ResourceStatus.ERROR && resource.message == PrefKeys.subscriptionRequiredMessage) {
                            val intent = Intent(requireActivity(), Subscription::class.java)
                            startActivity(intent)
                        }
                        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                            val intent2 = Intent(Intent.ACTION_VIEW)
                            intent2.data =
                                Uri.parse(
                                    ApiClient.baseUrl + resource.data!!.pdf_url
                                )
                            val chooserIntent =
                                Intent.createChooser(intent2, "Choose an application to open with:")
                            startActivity(chooserIntent)
                        }
                    }
                })
        }
    }

    /**
     * Shares baseUrl plus url as plain text through the system chooser, with the estimate number
     * as the subject.
     */
    fun shareEstimateLink(url: String, number: String) {

        val shareIntent = ShareCompat.IntentBuilder.from(
            requireActivity()
        )
        shareIntent.setType("text/plain")
        shareIntent.setSubject(number)
        shareIntent.setText(ApiClient.baseUrl + url)
        shareIntent.startChooser()
    }

    /**
     * Fetches the PDF path through estimateViewModel.fetchInvoicePdf, then hands it to
     * shareEstimateLink; the link is shared only on a SUCCESS with data and no message.
     */
    fun sharePdfLink(estimate_id: String, number: String) {

        if (hasInternetOrNotify()) {
            showDialog("Please Wait...")
            val listLiveData1 = estimateViewModel!!.fetchInvoicePdf(estimate_id)
            listLiveData1.observe(
                viewLifecycleOwner,
                object : Observer<Any?> {
                    override fun onChanged(resource: Any?) {
                        resource as Resource<InvoicePdfModel?>?
                        if (resource != null) {
                            if (resource.status == ResourceStatus.ERROR ||
                                resource.status == ResourceStatus.SUCCESS
                            ) {
                                dismissDialog()
                            }
                        }

                        if (resource!!.status == ResourceStatus.ERROR && resource.message == PrefKeys.subscriptionRequiredMessage) {
                            val intent = Intent(requireActivity(), Subscription::class.java)
                            startActivity(intent)
                        }
                        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                            shareEstimateLink(resource.data!!.pdf_url, number)
                        }
                    }
                })
        }
    }

    /**
     * Starts the delete request, which runs on its own, and closes the sheet.
     */
    private fun onDeleteClicked(estimates: EstimateModel, bottomSheetDialog: BottomSheetDialog, view: View?) {
        deleteEstimate(estimates.estimate_id.toString())
        bottomSheetDialog.dismiss()
    }

    private fun onViewPdfClicked(
        estimates: EstimateModel,
        bottomSheetDialog: BottomSheetDialog,
        view: View?
    ) {
        openEstimatePdf(estimates.estimate_id.toString())
        bottomSheetDialog.dismiss()
    }

    private fun onSendLinkClicked(
        estimates: EstimateModel,
        bottomSheetDialog: BottomSheetDialog,
        view: View?
    ) {
        sharePdfLink(estimates.estimate_id.toString(), estimates.number)
        bottomSheetDialog.dismiss()
    }

    private fun onDuplicateClicked(
        estimates: EstimateModel,
        bottomSheetDialog: BottomSheetDialog,
        view: View?
    ) {
        duplicateEstimate(estimates)
        bottomSheetDialog.dismiss()
    }

    /**
     * Closes the sheet first, then opens the email screen with the estimate and the type
     * "estimate" as extras.
     */
    private fun onEmailClicked(bottomSheetDialog: BottomSheetDialog, estimates: EstimateModel, view: View?) {
        bottomSheetDialog.dismiss()
        startActivity(
            Intent(requireActivity(), SendEmailActivity::class.java)
                .putExtra("estimate", estimates)
                .putExtra("type", "estimate")
        )
    }

    /**
     * Closes the sheet, then starts the conversion, which shows its own progress dialog.
     */
    private fun onConvertClicked(bottomSheetDialog: BottomSheetDialog, estimates: EstimateModel, view: View?) {
        bottomSheetDialog.dismiss()
        convertToInvoice(estimates)
    }


    /**
     * Builds a new sheet on each long press. Each listener captures this estimate and this dialog,
     * so every action applies to the row that was pressed.
     */
    fun showOptionsSheet(estimates: EstimateModel) {
        val bottomSheetDialog = BottomSheetDialog(requireActivity())
        // Inflated with no parent and without attaching, because setContentView below supplies the
        // container.
        val laybinding = DataBindingUtil.inflate<LabelGroupBinding>(
            LayoutInflater.from(bottomSheetDialog.context),
            R.layout.option_bottom_sheet,
            null,
            false
        )
        bottomSheetDialog.setContentView(laybinding.root)
        // label4 shows the estimate number; label1, label6, label7, label2, label3 and label5 map
        // to delete, view PDF, send link, duplicate, email and convert, in that order.
        laybinding.label4.text = estimates.number
        laybinding.label1.setOnClickListener {
            onDeleteClicked(
                estimates,
                bottomSheetDialog,
                it
            )
        }
        laybinding.label6.setOnClickListener {
            onViewPdfClicked(
                estimates,
                bottomSheetDialog,
                it
            )
        }
        laybinding.label7.setOnClickListener {
            onSendLinkClicked(
                estimates,
                bottomSheetDialog,
                it
            )
        }
        laybinding.label2.setOnClickListener {
            onDuplicateClicked(
                estimates,
                bottomSheetDialog,
                it
            )
        }
        laybinding.label3.setOnClickListener { onEmailClicked(bottomSheetDialog, estimates, it) }
        laybinding.label5.setOnClickListener {
            onConvertClicked(
                bottomSheetDialog,
                estimates,
                it
            )
        }

        bottomSheetDialog.show()
    }

    /**
     * Pausing within the 500 ms delay cancels both jobs, so no load or refresh runs; the next
     * onResume starts a fresh pair.
     */
    override fun onPause() {
        loadJob?.cancel()
        resumeJob?.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on Dispatchers.IO; it only waits, and resumeJob watches it for completion.
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
        }
        // After the short delay, load the list the first time or refresh it on the main thread
        resumeJob = lifecycleScope.launch(Dispatchers.IO) {
            // join suspends until loadJob finishes; if resumeJob itself is cancelled while
            // waiting, join throws CancellationException and the code below does not run.
            loadJob!!.join()
            // After join returns, loadJob has completed, so this check passes whenever it is
            // reached.
            if (loadJob!!.isCompleted) {
                Log.i("TAG", "OnCreateView: allinvoice")
                // View and binding access must happen on the main thread, so the work is switched
                // off IO here.
                withContext(Dispatchers.Main) {
                    // A null adapter is taken to mean the list was never set up, so loadEstimates
                    // builds it; otherwise observeData reloads the list that already exists.
                    if (binding!!.itemList.adapter == null) {
                        loadEstimates("all")
                    } else {
                        binding!!.itemList.observeData()
                    }
                }


            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Any request code with RESULT_OK reloads the list, which covers the editor launches that used
     * request code 100.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            binding!!.itemList.observeData()
        }
    }
}
