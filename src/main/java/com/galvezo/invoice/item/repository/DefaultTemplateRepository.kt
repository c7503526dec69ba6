/*
 * Fetches the default template settings from the API and hands them back as LiveData wrapped in
 * Resource. fetchDefaultTemplateSettings builds a one-off NetworkBoundResource and returns its
 * asLiveData result. In that object, createCall issues the request, saveCallResult stores nothing
 * and loadFromDb yields an empty holder.
 */
package com.galvezo.invoice.item.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvezo.invoice.main.model.DefaultTemplateSettingModel
import com.galvezo.invoice.result.InvoiceApi
import com.galvezo.invoice.result.NetworkBoundResource
import com.galvezo.invoice.result.Resource
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call

class DefaultTemplateRepository constructor(val retrofitServices: InvoiceApi, private val coroutineScope: CoroutineScope) {
    fun fetchDefaultTemplateSettings(): LiveData<Resource<DefaultTemplateSettingModel>> {

        return object : NetworkBoundResource<DefaultTemplateSettingModel, DefaultTemplateSettingModel>() {

            override fun saveCallResult(model: DefaultTemplateSettingModel) {
            }

            override fun createCall(): Call<DefaultTemplateSettingModel> {
                return retrofitServices.getTemplateDefaults()
            }

            // Nothing is cached locally; the result comes from the network only.
            override fun loadFromDb(): LiveData<DefaultTemplateSettingModel> {
                // A fresh holder with no value set, and nothing here ever sets one.
                return MutableLiveData()
            }
        }.asLiveData()
    }

}
