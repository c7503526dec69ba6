/*
 * Shows a paged list of items fetched from the API and hands the chosen item back to the activity
 * that started this one. onCreate sets the click handler and then calls setupRecycler.
 * setupRecycler builds the recycler with a first-page request, a result callback that appends each
 * page and records the page count, and a pagination listener that requests later pages. Choosing
 * an item puts it in an Intent under "item" and finishes with RESULT_OK. A new item added through
 * AddItem that returns OK makes the list load its data again.
 */
package com.galvezo.invoice.invoice.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.ItemListBinding2
import com.galvezo.invoice.binding.SearchBarBinding2
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.activity.EditItem
import com.galvezo.invoice.main.model.ItemList
import com.galvezo.invoice.main.model.ItemListModel
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView

class ItemListActivity : BaseActivity<SearchBarBinding2>(), ViewClickListener {

    /**
     * Request code for AddItem; onActivityResult reloads the list only when this code returns with
     * RESULT_OK.
     */
    private val addItemRequestCode = 202

    // recycler builder for the items list
    lateinit var recyclerBuilder: RecylerBuilder<ItemList>

    /**
     * setup recycler view from the recycler builder
     * set up needed variables in the builder
     * pass the built object to recycler view
     * Set Click Listener for Recycler view Item click
     */
    fun setupRecycler() {
        // The list starts empty; rows arrive through addItems in onSuccess.
        val items = ArrayList<ItemList>()
        val builder = RecylerBuilder.Builder<ItemList>(this)
        // Requests page "0" with a page size of "10"; onLoadMore keeps the same size and the same
        // last two arguments.
        builder.setCall( MyApplication.getInstance().createApiService()!!.getItemsPage("0","10","undefined","undefined") )
        builder.setLayout(R.layout.layout_items)
        builder.setPaginationEnabled(true)
        builder.setList(items)
        builder.setResultCallback(object : com.weltatra.genericrecycler.callbacks.ResultCallback<ItemListModel> {
                override fun onError(resource: com.weltatra.genericrecycler.models.Resource<ItemListModel>?) {
                    Log.e("Failed Response", "Local Capture --> $resource")
                    // Only a response code containing "401" shows the token-expired dialog; every
                    // other error is just logged.
                    val code = resource!!.responseCode!!
                    if (code.contains("401")) {
                        MyApplication.getInstance().showTokenExpiredDialog();
                    }
                }
                override fun onSuccess(response: ItemListModel?) {
                    // Each page's data is appended, and totalPages is taken from response.pages on
                    // every response.
                    binding!!.itemRec.addItems(response!!.data)
                    binding!!.itemRec.totalPages = response.pages.toInt()
                }
            })
        builder.setPaginationListener(object : com.weltatra.genericrecycler.callbacks.PaginationListener {
                override fun onLoadMore(page: Int) {
                    // The page number supplied by the library is sent as a string in the same
                    // request shape as the first page.
                    binding!!.itemRec.loadMore(MyApplication.getInstance().createApiService()!!.getItemsPage(page.toString(),"10","undefined","undefined") )
                }
            })
        // Online mode, unlike the due-term sheet, so rows come from the calls given to the
        // builder.
        builder.setOffline(false)
        recyclerBuilder = builder.build() as RecylerBuilder<ItemList>
        binding!!.itemRec.setup(recyclerBuilder)
        binding!!.itemRec.setDataListner(object : GenericRecylerView.DataListener<ItemList, ItemListBinding2> {
                override fun filter(p0: String?, p1: MutableList<ItemList>?): MutableList<ItemList> {
                    val data = ArrayList<ItemList>()
                    return data
                }

                // The chosen item is put into the result under "item". The Intent names EditItem
                // but is only returned through setResult(-1), which equals RESULT_OK; it is not
                // started here.
                override fun onBind(p0: Any?, p1: Int, p2: ViewDataBinding?) {
                    val mIntent = Intent(
                        activityContext,
                        EditItem::class.java
                    )
                    val model: ItemList = p0 as ItemList
                    mIntent.putExtra("item", model)
                    setResult( -1, mIntent)
                    finish()
                }

                override fun onBindViewHolder(
                    model: ItemList?,
                    position: Int,
                    binding: ItemListBinding2?,
                    holder: com.weltatra.genericrecycler.adapters.GenericAdapter<*, *>.ViewHolder?
                ) {
                    // Binds the item to its row layout for display.
                    binding!!.setItemList(model)
                }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((resultCode == Activity.RESULT_OK)){
            if (requestCode == addItemRequestCode){
                binding!!.itemRec.observeData()
            }
        }
    }

    override fun onClick(view: View)
    {
        when (view.id) {
            R.id.fab_add_item -> {
                // Tells AddItem through the "backtrack" extra that it was opened from this invoice
                // item list.
                startActivityForResult(Intent(activityContext, AddItem::class.java)
                    .putExtra("backtrack", "invoiceadditem"), addItemRequestCode)
            }
            // Clearing only hides the search bar; iv_search shows it again.
            R.id.bt_clear -> binding!!.searchBar.visibility = View.GONE
            R.id.iv_search -> binding!!.searchBar.visibility = View.VISIBLE
            R.id.iv_back_arrow -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click handler is set before setupRecycler, so the layout's buttons respond as soon
        // as the list exists.
        binding!!.setClickHandler(this)
        setupRecycler()
        if (savedInstanceState != null) {
            savedInstanceState.clear()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_items
    }
}
