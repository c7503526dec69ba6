/*
 * Gives screens item operations as LiveData: createItem, getItem and updateItem each delegate to
 * ItemRepository and return the result stream of that single request. The three fields start as
 * empty placeholders and are replaced by each matching call. A UI must therefore observe the
 * object returned each time, not one from an earlier call.
 */
package com.galvezo.invoice.item.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.item.repository.ItemRepository
import com.galvezo.invoice.main.model.ItemModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ServerResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ItemViewModel(application: Application) : AndroidViewModel(application) {
    private val itemRepository: ItemRepository
    private var itemResult: MutableLiveData<Resource<ServerResponse>>
    private var updateItemResult: MutableLiveData<Resource<ItemModel>>
    private var createItemResult: MutableLiveData<Resource<ItemModel>>

    init {
        // Throws NullPointerException here if the application cannot supply an API service, so the
        // view model cannot exist without one.
        val retrofitServices = MyApplication.getInstance().createApiService()!!
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        itemRepository = ItemRepository(retrofitServices, coroutineScope)
        createItemResult = MutableLiveData()
        updateItemResult = MutableLiveData()
        itemResult = MutableLiveData()
    }

    fun createItem(description: String, unitCost: String, taxable: Boolean, additionalDetails: String): LiveData<Resource<ItemModel>> {
        // Casting to MutableLiveData throws ClassCastException if the repository returns any other
        // LiveData type.
        createItemResult = itemRepository.createItem(description, unitCost, taxable, additionalDetails) as MutableLiveData<Resource<ItemModel>>
        return createItemResult
    }

    fun getItem(id: String): LiveData<Resource<ServerResponse>> {
        itemResult = itemRepository.getItem(id) as MutableLiveData<Resource<ServerResponse>>
        return itemResult
    }

    fun updateItem(id: String, description: String, quantity: String, taxable: Boolean, additionalDetails: String): LiveData<Resource<ItemModel>> {
        updateItemResult = itemRepository.updateItem(id, description, quantity, taxable, additionalDetails) as MutableLiveData<Resource<ItemModel>>
        return updateItemResult
    }
}
