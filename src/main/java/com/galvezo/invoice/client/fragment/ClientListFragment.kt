/*
 * Shows a paged list of clients fetched from a remote API and switches between a search panel, the
 * list and an empty-state layout. Each onResume starts a 500 ms delay job. A second job waits for
 * it and then, on the main thread and only when the network is available, either builds the
 * recycler the first time or reloads its data. setupRecycler wires up the first-page call, a
 * pagination listener that asks for later pages until totalPages is reached, and a result callback
 * that toggles visibility. A clicked item opens ClientDetails with request code 100, and a
 * RESULT_OK return reloads the list; onPause and onDestroy cancel both jobs.
 */
package com.galvezo.invoice.client.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.ClientSearchItemBinding
import com.galvezo.invoice.binding.ItemListBinding
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.activity.ClientDetails
import com.galvezo.invoice.main.model.ClientMainModel
import com.galvezo.invoice.main.model.ClientSearchModel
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

class ClientListFragment : BaseFragment<ItemListBinding>(), ViewClickListener {

    /**
     * Holds the 500 ms delay job started in onResume; resumeJob joins it before touching the list.
     */
    private var clientJob: Job? = null
    private var resumeJob: Job? = null

    override fun getLayoutId(): Int = R.layout.fragment_clients_new_st

    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {
        Log.e("TAG", "OnCreateView: client")
    }

    /**
     * Called from onPause and onDestroy, so a pending list setup is cancelled once the fragment
     * leaves the foreground.
     */
    fun cancelJobs() {
        clientJob?.cancel()
        resumeJob?.cancel()
    }

    /**
     * Read by resumeJob after onResume has assigned it; it is null before the first onResume.
     */
    fun getClientJob(): Job? {
        return clientJob
    }

