/*
 * Shows a paged list of items fetched from the API, plus a second recycler for server-side search
 * results, and switches visibility between the two. onCreate loads the first page when the network
 * is available and attaches a debounced watcher to the search field. search builds the search
 * recycler once through runSearch, and afterwards only gives searchResultBuilder a new request.
 * Tapping an item in either list opens EditItem. Returning from any started activity reloads the
 * main list with observeData, or builds it with loadItemList if it was never built.
 */
package com.galvezo.invoice.main.activity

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
import com.galvezo.invoice.binding.InvoiceListBinding3
import com.galvezo.invoice.binding.ItemListBinding2
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.model.ItemList
import com.galvezo.invoice.main.model.ItemListModel
import com.galvezo.invoice.main.model.ItemModel
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView

class ItemsActivity: BaseActivity<InvoiceListBinding3>(), ViewClickListener {

    /**
     * Stays null until the first non-empty search; search checks it to decide between building the
     * search recycler and reusing it.
     */
    var searchResultBuilder: RecylerBuilder<List<ItemList>>? = null
    /**
     * Created lazily on the first keystroke and then shared by all later keystrokes, so each one
     * can cancel the search still queued from the one before.
     */
    var handler: Handler? = null
    /**
     * Backing list handed to the search builder; the main list builder gets its own local list
     * instead.
     */
    private var items = ArrayList<ItemList>()
    /**
     * Stays null when there was no network in onCreate; onClick and onActivityResult check it to
     * choose between a first load and a reload.
     */
    private var itemListBuilder: RecylerBuilder<ItemListModel>? = null

    override fun getLayoutId(): Int = R.layout.activity_items

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.setListener(this)
        // Without a network, nothing is fetched here; clearing the search or returning from
        // another activity retries the load.
        if (isNetworkAvailable())
            loadItemList()
        binding!!.searchInput.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Search only once typing has paused for 500 ms
                val runnable = Runnable { search(s, this@ItemsActivity) }

