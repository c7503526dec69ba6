/*
 * Shows the paged list of estimates fetched from the API with the query "closed", and offers
 * actions for each estimate from a bottom sheet. onResume waits half a second on a coroutine, then
 * either builds the recycler through loadEstimates or, if it already has an adapter, asks it to
 * refresh through observeData. onPause and onDestroy cancel both resume jobs. Pages of 10 are
 * requested until the page count from the latest response is reached. Each action method checks
 * connectivity, shows a progress dialog and observes a view model's Resource LiveData; delete and
 * duplicate refresh the list when they succeed.
 */
package com.galvezo.invoice.estimatesnew.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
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
import com.galvezo.invoice.binding.LabelGroupBinding
import com.galvezo.invoice.binding.NoDataListBinding
import com.galvezo.invoice.estimate.activity.CreateEstimateActivity
import com.galvezo.invoice.estimate.model.AllIEstimateModel
import com.galvezo.invoice.estimate.model.EstimateModel
import com.galvezo.invoice.estimate.viewmodel.InvoiceViewModel as EstimateViewModel
import com.galvezo.invoice.invoice.activity.SendEmailActivity
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.invoice.model.InvoicePdfModel
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.main.activity.EstimatesActivity
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.activity.Subscription
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.callbacks.PaginationListener
import com.weltatra.genericrecycler.callbacks.ResultCallback
import com.weltatra.genericrecycler.view.GenericRecylerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.galvezo.invoice.result.ApiClient

/**
 * The layout binding type is NoDataListBinding; the recycler view and the empty layout are
 * switched between through binding.mRecyclerView and binding.mEmptyLayout.
 */
