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
import com.weltatra.genericrecycler.listeners.PageSelectListener
import com.weltatra.genericrecycler.listeners.ResultCallback
import com.weltatra.genericrecycler.model.Resource
import com.weltatra.genericrecycler.view.GenericRecylerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Client list screen. It builds its recycler on the first online resume and refreshes it on later
 * resumes.
 */
class ClientListFragment : BaseFragment<ItemListBinding>(), ViewClickListener {

    private var clientJob: Job? = null
    private var resumeJob: Job? = null

    override fun getLayoutId(): Int = R.layout.fragment_clients_new_st

    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {
        Log.e("TAG", "OnCreateView: client")
    }

    fun cancelJobs() {
        clientJob?.cancel()
        resumeJob?.cancel()
    }

    fun getClientJob(): Job? {
        return clientJob
    }

    private val clients = ArrayList<ClientSearchModel>()
    private var listBuilder: RecylerBuilder<ClientMainModel>? = null
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_search -> {
                binding!!.apply {
                    searchContainer.visibility = View.VISIBLE
                    list.visibility = View.GONE
                    card.visibility = View.VISIBLE
                    emptyLayout.visibility = View.GONE
                }
            }

            // Hides the search UI, restores the list and reloads it. The cleared search text
            // cannot leave a filtered view behind.
            R.id.bt_clear -> {
                binding!!.apply {
                    searchField.setText("")
                    searchContainer.visibility = View.GONE
                    list.visibility = View.VISIBLE
                    card.visibility = View.GONE
                    searchContainer.visibility = View.GONE
                    searchEmptyLayout.visibility = View.GONE
                    list.visibility = View.VISIBLE
                    emptyLayout.visibility = View.GONE
                    list.refresh()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                binding!!.list.refresh()
            }
        }
    }

    private fun setupRecycler() {
        // The loader stays up until onSuccess or onFailure hides it.
        binding!!.list.showLoader()
        val lb = RecylerBuilder.Builder<ClientMainModel>(requireActivity())
        lb.setPaginated(false)
        val invoiceJsonPlaceHolderApi =
            MyApplication.getInstance().createApiService()
        // The first request asks for page "0" with size "10". Later pages from the page listener
        // reuse size "10".
        lb.setRequest(
            invoiceJsonPlaceHolderApi!!.getClientsPage(
                "0", "10"
                , "undefined", "undefined"
            )
        )
        lb.setLayout(R.layout.client_list_item1)
        lb.setData(clients)
        lb.setClickListener(this)
        lb.setAutoLoad(true)
        lb.setPageListener(object : PageSelectListener {
            override fun onPageSelected(page: Int) {
                // totalPages comes from the last successful response and is 0 before one arrives.
                // A page is fetched only when it differs from totalPages and totalPages is known.
                if (page != binding!!.list.totalPages && binding!!.list.totalPages != 0) {
                    val invoiceJsonPlaceHolderApi =
                        MyApplication.getInstance().createApiService()
                    binding!!.list.loadPage(
                        invoiceJsonPlaceHolderApi!!.getClientsPage(
                            page.toString(), "10", "undefined", "undefined"
                        )
                    )
                } else {
                    // Last page reached or no paging: reset the list's paging state
                    binding!!.list.resetPaging()
                    binding!!.list.isFirstPage = true
                    binding!!.list.isLoading = false
                    binding!!.list.adapter!!.notifyDataSetChanged()
                }
            }
        })
        lb.setResultCallback(object : ResultCallback<ClientMainModel> {
            override fun onFailure(resource: Resource<ClientMainModel>?) {
                Log.e("Failed Response", "Local Capture --> $resource")

                binding!!.list.hideLoader()
                binding!!.emptyLayout.visibility = View.VISIBLE

                // responseCode is matched as text. Any code containing "401" shows the
                // token-expired dialog.
                if (resource!!.responseCode!!.contains("401")) {
                    MyApplication.getInstance().showTokenExpiredDialog()
                }
            }

            override fun onSuccess(t: ClientMainModel) {
                binding!!.list.hideLoader()
                // Stored before items are added so the page listener can compare against the count
                // from this response.
                binding!!.list.totalPages = t.pages
                // An empty data list shows the empty layout instead of the list.
                if (t.data.size > 0) {
                    binding!!.emptyLayout.visibility = View.GONE
                    binding!!.list.visibility = View.VISIBLE
                    Log.i("TAG", "OnResponse343434: ${t.data}")
                    binding!!.list.addItems(t.data)


                } else {
                    binding!!.emptyLayout.visibility = View.VISIBLE
                    binding!!.list.visibility = View.GONE
                }
            }

        })
        listBuilder = lb.build() as RecylerBuilder<ClientMainModel>

        binding!!.list.setDataRequest(listBuilder!!)
        binding!!.list.setDataListner(object :
            GenericRecylerView.DataListener<ClientSearchModel, ClientSearchItemBinding> {
            override fun onItemClick(clickItem: Any?, position: Int, binding: ViewDataBinding?) {
                val intent =
                    Intent(activity, ClientDetails::class.java)
                intent.putExtra(
                    "client_id",
                    (clickItem as ClientSearchModel).id
                )
                // Request code 100 matches onActivityResult, which refreshes the list only when
                // the details screen returns RESULT_OK.
                startActivityForResult(intent, 100)
            }

            override fun bind(
                model: ClientSearchModel?,
                position: Int,
                binding: ClientSearchItemBinding?,
                holder: GenericAdapter<*, *>.Holder?
            ) {
                binding!!.clientSearch = model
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

    /**
     * Pausing stops the pending delay and setup so they do not run while the fragment is off
     * screen.
     */
    override fun onPause() {
        cancelJobs()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so iv_search and bt_clear clicks reach onClick.
        binding!!.setHandler(this)
        Log.e("TAG", "onResume: client")
        // This job only waits 500 ms. resumeJob joins it, so list work starts after that delay.
        clientJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
        }
        // After the initial delay, set up or refresh the list when the device is online
        resumeJob = lifecycleScope.launch(Dispatchers.IO) {
            getClientJob()!!.join()
            if (getClientJob()!!.isCompleted) {
                Log.i("TAG", "OnCreateView: allinvoice")
                // Views and the recycler are touched only on the main thread. The surrounding
                // coroutine runs on IO.
                withContext(Dispatchers.Main) {

                    if (isConnectedToNetwork(requireContext())) {
                        // A null adapter means setupRecycler has not run for this view yet. Any
                        // other state only needs a refresh.
                        if (binding!!.list.adapter == null) {
                            setupRecycler()

                        } else {
                            binding!!.list.refresh()
                        }

                    }
                }


            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("TAG", "onViewCreated:client ")

        // Cleared after super has used it, so any later reader of this bundle finds it empty.
        savedInstanceState?.clear()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "onCreate:client ")
    }
}
