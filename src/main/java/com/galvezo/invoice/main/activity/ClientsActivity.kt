/*
 * Shows a paged list of clients and a separate list of search results on one screen, and swaps
 * which one is visible. The full list is built once in loadClients and grows through its
 * pagination listener. Typed text is debounced on a Handler and then either builds the search list
 * in searchClients or points the existing search builder at a new query. Both lists open the
 * client details screen when a row is tapped. onClick switches between the search card and the
 * full list by changing view visibility.
 */
package com.galvezo.invoice.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.ClientSearchItemBinding
import com.galvezo.invoice.binding.InvoiceSearchBinding
import com.galvezo.invoice.invoice.activity.AddClient
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.model.ClientMainModel
import com.galvezo.invoice.main.model.ClientSearchModel
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.callbacks.PaginationListener
import com.weltatra.genericrecycler.callbacks.ResultCallback
import com.weltatra.genericrecycler.models.Resource
import com.weltatra.genericrecycler.view.GenericRecylerView

@Suppress("LocalVariableName", "LabeldName", "CAST_NEVER_SUCCEEDS")
class ClientsActivity : BaseActivity<InvoiceSearchBinding>(), ViewClickListener {

    /**
     * Created on the first text change and then reused, so it holds at most one pending search at
     * a time.
     */
    private var searchHandler: Handler? = null
    private var clientsList = mutableListOf<ClientSearchModel>()
    private var searchResults = mutableListOf<ClientSearchModel>()
    /**
     * Stays null until the first non-empty search. After that, each new query reuses it with a
     * fresh call instead of rebuilding the list setup.
     */
    private var searchResultBuilder: RecylerBuilder<List<ClientSearchModel>>? = null
    /**
     * Set once by loadClients; the null check there stops the paged list from being set up twice.
     */
    private var clientListBuilder: RecylerBuilder<ClientMainModel>? = null

    override
    fun getLayoutId(): Int = R.layout.activity_clients

    override fun onCreate(
            savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        binding!!.setPresenter(this)

        // loadClients is called only from here, so if there is no network at creation the paged
        // list is never set up.
        if (isNetworkAvailable()) {
            loadClients()
        }
        // Opens the add-client screen with request code 100, the same code used when a row opens
        // ClientDetails.
        binding!!.addFab
                .setOnClickListener { startActivityForResult(Intent(this, AddClient::class.java), 100) }

        binding!!.searchEdit.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(
                    s: Editable?
            ) {

                val editable = s


                val runnable = Runnable {

                    run {
                        // An empty box hides the search header and footer and shows the full
                        // client list again.
                        if (editable == null || editable.length == 0) {


                            binding!!.footerLayout.visibility = View.GONE
                            binding!!.headerLayout.visibility = View.GONE
                            binding!!.footerLayout.visibility = View.GONE
                            binding!!.invoiceList.visibility = View.VISIBLE


                        }
                        // One character or more is enough to send a search; there is no longer
                        // minimum.
                        if (editable.toString().length >= 1) {
                            if (searchResultBuilder == null) {
                                searchClients(editable.toString())
                            } else {
                                // Points the existing search builder at an API call for the
                                // current text and fetches again into contentList, keeping the
                                // data listener that searchClients attached.
                                searchResultBuilder!!.setCall(MyApplication.getInstance().createApiService()!!.searchClients(editable.toString())!!)
                                binding!!.contentList.fetchData(searchResultBuilder)
                            }

                        }
                    }

                }

                // Debounce: the search only runs 500 ms after the last change
                when {
                    // Example: if "ab" is typed quickly, the runnable for "a" is posted, the
                    // change to "b" clears it here and posts its own, and only the search for "ab"
                    // runs.
                    searchHandler != null -> {
                        searchHandler!!.removeCallbacksAndMessages(null)
                    }
                    else -> {
                        // Handler() binds to the looper of the current thread, here the main
                        // thread, so the runnable can change views directly.
                        searchHandler = Handler()
                    }
                }
                searchHandler!!.postDelayed(runnable, 500)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })


        // This runs after super.onCreate, so the base class has already read the bundle before it
        // is emptied.
        if (savedInstanceState != null) {
            savedInstanceState.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including the first one right after onCreate, so returning from
        // AddClient or ClientDetails also passes through here.
        binding!!.invoiceList.observeData()
    }

