/*
 * Shows a paged list of invoices through a generic recycler builder, lets the user search clients
 * and narrow the list to one client, and acts on single invoices from a bottom sheet.
 * onViewCreated creates the view model and calls loadInvoices("all"), which builds the paged
 * builder stored in allInvoiceBuilder. searchClients builds a second builder for client results,
 * and choosing a client reuses the paged builder with a client-filtered call. pickedClientId is
 * shared state: loadInvoices clears it, a client choice sets it, and the page listener reads it to
 * pick which request to page. Delete, duplicate, open-PDF and send each need the host activity's
 * isReady, show a progress dialog, and observe a view-model LiveData until it finishes.
 */
package com.galvezo.invoice.allinvoice2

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
import androidx.core.content.ContextCompat.getColor
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.ClientSearchBinding3
import com.galvezo.invoice.binding.EmptyStateListBinding
import com.galvezo.invoice.binding.InvoiceDetailBinding
import com.galvezo.invoice.binding.LabelGroupBinding
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.invoice.activity.CreateInvoice
import com.galvezo.invoice.invoice.activity.SendEmailActivity
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.invoice.model.InvoicePdfModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.activity.InvoicesActivity
import com.galvezo.invoice.main.model.AllInvoiceModel
import com.galvezo.invoice.main.model.ClientSearchModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.activity.Subscription
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.callbacks.ResultCallback
import com.weltatra.genericrecycler.view.GenericRecylerView
import com.galvezo.invoice.result.ApiClient

/**
 * setupViews and onClick are empty, so all wiring starts in onViewCreated and the methods it leads
 * to.
 */
class AllInvoiceFragment : BaseFragment<EmptyStateListBinding?>(), ViewClickListener {
    /**
     * Built on the first searchClients call and reused for later queries. onDestroyView sets it
     * back to null so the next view gets a new builder bound to its own binding.
     */
    private var clientSearchBuilder: RecylerBuilder<List<ClientSearchModel?>?>? = null
    /**
     * Replaced by each loadInvoices call. A client choice changes only its call, so it keeps the
     * result callback and page listener that loadInvoices gave it.
     */
    private var allInvoiceBuilder: RecylerBuilder<AllInvoiceModel?>? = null
    private var invoiceBuilder: RecylerBuilder<InvoiceModel?>? = null
    private var viewModel: InvoiceViewModel? = null
    /**
     * These lists are handed to the builders through setList. allInvoices is reused by every
     * loadInvoices call and is not cleared here, while setupInvoiceList refills invoiceItems
     * with the rows it holds.
     */
    private var allInvoices: MutableList<InvoiceModel?> = ArrayList()
    private var invoiceItems: MutableList<InvoiceModel?> = ArrayList()
    /**
     * Given to the client search builder as its list, while onSuccess passes the response rows
     * straight to search.addItems.
     */
    private var clientSearchResults: MutableList<ClientSearchModel?> = ArrayList()
    /**
     * Latest text passed to searchClients. It is copied into pickedClientQuery only when a client
     * row is chosen, so later typing does not change the query the page listener sends.
     */
    private var clientSearchQuery = ""
    private var pickedClientQuery = ""
    /**
     * Null means the page listener requests pages of the unfiltered list. Non-null means it
     * requests that client's pages.
     */
    private var pickedClientId: String? = null

