/*
 * Shows a paged list of estimates filtered by the query given to newInstance. A long press on a
 * row opens a bottom sheet of actions: delete, download or share the PDF, duplicate, email, or
 * convert to an invoice. setupViews reads the query, creates both view models and builds the list
 * through loadEstimates, while searchClients fills a second list whose tapped entry switches the
 * estimates request to that client. Each network action checks connectivity through the hosting
 * EstimatesActivity, shows a progress dialog, observes a LiveData of Resource and closes the
 * dialog once the status is ERROR or SUCCESS. pickedClientId and pickedClientQuery are shared
 * between the client search and the pagination listener, so later pages follow whichever source
 * supplied the first page.
 */
package com.galvezo.invoice.estimates.list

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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.ClientSearchBinding3
import com.galvezo.invoice.binding.EstimateDetailBinding3
import com.galvezo.invoice.binding.GenericListBinding
import com.galvezo.invoice.binding.LabelGroupBinding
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
import com.galvezo.invoice.main.model.ClientSearchModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.activity.Subscription
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView
import com.galvezo.invoice.result.ApiClient

/**
 * Bound to GenericListBinding, which holds both recyclers (itemList for estimates, searchList for
 * clients) together with the emptyLayout, footerLayout, searchLayout and contentLayout views that
 * the callbacks below show and hide.
 */
class AllEstimatesFragment : BaseFragment<GenericListBinding>() {


    /**
     * Created in setupViews; each action method dereferences it with !!, so actions only work
     * after setupViews has run.
     */
    private var invoiceViewModel : InvoiceViewModel? = null
    /**
     * EstimateViewModel is an import alias for a different InvoiceViewModel class; both view
     * models are scoped to this fragment by ViewModelProvider(this).
     */
    private var estimateViewModel : EstimateViewModel? = null

    /**
     * Handed to every estimates builder through setList; loadEstimates reuses this same list each
     * time it builds a new builder.
     */
    private var estimates: MutableList<EstimateModel> = ArrayList()
    /**
     * Handed to the client search builder through setList.
     */
    private var clientSearchResults: MutableList<ClientSearchModel> = ArrayList()
    /**
     * Kept so that tapping a client result can replace the request with setCall and refetch
     * without rebuilding the list.
     */
    private var estimatesBuilder: RecylerBuilder<AllIEstimateModel>? = null
    /**
     * Null until the first searchClients call, which builds and wires the search list once; later
     * calls only swap the request. onDestroyView resets it so that a new view gets wired again.
     */
    private var clientSearchBuilder : RecylerBuilder<List<ClientSearchModel>>? = null
    /**
     * Read from the arguments in setupViews. It feeds the first-page request, the later-page
     * requests and searchEstimatesByClient, which asserts it non-null.
     */
    private var query: String? = ""
    /**
     * Latest text passed to searchClients; it is copied into pickedClientQuery only when a result
     * is tapped.
     */
    private var clientSearchQuery: String = ""
    private var pickedClientQuery: String = ""
    /**
     * Non-null only after a client result is tapped, and loadEstimates clears it. onLoadMore reads
     * it to decide whether further pages come from the client endpoint or the query endpoint.
     */
    private var pickedClientId: String? = null