                // removeCallbacksAndMessages(null) drops every pending runnable. Typing "abc"
                // quickly therefore runs a single search for "abc", 500 ms after the last key.
                if (handler != null) {
                    handler!!.removeCallbacksAndMessages(null)
                } else {
                    handler = Handler()
                }
                handler!!.postDelayed(runnable, 500)

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Clears the state bundle after super.onCreate has already received it.
        savedInstanceState?.clear()
    }

    /**
     * Empty text switches back to the main list and hides the search views; text of one or more
     * characters is sent to the server.
     */
    private fun search(s: Editable?, activity: ItemsActivity) {
        if (s == null || s.isEmpty()) {
            binding!!.listRecycler.visibility = View.VISIBLE
            binding!!.secondaryRecycler.visibility = View.GONE
            binding!!.footerLayout.visibility = View.GONE
        }
        if (s.toString().length >= 1) {
            if (searchResultBuilder == null)
                runSearch(this@ItemsActivity, s.toString())
            else {
                // Reuse the existing search builder with a new request
                val builder = searchResultBuilder!!
                // The builder set up by runSearch gets the new query's request and is fetched
                // again on the secondary recycler.
                builder.setCall(MyApplication.getInstance().createApiService()!!.searchItems(s.toString())!!)
                binding!!.secondaryRecycler.fetchData(builder)
            }
        }
    }

    /**
     * Requests page "0" with a page size of "10"; the pagination listener below asks for later
     * pages by the number the recycler passes in.
     */
    private fun loadItemList() {
        val items = ArrayList<ItemList>()
        showLoading("Fetching Item List...")
        val builder = RecylerBuilder.Builder<ItemListModel>(this)
        builder.setOffline(false)
        builder.setCall(MyApplication.getInstance().createApiService()!!.getItemsPage("0", "10", "undefined", "undefined"))
        builder.setLayout(R.layout.layout_items)
        builder.setList(items)
        builder.setContext(this)
        builder.setPaginationEnabled(true)

        builder.setPaginationListener(object: com.weltatra.genericrecycler.callbacks.PaginationListener{
            override fun onLoadMore(page: Int) {
                // For example, page 2 calls getItemsPage("2", "10", ...) and the results are
                // loaded onto the same recycler.
                binding!!.listRecycler.loadMore(MyApplication.getInstance().createApiService()!!.getItemsPage("${page}", "10", "undefined", "undefined"))
            }

        })

        builder.setResultCallback(object: com.weltatra.genericrecycler.callbacks.ResultCallback<ItemListModel> {
            override fun onSuccess(item: ItemListModel) {
                hideLoading()
                binding!!.listRecycler.addItems(item.data!!)
                // The pages value from the response tells the recycler how many pages exist for
                // pagination.
                binding!!.listRecycler.totalPages = item.pages.toInt()
                // A count of zero or less makes dataLayout visible; otherwise it is hidden.
                if (item.count.toInt() <= 0) {
                    binding!!.dataLayout.visibility = View.VISIBLE
                }
                else
                    binding!!.dataLayout.visibility = View.GONE
            }

            // On failure the loading indicator is dismissed and dataLayout is shown; a response
            // code containing "401" also opens the token-expired dialog.
            override fun onError(response: com.weltatra.genericrecycler.models.Resource<ItemListModel>?) {
                Log.e("Failed Response", "Local Capture --> ${response}")
                hideLoading()
                binding!!.dataLayout.visibility = View.VISIBLE
                if (response!!.responseCode!!.contains("401"))
                    MyApplication.getInstance().showTokenExpiredDialog()
            }
        })

        // Kept so that later reloads can call observeData instead of rebuilding the list.
        itemListBuilder = builder.build() as RecylerBuilder<ItemListModel>
        binding!!.listRecycler.setup(itemListBuilder!!)
        binding!!.listRecycler.setDataListner(object: GenericRecylerView.DataListener<ItemList, ItemListBinding2> {
            override fun onBind(item: Any?, position: Int, binding: ViewDataBinding?) {
                // Opens EditItem for the tapped item with request code 102; when it returns,
                // onActivityResult reloads the list.
                val intent = Intent(activityContext, EditItem::class.java)
                intent.putExtra("item", item as ItemList)
                startActivityForResult(intent, 102)
            }

            override fun onBindViewHolder(item: ItemList?, position: Int, binding: ItemListBinding2?, holder: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder?) {
                binding!!.setItemList(item)
            }

            override fun filter(key: String?, list: MutableList<ItemList>?): MutableList<ItemList> {
                // Always returns an empty list, whatever the key.
                return ArrayList()
            }
        })
    }

    override fun onClick(view: View) {
        // The keyboard is hidden before any button's action runs.
        hideKeyboard()
        when (view.id) {
            // Restores the main list. If it was never built it is loaded from scratch; otherwise
            // it is re-fetched behind a loading message.
            R.id.bt_clear -> {
                binding!!.summaryCard.visibility = View.GONE
                binding!!.footerLayout.visibility = View.GONE
                binding!!.listRecycler.visibility = View.VISIBLE
                binding!!.secondaryRecycler.visibility = View.GONE
                if (isNetworkAvailable()) {
                    if (itemListBuilder == null) {
                        loadItemList()
                        return
                    }
                    showLoading("Reloading Data...")
                    binding!!.listRecycler.observeData()
                }
            }
            // Switches to the search panel by showing the summary, footer and search recycler, and
            // hiding the main list and dataLayout.
            R.id.iv_search -> {
                binding!!.summaryCard.visibility = View.VISIBLE
                binding!!.footerLayout.visibility = View.VISIBLE
                binding!!.secondaryRecycler.visibility = View.VISIBLE
                binding!!.listRecycler.visibility = View.GONE
                binding!!.dataLayout.visibility = View.GONE
            }
            R.id.iv_settings -> {
                finish()
            }
            R.id.fab_add_item -> {
                // Request code 100; onActivityResult reloads the list whatever code comes back.
                startActivityForResult(Intent(this, AddNewActivity::class.java), 100)
            }
        }
    }

    /**
     * Builds the search recycler once. Pagination is off because searchItems returns a plain list
     * rather than pages.
     */
    private fun runSearch(activity: ItemsActivity, s: String) {
        val builder = RecylerBuilder.Builder<List<ItemList>>(activity)
        builder.setOffline(false)
        builder.setCall(MyApplication.getInstance().createApiService()?.searchItems(s))
        builder.setLayout(R.layout.layout_items)
        builder.setList(items)
        builder.setContext(this)
        builder.setPaginationEnabled(false)

        builder.setResultCallback(object: com.weltatra.genericrecycler.callbacks.ResultCallback<List<ItemList>> {
            override fun onSuccess(result: List<ItemList>?) {
                // Each successful search result is passed to showResults, which decides which
                // views to show.
                showResults(result as List<ItemModel>?)
            }

            override fun onError(response: com.weltatra.genericrecycler.models.Resource<List<ItemList>>?) {
                Log.e("Failed Response", "Local Capture --> ${response}")
                // Unlike the main list, this path shows no loading indicator, so none is hidden
                // here.
                if (response!!.responseCode.contains("401"))
                    MyApplication.getInstance().showTokenExpiredDialog()
            }
        })

        searchResultBuilder = builder.build() as RecylerBuilder<List<ItemList>>
        binding!!.secondaryRecycler.setup(searchResultBuilder!!)
        binding!!.secondaryRecycler.setDataListner(object: GenericRecylerView.DataListener<ItemList, ItemListBinding2> {
            override fun onBind(item: Any?, position: Int, binding: ViewDataBinding?) {
                val intent = Intent(activityContext, EditItem::class.java)
                intent.putExtra("item", item as ItemList)
                startActivityForResult(intent, 102)
            }

            override fun onBindViewHolder(item: ItemList?, position: Int, binding: ItemListBinding2?, holder: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder?) {
                binding!!.setItemList(item)
            }

            override fun filter(key: String?, list: MutableList<ItemList>?): MutableList<ItemList> {
                return ArrayList()
            }
        })

    }

    /**
     * A non-empty result hides the main list and adds the items to the search recycler. A null or
     * empty result hides both lists and shows "No item found." in the footer.
     */
    private fun showResults(data: List<ItemModel>?) {
        if (data != null && data.isNotEmpty()) {
            binding!!.dataLayout.visibility = View.GONE
            binding!!.listRecycler.visibility = View.GONE
            binding!!.secondaryRecycler.visibility = View.VISIBLE
            binding!!.footerLayout.visibility = View.GONE
            binding!!.secondaryRecycler.addItems(data)
        }
        else {
            binding!!.footerLayout.visibility = View.VISIBLE
            binding!!.summaryText.text = "No item found."
            binding!!.listRecycler.visibility = View.GONE
            binding!!.secondaryRecycler.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        finish()
    }

    /**
     * Runs for every request and result code, including 100 and 102 and cancelled results, so any
     * return reloads the main list when the network is available.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isNetworkAvailable()) {
            if (itemListBuilder == null) {
                loadItemList()
                return
            }
            showLoading("Reloading Data...")
            binding!!.listRecycler.observeData()
        }
    }
}