    // REQUEST PERMISSION
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission())
    { isGranted: Boolean -> onPermissionResult(isGranted) }

    /**
     * A grant only logs, so the invoice tap that asked for permission is not repeated and the user
     * has to tap again. A null result does nothing.
     */
    private fun onPermissionResult(isGranted: Boolean?) {
        Log.e("result", "here it is")
        if (isGranted == true) {
            Log.e("result", "here it is")
        } else if (isGranted == false) {
            Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The && short-circuits, so this returns false below API M without checking. From M on it is
     * true only when READ_EXTERNAL_STORAGE is granted.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun hasStoragePermission() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    @Throws(Exception::class)
    fun requestStoragePermission() {
        // A launch failure is printed and then rethrown, so it reaches the list listener's onBind
        // that called this.
        try {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    //SHARE THE DOWNLOAD INVOICE LINK TO ALL PLATFORM AVAILABLE
    fun shareInvoiceLink(url: String, number: String) {
        // Builds a plain-text share with the invoice number as the chooser title. sendInvoice
        // calls it with the PDF path returned by the server.
        val shareIntent = ShareCompat.IntentBuilder.from(requireActivity())
        shareIntent.setType("text/plain")
        shareIntent.setChooserTitle(number)
        // The path is appended directly to ApiClient.baseUrl, so it must be relative to it; for
        // example, a url of "pdf/7" is shared as baseUrl followed by "pdf/7".
        shareIntent.setText(ApiClient.baseUrl + url)
        shareIntent.startChooser()
    }

    /**
     * Opened by a long-press on a row in either invoice list. Each option dismisses the sheet
     * before starting its action, so the sheet is gone when that action's progress dialog appears.
     */
    fun showOptionsSheet(invoiceModel: InvoiceModel) {
        val dialog = BottomSheetDialog(requireActivity())
        // Inflated with no parent and without attaching, because setContentView attaches the root
        // below.
        val transactionForm = DataBindingUtil.inflate<LabelGroupBinding>(
            LayoutInflater.from(
                dialog.context
            ), R.layout.option_bottom_sheet, null, false
        )
        dialog.setContentView(transactionForm.root)
        // label4 only shows the invoice number. label1 deletes, label6 opens the PDF, label7
        // shares its link, label2 duplicates and label3 opens the email screen.
        transactionForm.label4.text = invoiceModel.number
        transactionForm.label1.setOnClickListener {
            dialog.dismiss()
            deleteInvoice(invoiceModel.invoice_id.toString())
        }
        transactionForm.label6.setOnClickListener {
            dialog.dismiss()
            openInvoicePdf(invoiceModel.invoice_id.toString())
        }
        transactionForm.label7.setOnClickListener {
            dialog.dismiss()
            sendInvoice(invoiceModel)
        }
        transactionForm.label2.setOnClickListener { v: View? ->
            dialog.dismiss()
            duplicateInvoice(invoiceModel)
        }
        // The whole InvoiceModel goes in the "invoice" extra, which compiles only because the
        // model is Parcelable or Serializable.
        transactionForm.label3.setOnClickListener { v: View? ->
            dialog.dismiss()
            startActivity(
                Intent(
                    requireActivity(),
                    SendEmailActivity::class.java
                ).putExtra("invoice", invoiceModel)
            )
        }
        dialog.show()
    }

    /**
     * The first call builds and sets up the search builder. Later calls only swap in a new request
     * for the query and fetch again.
     */
    fun searchClients(query: String) {
        clientSearchQuery = query
        if (clientSearchBuilder == null) {
            val builder = RecylerBuilder.Builder<List<ClientSearchModel?>?>(requireActivity())
            builder.setOffline(false)
            builder.setCall(
                MyApplication.getInstance().createApiService()!!.searchInvoicesByClient("all", query)
            )
            builder.setLayout(R.layout.search_client_item)
            builder.setList(clientSearchResults)
            builder.setContext(requireActivity())
            // Paging is off, so every match for a query is expected in one response.
            builder.setPaginationEnabled(false)
            builder.setResultCallback(object : ResultCallback<List<ClientSearchModel?>?> {
                override fun onSuccess(modelList: List<ClientSearchModel?>?) {
                    // A null or empty result hides the results list and shows the no-match message
                    // instead.
                    if (modelList != null && modelList.size > 0) {
                        binding!!.searchData.visibility = View.GONE
                        binding!!.search.visibility = View.VISIBLE
                        binding!!.search.addItems(modelList)
                    } else {
                        binding!!.searchData.visibility = View.VISIBLE
                        binding!!.search.visibility = View.GONE
                        binding!!.searcdataTxt.text = "No client names match your seacrh"
                    }
                }

                override fun onError(response: com.weltatra.genericrecycler.models.Resource<List<ClientSearchModel?>?>?) {
                    Log.e("Failed Response", "Local Capture --> $response")
                    // Any failure shows the no-data panel. A response code containing "401" also
                    // opens the token-expired dialog.
                    binding!!.noDataLinear.visibility = View.VISIBLE
                    if (response!!.responseCode!!.contains("401")) {
                        MyApplication.getInstance().showTokenExpiredDialog()
                    }
                }
            })
            clientSearchBuilder = builder.build() as RecylerBuilder<List<ClientSearchModel?>?>
            // The builder is set up on the search view before its data listener is attached, and
            // this happens only when the builder is first built.
            binding!!.search.setup(clientSearchBuilder!!)
            binding!!.search.setDataListner(object :
                GenericRecylerView.DataListener<ClientSearchModel, ClientSearchBinding3> {
                // onBind switches from the search panel to the invoice list and loads the chosen
                // client's invoices.
                override fun onBind(
                    model: Any?,
                    pos: Int,
                    b: ViewDataBinding?
                ) {
                    binding!!.searchConstraint.visibility = View.GONE
                    binding!!.listContraint.visibility = View.VISIBLE
                    val clientId = (model as ClientSearchModel).id.toString()
                    // Snapshots the query along with the client id so that the first page and
                    // later pages use the same filter.
                    pickedClientQuery = clientSearchQuery
                    pickedClientId = clientId
                    // Requires loadInvoices to have run, which onViewCreated guarantees. The
                    // reused builder keeps the page listener from loadInvoices, which now sees
                    // pickedClientId set and pages this client. The first page is "0" with a size
                    // of "10".
                    getAllInvoiceBuilder()!!.setCall(
                        MyApplication.getInstance().createApiService()!!.getInvoicesPageByClient(
                            "0",
                            "10",
                            "undefined",
                            "undefined",
                            pickedClientQuery,
                            clientId
                        )
                    )
                    // Fetches with the same paged builder, so its result callback fills the
                    // invoice list as it does for the unfiltered list.
                    binding!!.allInovices.fetchData(getAllInvoiceBuilder())
                }

                override fun onBindViewHolder(
                    modelClass: ClientSearchModel?,
                    position: Int,
                    binding: ClientSearchBinding3?,
                    adapter: GenericAdapter<*, *>.ViewHolder?
                ) {
                    binding!!.setClientSearch(modelClass)
                }

                override fun filter(
                    charSequence: String?,
                    data: List<ClientSearchModel>?
                ): List<ClientSearchModel> {
                    return ArrayList()
                }
            })
        } else {
            // Only the request changes here. The result callback and data listener attached on the
            // first call stay in place.
            clientSearchBuilder!!.setCall(
                MyApplication.getInstance().createApiService()!!.searchInvoicesByClient(
                    "all",
                    query
                )
            )
            binding!!.search.fetchData(clientSearchBuilder!!)
        }
    }

    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {}
    override fun onClick(v: View) {}
    override fun getLayoutId(): Int {
        return R.layout.fragment_all_invoice
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 matches the startActivityForResult calls in both list listeners, and only
        // RESULT_OK triggers a reload. Online, the list view fetches again. Offline,
        // setupInvoiceList redraws the rows already held in allInvoices.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (isConnectedToNetwork(requireActivity())) binding!!.allInovices.observeData() else {
                setupInvoiceList()
            }
        }
    }

    /**
     * This builds an offline builder with no request and no paging over the rows already loaded.
     * It also replaces the current data listener on itemsList.
     */
    fun setupInvoiceList() {
        // Clearing first keeps repeated calls from stacking rows. With three held invoices, two
        // calls still leave three rows.
        invoiceItems.clear()
        invoiceItems.addAll(allInvoices)
        val builder = RecylerBuilder.Builder<InvoiceModel?>(requireActivity())
        // The builder is offline and has no call, so it only shows the copied rows.
        builder.setOffline(true)
        builder.setLayout(R.layout.invoice_item)
        builder.setList(invoiceItems)
        invoiceBuilder = builder.build() as RecylerBuilder<InvoiceModel?>
        binding!!.allInovices.setup(invoiceBuilder)
        binding!!.allInovices.setDataListner(object :
            GenericRecylerView.DataListener<InvoiceModel, InvoiceDetailBinding?> {
            override fun filter(
                query: String?,
                data: List<InvoiceModel>?
            ): List<InvoiceModel> {
                return ArrayList()
            }

            override fun onBind(model: Any?, pos: Int, b: ViewDataBinding?) {
                // With permission granted, the chosen invoice opens in CreateInvoice for result
                // 100. Otherwise the tap only asks for permission.
                if (hasStoragePermission()) {
                    val intent = Intent(requireActivity(), CreateInvoice::class.java)
                    intent.putExtra("invoice", model as InvoiceModel)
                    startActivityForResult(intent, 100)
                } else requestStoragePermission()
            }

            override fun onBindViewHolder(
                modelClass: InvoiceModel?,
                position: Int,
                binding: InvoiceDetailBinding?,
                adapter: GenericAdapter<*, *>.ViewHolder?
            ) {
                binding!!.invoice = modelClass
                // The colours depend on the read field: "Read" uses the read colours and "Sent"
                // uses the sent colours. Any other value sets no colour here.
                if (binding.invoice!!.read.equals("Read")) {
                    binding.noteText.setBackgroundColor(
                        getColor(
                            requireContext(),
                            R.color.invoice_read
                        )
                    )
                    binding.noteText.setTextColor(
                        getColor(
                            requireContext(),
                            R.color.invoice_read_text_color
                        )
                    )
                } else if (binding.invoice!!.read.equals("Sent")) {
                    binding.noteText.setBackgroundColor(
                        getColor(
                            requireContext(),
                            R.color.invoice_send
                        )
                    )
                    binding.noteText.setTextColor(
                        getColor(
                            requireContext(),
                            R.color.invoice_sent_text_color
                        )
                    )
                }
                // Returning true consumes the long-press, so the sheet opens without a normal
                // click also firing.
                binding.root.setOnLongClickListener {
                    showOptionsSheet(modelClass!!)
                    true
                }
            }
        })
    }

    //LOAD INITITIAL 10 INVOICE
    fun loadInvoices(query: String, client_id: String = "") {
        // Both result callbacks call restoreLayout, which ends whatever showDemo shows while the
        // first page loads.
        binding!!.allInovices.showDemo()
        // Resetting the client keeps the page listener from requesting pages for a client chosen
        // before this load.
        pickedClientId = null
        val builder = RecylerBuilder.Builder<AllInvoiceModel?>(requireActivity())
        builder.setOffline(false)
        val api = MyApplication.getInstance().createApiService()!!
        builder.setCall(
            api.getInvoicesPage("0", "10", "undefined", "undefined", query)
        )
        builder.setLayout(R.layout.invoice_item)
        builder.setList(allInvoices)
        builder.setResultCallback(object : ResultCallback<AllInvoiceModel?> {
            override fun onError(response: com.weltatra.genericrecycler.models.Resource<AllInvoiceModel?>?) {
                // Any failure hides the list, shows the no-data panel, and opens the token-expired
                // dialog when the response code contains "401".
                Log.e("Failed Response", "Local Capture --> $response" + "Reponse COde -->" + response!!.responseCode)
                binding!!.allInovices.restoreLayout()
                binding!!.noDataLinear.visibility = View.VISIBLE
                binding!!.allInovices.visibility = View.GONE
                if (response.responseCode!!.contains("401")) {
                    MyApplication.getInstance().showTokenExpiredDialog()
                }
            }

            override fun onSuccess(modelList: AllInvoiceModel?) {
                // A non-empty page shows the list, records the total page count for the page
                // listener, and adds the rows. An empty page shows the no-data panel instead.
                if (modelList != null && modelList.data!!.size > 0) {
                    binding!!.noDataLinear.visibility = View.GONE
                    binding!!.allInovices.visibility = View.VISIBLE
                    binding!!.allInovices.restoreLayout()
                    binding!!.allInovices.totalPages = modelList.pages
                    binding!!.allInovices.addItems(modelList.data!!)
                    Log.i("TAG", "OnResponse:allinvoice " + modelList.data!!)
                    if (modelList.data!!.size > 0) {
                        // invoiceCount grows by the size of each page that succeeds here, so two
                        // loads of 10 rows each add 20.
                        PrefKeys.invoiceCount = PrefKeys.invoiceCount + modelList.data!!.size
                    }
                } else {
                    binding!!.noDataLinear.visibility = View.VISIBLE
                    binding!!.allInovices.visibility = View.GONE
                }
            }
        })
        builder.setPaginationEnabled(true)
        builder.setPaginationListener { currentPage ->
            // Stop paging once the last page is reached, otherwise request the next page
            if (currentPage == binding!!.allInovices.totalPages || binding!!.allInovices.totalPages == 0) {
                // Before any adapter exists there is nothing to hide or notify.
                if (binding!!.allInovices.adapter != null) {
                    binding!!.allInovices.hideLoader()
                    binding!!.allInovices.lastPage = true
                    binding!!.allInovices.loadingMore = false
                    // The notify is posted to the view's queue, so it runs after the current
                    // scroll callback rather than inside it.
                    binding!!.allInovices.post {
                        binding!!.allInovices.adapter!!.notifyDataSetChanged()
                    }
                }
            } else {
                // Copied to a local val because a var property cannot be smart-cast to a non-null
                // String.
                val clientId = pickedClientId
                // Requests the next page with a size of "10". It is client-filtered while a client
                // is picked and otherwise uses the query captured by this loadInvoices call.
                binding!!.allInovices.loadMore(
                    if (clientId != null) MyApplication.getInstance().createApiService()!!.getInvoicesPageByClient(
                        currentPage.toString(),
                        "10",
                        "undefined",
                        "undefined",
                        pickedClientQuery,
                        clientId
                    ) else MyApplication.getInstance().createApiService()!!.getInvoicesPage(
                        currentPage.toString(),
                        "10",
                        "undefined",
                        "undefined",
                        query
                    )
                )
            }
        }
        // This replaces any earlier paged builder. getAllInvoiceBuilder then returns this one, so
        // client picks inherit this page listener, which requests the picked client's pages once
        // a client is chosen.
        allInvoiceBuilder = builder.build() as RecylerBuilder<AllInvoiceModel?>
        // Setup replaces whatever builder the list view held before, including the offline one
        // from setupInvoiceList.
        binding!!.allInovices.setup(allInvoiceBuilder)
        // This listener has the same tap, colouring and long-press behaviour as the one in
        // setupInvoiceList.
        binding!!.allInovices.setDataListner(object :
            GenericRecylerView.DataListener<InvoiceModel, InvoiceDetailBinding?> {
            override fun onBind(model: Any?, pos: Int, b: ViewDataBinding?) {
                if (hasStoragePermission()) {
                    val intent = Intent(requireActivity(), CreateInvoice::class.java)
                    intent.putExtra("invoice", model as InvoiceModel)
                    startActivityForResult(intent, 100)
                } else requestStoragePermission()
            }

            override fun onBindViewHolder(
                modelClass: InvoiceModel?,
                position: Int,
                binding: InvoiceDetailBinding?,
                adapter: GenericAdapter<*, *>.ViewHolder?
            ) {
                binding!!.invoice = modelClass
                if (binding.invoice!!.read.equals("Read")) {
                    binding.noteText.setBackgroundColor(
                        getColor(
                            requireContext(),
                            R.color.invoice_read
                        )
                    )
                    binding.noteText.setTextColor(
                        getColor(
                            requireContext(),
                            R.color.invoice_read_text_color
                        )
                    )
                } else if (binding.invoice!!.read.equals("Sent")) {
                    binding.noteText.setBackgroundColor(
                        getColor(
                            requireContext(),
                            R.color.invoice_send
                        )
                    )
                    binding.noteText.setTextColor(
                        getColor(
                            requireContext(),
                            R.color.invoice_sent_text_color
                        )
                    )
                }
                binding.root.setOnLongClickListener {
                    showOptionsSheet(modelClass!!)
                    true
                }
            }

            override fun filter(
                query: String?,
                data: List<InvoiceModel>?
            ): List<InvoiceModel> {
                return ArrayList()
            }
        })
    }

    fun deleteInvoice(invoice_id: String) {
        // If the host activity is not ready, nothing happens. No dialog is shown and no request is
        // made.
        if ((activity as InvoicesActivity).isReady()) {
            showDialog("Deleting Invoice...")
            // Observing with viewLifecycleOwner detaches the observer when the view is destroyed.
            viewModel!!.deleteInvoiceSignature(invoice_id)
                .observe(viewLifecycleOwner) { resourceData: Resource<Any?> ->
                    if (resourceData != null) {
                        // Only ERROR and SUCCESS close the progress dialog, and any other status
                        // leaves it showing.
                        if (resourceData.status == ResourceStatus.ERROR ||
                            resourceData.status == ResourceStatus.SUCCESS
                        ) {
                            dismissDialog()
                        }
                    }

                    if (resourceData.status == ResourceStatus.ERROR) {
                        this.showErrorSnackbar(resourceData.message!!)
                    }

                    // A success counts only when it has data and no message. A success with a
                    // message closes the dialog but leaves the list as it was.
                    if (resourceData.status == ResourceStatus.SUCCESS && resourceData.data != null && resourceData.message == null) {
                        this.showSuccessSnackbar("Invoice Deleted")
                        // Asks the list view to fetch again so that the deleted invoice
                        // disappears.
                        binding!!.allInovices.observeData()
                    }
                }
        }
    }

    fun duplicateInvoice(invoice: InvoiceModel) {
        if ((activity as InvoicesActivity).isReady()) {
            showDialog("Duplicating...")
            viewModel!!.createInvoice(invoice)
                .observe(viewLifecycleOwner) { resourceData: Resource<Any?> ->
                    if (resourceData != null) {
                        if (resourceData.status == ResourceStatus.ERROR ||
                            resourceData.status == ResourceStatus.SUCCESS
                        ) {
                            dismissDialog()
                        }
                    }
                    // An error whose message equals the subscription key opens the Subscription
                    // screen. Other errors show their message.
                    if (resourceData.status == ResourceStatus.ERROR &&
                            resourceData.message == PrefKeys.subscriptionRequiredMessage
                    ) {
                        val intent = Intent(requireActivity(), Subscription::class.java)
                        startActivity(intent)
                    } else if (resourceData.status == ResourceStatus.ERROR) {
                        this.showErrorSnackbar(resourceData.message!!)
                    }

                    // On success the list view fetches again to show the new copy.
                    if (resourceData.status == ResourceStatus.SUCCESS && resourceData.data != null && resourceData.message == null) {
                        this.showSuccessSnackbar("Invoice Dubpilcated")
                        binding!!.allInovices.observeData()
                    }
                }
        }
    }

    //VIEW PDF INVOICE
    fun openInvoicePdf(invoice_id: String) {
        // Unlike duplicateInvoice, an error other than the subscription message only closes the
        // dialog and shows nothing.
        if ((activity as InvoicesActivity).isReady()) {
            showDialog("Opening...")
            viewModel!!.downloadInvoicePdf(invoice_id)
                .observe(viewLifecycleOwner) { resourceData: Resource<Any?> ->
                    if (resourceData != null) {
                        if (resourceData.status == ResourceStatus.ERROR ||
                            resourceData.status == ResourceStatus.SUCCESS
                        ) {
                            dismissDialog()
                        }
                    }
                    if (resourceData.status == ResourceStatus.ERROR &&
                        resourceData.message == PrefKeys.subscriptionRequiredMessage
                    ) {
                        val intent = Intent(requireActivity(), Subscription::class.java)
                        startActivity(intent)
                    }
                    if (resourceData.status == ResourceStatus.SUCCESS &&
                        resourceData.data != null &&
                        resourceData.message == null
                    ) {
                        // Opens baseUrl plus the returned pdf_url through a chooser so the user
                        // picks the viewer. The data is cast to InvoicePdfModel.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(
                            ApiClient.baseUrl
                                    + (resourceData.data as InvoicePdfModel).pdf_url
                        )
                        val chooser = Intent.createChooser(
                            intent,
                            "Choose an application to open with:"
                        )
                        startActivity(chooser)
                    }
                }
        }
    }

    /**
     * Uses loadInvoicePdf to get the PDF path and then shares the link, titled with the invoice
     * number. Errors other than the subscription message only close the dialog.
     */
    fun sendInvoice(invoice: InvoiceModel) {
        if ((activity as InvoicesActivity).isReady()) {
            showDialog("Sending Message...")
            viewModel!!.loadInvoicePdf(invoice.invoice_id.toString())
                .observe(viewLifecycleOwner) { resourceData: Resource<Any?> ->
                    if (resourceData != null) {
                        if (resourceData.status == ResourceStatus.ERROR ||
                            resourceData.status == ResourceStatus.SUCCESS
                        ) {
                            dismissDialog()
                        }
                    }

                    if (resourceData.status == ResourceStatus.ERROR &&
                        resourceData.message == PrefKeys.subscriptionRequiredMessage
                    ) {
                        val intent = Intent(requireActivity(), Subscription::class.java)
                        startActivity(intent)
                    }

                    if (resourceData.status == ResourceStatus.SUCCESS &&
                        resourceData.data != null &&
                        resourceData.message == null
                    ) {
                        shareInvoiceLink(
                            (resourceData.data as InvoicePdfModel).pdf_url, invoice.number
                        )
                    }
                }
        }
    }

    /**
     * Used by the client search listener to reuse the paged builder that loadInvoices built. It is
     * null until loadInvoices runs.
     */
    fun getAllInvoiceBuilder(): RecylerBuilder<AllInvoiceModel?>? {
        return allInvoiceBuilder
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view's searchClients builds a new builder. allInvoiceBuilder is not cleared
        // here, because onViewCreated replaces it by calling loadInvoices again.
        clientSearchBuilder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before any action method runs, because they all dereference it
        // with !!. Scoping it to this fragment keeps it across configuration changes.
        viewModel = ViewModelProvider(this).get(
            InvoiceViewModel::class.java
        )
        Log.i("TAG", "OnCreateView: allinvoice")
        loadInvoices("all") // load initial 10 invoices
        // The saved bundle is emptied without being read, so list state is always rebuilt from the
        // network load above.
        savedInstanceState?.clear()
    }
}