    /**
     * Passed to the builder through setList as the list it starts with.
     */
    private val clients = ArrayList<ClientSearchModel>()
    private var listBuilder: RecylerBuilder<ClientMainModel>? = null
    /**
     * Clicks reach here because onResume registers this fragment as the binding's handler. The
     * search icon shows the search panel and hides both the list and the empty-state layout. Clear
     * empties the query, hides the search panels, shows the list again and reloads it through
     * observeData.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_search -> {
                binding!!.apply {
                    linearLayout2.visibility = View.VISIBLE
                    list.visibility = View.GONE
                    card.visibility = View.VISIBLE
                    linearLayout.visibility = View.GONE
                }
            }

            R.id.bt_clear -> {
                binding!!.apply {
                    searchItem.setText("")
                    linearLayout2.visibility = View.GONE
                    list.visibility = View.VISIBLE
                    card.visibility = View.GONE
                    linearLayout2.visibility = View.GONE
                    linearLayout3.visibility = View.GONE
                    list.visibility = View.VISIBLE
                    linearLayout.visibility = View.GONE
                    list.observeData()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 100 matches the request code used when an item opens ClientDetails, so only a
            // successful return from that screen reloads the list.
            if (requestCode == 100) {
                binding!!.list.observeData()
            }
        }
    }

    private fun setupRecycler() {
        // The loader stays up until onSuccess or onError hides it.
        binding!!.list.showDemo()
        val lb = RecylerBuilder.Builder<ClientMainModel>(requireActivity())
        lb.setOffline(false)
        val invoiceJsonPlaceHolderApi =
            MyApplication.getInstance().createApiService()
        // The first request is page "0" with page size "10", the same size that onLoadMore asks
        // for.
        lb.setCall(
            invoiceJsonPlaceHolderApi!!.getClientsPage(
                "0", "10"
                , "undefined", "undefined"
            )
        )
        lb.setLayout(R.layout.client_list_item1)
        lb.setList(clients)
        lb.setPaginationEnabled(true)
        lb.setPaginationListener(object : PaginationListener {
            override fun onLoadMore(page: Int) {
                // More pages load only once onSuccess has set a non-zero totalPages and the
                // requested page differs from it. For example, with totalPages 3, pages 1 and 2
                // are requested, while page 3 falls to the else branch.
                if (page != binding!!.list.totalPages && binding!!.list.totalPages != 0) {
                    val invoiceJsonPlaceHolderApi =
                        MyApplication.getInstance().createApiService()
                    binding!!.list.loadMore(
                        invoiceJsonPlaceHolderApi!!.getClientsPage(
                            page.toString(), "10", "undefined", "undefined"
                        )
                    )
                } else {
                    // Last page reached or no paging: reset the list's paging state
                    binding!!.list.hideLoader()
                    // Setting lastPage and clearing loadingMore tells the view to stop asking for
                    // pages; the adapter then redraws after the loader is hidden.
                    binding!!.list.lastPage = true
                    binding!!.list.loadingMore = false
                    binding!!.list.adapter!!.notifyDataSetChanged()
                }
            }
        })
        lb.setResultCallback(object : ResultCallback<ClientMainModel> {
            // Any failure restores the list layout and shows the empty-state layout. A response
            // code containing "401" also opens the token-expired dialog.
            override fun onError(resource: Resource<ClientMainModel>?) {
                Log.e("Failed Response", "Local Capture --> $resource")

                binding!!.list.restoreLayout()
                binding!!.linearLayout.visibility = View.VISIBLE

                if (resource!!.responseCode!!.contains("401")) {
                    MyApplication.getInstance().showTokenExpiredDialog()
                }
            }

            override fun onSuccess(t: ClientMainModel) {
                binding!!.list.restoreLayout()
                // Stores the page count that onLoadMore compares requested pages against.
                binding!!.list.totalPages = t.pages
                // Non-empty data is appended and the list is shown. Empty data, even on a later
                // page, hides the list and shows the empty-state layout.
                if (t.data.size > 0) {
                    binding!!.linearLayout.visibility = View.GONE
                    binding!!.list.visibility = View.VISIBLE
                    Log.i("TAG", "OnResponse343434: ${t.data}")
                    binding!!.list.addItems(t.data)


                } else {
                    binding!!.linearLayout.visibility = View.VISIBLE
                    binding!!.list.visibility = View.GONE
                }
            }

        })
        listBuilder = lb.build() as RecylerBuilder<ClientMainModel>

        binding!!.list.setup(listBuilder!!)
        binding!!.list.setDataListner(object :
            GenericRecylerView.DataListener<ClientSearchModel, ClientSearchItemBinding> {
            // Receives the clicked item, casts it to ClientSearchModel and opens its details with
            // request code 100, so the result comes back to onActivityResult.
            override fun onBind(clickItem: Any?, position: Int, binding: ViewDataBinding?) {
                val intent =
                    Intent(activity, ClientDetails::class.java)
                intent.putExtra(
                    "client_id",
                    (clickItem as ClientSearchModel).id
                )
                startActivityForResult(intent, 100)
            }

            override fun onBindViewHolder(
                model: ClientSearchModel?,
                position: Int,
                binding: ClientSearchItemBinding?,
                holder: GenericAdapter<*, *>.ViewHolder?
            ) {
                // Hands the row's model to the item binding.
                binding!!.setClientSearch(model)
            }

            override fun filter(
                constraint: String?,
                completeList: List<ClientSearchModel?>?
            ): List<ClientSearchModel> {

                return ArrayList()
            }
        })
    }

    override fun onDestroy() {
        cancelJobs()
        super.onDestroy()
    }

    override fun onPause() {
        cancelJobs()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registers this fragment so clicks reach onClick.
        binding!!.setHandler(this)
        Log.e("TAG", "onResume: client")
        // Started on the IO dispatcher; resumeJob uses it only as a 500 ms wait before working on
        // the list.
        clientJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
        }
        // After the initial delay, set up or refresh the list when the device is online
        resumeJob = lifecycleScope.launch(Dispatchers.IO) {
            getClientJob()!!.join()
            if (getClientJob()!!.isCompleted) {
                Log.i("TAG", "OnCreateView: allinvoice")
                // Switches to the main thread because the view and its adapter are touched below.
                withContext(Dispatchers.Main) {

                    if (isConnectedToNetwork(requireContext())) {
                        // A null adapter means the recycler has not been set up yet, so it is
                        // built once; on later resumes the existing list only reloads.
                        if (binding!!.list.adapter == null) {
                            setupRecycler()

                        } else {
                            binding!!.list.observeData()
                        }

                    }
                }


            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("TAG", "onViewCreated:client ")

        // Empties the bundle after super has already received it.
        savedInstanceState?.clear()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "onCreate:client ")
    }
}
