/*
 * Lets the user enter a new item and send it to be created. onCreate binds an empty ItemModel and
 * this activity as click handler to the layout, so user input is written straight into that
 * object. It also gets the ItemViewModel. Tapping btn_add runs addItem, which passes the item's
 * fields to createItem and observes the returned Resource. A success that carries data and no
 * message returns RESULT_OK and closes the screen.
 */
package com.galvezo.invoice.main.activity

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.ItemSheetBinding
import com.galvezo.invoice.item.viewmodel.ItemViewModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.model.ItemModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus

class AddNewActivity : BaseActivity<ItemSheetBinding>(), ViewClickListener {

    private var item: ItemModel? = null
    private var itemViewModel: ItemViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_add_new
    }

    /**
     * Returns silently when offline, before any loading indicator appears; otherwise it sends the
     * field values data binding has written into item so far.
     */
    private fun addItem() {
        if (!isNetworkAvailable()) {
            return
        }
        showLoading("Adding Item...")
        itemViewModel!!.createItem(
            item!!.description, item!!.unit_cost,
            item!!.taxable, item!!.additional_detail
        ).observe(this, object : Observer<Resource<ItemModel>> {
            override fun onChanged(resource: Resource<ItemModel>?) {
                // The indicator stays up for any status other than success or error, so it is
                // hidden only once the request has ended.
                if (resource != null && (resource.status == ResourceStatus.SUCCESS ||
                            resource.status == ResourceStatus.ERROR)
                ) {
                    hideLoading()
                }
                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }
                if (resource.status == ResourceStatus.SUCCESS) {
                    // Only a success that carries data and no message counts; any other success
                    // leaves the screen open with the entered values intact.
                    if (resource.data != null && resource.message == null) {
                        showMessage("Item Added")
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        finish()
    }

    override fun onClick(view: View) {
        hideKeyboard()
        when (view.id) {
            R.id.btn_add -> {
                addItem()
            }
            R.id.iv_back_arrow -> {
                // The back arrow returns RESULT_OK, unlike onBackPressed, which sets no result
                // before finishing.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ItemSheetBinding = binding!!
        // String resources are parsed as HTML with flags 0 so any markup in them is rendered on
        // the labels.
        binding.textTotal.text = HtmlCompat.fromHtml(this.getString(R.string.title), 0)
        binding.textSubtotal.text = HtmlCompat.fromHtml(this.getString(R.string.unit_price), 0)
        // The same instance is bound below, which is why addItem can read the user's input from
        // it.
        item = ItemModel()
        binding.setClickAction(this)
        binding.setItem(item)
        itemViewModel = ViewModelProviders.of(this).get(ItemViewModel::class.java)
        savedInstanceState?.clear()
    }
}