class ClosedFragmentNewSt : BaseFragment<NoDataListBinding>() {
    var invoiceViewModel: InvoiceViewModel? = null
    var estimateViewModel: EstimateViewModel? = null
    /**
     * The backing list handed to the recycler builder through setList. The fragment never reads or
     * clears it itself.
     */
    var estimates: MutableList<EstimateModel> = ArrayList()
    /**
     * The two resume jobs are kept as fields so that onPause and onDestroy can cancel a load that
     * is still pending.
     */
    var resumeDelayJob: Job? = null
    var resumeLoadJob: Job? = null
    /**
     * Holds the built RecylerBuilder from loadEstimates. It stays null until the first resume
     * builds the list.
     */
    var estimateAdapter: RecylerBuilder<AllIEstimateModel>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_closednewst
    }

    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {

    }

    override fun onDestroy() {
        // Cancels both jobs before the superclass tears down, so no pending resume load runs
        // against a destroyed fragment.
        if (resumeDelayJob != null) {
            resumeDelayJob!!.cancel()
        }
        if (resumeLoadJob != null) {
            resumeLoadJob!!.cancel()
        }
        super.onDestroy()

    }

    override fun onPause() {
        // Cancelling here means a pause within the 500 ms window stops the load. The load job's
        // join then ends with a cancellation, so its main-thread block never runs.
        if (resumeDelayJob != null) {
            resumeDelayJob!!.cancel()
        }
        if (resumeLoadJob != null) {
            resumeLoadJob!!.cancel()
        }
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        // A pure timer job. Its only purpose is to be joined by resumeLoadJob, which gives the
        // view 500 ms to settle before the list is touched.
        resumeDelayJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
        }
        // Waits for the delay job, then loads or refreshes the list on the main thread
        resumeLoadJob = lifecycleScope.launch(Dispatchers.IO) {
            // join suspends until the delay job finishes. The isCompleted check that follows is
            // true both after a normal finish and after a cancellation.
            resumeDelayJob!!.join()
            if (resumeDelayJob!!.isCompleted) {
                Log.i("TAG", "OnCreateView: allinvoice")
                withContext(Dispatchers.Main) {
                    // Adapter is null only before the first loadEstimates call. Later resumes
                    // reuse the built recycler and just reload its data through observeData.
                    if (binding!!.mRecyclerView.adapter == null) {
                        loadEstimates("closed")
                    } else {
                        binding!!.mRecyclerView.observeData()
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this fragment. InvoiceViewModel is used only by
        // createInvoice; the aliased EstimateViewModel serves the other actions.
        invoiceViewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        estimateViewModel = ViewModelProviders.of(this).get(EstimateViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code that returns RESULT_OK triggers a refresh. That includes request 100,
        // which onBind uses when it opens CreateEstimateActivity.
        if (resultCode == Activity.RESULT_OK) {
            binding!!.mRecyclerView.observeData()
        }
    }

    /**
     * Builds and installs the paged recycler for the given query. The first request asks for page
     * "0" with size "10"; the two "undefined" arguments are passed through unchanged. It then
     * attaches the row binder and click handlers. In this class it is called from onResume with
     * "closed".
     */
    fun loadEstimates(query: String) {
        // Shows the placeholder state until the first result or error arrives, at which point
        // restoreLayout is called.
        binding!!.mRecyclerView.showDemo()
        val builder = RecylerBuilder.Builder<AllIEstimateModel>(requireActivity())
        builder.setOffline(false)
        builder.setCall(MyApplication.getInstance().createApiService()!!.getEstimatesPageByQuery("0", "10", "undefined", "undefined", query))
        builder.setLayout(R.layout.estimate_item)
        builder.setList(estimates)
        builder.setContext(requireActivity())
        // With pagination on, the recycler calls onLoadMore below, and totalPages from the latest
        // response decides when paging stops.
        builder.setPaginationEnabled(true)
        builder.setPaginationListener(object : PaginationListener {
            override fun onLoadMore(nextPage: Int) {
                // Last page reached: stop paging and refresh the adapter
                if (nextPage == binding!!.mRecyclerView.totalPages || binding!!.mRecyclerView.totalPages == 0) {
                    // The adapter check avoids touching a recycler that was never set up. Setting
                    // lastPage and clearing loadingMore prevents further onLoadMore calls from the
                    // end of the list.
                    if (binding!!.mRecyclerView.adapter != null) {
                        binding!!.mRecyclerView.hideLoader()
                        binding!!.mRecyclerView.lastPage = true
                        binding!!.mRecyclerView.loadingMore = false
                        // notifyDataSetChanged is posted instead of called directly, so it runs
                        // after the current layout or scroll pass rather than inside it.
                        binding!!.mRecyclerView.post {
                            binding!!.mRecyclerView.adapter!!.notifyDataSetChanged()
                        }
                    }
                    return
                }
                // Example: with totalPages 3, nextPage 2 requests page "2" of size "10" with the
                // same query, and nextPage 3 is caught by the check above.
                binding!!.mRecyclerView.loadMore(MyApplication.getInstance().createApiService()!!.getEstimatesPageByQuery("" + nextPage, "10", "undefined", "undefined", query))
            }
        })
        builder.setResultCallback(object : ResultCallback<AllIEstimateModel> {
            override fun onError(resource: com.weltatra.genericrecycler.models.Resource<AllIEstimateModel>?) {
                Log.e("Failed Response", "Local Capture --> $resource")
                // On any error the list is hidden and the empty layout is shown. The recycler's
                // contents are left as they are.
                binding!!.mRecyclerView.restoreLayout()
                binding!!.mEmptyLayout.visibility = View.VISIBLE
                binding!!.mRecyclerView.visibility = View.GONE
                // responseCode is matched as text. Any code containing "401" opens the app-wide
                // token-expired dialog; both it and resource are dereferenced with !!.
                if (resource!!.responseCode!!.contains("401")) {
                    MyApplication.getInstance().showTokenExpiredDialog()
                }
            }

            override fun onSuccess(estimateModel: AllIEstimateModel?) {
                // An empty page switches to the empty layout, even when earlier pages had items. A
                // null data list throws.
                if (estimateModel!!.data!!.size > 0) {
                    // The shared counter grows by each page's size. Example: two pages of 10 add
                    // 20, and it is not reset by this class.
                    PrefKeys.estimateCount = (PrefKeys.estimateCount + estimateModel.data!!.size)
                    binding!!.mEmptyLayout.visibility = View.GONE
                    binding!!.mRecyclerView.visibility = View.VISIBLE
                    binding!!.mRecyclerView.restoreLayout()
                    // Set before the items are added, because onLoadMore compares against it to
                    // decide when to stop.
                    binding!!.mRecyclerView.totalPages = estimateModel.pages
                    binding!!.mRecyclerView.addItems<Any>(estimateModel.data!!)
                } else {
                    binding!!.mEmptyLayout.visibility = View.VISIBLE
                    binding!!.mRecyclerView.visibility = View.GONE
                }
            }
        })
        // The cast restores the generic type that build returns, and setup hands the builder to
        // the recycler view, which then runs the first call.
        estimateAdapter = builder.build() as RecylerBuilder<AllIEstimateModel>
        binding!!.mRecyclerView.setup(estimateAdapter!!)
        binding!!.mRecyclerView.setDataListner(object : GenericRecylerView.DataListener<EstimateModel?, EstimateDetailBinding3?> {
            // Receives the bound model and starts CreateEstimateActivity with it as the "estimate"
            // extra and request code 100. A RESULT_OK return refreshes the list in
            // onActivityResult.
            override fun onBind(model: Any?, position: Int, viewBinding: ViewDataBinding?) {
                val intent = Intent(requireActivity(), CreateEstimateActivity::class.java)
                intent.putExtra("estimate", model as EstimateModel)
                startActivityForResult(intent, 100)
            }

            // Binds one row. The parameter named binding shadows the fragment's binding, so every
            // use of binding inside refers to the row's EstimateDetailBinding3.
            override fun onBindViewHolder(models: EstimateModel?, position: Int, binding: EstimateDetailBinding3?, holder: GenericAdapter<*, *>.ViewHolder?) {
                binding!!.model = models
                // Colors label5 by the model's read text. Only "Read" and "Sent" set colors; any
                // other value leaves label5 as it already was.
                if (binding.model!!.read.equals("Read")) {
                    binding.label5.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.invoice_read))
                    binding.label5.setTextColor(ContextCompat.getColor(requireContext(), R.color.invoice_read_text_color))
                } else if (binding.model!!.read.equals("Sent")) {
                    binding.label5.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.invoice_send))
                    binding.label5.setTextColor(ContextCompat.getColor(requireContext(), R.color.invoice_sent_text_color))
                }
                // A long press opens the action sheet for this row's model.
                binding.root.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(view: View): Boolean {
                        showOptionsSheet(models!!)
                        return true
                    }
                })
            }

            // This filter always returns an empty list.
            override fun filter(query: String?, filterList: List<EstimateModel?>?): List<EstimateModel?>? {
                val nlist: MutableList<EstimateModel> = ArrayList()
                return nlist
            }
        })
    }

    /**
     * The progress dialog closes on ERROR or SUCCESS; other statuses leave it open. An error shows
     * its message. A success with data and no message shows a snackbar and reloads the list
     * through observeData.
     */
    fun deleteEstimate(estimate_id: String) {
        if (hasInternetOrNotify()) {
            showDialog("Deleting Estimate...")
            estimateViewModel!!.loadInvoiceDetail(estimate_id).observe(viewLifecycleOwner, object : Observer<Resource<*>?> {
                override fun onChanged(resource: Resource<*>?) {
                    if (resource != null && (resource.status === ResourceStatus.ERROR
                                    || resource.status === ResourceStatus.SUCCESS)) {
                        dismissDialog()
                    }
                    // resource is asserted non-null here and below, so a null emission throws
                    // after the null-safe check above.
                    if (resource!!.status === ResourceStatus.ERROR) {
                        showErrorSnackbar(resource.message!!)
                    }
                    if (resource!!.status === ResourceStatus.SUCCESS && resource!!.data != null && resource!!.message == null) {
                        showSuccessSnackbar("Estimate Deleted")
                        binding!!.mRecyclerView.observeData()
                    }
                }
            })
        }
    }

    /**
     * Sends the estimate to the view model's createEstimate. A success with data and no message
     * reloads the list and shows a snackbar.
     */
    fun duplicateEstimate(estimate: EstimateModel) {
        if (hasInternetOrNotify()) {
            showDialog("Duplicting...")
            estimateViewModel!!.createEstimate(estimate).observe(viewLifecycleOwner, object : Observer<Resource<*>?> {
                override fun onChanged(resource: Resource<*>?) {
                    if (resource != null && (resource.status === ResourceStatus.ERROR
                                    || resource.status === ResourceStatus.SUCCESS)) {
                        dismissDialog()
                    }
                    if (resource!!.status === ResourceStatus.ERROR) {
                        // The subscription error opens the Subscription screen. Other errors
                        // show their message.
                        if (resource.message == PrefKeys.subscriptionRequiredMessage) {
                            val intent = Intent(requireActivity(), Subscription::class.java)
                            startActivity(intent)
                        } else {
                            showErrorSnackbar(resource.message!!)
                        }
                    }
                    // Reaching this line means resource was already asserted non-null above, so no
                    // further !! is used.
                    if (resource.status === ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                        binding!!.mRecyclerView.observeData()
                        showSuccessSnackbar("Estimte Dubpilcated")
                    }
                }
            })
        }
    }

    /**
     * Copies the estimate's pricing, tax, client, business, content and signature fields into a
     * new InvoiceModel and submits it. The list is not refreshed afterward; a success only shows a
     * snackbar.
     */
    fun createInvoice(estimate1: EstimateModel) {
        val estimate = estimate1
        if (hasInternetOrNotify()) {
            showDialog("Creating...")
            val model = InvoiceModel()
            model.discount_type = estimate.discount_type
            model.discount_amount = estimate.discount_amount
            model.number = estimate.number
            model.tax_inclusive = estimate.tax_inclusive
            model.tax = estimate.tax
            model.tax_label = estimate.tax_label
            model.tax_type = estimate.tax_type
            model.tax_rate = estimate.tax_rate
            model.paid = estimate.paid
            model.sub_total = estimate.sub_total
            model.photos = estimate.photos
            model.notes = estimate.notes
            model.items = estimate.items
            model.client_id = estimate.client_id
            model.business_id = estimate.business_id
            // amount is the only copied field forced with !!; a null amount on the estimate throws
            // before the dialog's request is made, leaving the "Creating..." dialog shown.
            model.amount = estimate.amount!!
            model.balance_due = estimate.balance_due
            model.date = estimate.date
            model.po_number = estimate.po_number
            model.sign_date = estimate.sign_date
            model.signature = estimate.signature
            model.total = estimate.total
            invoiceViewModel!!.createInvoice(model).observe(viewLifecycleOwner, object : Observer<Resource<*>?> {
                override fun onChanged(resource: Resource<*>?) {
                    if (resource != null && (resource.status === ResourceStatus.ERROR
                                    || resource.status === ResourceStatus.SUCCESS)) {
                        dismissDialog()
                    }
                    // Only the subscription message is handled here. Other errors close the dialog
                    // without a snackbar, and the same holds in openPdf and sharePdf.
                    if (resource!!.status === ResourceStatus.ERROR) {
                        if (resource.message == PrefKeys.subscriptionRequiredMessage) {
                            val intent = Intent(requireActivity(), Subscription::class.java)
                            startActivity(intent)
                        }
                    }
                    if (resource.status === ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                        showSuccessSnackbar("Invoice Created")
                    }
                }
            })
        }
    }

    /**
     * Fetches the PDF path for the estimate and opens it through an ACTION_VIEW chooser.
     */
    fun openPdf(estimate_id: String) {
        if (hasInternetOrNotify()) {
            showDialog("Please Wait...")
            estimateViewModel!!.fetchEstimatePdf(estimate_id).observe(viewLifecycleOwner, object : Observer<Resource<*>?> {
                override fun onChanged(resource: Resource<*>?) {
                    if (resource != null && (resource.status === ResourceStatus.ERROR
                                    || resource.status === ResourceStatus.SUCCESS)) {
                        dismissDialog()
                    }
                    if (resource!!.status === ResourceStatus.ERROR) {
                        if (resource.message == PrefKeys.subscriptionRequiredMessage) {
                            val intent = Intent(requireActivity(), Subscription::class.java)
                            startActivity(intent)
                        }
                    }
                    if (resource.status === ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(ApiClient.baseUrl + (resource.data as InvoicePdfModel?)!!.pdf_url)
                        val i = Intent.createChooser(intent, "Choose an application to open with:")
                        startActivity(i)
                    }
                }
            })
        }
    }

    /**
     * Like openPdf, but the returned path is handed to shareText with the estimate number instead
     * of being opened.
     */
    fun sharePdf(estimate_id: String, number: String) {
        if (hasInternetOrNotify()) {
            showDialog("Please Wait...")
            estimateViewModel!!.fetchInvoicePdf(estimate_id).observe(viewLifecycleOwner, object : Observer<Resource<*>?> {
                override fun onChanged(resource: Resource<*>?) {
                    if (resource != null && (resource.status === ResourceStatus.ERROR
                                    || resource.status === ResourceStatus.SUCCESS)) {
                        dismissDialog()
                    }
                    if (resource!!.status === ResourceStatus.ERROR) {
                        if (resource.message == PrefKeys.subscriptionRequiredMessage) {
                            val intent = Intent(requireActivity(), Subscription::class.java)
                            startActivity(intent)
                        }
                    }
                    if (resource.status === ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                        shareText((resource.data as InvoicePdfModel?)!!.pdf_url, number)
                    }
                }
            })
        }
    }

    /**
     * Shares the full PDF link as plain text, using the estimate number as the subject, through
     * the system chooser.
     */
    fun shareText(url: String, number: String) {
        val builder = ShareCompat.IntentBuilder.from(requireActivity())
        builder.setType("text/plain")
        builder.setSubject(number)
        builder.setText("${ApiClient.baseUrl}$url")
        builder.startChooser()
    }

    /**
     * Builds a one-off bottom sheet for a single estimate. Each option calls an action method with
     * this estimate and dismisses the sheet. label4 only shows the estimate number.
     */
    fun showOptionsSheet(estimates: EstimateModel) {
        val mBottomSheetDialog2 = BottomSheetDialog(requireActivity())
        val binding: LabelGroupBinding
        val inflater = LayoutInflater.from(mBottomSheetDialog2.context)
        binding = DataBindingUtil.inflate(inflater, R.layout.option_bottom_sheet, null, false)
        mBottomSheetDialog2.setContentView(binding.root)
        binding.label4.text = estimates.number
        // The delete, open, share and duplicate options start their action first and then dismiss.
        // The send and invoice options below dismiss first.
        binding.label1.setOnClickListener { v: View? ->
            deleteEstimate(estimates.estimate_id.toString())
            mBottomSheetDialog2.dismiss()
        }
        binding.label6.setOnClickListener { v: View? ->
            openPdf(estimates.estimate_id.toString())
            mBottomSheetDialog2.dismiss()
        }
        binding.label7.setOnClickListener { v: View? ->
            sharePdf(estimates.estimate_id.toString(), estimates.number)
            mBottomSheetDialog2.dismiss()
        }
        binding.label2.setOnClickListener { v: View? ->
            duplicateEstimate(estimates)
            mBottomSheetDialog2.dismiss()
        }
        // Opens SendEmailActivity with the estimate and a type extra of "estimate". It is started
        // without a result code, so returning does not refresh the list.
        binding.label3.setOnClickListener { v: View? ->
            mBottomSheetDialog2.dismiss()
            startActivity(Intent(requireActivity(), SendEmailActivity::class.java).putExtra("estimate", estimates).putExtra("type", "estimate"))
        }
        // Converts the estimate into a new invoice; see createInvoice.
        binding.label5.setOnClickListener { v: View? ->
            mBottomSheetDialog2.dismiss()
            createInvoice(estimates)
        }
        mBottomSheetDialog2.show()
    }

}
