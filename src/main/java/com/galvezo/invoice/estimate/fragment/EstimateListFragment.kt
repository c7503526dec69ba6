/*
 * Shows a paged list of estimates filtered by a status query and lets the user act on each one.
 * onResume starts a half-second delay job, then a load job that waits for it and, on the main
 * thread, either builds the list through loadEstimates or refreshes the existing one with
 * observeData. loadEstimates gives a RecylerBuilder the first page request, a pagination listener
 * that asks for later pages until totalPages is reached, and a result callback that switches
 * between the list and the empty container. A long press opens a bottom sheet whose actions each
 * check the network through the hosting EstimatesActivity, show a progress dialog, and observe a
 * view-model LiveData until it reports ERROR or SUCCESS. Tapping an item opens
 * CreateEstimateActivity for a result, and RESULT_OK reloads the list.
 */
package com.galvezo.invoice.estimate.fragment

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
import com.galvezo.invoice.binding.ListContainerBinding
import com.galvezo.invoice.estimate.activity.CreateEstimateActivity
import com.galvezo.invoice.estimate.model.AllIEstimateModel
import com.galvezo.invoice.estimate.model.EstimateModel
import com.galvezo.invoice.estimate.viewmodel.InvoiceViewModel as EstimateViewModel
import com.galvezo.invoice.invoice.activity.SendEmailActivity
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.main.activity.EstimatesActivity
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.activity.Subscription
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.callbacks.PaginationListener
import com.weltatra.genericrecycler.callbacks.ResultCallback
import com.weltatra.genericrecycler.models.Resource
import com.weltatra.genericrecycler.view.GenericRecylerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.galvezo.invoice.result.ApiClient