    private fun loadClients() {

        // The paged list is built only once per activity instance; later calls do nothing.
        if (clientListBuilder == null) {
            // The first request asks for page "0" with a page size of "10"; the two "undefined"
            // arguments are sent as literal strings.
            val builder = RecylerBuilder.Builder<ClientMainModel>(this)
                .setOffline(false)
                .setCall(MyApplication.getInstance().createApiService()!!.getClientsPage("0", "10", "undefined", "undefined"))
                .setLayout(R.layout.client_list_item1)
                .setList(clientsList)
                .setContext(this)
                .setPaginationEnabled(true)
                .setPaginationListener(object : PaginationListener {
                    override fun onLoadMore(i: Int) {
                        // Loads page i only while i differs from the server's page count and that
                        // count is non-zero. Example: with pages = 3, i = 2 fetches page "2",
                        // while i = 3 or a count of 0 takes the else branch.
                        if ((i != binding!!.invoiceList.totalPages && binding!!.invoiceList.totalPages != 0)) {
                            binding!!.invoiceList
                                    .loadMore(
                                            MyApplication
                                                    .getInstance()
                                                    .createApiService()!!
                                                    .getClientsPage(i.toString(), "10", "undefined", "undefined")
                                    )
                        } else {
                            // Ends paging: hides the loader, marks the last page, clears the
                            // loading flag and redraws the adapter.
                            binding!!.invoiceList.hideLoader()
                            binding!!.invoiceList.lastPage = true
                            binding!!.invoiceList.loadingMore = false
                            binding!!.invoiceList.adapter!!.notifyDataSetChanged()
                        }

                    }
                })
                .setResultCallback(object : ResultCallback<ClientMainModel> {
                    override fun onSuccess(
                        clientMainModel: ClientMainModel
                    ) {
                        // totalPages comes from every response and is what onLoadMore compares
                        // against.
                        binding!!.invoiceList.totalPages = clientMainModel.pages
                        // A response with no items, on any page, hides the whole list and shows
                        // the empty layout.
                        if (clientMainModel.data.size > 0) {
                            binding!!.emptyLayout.visibility = View.GONE
                            binding!!.invoiceList.visibility = View.VISIBLE
                            binding!!.invoiceList.addItems(clientMainModel.data)
                        } else {

                            binding!!.emptyLayout.visibility = View.VISIBLE
                            binding!!.invoiceList.visibility = View.GONE

                        }

                    }

                    override fun onError(
                        resource: Resource<ClientMainModel>?
                    ) {
                        Log.e("Failed Response", "Local Capture --> $resource")
                        // Any failure shows the empty layout; only a response code containing
                        // "401" also opens the token-expired dialog.
                        binding!!.emptyLayout.visibility = View.VISIBLE
                        when {
                            resource!!.responseCode!!.contains("401") -> {
                                MyApplication.getInstance().showTokenExpiredDialog()
                            }
                        }
                    }
                }).build() as RecylerBuilder<ClientMainModel>

            clientListBuilder = builder
            binding!!.invoiceList.setup(this.clientListBuilder!!)

            // Tapping a row opens ClientDetails with the row's id under "client_id". filter always
            // returns an empty list.
            binding!!.invoiceList.setDataListner(
                    object : GenericRecylerView.DataListener<ClientSearchModel, ClientSearchItemBinding> {
                        override fun onBind(
                                viewModel: Any?,
                                pos: Int,
                                binding: ViewDataBinding?
                        ) {

                            startActivityForResult(Intent(activityContext, ClientDetails::class.java)
                                    .putExtra("client_id", (viewModel as ClientSearchModel).id),
                                    100
                            )
                        }

                        override fun filter(
                                search: String?,
                                list: MutableList<ClientSearchModel>?
                        ): List<ClientSearchModel> {
                            return arrayListOf()
                        }

                        override fun onBindViewHolder(
                                model: ClientSearchModel?,
                                pos: Int,
                                binding: ClientSearchItemBinding?,
                                holder: GenericAdapter<*, *>.ViewHolder?
                        ) {
                            binding!!.setClientSearch(model)
                        }
                    }
            )

        }
    }