    /**
     * Registered when the fragment is constructed, because the Activity Result API needs
     * registration before the fragment starts. Only a refusal is shown to the user. A grant does
     * not itself open the estimate, so the user taps the row again, and checkStoragePermission
     * then passes.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted: Boolean? ->
        Log.e("result","here it is")
        if (granted == true) {
            Log.e("result","here it is")

        } else if (granted == false) {
            Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Stores the query under the "query" key so it survives fragment recreation; setupViews
         * reads it back with the same key.
         */
        fun newInstance(query: String): AllEstimatesFragment {
            val args = Bundle()
            args.putString("query", query)
            val fragment = AllEstimatesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onPause() {
        super.onPause()
        // observeData is the same call made after a duplicate, a delete or a RESULT_OK edit, so
        // the list goes through it again on every pause.
        binding!!.itemList.observeData()
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_all_estimates
    }

    /**
     * The order matters: the view models must exist before any action runs, and loadEstimates
     * needs the query. query!! throws if the arguments lack the key, so the fragment has to be
     * created through newInstance.
     */
    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {
        query = requireArguments().getString("query")
        invoiceViewModel = ViewModelProvider(this).get(InvoiceViewModel::class.java)
        estimateViewModel = ViewModelProvider(this).get(EstimateViewModel::class.java)
        loadEstimates(query!!)
        // Removes every entry from the restored bundle. The list is rebuilt from the network
        // rather than from saved state.
        savedInstanceState?.clear()
    }

    /**
     * Inflates a new sheet on each call and puts the estimate number in label4. Each label maps to
     * one action and closes the sheet. convert and email close it first, while the other actions
     * start their work and then close it.
     */
    fun showEstimateOptions(estimates: EstimateModel) {
        val dialog = BottomSheetDialog(requireActivity())
        val binding: LabelGroupBinding = DataBindingUtil.inflate(
            LayoutInflater.from(dialog.context),
            R.layout.option_bottom_sheet,
            null,
            false
        )
        dialog.setContentView(binding.root)

        binding.label4.text = estimates.number

        binding.label1.setOnClickListener {
            deleteEstimate(estimates.estimate_id.toString())
            dialog.dismiss()
        }
        binding.label6.setOnClickListener {
            downloadEstimatePdf(estimates.estimate_id.toString())
            dialog.dismiss()
        }
        binding.label7.setOnClickListener {
            shareEstimate(estimates.estimate_id.toString(),estimates.number )
            dialog.dismiss()
        }
        binding.label2.setOnClickListener {
            duplicateEstimate(estimates)
            dialog.dismiss()
        }
        binding.label3.setOnClickListener {
            dialog.dismiss()
            startActivity(
                Intent(requireActivity(), SendEmailActivity::class.java).putExtra("estimate", estimates)
                    .putExtra("type", "estimate")
            )
        }
        binding.label5.setOnClickListener {
            dialog.dismiss()
            convertEstimateToInvoice(estimates)
        }

        dialog.show()
    }

    /**
     * Copies the estimate's discount, tax, totals, items, photos, notes, client, business, dates,
     * PO number and signature one by one into a new InvoiceModel, then posts it through
     * invoiceViewModel.createInvoice. number carries over, so the invoice reuses the estimate's
     * number. The estimate is not changed, and the list is not refreshed on success.
     */
    fun convertEstimateToInvoice(estimate1: EstimateModel) {
        // The cast expects an EstimatesActivity host. With no network the method returns without
        // any message.
        if((activity as EstimatesActivity).isNetworkAvailable()) {
            showDialog("Creating...")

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
            // amount is the only copied field asserted non-null with !!.
            invoiceModel.amount = estimate1.amount!!
            invoiceModel.balance_due = estimate1.balance_due
            invoiceModel.date = estimate1.date
            invoiceModel.po_number = estimate1.po_number
            invoiceModel.sign_date = estimate1.sign_date
            invoiceModel.signature = estimate1.signature
            invoiceModel.total = estimate1.total

            // The observer receives each emitted status. The dialog closes only on ERROR or
            // SUCCESS, so any other status keeps it open.
            invoiceViewModel!!.createInvoice(invoiceModel).observe(
                viewLifecycleOwner
            ) { resource: Resource<*>? ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                    dismissDialog()
                }
                // An ERROR whose message equals PrefKeys.subscriptionRequiredMessage opens the
                // Subscription screen. Other errors are not shown to the user here.
                if (resource!!.status == ResourceStatus.ERROR && resource.message == PrefKeys.subscriptionRequiredMessage) {
                    val intent = Intent(
                        requireActivity(),
                        Subscription::class.java
                    )


                    startActivity(intent)
                }
                // A success counts only when data is present and message is null.
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    if (resource.data != null) {
                        showSuccessSnackbar("Invoice Created")
                    }

                }

            }
        }
    }
    /**
     * Builds the estimates recycler from scratch. It shows the demo state, clears any picked
     * client, sets the first-page request for the query, turns on pagination and the result
     * callbacks, calls setup and then attaches the row binder. Calling it again replaces
     * estimatesBuilder.
     */
    fun loadEstimates(query : String) {
        binding!!.itemList.showDemo()
        pickedClientId = null
        val builder = RecylerBuilder.Builder<AllIEstimateModel>(requireActivity())
        builder.setOffline(false)

        val apiService = MyApplication.getInstance().createApiService()!!
        // The first request uses page "0". onLoadMore sends later page numbers with the same
        // remaining arguments.
        builder.setCall(apiService.getEstimatesPageByQuery("0","10","undefined","undefined",query))


        builder.setLayout(R.layout.estimate_item)
        builder.setList(estimates)
        builder.setContext(requireActivity())
        builder.setPaginationEnabled(true)
        builder.setPaginationListener(object : com.weltatra.genericrecycler.callbacks.PaginationListener {
                override fun onLoadMore(pageNo: Int) {
                    // Loads the next page only while pageNo differs from totalPages, which holds
                    // the pages value of the last non-empty response, and totalPages is not 0. With pages = 3,
                    // pageNo 1 and 2 are fetched, while pageNo 3 goes to the else branch. So does
                    // any pageNo before a first non-empty response.
                    if(pageNo!=binding!!.itemList.totalPages && binding!!.itemList.totalPages!=0){
                        // Once a client is picked, its pages are requested.
                        val clientId = pickedClientId
                        // Uses the client endpoint when a client was picked, so pages after a
                        // client-filtered first page stay client-filtered. Otherwise it uses the
                        // query that loadEstimates captured.
                        binding!!.itemList.loadMore(
                            if (clientId != null) MyApplication.getInstance().createApiService()!!
                                .getEstimatesPageByClient(pageNo.toString(),"10","undefined","undefined",pickedClientQuery,clientId)
                            else MyApplication.getInstance().createApiService()!!
                                .getEstimatesPageByQuery(pageNo.toString(),"10","undefined","undefined",query)
                        )
                    }
                    else if (binding!!.itemList.adapter!=null) {
                        // Marks the end of paging: it hides the loader, sets lastPage and clears
                        // loadingMore. notifyDataSetChanged is posted so the adapter redraws after
                        // the current layout pass. The else-if skips all of this while no adapter
                        // is attached.
                        binding!!.itemList.hideLoader()
                        binding!!.itemList.lastPage = true
                        binding!!.itemList.loadingMore = false
                        binding!!.itemList.post { binding!!.itemList.adapter!!.notifyDataSetChanged() }
                    }
                }
            })
        builder.setResultCallback(object : com.weltatra.genericrecycler.callbacks.ResultCallback<AllIEstimateModel> {
                override fun onError(error: com.weltatra.genericrecycler.models.Resource<AllIEstimateModel>?) {
                    Log.e("Failed Response", "Local Capture --> " + error)
                    // Any error restores the layout and hides the list behind emptyLayout. A
                    // responseCode containing "401" also opens the app-wide token-expired dialog.
                    // error and responseCode are asserted non-null.
                    binding!!.itemList.restoreLayout()
                    binding!!.emptyLayout.visibility = View.VISIBLE
                    binding!!.itemList.visibility = View.GONE
                    if (error!!.responseCode!!.contains("401")) {

                        MyApplication.getInstance()
                            .showTokenExpiredDialog()
                    }
                }

                override fun onSuccess(response: AllIEstimateModel?) {
                    // A non-empty response shows the list, stores pages into totalPages for
                    // onLoadMore, and appends the items. An empty response shows emptyLayout
                    // instead.
                    if (response!!.data!!.size > 0) {

                        // The running count grows by the size of every non-empty response this
                        // callback receives and is never reset here. For example, two responses of
                        // 10 and 4 items raise it by 14.
                        PrefKeys.estimateCount = (
                            PrefKeys.estimateCount + response.data!!.size
                        )

                        binding!!.emptyLayout.visibility = View.GONE
                        binding!!.itemList.visibility = View.VISIBLE
                        binding!!.itemList.restoreLayout()
                        binding!!.itemList.totalPages = response.pages
                        binding!!.itemList.addItems(response.data!!)

                    } else {
                        binding!!.emptyLayout.visibility = View.VISIBLE
                        binding!!.itemList.visibility = View.GONE
                    }
                }
            })

        // Stored so that tapping a client in searchClients can reuse it through
        // getEstimatesBuilder.
        estimatesBuilder = builder.build() as RecylerBuilder<AllIEstimateModel>
        binding!!.itemList.setup(estimatesBuilder!!)
        //setting up edit and delete functionality on item list
        binding!!.itemList.setDataListner(object :
            GenericRecylerView.DataListener<EstimateModel, EstimateDetailBinding3> {

            // Sets label5's colors from the read field. "Read" and "Sent" each get their own
            // background and text color, and any other value leaves the colors untouched.
            override fun onBindViewHolder(item: EstimateModel?, position: Int, binding: EstimateDetailBinding3?, holder: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder?) {
                binding!!.model = item
                if(binding.model!!.read == "Read"){
                    binding.label5.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_read
                        )
                    )
                    binding.label5.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_read_text_color
                        )
                    );
                }else if(binding.model!!.read == "Sent"){
                    binding.label5.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_send
                        )
                    )
                    binding.label5.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.invoice_sent_text_color
                        )
                    );
                }
                // A long press opens the options sheet for this row's item. Returning true
                // consumes the event, so the row's normal tap does not also fire.
                binding.root.setOnLongClickListener {
                    showEstimateOptions(item!!)
                    true
                }
            }

            override fun onBind(item: Any?, position: Int, binding: ViewDataBinding?) {

                // Open the estimate for editing if storage access is granted, otherwise request it
                if (checkStoragePermission()) {
                    val intent = Intent(requireActivity(), CreateEstimateActivity::class.java)
                    intent.putExtra("estimate", item as EstimateModel)
                    // Request code 100 is the only one started here. onActivityResult reacts to
                    // RESULT_OK.
                    startActivityForResult(intent, 100)
                } else {
                    requestStoragePermission()
                }

            }


            // Always returns a new empty list, whatever the query and currentData.
            override fun filter(query: String?, currentData: List<EstimateModel>?): List<EstimateModel> {
                return ArrayList()
            }
        })
    }


    /**
     * Fetches the estimate's PDF record, then opens ApiClient.baseUrl joined with pdf_url in a
     * VIEW intent. The two strings are joined as they are, with no separator added.
     */
    fun downloadEstimatePdf(estimate_id : String){
        if((activity as EstimatesActivity).isNetworkAvailable()) {
            showDialog("Please Wait...")
            estimateViewModel!!.fetchEstimatePdf(estimate_id).observe(
                viewLifecycleOwner
            ) { resource: Resource<*>? ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                    dismissDialog()
                }
                if (resource!!.status == ResourceStatus.ERROR && resource.message == PrefKeys.subscriptionRequiredMessage) {
                    val intent = Intent(
                        requireActivity(),
                        Subscription::class.java
                    )


                    startActivity(intent)
                }
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    if (resource.data != null) {

                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse(ApiClient.baseUrl + (resource.data as InvoicePdfModel).pdf_url)

                        // createChooser shows the app picker every time instead of using a
                        // remembered default app.
                        val chooser =
                            Intent.createChooser(intent, "Choose an application to open with:")

                        startActivity(chooser)
                    }

                }

            }
        }
    }

    /**
     * Sends the existing estimate object unchanged to createEstimate, so the copy carries every
     * field the model holds, including its number and id. Unlike convert and download, it shows
     * other errors in a snackbar.
     */
    fun duplicateEstimate(estimate : EstimateModel){
        if((activity as EstimatesActivity).isNetworkAvailable()) {
            showDialog("Duplicting...")

            estimateViewModel!!.createEstimate(estimate).observe(
                viewLifecycleOwner
            ) { resource: Resource<*>? ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                    dismissDialog()
                }
                if (resource!!.status == ResourceStatus.ERROR && resource.message == PrefKeys.subscriptionRequiredMessage) {
                    val intent = Intent(
                        requireActivity(),
                        Subscription::class.java
                    )


                    startActivity(intent)
                } else if (resource.status == ResourceStatus.ERROR) {
                    showErrorSnackbar(resource.message!!)
                }
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    if (resource.data != null) {
                        // On success the list goes through observeData, as it does after a delete
                        // or an edit.
                        binding!!.itemList.observeData()
                        showSuccessSnackbar("Estimte Dubpilcated")
                    }

                }

            }
        }
    }
    /**
     * Every ERROR, including the subscription message, goes to an error snackbar. Unlike the other
     * actions, there is no redirect to Subscription here.
     */
    fun deleteEstimate(estimate_id : String){
        if((activity as EstimatesActivity).isNetworkAvailable()) {
            showDialog("Deleting Estimate...")

            estimateViewModel!!.loadInvoiceDetail(estimate_id).observe(
                viewLifecycleOwner
            ) { resource: Resource<*>? ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                    dismissDialog()
                }
                if (resource!!.status == ResourceStatus.ERROR) {
                    showErrorSnackbar(resource.message!!)
                }
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    if (resource.data != null) {
                        showSuccessSnackbar("Estimate Deleted")
                        // The snackbar appears first, then the list goes through observeData.
                        binding!!.itemList.observeData()

                    }

                }

            }
        }
    }

    /**
     * The first call builds the search recycler and its tap handler; later calls only replace the
     * request on the stored builder and fetch again. clientSearchQuery is updated on every call,
     * so a tap uses the latest text passed in.
     */
    fun searchClients(query: String) {
        clientSearchQuery = query
        if (clientSearchBuilder == null) {
            val clientSearch = RecylerBuilder.Builder<List<ClientSearchModel>>(requireActivity())
            clientSearch.setOffline(false)
            val apiService = MyApplication.getInstance().createApiService()!!
            // this.query is the fragment's field and is passed first. The parameter, the search
            // text, is passed second.
            clientSearch.setCall(apiService.searchEstimatesByClient(this.query!!,query))
            clientSearch.setLayout(R.layout.search_client_item)
            clientSearch.setList(clientSearchResults)
            clientSearch.setContext(requireActivity())
            clientSearch.setPaginationEnabled(false)
            clientSearch.setResultCallback(object : com.weltatra.genericrecycler.callbacks.ResultCallback<List<ClientSearchModel>> {
                    override fun onError(error: com.weltatra.genericrecycler.models.Resource<List<ClientSearchModel>>?) {
                        Log.e("Failed Response", "Local Capture --> " + error)
                        if (error!!.responseCode!!.contains("401")) {

                            MyApplication.getInstance()
                                .showTokenExpiredDialog()
                        }
                    }

                    override fun onSuccess(clients: List<ClientSearchModel>?) {
                        // A null or empty result hides the search list and shows the footer with a
                        // no-match message. Otherwise the clients are appended to searchList.
                        if (clients != null && clients.size > 0) {
                            binding!!.footerLayout.visibility = View.GONE
                            binding!!.searchList.visibility = View.VISIBLE
                            binding!!.searchList.addItems(clients)
                        } else {
                            binding!!.footerLayout.visibility = View.VISIBLE
                            binding!!.searchList.visibility = View.GONE
                            binding!!.messageText.setText("No client names match your seacrh")
                        }
                    }
                })
            clientSearchBuilder = clientSearch.build() as RecylerBuilder<List<ClientSearchModel>>

            binding!!.searchList.setup(clientSearchBuilder!!)
            binding!!.searchList
                .setDataListner(object :
                    GenericRecylerView.DataListener<ClientSearchModel, ClientSearchBinding3> {
                    override fun onBindViewHolder(item: ClientSearchModel?, position: Int, binding: ClientSearchBinding3?, holder: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder?) {
                        binding!!.setClientSearch(item)
                    }

                    // this@AllEstimatesFragment is needed because binding here refers to the row's
                    // parameter. Picking a client switches from the search layout to the content
                    // layout and records pickedClientQuery and pickedClientId for onLoadMore. It
                    // then points the estimates builder at page "0" of that client's estimates and
                    // refetches.
                    override fun onBind(item: Any?, position: Int, binding: ViewDataBinding?) {
                        this@AllEstimatesFragment.binding!!.searchLayout.visibility = View.GONE
                        this@AllEstimatesFragment.binding!!.contentLayout.visibility = View.VISIBLE

                        val clientId = (item as ClientSearchModel).id.toString()
                        pickedClientQuery = clientSearchQuery
                        pickedClientId = clientId
                        // The !! relies on loadEstimates having built the builder, which
                        // setupViews does before any search can run.
                        getEstimatesBuilder()!!.setCall(
                            MyApplication.getInstance()
                                .createApiService()!!
                                .getEstimatesPageByClient("0","10","undefined","undefined",pickedClientQuery,clientId)
                        )

                        this@AllEstimatesFragment.binding!!.itemList.fetchData(getEstimatesBuilder())
                    }

                    // Always returns a new empty list, whatever the query and currentData.
                    override fun filter(query: String?, currentData: List<ClientSearchModel>?): List<ClientSearchModel> {
                        return ArrayList()
                    }
                })
        } else {
            // Reuses the wired search list and only replaces its request with one for the new
            // text.
            val apiService = MyApplication.getInstance().createApiService()!!
            clientSearchBuilder!!.setCall(apiService.searchEstimatesByClient(this.query!!,query))

            binding!!.searchList.fetchData(clientSearchBuilder!!)
        }
    }

    /**
     * Fetches the PDF record through fetchInvoicePdf on the estimate view model, then passes its
     * pdf_url and the estimate number to shareEstimatePdf. The only error handling is the
     * subscription redirect.
     */
    fun shareEstimate(estimate_id : String,number : String){
        if((activity as EstimatesActivity).isNetworkAvailable()) {
            showDialog("Please Wait...")
            estimateViewModel!!.fetchInvoicePdf(estimate_id).observe(
                viewLifecycleOwner
            ) { resource: Resource<*>? ->
                if (resource != null && (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS)) {
                    dismissDialog()
                }
                if (resource!!.status == ResourceStatus.ERROR && resource.message == PrefKeys.subscriptionRequiredMessage) {
                    val intent = Intent(
                        requireActivity(),
                        Subscription::class.java
                    )


                    startActivity(intent)
                }
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    if (resource.data != null) {
                        shareEstimatePdf((resource.data as InvoicePdfModel).pdf_url,number)
                    }

                }

            }
        }
    }

    /**
     * Shares a link rather than the file. It uses the MIME type text/plain, puts the estimate
     * number in the subject and baseUrl plus url in the text, and shows the system chooser.
     */
    fun shareEstimatePdf(url : String,number: String){

        val sharedIntent = ShareCompat.IntentBuilder.from(requireActivity())

        sharedIntent.setType("text/plain")
        sharedIntent.setSubject(number)
        sharedIntent.setText(ApiClient.baseUrl + url)
        sharedIntent.startChooser()

    }

    /**
     * True only when the device runs API level M or later and READ_EXTERNAL_STORAGE is granted.
     * The lint suppression covers the SDK check.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun checkStoragePermission(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Starts the prompt through the launcher registered at construction. Any exception is printed
     * and then rethrown, so the caller still receives it.
     */
    fun requestStoragePermission() {
        try {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Any RESULT_OK sends the list through observeData, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            binding!!.itemList.observeData()
        }
    }

    fun getEstimatesBuilder() : RecylerBuilder<AllIEstimateModel>?{
        return  estimatesBuilder
    }

    /**
     * Drops the search builder because it was wired to the old view's searchList, so the next
     * searchClients call builds one for the new binding. estimatesBuilder is left as it is.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clientSearchBuilder = null
    }
}
