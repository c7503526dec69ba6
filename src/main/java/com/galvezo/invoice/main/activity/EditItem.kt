/*
 * Lets the user view and edit one item passed in by intent, then save or delete it through
 * ItemViewModel. The item is bound to the layout, and both actions read the same object: saveItem
 * sends its fields and deleteItem sends its id. Each network action shows a loader and observes
 * the returned LiveData with this activity as owner. It closes the screen when a success arrives
 * with data and no message.
 */
package com.galvezo.invoice.main.activity

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.ItemEditBinding
import com.galvezo.invoice.item.viewmodel.ItemViewModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.model.ItemList
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus

@Suppress("LocalVariableName", "LabeldName")
class EditItem : BaseActivity<ItemEditBinding>(), ViewClickListener {

    /**
     * Set in onCreate; every click handler assumes it is already there.
     */
    private var itemViewModel: ItemViewModel? = null
    private var item: ItemList? = null

    override
    fun getLayoutId(): Int = R.layout.activity_edit_item

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding!!.setHandler(this)

        // Both labels come from string resources rendered as HTML; flag 0 is the legacy mode.
        binding!!.textView3.text = HtmlCompat.fromHtml(getString(R.string.title), 0)
        binding!!.textView4.text = HtmlCompat.fromHtml(getString(R.string.unit_price), 0)

        // The caller must put a Parcelable ItemList under "item"; if it is missing, the !! throws
        // and onCreate fails.
        item = intent.getParcelableExtra<ItemList>("item")!!
        binding!!.setItem(item)

        itemViewModel = ViewModelProviders.of(this@EditItem).get(ItemViewModel::class.java)


        if (bundle != null) {
            bundle.clear()
        }
    }

    override fun onClick(fromView: View) {
        // The keyboard is hidden before every click action, including the ones that close the
        // screen.
        hideKeyboard()
        when (fromView.id) {
            R.id.iv_back_arrow -> finish()
            // btn_save and tv_save both run the same save.
            R.id.btn_save -> {
                saveItem()
            }
            R.id.iv_delete -> deleteItem()
            R.id.tv_save -> saveItem()
        }
    }

    private fun deleteItem() {
        // Without a network nothing happens and no message is shown.
        if (isNetworkAvailable()) {
            showLoading("Deleting Item...")
            itemViewModel!!.getItem(item!!.id.toString())
                    .observe(this@EditItem, object : Observer<Resource<Any>> {
                        override fun onChanged(resource: Resource<Any>?) {
                            // The loader is hidden only on SUCCESS or ERROR, so any other status
                            // keeps it on screen.
                            if (resource != null) {
                                if (resource.status == ResourceStatus.SUCCESS
                                        || resource
                                                .status == ResourceStatus.ERROR) {
                                    hideLoading()
                                }
                            }
                            if (resource!!.status == ResourceStatus.ERROR) {
                                showError(resource!!.message!!)
                            }
                            if (resource!!.status == ResourceStatus.SUCCESS) {
                                // A SUCCESS that has a message or no data leaves the screen open
                                // without any feedback.
                                if (resource!!.data != null && resource!!.message == null) {
                                    showMessage("Item Deleted")
                                    finish()
                                }
                            }
                        }
                    }
                    )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        finish()
    }


    private fun saveItem() {
        if (isNetworkAvailable()) {
            showLoading("saving Item...")
            // Sends id, description, unit_cost, taxable and additional_detail from the bound item,
            // so any edits must already be on item when save is clicked.
            itemViewModel!!.updateItem((item!!.id.toString()), item!!.description, item!!.unit_cost, item!!.taxable, item!!.additional_detail)
                    .observe(this@EditItem, object : Observer<Resource<Any>> {
                        override fun onChanged(resource: Resource<Any>?) {
                            if (resource != null) {
                                if (resource.status == ResourceStatus.SUCCESS
                                        || resource
                                                .status == ResourceStatus.ERROR) {
                                    hideLoading()
                                }
                            }

                            if (resource!!.status == ResourceStatus.ERROR) {
                                showError(resource!!.message!!)
                            }
                            if (resource!!.status == ResourceStatus.SUCCESS) {
                                if (resource!!.data != null && resource!!.message == null) {
                                    showMessage("Item Edited")
                                    finish()
                                }
                            }
                        }
                    }
                    )
        }
    }
}
