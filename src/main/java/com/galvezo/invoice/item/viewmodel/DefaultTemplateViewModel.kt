/*
 * Exposes the default template settings to the UI. The init block gets the API service from the
 * application singleton and builds a repository with an IO-dispatched scope. Each call to
 * getDefaultTemplateSettings starts a new fetch and returns its LiveData.
 */
package com.galvezo.invoice.item.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.item.repository.DefaultTemplateRepository
import com.galvezo.invoice.main.model.DefaultTemplateSettingModel
import com.galvezo.invoice.result.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DefaultTemplateViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: DefaultTemplateRepository
    private var defaultTemplateSettings: MutableLiveData<Resource<DefaultTemplateSettingModel>> = MutableLiveData()

    init {
        // The !! throws NullPointerException during construction if no service is returned.
        val retrofitServices = MyApplication.getInstance().createApiService()!!
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        repository = DefaultTemplateRepository(retrofitServices, coroutineScope)
    }

    fun getDefaultTemplateSettings() : LiveData<Resource<DefaultTemplateSettingModel>>{
        // The cast throws ClassCastException unless the repository's LiveData is a
        // MutableLiveData. The field is replaced, so observers of an earlier call keep the old
        // object.
        defaultTemplateSettings = repository.fetchDefaultTemplateSettings() as MutableLiveData<Resource<DefaultTemplateSettingModel>>
        return defaultTemplateSettings
    }
}