class EstimateListFragment : BaseFragment<ListContainerBinding>() {
    /**
     * Created in onResume and joined by loadJob, which only proceeds once this job has finished;
     * onPause and onDestroy cancel both jobs.
     */
    var delayJob: Job? = null
    private var loadJob: Job? = null
    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_open_new_st
    }

    /**
     * Handed to the builder through setList in loadEstimates; nothing else in this class reads it
     * or adds to it.
     */
    private var estimates: MutableList<EstimateModel> = ArrayList()
    private lateinit var recyclerBuilder: RecylerBuilder<AllIEstimateModel>
    private lateinit var estimateViewModel: EstimateViewModel
    /**
     * Cancelling here stops a pending load from touching binding once the fragment is being
     * destroyed.
     */
    override fun onDestroy() {
        delayJob?.cancel()
        loadJob?.cancel()
        super.onDestroy()


    }

    /**
     * Each onResume launches new jobs, so cancelling on pause means one load per resume and none
     * while the fragment is paused.
     */
    override fun onPause() {
        delayJob?.cancel()
        loadJob?.cancel()
        super.onPause()


    }

    override fun onResume() {
        super.onResume()
        // Short delay before the list is loaded or refreshed
        delayJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(500)

        }
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            // If loadJob is cancelled while it waits here, join throws CancellationException and
            // nothing below runs.
            delayJob!!.join()
            if (delayJob!!.isCompleted) {
                Log.i("TAG", "OnCreateView: allinvoice")
                // The list and its adapter are view objects, so the work moves from the IO
                // dispatcher to the main thread.
                withContext(Dispatchers.Main) {
                    // A null adapter means setup has not yet run on this view, so the list is
                    // built from scratch; otherwise the existing list is asked to reload its data.
                    if (binding!!.list.getAdapter() == null) {
                        // "open" becomes the last argument of getEstimatesPageByQuery for the
                        // first page and every later page.
                        loadEstimates("open")

                    } else {
                        binding!!.list.observeData()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private lateinit var invoiceViewModel: InvoiceViewModel
    fun createInvoiceFromEstimate(estimate1: EstimateModel) {

        // Works only when hosted by EstimatesActivity, because the cast throws otherwise. Nothing
        // is sent when isNetworkAvailable is false.
        if (!(activity as EstimatesActivity).isNetworkAvailable()) {
            return;
        }
        showDialog("Creating...")
        // Only the fields listed below are copied from the estimate; any other InvoiceModel field
        // keeps the value the constructor gives it.
        val invoiceModel = InvoiceModel()
        invoiceModel.discount_type = estimate1.discount_type
        invoiceModel.discount_amount = estimate1.discount_amount
        invoiceModel.number = estimate1.number
        invoiceModel.tax_inclusive = estimate1.tax_inclusive
        invoiceModel.tax = estimate1.tax
        invoiceModel.tax_label = estimate1.tax_label
        invoiceModel.tax_type = estimate1.tax_type
        invoiceModel.tax_rate = estimate1.tax_rate
        invoiceModel.paid = estimate1.paid
        invoiceModel.sub_total = estimate1.sub_total
        invoiceModel.photos = estimate1.photos
        invoiceModel.notes = estimate1.notes
        invoiceModel.items = estimate1.items
        invoiceModel.client_id = estimate1.client_id
        invoiceModel.business_id = estimate1.business_id
        // The !! throws NullPointerException when the estimate has no amount, and this happens
        // after the progress dialog is already showing.
        invoiceModel.amount = estimate1.amount!!
        invoiceModel.balance_due = estimate1.balance_due
        invoiceModel.date = estimate1.date
        invoiceModel.po_number = estimate1.po_number
        invoiceModel.sign_date = estimate1.sign_date
        invoiceModel.signature = estimate1.signature
        invoiceModel.total = estimate1.total
        val data = invoiceViewModel!!.createInvoice(invoiceModel)

        // The progress dialog closes on ERROR or SUCCESS. The subscription-required message opens
        // Subscription, other errors show nothing, and success shows a snackbar only when data is
        // present and message is null. The list is not reloaded here.
        data.observe(viewLifecycleOwner, Observer { result ->
            if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                dismissDialog()
            }
            if (result.status == ResourceStatus.ERROR) {
                if (result.message == PrefKeys.subscriptionRequiredMessage) {
                    val intent = Intent(requireActivity(), Subscription::class.java)
                    startActivity(intent)
                }
            }
            if (result.status == ResourceStatus.SUCCESS) {
                if (result.data != null && result.message == null) {
                    if (result.data != null) {
                        showSuccessSnackbar("Invoice Created")

                    }
                }

            }
        })

    }

    /**
     * Requests loadInvoiceDetail for the given id. On SUCCESS with data and a null message it
     * shows a snackbar and reloads the list through observeData; on ERROR it shows the result
     * message in an error snackbar.
     */
    fun deleteEstimate(estimate_id:String)
    {
        if (!(activity as EstimatesActivity).isNetworkAvailable()) {
            return;
        }
        showDialog("Deleting Estimate...")
        val data = estimateViewModel!!.loadInvoiceDetail(estimate_id!!)

        data.observe(viewLifecycleOwner!!, Observer { result ->
            if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                dismissDialog()
            }
            if (result.status == ResourceStatus.ERROR) {
                showErrorSnackbar(result.message!!)

            }
            if (result.status == ResourceStatus.SUCCESS) {
                if (result.data != null) {
                    if (result.message == null) {
                        showSuccessSnackbar("Estimate Deleted")
                        binding!!.list.observeData()

                    }
                }
            }
        })
    }
    /**
     * Sends the same EstimateModel to createEstimate. A subscription-required error opens
     * Subscription, any other error shows its message, and success reloads the list before showing
     * the snackbar.
     */
    fun duplicateEstimate(estimate: EstimateModel)
    {
        if (!(activity as EstimatesActivity).isNetworkAvailable()) {
            return;
        }
        showDialog("Duplicting...")
        val data = estimateViewModel!!.createEstimate(estimate)

        data.observe(viewLifecycleOwner, Observer { result ->
            if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                dismissDialog()
            }
            if (result.status == ResourceStatus.ERROR) {
                if (result.message == PrefKeys.subscriptionRequiredMessage) {
                    val intent = Intent(requireActivity(), Subscription::class.java)
                    startActivity(intent)
                } else {
                    showErrorSnackbar(result.message!!)
                }
            }
            if (result.status == ResourceStatus.SUCCESS) {
                if (result.data != null) {
                    if (result.message == null) {
                        binding!!.list.observeData()

                        showSuccessSnackbar("Estimte Dubpilcated")
                    }
                }

            }
        })
    }
    fun loadEstimates(query:String) {
        // showDemo runs before the first request, and both result callbacks call restoreLayout
        // once a response arrives.
        binding!!.list.showDemo()
        val builder = RecylerBuilder.Builder<AllIEstimateModel>(
            requireActivity(),

        )
        builder.setOffline(false)
        val apiService = MyApplication.getInstance().createApiService()!!

        // The first page is page "0" with a page size of "10"; page numbers and sizes are sent as
        // strings.
        builder.setCall(apiService.getEstimatesPageByQuery("0", "10", "undefined","undefined",query))
        builder.setLayout(R.layout.estimate_item)
        builder.setList(estimates)
        builder.setContext(requireActivity())
        builder.setPaginationEnabled(true)
        builder.setPaginationListener(object : PaginationListener {
            // For example, with totalPages 3, onLoadMore(2) requests page "2" with size "10",
            // while onLoadMore(3) matches totalPages and ends paging.
            override fun onLoadMore(page: Int) {

                // Reaching totalPages means there are no more pages to request, and a totalPages
                // of 0 means no successful response has set it yet. Either way paging stops: the
                // loader is hidden, lastPage is set and loadingMore is reset.
                if (page == binding!!.list.totalPages || binding!!.list.totalPages == 0) {
                    if (binding!!.list.getAdapter() != null) {
                        binding!!.list.hideLoader()


                        binding!!.list.lastPage = true
                        binding!!.list.loadingMore = false

                        // post runs notifyDataSetChanged from the view's message queue after this
                        // callback returns, not inside the pagination callback.
                        binding!!.list.post {
                            binding!!.list.getAdapter()!!.notifyDataSetChanged()
                        }
                    }


                } else {
                    // Each later page uses a new API service and repeats the size "10", the two
                    // "undefined" arguments and the same query as the first call.
                    binding!!.list.loadMore(
                        MyApplication.getInstance().createApiService()!!.getEstimatesPageByQuery(
                            page.toString(),
                            "10",
                            "undefined","undefined",query
                        )
                    )
                }

            }
        })
        builder.setResultCallback(object : ResultCallback<AllIEstimateModel> {
            // Any error hides the list and shows the container. A response code containing "401"
            // also opens the token-expired dialog on the application.
            override fun onError(error: Resource<AllIEstimateModel>?) {
                Log.e("Failed Response", "Local Capture --> " + error)
                binding!!.list.restoreLayout()
                binding!!.container.visibility = View.VISIBLE
                binding!!.list.visibility = View.GONE
                if (error!!.responseCode!!.contains("401")) {
                    MyApplication.getInstance().showTokenExpiredDialog()
                }
            }

            override fun onSuccess(receivedData: AllIEstimateModel?) {

                if (receivedData!!.data!!.size > 0) {
                    // Each non-empty page adds its size to the shared count. For example, pages of
                    // 10 and then 4 items add 14; this class never resets it.
                    PrefKeys.estimateCount = PrefKeys.estimateCount +receivedData.data!!.size
                    binding!!.container.visibility = View.GONE
                    binding!!.list.visibility = View.VISIBLE
                    binding!!.list.restoreLayout()
                    // Stores the page count that onLoadMore compares against, so paging cannot
                    // stop at the right page until a non-empty response has arrived.
                    binding!!.list.totalPages = receivedData.pages
                    binding!!.list.addItems(receivedData.data!!)
                } else {
                    binding!!.container.visibility = View.VISIBLE
                    binding!!.list.visibility = View.GONE

                }

            }


        })

        // build() is cast back to the typed builder so that setup receives a
        // RecylerBuilder<AllIEstimateModel>.
        recyclerBuilder = builder.build() as RecylerBuilder<AllIEstimateModel>

        binding!!.list.setup(recyclerBuilder)

        // The listener binds EstimateModel rows into EstimateDetailBinding3 and decides what
        // tapping and long-pressing a row do.
        binding!!.list.setDataListner(object :

            GenericRecylerView.DataListener<EstimateModel, EstimateDetailBinding3> {
            override fun onBindViewHolder(
                model: EstimateModel?,
                position: Int,
                binder: EstimateDetailBinding3?,
                holder: GenericAdapter<*, *>.ViewHolder?
            ) {
                binder!!.model = model

                // label5 gets the colours for "Read" and for "Sent"; any other value of read
                // leaves the colours this method does not set.
                if (binder.model!!.read.equals("Read")) {
                    binder.label5.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_read
                        )
                    );
                    binder.label5.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_read_text_color
                        )
                    );


                } else if (binder.model!!.read.equals("Sent")) {
                    binder.label5.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_send
                        )
                    );
                    binder.label5.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_sent_text_color
                        )
                    );

                }

                // Returning true consumes the long press, so the sheet opens without the normal
                // click firing as well.
                binder.getRoot().setOnLongClickListener { view ->


                    showOptionsSheet(model!!)
                    true
                }
            }


            override fun onBind(
                item: Any?,
                position: Int,
                binder: ViewDataBinding?
            ) {
                // item is cast to EstimateModel, which throws if another type arrives. Request
                // code 100 returns through onActivityResult.
                val intent = Intent(requireActivity(), CreateEstimateActivity::class.java)
                intent.putExtra("estimate", item as EstimateModel)
                startActivityForResult(intent, 100)
            }

            override fun filter(s: String?, list: MutableList<EstimateModel>?): MutableList<EstimateModel> {

                return ArrayList()
            }
        })


    }

    /**
     * On success the PDF address is ApiClient.baseUrl with pdf_url appended directly, with no
     * separator added, and it is opened in whichever app the user picks from the chooser.
     */
    fun downloadPdf(estimate_id: String)
    {
        if (!(activity as EstimatesActivity).isNetworkAvailable()) {
            return;
        }
        showDialog("Please Wait...")

        val data = estimateViewModel!!.fetchEstimatePdf(estimate_id!!)
        data.observe(viewLifecycleOwner, Observer { result ->
            if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                dismissDialog()
            }
            if (result.status == ResourceStatus.ERROR) {
                if (result.message == PrefKeys.subscriptionRequiredMessage) {
                    val intent = Intent(requireActivity(), Subscription::class.java)
                    startActivity(intent)
                }
            }
            if (result.status == ResourceStatus.SUCCESS) {
                if (result.data != null) {
                    if (result.message == null) {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(ApiClient.baseUrl + result.data!!.pdf_url)
                        val j = Intent.createChooser(i, "Choose an application to open with:")
                        startActivity(j)

                    }
                }

            }
        })
    }
    /**
     * Fetches the PDF through fetchInvoicePdf using the estimate id, then passes pdf_url and the
     * estimate number to shareLink.
     */
    fun sharePdf(estimate_id: String,number:String)
    {
        if (!(activity as EstimatesActivity).isNetworkAvailable()) {
            return;
        }
        showDialog("Please Wait...")

        val data = estimateViewModel!!.fetchInvoicePdf(estimate_id!!)
        data.observe(viewLifecycleOwner, Observer { result ->
            if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                dismissDialog()
            }
            if (result.status == ResourceStatus.ERROR) {
                if (result.message == PrefKeys.subscriptionRequiredMessage) {
                    val intent = Intent(requireActivity(), Subscription::class.java)
                    startActivity(intent)
                }
            }
            if (result.status == ResourceStatus.SUCCESS) {
                if (result.data != null) {
                    if (result.message == null) {
                        shareLink(result.data!!.pdf_url,number)
                    }
                }

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK reloads the list, whatever the request code; this class starts activities
        // for a result only with code 100.
        if (resultCode == Activity.RESULT_OK) {
            binding!!.list.observeData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this fragment and set here, before any sheet action or
        // load can reach the lateinit fields.
        invoiceViewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        estimateViewModel= ViewModelProviders.of(this).get(EstimateViewModel::class.java)
    }


    fun shareLink(url: String,number:String) {
        // Shares plain text: the estimate number is the subject and the body is baseUrl joined to
        // the PDF path, sent through the system chooser.
        val builder = ShareCompat.IntentBuilder.from(requireActivity())
        builder.setType("text/plain")
        builder.setSubject(number);
        builder.setText(ApiClient.baseUrl + url)
        builder.startChooser()
    }

    fun showOptionsSheet(estimates: EstimateModel) {

        // The sheet maps label1 to delete, label6 to download, label7 to share, label2 to
        // duplicate, label3 to email and label5 to create an invoice, while label4 shows the
        // estimate number.
        val dialog = BottomSheetDialog(requireActivity())
        val sheetView: LabelGroupBinding =
            DataBindingUtil.inflate(LayoutInflater.from(dialog.context),
                R.layout.option_bottom_sheet, null, false)

        dialog.setContentView(sheetView.getRoot())
        sheetView.label4.setText(estimates.number)
        sheetView.label1.setOnClickListener { view1: View? ->
            deleteEstimate(estimates!!.estimate_id.toString())

            dialog.dismiss()
        }

        sheetView.label6.setOnClickListener { view1: View? ->
            downloadPdf(estimates!!.estimate_id.toString())
            dialog.dismiss()
        }
        sheetView.label7.setOnClickListener { view1: View? ->
            sharePdf(estimates!!.estimate_id.toString(),estimates.number)
            dialog.dismiss()
        }
        sheetView.label2.setOnClickListener { view1: View? ->
            duplicateEstimate(estimates)
            dialog.dismiss()
        }
        // The sheet is dismissed before SendEmailActivity starts, and the activity receives the
        // estimate together with type "estimate".
        sheetView.label3.setOnClickListener { view1: View? ->
            dialog.dismiss()

            val intent = Intent(requireActivity(), SendEmailActivity::class.java)
            intent.putExtra("estimate", estimates)
            intent.putExtra("type", "estimate")
            startActivity(intent)
        }
        // Dismissing first closes the sheet before createInvoiceFromEstimate opens its progress
        // dialog.
        sheetView.label5.setOnClickListener { view1: View? ->
            dialog.dismiss()
            createInvoiceFromEstimate(estimates)

        }



        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
