/*
 * Lets the user choose an item for an invoice from three server-backed lists: a paged list of all
 * items, a short card of frequently used items, and search results that replace both once the
 * query reaches three characters. Tapping an entry in any list copies its fields into the shared
 * itemModel, builds an InvoiceItemListModel and opens AddItemNewDesign with request code 202 and
 * the current tax type. The add button opens the same screen without an item. When that screen
 * returns an item, onActivityResult passes it back unchanged as this activity's own result and
 * finishes. onCreate must bind the click listener, build the lists and read the tax type before
 * any tap, because every launch copies taxType at that moment.
 */
package com.galvezo.invoice.invoice.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.AbstractItemListBinding
import com.galvezo.invoice.binding.InvoiceListBinding4
import com.galvezo.invoice.invoice.model.InvoiceItemListModel
import com.galvezo.invoice.item.viewmodel.ItemViewModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.model.ItemList
import com.galvezo.invoice.main.model.ItemListModel
import com.galvezo.invoice.main.model.ItemModel
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ItemsNewScreen : BaseActivity<InvoiceListBinding4>(), ViewClickListener {
    /**
     * Builder for the paged list of all items; assigned in setupPagedItems, which onCreate runs,
     * so it is set before anything else reads it.
     */
    lateinit var recyclerBuilder: RecylerBuilder<ItemList>
    /**
     * Builder for the frequently used items card; reassigned each time setupRecentItems runs again
     * after a long-press removal.
     */
    lateinit var recyclerBuilder2: RecylerBuilder<ItemList>
    /**
     * Stays null until the first query of three or more characters. The search watcher checks it
     * to decide whether to build a new builder or reuse this one with a new call.
     */
    var searchBuilder: RecylerBuilder<List<ItemList>>? = null
    /**
     * Shared by every launch of AddItemNewDesign, so onActivityResult cannot tell which list or
     * button started the screen it is handling.
     */
    val requestCode = 202
    /**
     * Backing lists handed to the three builders through setList: search results, all items, and
     * frequent items.
     */
    private var searchResults: MutableList<ItemList> = mutableListOf()
    private var pagedItems: MutableList<ItemList> = mutableListOf()
    private var recentItems: MutableList<ItemList> = mutableListOf()
    /**
     * Scratch model reused by every tap. Only id, additional_detail, description, taxable and
     * unit_cost are overwritten from the tapped item; its discount, quantity and tax fields keep
     * whatever the model already held.
     */
    var itemModel: ItemModel = ItemModel()
    /**
     * Stays empty unless the launching intent's "tax_type" extra is exactly "Per Item". Every
     * launch of AddItemNewDesign forwards it.
     */
    var taxType: String = ""
    /**
     * Holds the item from the incoming "item" extra, then the item that AddItemNewDesign returns.
     */
    private var invoiceItem = InvoiceItemListModel()
    /**
     * The most recent search coroutine; the next keystroke cancels it before starting another.
     */
    private var searchJob: Job? = null


    override fun getLayoutId(): Int = R.layout.activity_items_new_screen

    /**
     * Every setup step below touches binding, so they all run after super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routes layout clicks to onClick below.
        binding!!.setListener(this)
        binding!!.detailList.setHasFixedSize(true)
        val viewModel = ViewModelProviders.of(this).get(ItemViewModel::class.java)
        // Starts the requests for the paged and frequent lists, then attaches the search watcher,
        // so typing can begin while both lists load.
        setupPagedItems()
        setupRecentItems()
        setupSearchField()

        // All three tax checks below apply the same test: taxType becomes "Per Item" only for that
        // exact extra value, and any other value leaves it empty.
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.getString("tax_type") == "Per Item") {
                taxType = intent.extras!!.getString("tax_type").toString()
            }
        }
        // With an "item" extra, it replaces invoiceItem. The !! throws if the key is present but
        // holds no parcelable.
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("item")) {
            invoiceItem = intent.extras!!.getParcelable("item")!!
            if (invoiceItem.discount_type.equals("No Discount")) {
            }
            if (intent.extras!!.getString("tax_type") == "Per Item") {
                taxType = intent.extras!!.getString("tax_type")!!
            }

        } else {
            // Without an incoming item, the tap model starts from a fresh ItemModel.
            itemModel = ItemModel()
            if (intent != null && intent.getExtras() != null) {
                if (intent?.extras?.getString("tax_type") == "Per Item") {
                    taxType = intent.extras!!.getString("tax_type")!!
                }
            }
        }
        // The saved state is cleared after super.onCreate has used it.
        savedInstanceState?.clear()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.linearLayout3 -> {
                // Opens the item editor with no "item" extra and "backtrack" set to
                // "invoiceadditem". Whatever it returns is handled in onActivityResult with the
                // same request code.
                startActivityForResult(
                    Intent(
                        this@ItemsNewScreen.activityContext, AddItemNewDesign::class.java
                    ).putExtra("backtrack", "invoiceadditem")
                        .putExtra("tax_type", taxType), this.requestCode
                )
            }
            R.id.iv_back_arrow -> {
                finish()
            }
            R.id.iv_search -> {
                // The search icon only shows totalCard and the clear button only hides it; neither
                // changes the search field or the lists.
                binding!!.totalCard.visibility = View.VISIBLE
            }
            R.id.bt_clear -> {
                binding!!.totalCard.visibility = View.GONE
            }
        }
    }

    /**
     * Adapter that showSearchResults builds for each non-empty search response. It keeps a
     * reference to the screen so a tap can write into that screen's itemModel and launch the
     * editor from it.
     */
    class SearchResultsAdapter(
        values: List<ItemList>,
        private val screen: ItemsNewScreen,
        context: Context
    ) : com.weltatra.genericrecycler.adapters.GenericAdapter<ItemList, AbstractItemListBinding>(context, values) {
        override fun getItemLayoutId(): Int = R.layout.layout_itemsnewdesign
        override fun filterItems(query: String?, previousSearchItems: MutableList<ItemList>?): MutableList<ItemList> {
            TODO("Not yet implemented")
        }

        override fun bindItem(
            item: ItemList?,
            position: Int,
            binding: AbstractItemListBinding?,
            holder: ViewHolder?
        ) {
            binding!!.setItem(item)
        }

        /**
         * Same tap path as the DataListener onBind handlers below, reached through the adapter
         * instead of the list view. The !! on item throws if the adapter passes null.
         */
        override fun onItemClick(item: ItemList?, position: Int, binding: AbstractItemListBinding?) {

            Log.e("TAG", "onItemClick: ${item}", )
            screen.itemModel.id = item!!.id.toInt()
            screen.itemModel.additional_detail = item.additional_detail
            screen.itemModel.description = item.description
            screen.itemModel.taxable = item.taxable
            screen.itemModel.unit_cost = item.unit_cost.toString()
            // Blank or null strings fall back to defaults: quantity "" gives 0 and "4" gives 4,
            // while discount_amount "" gives 0.0. A value such as "2.5" in quantity or tax_value
            // throws NumberFormatException from toInt.
            val model =
                InvoiceItemListModel().apply {
                    discount_amount = if (screen.itemModel.discount_amount.isNullOrEmpty()) 0.0 else screen.itemModel.discount_amount.toDouble()
                    discount_type = if (screen.itemModel.discount_type.isNullOrEmpty()) "" else screen.itemModel.discount_type
                    item_id = screen.itemModel.id
                    // unit_cost goes through a string and back, so 12.5 becomes "12.5" and then
                    // 12.5 again; any text that is not a number would throw here.
                    this.unit_cost = screen.itemModel.unit_cost.toDouble()
                    this.discount_amount = if (screen.itemModel.discount_amount.isNullOrEmpty()) 0.0 else screen.itemModel.discount_amount.toDouble()
                    this.quantity = if (screen.itemModel.quantity.isNullOrEmpty()) 0 else screen.itemModel.quantity.toInt()
                    tax_value = if (screen.itemModel.tax_value.isNullOrEmpty()) 0 else screen.itemModel.tax_value.toInt()
                    this.description = screen.itemModel.description
                    additional_detail = if (screen.itemModel.additional_detail.isNullOrEmpty()) "" else screen.itemModel.additional_detail
                    quantity = if (screen.itemModel.quantity.isNullOrEmpty()) 0 else screen.itemModel.quantity.toInt()
                    this.taxable = screen.itemModel.taxable
                    this.tax_value = if (screen.itemModel.tax_value.isNullOrEmpty()) 0 else screen.itemModel.tax_value.toInt()
                }

            // The intent is built on the application context but started from the screen, so the
            // result comes back to the screen's onActivityResult.
            val i =
                Intent(
                    screen.applicationContext,
                    AddItemNewDesign::class.java
                )
            i.putExtra("item", model)
                .putExtra("type", "update_invoice")
                .putExtra("tax_type", screen.taxType)
            screen.startActivityForResult(i, screen.requestCode)
        }

    }

    /**
     * Builds the search list once, using the first qualifying term. Pagination is off, so each
     * term brings back a single result set. Later terms reuse the builder through setCall and
     * fetchData in setupSearchField.
     */
    private fun setupManualSearchBuilder(searchTerm: String) {
        val builder =
            RecylerBuilder.Builder<List<ItemList>>(this@ItemsNewScreen)
        // Offline mode is off, so results come only from the network call.
        builder.setOffline(false)
        val apiService = MyApplication.getInstance().createApiService()
        builder.setCall(apiService?.searchItems(searchTerm))
        builder.setLayout(R.layout.layout_itemsnewdesign)
        builder.setList(searchResults)
        builder.setContext(this@ItemsNewScreen)
        builder.setPaginationEnabled(false)
        builder.setResultCallback(object : com.weltatra.genericrecycler.callbacks.ResultCallback<List<ItemList>?> {
            override fun onSuccess(item: List<ItemList>?) {
                // A null or empty result does nothing, so the previous query's results stay on
                // screen.
                if (item != null && item.size > 0) {
                    Log.i("TAG", "OnResponse search panaal: $item")
                    showSearchResults(item)
                }
            }

            override fun onError(response: com.weltatra.genericrecycler.models.Resource<List<ItemList>?>?) {
                Log.e("Failed Response", "Local Capture --> $response")
                // A 401 response code opens the token-expired dialog. The !! on response throws if
                // the library reports an error without one.
                if (response!!.responseCode.contains("401")) {
                    MyApplication.getInstance().showTokenExpiredDialog()
                }
            }
        })
        // Stored so that later keystrokes can swap the call without setting the list up again.
        searchBuilder = builder.build() as RecylerBuilder<List<ItemList>>
        binding!!.historyList.setup(searchBuilder)
        binding!!.historyList.setDataListner(object :
            GenericRecylerView.DataListener<ItemList, AbstractItemListBinding> {
            override fun onBindViewHolder(
                item: ItemList?,
                position: Int,
                binding: AbstractItemListBinding?,
                holder: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder?
            ) {
                binding!!.setItem(item)
            }

            // Returns an empty list for any query, because the search term is sent to the server
            // through searchItems.
            override fun filter(query: String?, list: List<ItemList>?): List<ItemList> {
                return ArrayList()
            }

            // Tap handler for rows shown by the builder itself. It copies the item into itemModel
            // and opens the editor exactly as SearchResultsAdapter.onItemClick does.
            override fun onBind(data: Any?, position: Int, binding: ViewDataBinding?) {
                val item = data as ItemList
                Log.e("TAG", "onItemClick: ${item}", )
                itemModel.id = item.id.toInt()
                itemModel.additional_detail = item.additional_detail
                itemModel.description = item.description
                itemModel.taxable = item.taxable
                itemModel.unit_cost = item.unit_cost.toString()

                val model =
                InvoiceItemListModel().apply {
                    discount_amount = if (itemModel.discount_amount.isNullOrEmpty()) 0.0 else itemModel.discount_amount.toDouble()
                    discount_type = if (itemModel.discount_type.isNullOrEmpty()) "" else itemModel.discount_type
                    item_id = itemModel.id
                    this.unit_cost = itemModel.unit_cost.toDouble()
                    this.discount_amount = if (itemModel.discount_amount.isNullOrEmpty()) 0.0 else itemModel.discount_amount.toDouble()
                    this.quantity = if (itemModel.quantity.isNullOrEmpty()) 0 else itemModel.quantity.toInt()
                    tax_value = if (itemModel.tax_value.isNullOrEmpty()) 0 else itemModel.tax_value.toInt()
                    this.description = itemModel.description
                    additional_detail = if (itemModel.additional_detail.isNullOrEmpty()) "" else itemModel.additional_detail
                    quantity = if (itemModel.quantity.isNullOrEmpty()) 0 else itemModel.quantity.toInt()
                    this.taxable = itemModel.taxable
                    this.tax_value = if (itemModel.tax_value.isNullOrEmpty()) 0 else itemModel.tax_value.toInt()
                }
              // The intent carries the built model, the "update_invoice" type and the current tax
              // type; the result returns under the shared request code.
              val i =
                  Intent(
                      applicationContext,
                      AddItemNewDesign::class.java
                  )
              i.putExtra("item", model)
                  .putExtra("type", "update_invoice")
                  .putExtra("tax_type", taxType)
              startActivityForResult(i, requestCode)
            }

        })
    }

    /**
     * Loads the first page of frequently used items, page "0" with size "10". It runs from
     * onCreate and again after each successful long-press removal, building a new builder and
     * setting up detailList again each time.
     */
    fun setupRecentItems() {
        val builder =
            RecylerBuilder.Builder<ItemList>(this)
        val apiService = MyApplication.getInstance().createApiService()
        builder.setCall(apiService!!.getFrequentItemsPage(
            "0", "10", "undefined",
            "undefined"
        ))
        builder.setLayout(R.layout.layout_itemsnewdesign)
        // Pagination is off here, so only the first response ever fills the card.
        builder.setPaginationEnabled(false)
        builder.setList(recentItems)
        builder.setResultCallback(object : com.weltatra.genericrecycler.callbacks.ResultCallback<ItemListModel?> {
            override fun onSuccess(item: ItemListModel?) {
                // Only the first three items are shown in the summary card
                if (item!!.getData().size > 2) {
                    // For example, seven returned items are cut to the first three before they
                    // reach the card. Exactly three items pass through unchanged.
                    item.setData(item.getData().subList(0, 3))

                    binding!!.summaryCard.visibility = View.VISIBLE
                    binding!!.detailList.addItems(item.getData())
                    Log.i("TAG", "OnResponse:4444444 " + item.getData())
                    // totalPages comes from the server's page count, even though pagination is
                    // disabled for this list.
                    binding!!.detailList.totalPages = item.getPages().toInt()
                } else if (item.getData().size > 0) {
                    Log.e("TAG", "OnResponse: GetItems $item")
                    binding!!.summaryCard.visibility = View.VISIBLE
                    binding!!.detailList.addItems(item.getData())
                    Log.i("TAG", "OnResponse:4444444 " + item.getData())
                    binding!!.detailList.totalPages = item.getPages().toInt()
                } else {
                    // An empty response hides the card.
                    binding!!.summaryCard.visibility = View.GONE
                }
                binding!!.notifyChange()
            }

            override fun onError(response: com.weltatra.genericrecycler.models.Resource<ItemListModel?>?) {
                Log.e("Failed Response error ", "Local Capture --> $response")
                // Both response and responseCode are force-unwrapped, so an error without a code
                // throws instead of showing the dialog.
                if (response!!.responseCode!!.contains("401")) {
                    MyApplication.getInstance().showTokenExpiredDialog()
                }
            }
        })
        builder.setOffline(false)
        recyclerBuilder2 = builder.build() as RecylerBuilder<ItemList>
        binding!!.detailList.setup(recyclerBuilder2)
        binding!!.detailList.setDataListner(object :
            GenericRecylerView.DataListener<ItemList, AbstractItemListBinding> {
            override fun onBindViewHolder(
                item: ItemList?,
                position: Int,
                binding: AbstractItemListBinding?,
                holder: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder?
            ) {
                binding!!.setItem(item)
                // A long press removes the item from the frequently used list, which then loads again.
                binding.root.setOnLongClickListener {
                    // The removal result is observed with this activity as lifecycle owner, and
                    // only a SUCCESS status triggers the reload.
                    ViewModelProviders.of(this@ItemsNewScreen).get(InvoiceViewModel::class.java).deleteBusinessLogo(item!!.id.toString())
                        .observe(this@ItemsNewScreen) { if (it.status == ResourceStatus.SUCCESS) setupRecentItems() }
                    // Returning true consumes the long press.
                    true
                }
            }

            override fun filter(query: String?, list: List<ItemList>?): List<ItemList> {
                return ArrayList()
            }

            // Tap handler for the frequent items card; it follows the same copy-and-launch steps
            // as the other lists.
            override fun onBind(data: Any?, position: Int, binding: ViewDataBinding?) {
                val item = data as ItemList
                Log.e("TAG", "onItemClick: ${item}", )
                itemModel.id = item.id.toInt()
                itemModel.additional_detail = item.additional_detail
                itemModel.description = item.description
                itemModel.taxable = item.taxable
                itemModel.unit_cost = item.unit_cost.toString()
                val model =
                    InvoiceItemListModel().apply {
                        discount_amount = if (itemModel.discount_amount.isNullOrEmpty()) 0.0 else itemModel.discount_amount.toDouble()
                        discount_type = if (itemModel.discount_type.isNullOrEmpty()) "" else itemModel.discount_type
                        item_id = itemModel.id
                        this.unit_cost = itemModel.unit_cost.toDouble()
                        this.discount_amount = if (itemModel.discount_amount.isNullOrEmpty()) 0.0 else itemModel.discount_amount.toDouble()
                        this.quantity = if (itemModel.quantity.isNullOrEmpty()) 0 else itemModel.quantity.toInt()
                        tax_value = if (itemModel.tax_value.isNullOrEmpty()) 0 else itemModel.tax_value.toInt()
                        this.description = itemModel.description
                        additional_detail = if (itemModel.additional_detail.isNullOrEmpty()) "" else itemModel.additional_detail
                        quantity = if (itemModel.quantity.isNullOrEmpty()) 0 else itemModel.quantity.toInt()
                        this.taxable = itemModel.taxable
                        this.tax_value = if (itemModel.tax_value.isNullOrEmpty()) 0 else itemModel.tax_value.toInt()
                    }
                val i = Intent(applicationContext, AddItemNewDesign::class.java).putExtra("item", model)
                        .putExtra("type", "update_invoice")
                        .putExtra("tax_type", taxType)
                startActivityForResult(i, requestCode)
            }

        })
    }

    /**
     * Loads all items ten at a time, starting at page "0". Later pages come through onLoadMore,
     * which the library calls with the page to fetch.
     */
    fun setupPagedItems() {
        val builder =
            RecylerBuilder.Builder<ItemList>(this)
        val apiService = MyApplication.getInstance().createApiService()
        builder.setCall(
            apiService!!.getItemsPage(
                "0",
                "10",
                "undefined",
                "undefined"
            )
        )
        builder.setLayout(R.layout.layout_itemsnewdesign)
        // With pagination on, the library calls the PaginationListener below when more rows are
        // needed.
        builder.setPaginationEnabled(true)
        builder.setList(pagedItems)
        builder.setResultCallback(object : com.weltatra.genericrecycler.callbacks.ResultCallback<ItemListModel?> {
            override fun onSuccess(item: ItemListModel?) {
                Log.e("TAG", "OnResponse: GetItems $item")
                // Every response, whether the first page or a later one, appends to itemList and
                // updates totalPages from the server's count.
                binding!!.itemList.addItems(item!!.getData())
                binding!!.itemList.totalPages = item.getPages().toInt()

            }

            override fun onError(response: com.weltatra.genericrecycler.models.Resource<ItemListModel?>?) {
                Log.e("Failed Response", "Local Capture --> $response")
                if (response!!.responseCode!!.contains("401")) {
                    MyApplication.getInstance().showTokenExpiredDialog()
                }
            }
        })
        builder.setPaginationListener(object : com.weltatra.genericrecycler.callbacks.PaginationListener {
            // For example, currentPage 2 requests page "2" with the same size "10". The response
            // reaches the onSuccess above through loadMore.
            override fun onLoadMore(currentPage: Int) {
                val recyclerView = binding!!.itemList
                val apiService = MyApplication.getInstance().createApiService()
                recyclerView.loadMore(
                    apiService!!.getItemsPage(
                        currentPage.toString(), "10", "undefined",
                        "undefined"
                    )
                )
            }
        })
        builder.setOffline(false)
        recyclerBuilder = builder.build() as RecylerBuilder<ItemList>
        binding!!.itemList.setup(recyclerBuilder)
        binding!!.itemList.setDataListner(object :
            GenericRecylerView.DataListener<ItemList, AbstractItemListBinding> {
            override fun onBindViewHolder(
                item: ItemList?,
                position: Int,
                binding: AbstractItemListBinding?,
                holder: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder?
            ) {
                binding!!.setItem(item)
            }

            // Returns an empty list for any query; searching happens through the search field
            // instead.
            override fun filter(query: String?, list: List<ItemList>?): List<ItemList> {
                return ArrayList()
            }

            // Tap handler for the paged list; it copies the item into itemModel and opens the
            // editor with the "update_invoice" type.
            override fun onBind(data: Any?, position: Int, binding: ViewDataBinding?) {
                val item = data as ItemList
                Log.e("TAG", "onItemClick: ${item}", )
                itemModel.id = item.id.toInt()
                itemModel.additional_detail = item.additional_detail
                itemModel.description = item.description
                itemModel.taxable = item.taxable
                itemModel.unit_cost = item.unit_cost.toString()
                val model =
                    InvoiceItemListModel().apply {
                        discount_amount = if (itemModel.discount_amount.isNullOrEmpty()) 0.0 else itemModel.discount_amount.toDouble()
                        discount_type = if (itemModel.discount_type.isNullOrEmpty()) "" else itemModel.discount_type
                        item_id = itemModel.id
                        this.unit_cost = itemModel.unit_cost.toDouble()
                        this.discount_amount = if (itemModel.discount_amount.isNullOrEmpty()) 0.0 else itemModel.discount_amount.toDouble()
                        this.quantity = if (itemModel.quantity.isNullOrEmpty()) 0 else itemModel.quantity.toInt()
                        tax_value = if (itemModel.tax_value.isNullOrEmpty()) 0 else itemModel.tax_value.toInt()
                        this.description = itemModel.description
                        additional_detail = if (itemModel.additional_detail.isNullOrEmpty()) "" else itemModel.additional_detail
                        quantity = if (itemModel.quantity.isNullOrEmpty()) 0 else itemModel.quantity.toInt()
                        this.taxable = itemModel.taxable
                        this.tax_value = if (itemModel.tax_value.isNullOrEmpty()) 0 else itemModel.tax_value.toInt()
                    }
                val i = Intent(applicationContext, AddItemNewDesign::class.java).putExtra("item", model)
                    .putExtra("type", "update_invoice")
                    .putExtra("tax_type", taxType)
                startActivityForResult(i, requestCode)
            }

        })
    }

    /**
     * Replaces historyList's adapter with a new SearchResultsAdapter on each call, rather than
     * updating the existing one. activityContext!! throws if the context is null.
     */
    fun showSearchResults(searchItemList: List<ItemList>) {
        Log.i("TAG", "showManualSearchresult:$searchItemList ")
        binding!!.historyList.setAdapter(
            SearchResultsAdapter(
                searchItemList, this,
                activityContext!!
            )
        )
        binding!!.historyList.getAdapter()!!.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK with request code 202 is handled; a cancelled editor leaves this screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // A returned item ends this screen at once and hands the item to the caller under the
            // same "item" key.
            if (data != null && data.extras != null && data.extras!!.containsKey("item")) {
                invoiceItem = data.extras!!.getParcelable("item")!!
                val resultIntent = Intent()
                resultIntent.putExtra("item", invoiceItem)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            } else {
                // Without an item, only the paged list is told to observe its data again; the
                // frequent and search lists stay as they are.
                binding!!.itemList.observeData()
                Log.e("TAG", "onActivityResult: esle iffff ")
            }
        }
    }

    /**
     * Toggles between the default layout and the search layout as the text changes, and sends each
     * query of three or more characters to the server.
     */
    fun setupSearchField() {
        binding!!.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The coroutine starts on IO, but every view change hops back to Main through
                // withContext, since views may only be touched on the main thread. Each keystroke
                // launches its own coroutine and cancels the one before it.
                searchJob?.cancel()
                // For example, "ab" restores the header and summary cards and sends no request,
                // while "abc" hides them, shows bottomLayout and searches for "abc".
                searchJob = GlobalScope.launch(Dispatchers.IO) {
                    // Queries shorter than three characters bring back the default lists
                    if (s.toString().length < 3) {
                        withContext(Dispatchers.Main) {
                            binding!!.bottomLayout.visibility = View.GONE
                            binding!!.headerCard.visibility = View.VISIBLE
                            binding!!.summaryCard.visibility = View.VISIBLE
                        }
                        return@launch
                    } else {
                        withContext(Dispatchers.Main) {
                            Log.i("TAG", "onTextChanged: 8888")
                            binding!!.bottomLayout.visibility = View.VISIBLE
                            binding!!.headerCard.visibility = View.GONE
                            binding!!.summaryCard.visibility = View.GONE
                        }
                    }
                    // The first qualifying query builds the search list; every later one reuses
                    // it.
                    if (searchBuilder == null) {
                        withContext(Dispatchers.Main) {
                            Log.i("TAG", "onTextChanged:searchbuilder_is_null $s")

                            // The builder is created with this first term, so the next query goes
                            // through the reuse branch below.
                            setupManualSearchBuilder(s.toString())
                        }

                    } else {
                        withContext(Dispatchers.Main) {
                            Log.i("TAG", "onTextChanged:searchbuilder_is_not_null $s")

                            // Puts a new searchItems call for the current text on the stored
                            // builder. The !! calls throw if the API service or the call is null.
                            searchBuilder!!.setCall(MyApplication.getInstance().createApiService()!!
                                    .searchItems(s.toString())!!)
                            // fetchData runs the new call, and its result goes through the
                            // onSuccess set up in setupManualSearchBuilder, which calls
                            // showSearchResults.
                            binding!!.historyList.fetchData(searchBuilder)
                        }
                    }
                }

            }

            // Only logs; all work happens in onTextChanged.
            override fun afterTextChanged(s: Editable?) {
                Log.e("TAG", "afterTextChanged: textfield is changing")
            }
        })
    }
}
