/*
 * Shows a paged list of items fetched from the API in a generic recycler view, and lets the user
 * search, add or edit items. On resume it waits briefly and then, on the main thread, either
 * builds the recycler once (only when online) or asks the existing one to reload its data. Both
 * resume jobs are cancelled on pause and on destroy, so a pending load is dropped when the
 * fragment leaves the foreground. The add and edit screens are started for a result, and any
 * result that comes back triggers a reload when the network is available.
 */
package com.galvezo.invoice.items.fragment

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
import com.galvezo.invoice.binding.ItemListBinding2
import com.galvezo.invoice.binding.ItemListContentBinding
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.activity.AddNewActivity
import com.galvezo.invoice.main.activity.EditItem
import com.galvezo.invoice.main.model.ItemList
import com.galvezo.invoice.main.model.ItemListModel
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

class ItemsFragment : BaseFragment<ItemListContentBinding>(), ViewClickListener {
    private var list: MutableList<*>
    private var adapter: RecylerBuilder<ItemListModel>? = null
    /**
     * Delay job started in onResume; loadJob joins it before touching the view, and cancelJobs
     * cancels both.
     */
    var resumeJob: Job? = null
    private var loadJob: Job? = null
    init {
        list = ArrayList<Any?>()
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
        // Registers this fragment as the layout's click handler on every resume.
        binding!!.setHandler(this)
        Log.e("TAG", "onResume: items")

        // Short delay, then load or refresh the list on the main thread once it has finished
        resumeJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
        }
        // Waits for the 500 ms delay job, then switches to Main because the binding and recycler
        // view must be touched on the UI thread.
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            resumeJob!!.join()
            withContext(Dispatchers.Main) {
                // A null adapter means setupRecycler has not run for this view yet; when offline
                // nothing is built, and a later resume tries again.
                if (binding!!.itemsList.adapter == null) {
                    if (isConnectedToNetwork(requireContext())) {
                        setupRecycler()
                    }
                    Log.e("TAG", "onResume: adapter is null")
                } else {
                    Log.e("TAG", "onResume: adapter is not null")
                    // Otherwise the existing recycler fetches its data again instead of being
                    // rebuilt.
                    binding!!.itemsList.observeData()
                }
            }
        }
    }

    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {
        Log.e("TAG", "OnCreateView:items ")
    }

    /**
     * Cancelling here means a resume quickly followed by a pause never reaches the load step.
     */
    fun cancelJobs() {
        resumeJob?.cancel()
        loadJob?.cancel()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Leaving search restores the main list and, when online, shows a progress dialog and
            // reloads the list.
            R.id.bt_clear -> {
                binding!!.searchCard.visibility = View.GONE
                binding!!.searchEdit.visibility = View.GONE
                binding!!.itemsList.visibility = View.VISIBLE
                binding!!.searchList.visibility = View.GONE
                if (isConnectedToNetwork(requireContext())) {
                    showDialog("Reloading Data...")
                    binding!!.itemsList.observeData()
                }
            }
            R.id.fab_add_item -> {
                val intent = Intent(
                    requireActivity(),
                    AddNewActivity::class.java
                )
                // onActivityResult does not check request code 100, so returning from this screen
                // reloads the list.
                startActivityForResult(intent, 100)
            }
            // Search mode hides the main list and the empty-state layout and shows the search
            // views instead.
            R.id.iv_search -> {
                binding!!.searchCard.visibility = View.VISIBLE
                binding!!.searchEdit.visibility = View.VISIBLE
                binding!!.searchList.visibility = View.VISIBLE
                binding!!.itemsList.visibility = View.GONE
                binding!!.noDataLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Reloads whenever any started screen returns, whatever the request or result code, as long as
     * the network is available.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isConnectedToNetwork(requireContext())) {
            binding!!.itemsList.observeData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_items_fragmentnew_st
    }

    /**
     * The first request asks for page "0" with 10 items, and later pages use the page number that
     * the view passes to onLoadMore, also 10 per page.
     */
    private fun setupRecycler() {
        val data: MutableList<ItemList> = ArrayList<ItemList>()
        binding!!.itemsList.showDemo()
        val builder = RecylerBuilder.Builder<ItemListModel>(
            requireActivity()
        )
        builder.setOffline(false)
        builder.setCall(
            MyApplication.getInstance().createApiService()!!
                .getItemsPage("0", "10", "undefined", "undefined")
        )
        builder.setLayout(R.layout.layout_items)
        builder.setList(data)
        builder.setPaginationEnabled(true)
        builder.setPaginationListener(object : PaginationListener {
            override fun onLoadMore(pageNo: Int) {
                binding!!.itemsList.loadMore(
                    MyApplication.getInstance().createApiService()!!
                        .getItemsPage(pageNo.toString(), "10", "undefined", "undefined")
                )
            }
        })
        builder.setResultCallback(object : ResultCallback<ItemListModel> {
            override fun onError(response: Resource<ItemListModel>?) {
                Log.e("Failed Response", "Local Capture --> $response")
                binding!!.itemsList.restoreLayout()
                binding!!.noDataLayout.visibility = View.VISIBLE
                // The response code is matched as a string, so any code containing 401 opens the
                // token-expired dialog.
                val responseCode = response!!.responseCode!!
                if (responseCode.contains("401")) {
                    MyApplication.getInstance().showTokenExpiredDialog()
                }
            }

            override fun onSuccess(item: ItemListModel) {
                Log.e("TAG", "OnResponse: getAllItems $item")
                binding!!.itemsList.restoreLayout()
                // New items are appended to the ones already in the view, and the page count from
                // the response is stored on the view.
                binding!!.itemsList.addItems(item.data!!)
                binding!!.itemsList.totalPages = item.pages.toInt()
                // Only the count field decides the empty state; for example, count "0" shows the
                // no-data layout even if data holds items.
                if (item.count.toInt() <= 0) {
                    //show empty data layout
                    binding!!.noDataLayout.visibility = View.VISIBLE
                } else {
                    binding!!.noDataLayout.visibility = View.GONE
                }
            }
        })
        // The built adapter is kept in a field and handed to the recycler view, which then runs
        // the first call.
        adapter = builder.build() as RecylerBuilder<ItemListModel>
        binding!!.itemsList.setup(adapter!!)
        binding!!.itemsList.setDataListner(object :
            GenericRecylerView.DataListener<ItemList, ItemListBinding2> {
            // This callback opens EditItem with the given ItemList under the "item" extra, using
            // request code 102, so its return also reloads the list.
            override fun onBind(item: Any?, pos: Int, binding: ViewDataBinding?) {
                val intent = Intent(
                    getActivity(),
                    EditItem::class.java
                )
                intent.putExtra("item", item as ItemList)
                startActivityForResult(intent, 102)
            }

            override fun filter(s: String?, items: List<ItemList>?): List<ItemList> {
                return ArrayList()
            }

            override fun onBindViewHolder(
                t: ItemList?,
                position: Int,
                binding: ItemListBinding2?,
                adapter: GenericAdapter<*, *>.ViewHolder?
            ) {
                // Each row binds its ItemList through the generated setItemList setter.
                binding!!.setItemList(t)
            }
        })
    }
}
