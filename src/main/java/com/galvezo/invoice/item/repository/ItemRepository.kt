/*
 * Wraps the item endpoints of InvoiceApi, turning each request into LiveData of Resource for a
 * view model to observe. Every method builds its own anonymous NetworkBoundResource and returns
 * its asLiveData result. In each, createCall forwards the arguments unchanged to the API,
 * saveCallResult keeps nothing and loadFromDb returns a new LiveData with no value.
 */
package com.galvezo.invoice.item.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvezo.invoice.main.model.ItemModel
import com.galvezo.invoice.result.InvoiceApi
import com.galvezo.invoice.result.NetworkBoundResource
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ServerResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call

class ItemRepository constructor(val retrofitServices: InvoiceApi, private val coroutineScope: CoroutineScope) {
    /**
     * unitCost and the other fields are passed through as given, with no parsing or checks, so the
     * cost's format is left to the caller and the server.
     */
    fun createItem(description: String, unitCost: String, taxable: Boolean, additionalDetails: String): LiveData<Resource<ItemModel>> {
        return object : NetworkBoundResource<ItemModel, ItemModel>() {

            override fun saveCallResult(model: ItemModel) {
            }

            override fun createCall(): Call<ItemModel> {
                return retrofitServices.createItem(description, unitCost, taxable, additionalDetails)
            }

            override fun loadFromDb(): LiveData<ItemModel> {
                return MutableLiveData()
            }
        }.asLiveData()
    }

    /**
     * Takes only the item id and yields the server's plain message response rather than an
     * ItemModel.
     */
    fun getItem(id: String): LiveData<Resource<ServerResponse>> {
        return object : NetworkBoundResource<ServerResponse, ServerResponse>() {
            override fun saveCallResult(model: ServerResponse) {
            }

            override fun createCall(): Call<ServerResponse> {
                return retrofitServices.deleteItem(id)
            }

            override fun loadFromDb(): LiveData<ServerResponse> {
                return MutableLiveData()
            }
        }.asLiveData()
    }

    /**
     * The id selects the item; the other four values are forwarded in the same order to the API's
     * updateItem.
     */
    fun updateItem(id: String, description: String, quantity: String, taxable: Boolean, additionalDetails: String): LiveData<Resource<ItemModel>> {
        return object : NetworkBoundResource<ItemModel, ItemModel>() {
            override fun createCall(): Call<ItemModel> {
                return retrofitServices.updateItem(id, description, quantity, taxable, additionalDetails)
            }

            override fun saveCallResult(model: ItemModel) {
            }

            override fun loadFromDb(): LiveData<ItemModel> {
                return MutableLiveData()
            }
        }.asLiveData()
    }
}