    /**
     * Builds the non-paged search list for the first query and attaches its data listener. Later
     * queries skip this method and reuse searchResultBuilder.
     */
    private fun searchClients(
        searchQuarry: String
    ) {
        val builder =
            RecylerBuilder.Builder<List<ClientSearchModel>>(this)
                .setOffline(false)
                .setCall(MyApplication.getInstance().createApiService()!!.searchClients(searchQuarry))
                .setLayout(R.layout.client_list_item1)
                .setList(searchResults)
                .setContext(this)
                .setPaginationEnabled(false)
                .setResultCallback(object : ResultCallback<List<ClientSearchModel>> {
                    override fun onSuccess(
                            clientMainModel: List<ClientSearchModel>
                    ) {

                        // The loader is hidden only on success; onError leaves it as it is.
                        hideLoading()
                        if (clientMainModel.size > 0) {
                            binding!!.emptyLayout.visibility = View.GONE
                            binding!!.footerLayout.visibility = View.GONE

                            // Results show the header and the search list in place of the full
                            // client list.
                            binding!!.headerLayout.visibility = View.VISIBLE
                            binding!!.invoiceList.visibility = View.GONE
                            binding!!.contentList.addItems(clientMainModel)

                        } else {
                            // With no matches, the footer shows the message and the full list
                            // stays hidden.
                            binding!!.footerLayout.visibility = View.VISIBLE
                            binding!!.titleText.text = "No client found with you search query"
                            binding!!.invoiceList.visibility = View.GONE

                        }
                    }

                    // Unlike onError for the paged list, this one leaves the layouts unchanged and
                    // only reacts to a "401" code by showing the token-expired dialog.
                    override fun onError(resource: Resource<List<ClientSearchModel>>?) {
                        Log.e("Failed Response", "Local Capture --> $resource")

                        when {
                            resource!!.responseCode!!.contains("401") -> {
                                MyApplication.getInstance().showTokenExpiredDialog()
                            }
                        }
                    }
                }).build() as RecylerBuilder<List<ClientSearchModel>>

        // Stored here so the next text change takes the reuse path in the text watcher.
        searchResultBuilder = builder
        binding!!.contentList.setup(this.searchResultBuilder!!)

        binding!!.contentList.setDataListner(
                object : GenericRecylerView.DataListener<ClientSearchModel, ClientSearchItemBinding> {
                    override fun onBind(
                            viewModel: Any?,
                            pos: Int,
                            binding: ViewDataBinding?
                    ) {

                        startActivityForResult(Intent(activityContext, ClientDetails::class.java)
                                .putExtra("client_id", (viewModel as ClientSearchModel).id),
                                100
                        )
                    }

                    override fun filter(
                            search: String?,
                            list: MutableList<ClientSearchModel>?
                    ): List<ClientSearchModel> {
                        return arrayListOf()
                    }

                    override fun onBindViewHolder(
                            model: ClientSearchModel?,
                            pos: Int,
                            binding: ClientSearchItemBinding?,
                            holder: GenericAdapter<*, *>.ViewHolder?
                    ) {
                        binding!!.setClientSearch(model)
                    }
                }
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> if (resultCode == 100) {
                this.showLoading("Data Reloading...")
                binding!!.invoiceList.observeData()
            }
        }
    }


    override fun onClick(
        fromView: View
    ) {
        when (fromView.id) {
            R.id.bt_clear -> {
                // Clearing the text also fires the text watcher, which after the delay runs the
                // empty-text branch again.
                binding!!.searchEdit.setText("")
                binding!!.footerLayout.visibility = View.GONE
                binding!!.invoiceList.visibility = View.VISIBLE
                // Hides the search card itself, the reverse of what iv_search does below.
                binding!!.searchCard.visibility = View.GONE
                binding!!.footerLayout.visibility = View.GONE
                binding!!.headerLayout.visibility = View.GONE
                binding!!.invoiceList.visibility = View.VISIBLE
                binding!!.emptyLayout.visibility = View.GONE
                binding!!.invoiceList.observeData()
            }

            // The settings icon only closes this screen.
            R.id.iv_settings -> finish()

            R.id.iv_search -> {
                // Shows the search card and the footer and hides both the full list and the empty
                // layout, until a search or a clear changes them.
                binding!!.footerLayout.visibility = View.VISIBLE
                binding!!.invoiceList.visibility = View.GONE
                binding!!.searchCard.visibility = View.VISIBLE
                binding!!.emptyLayout.visibility = View.GONE
            }
        }
    }
}
