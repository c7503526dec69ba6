/*
 * Loads the app settings at startup through a NetworkBoundResource. That resource calls the API's
 * getAppSettings endpoint, keeps nothing locally, and offers no cached value. Callers receive the
 * resource's LiveData of Resource<SettingModel>.
 */
package com.galvezo.invoice.splash.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galvezo.invoice.result.InvoiceApi
import com.galvezo.invoice.result.NetworkBoundResource
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.splash.model.SettingModel

import retrofit2.Call

class SplashRepository( retrofitServices: InvoiceApi) {
    private var services: InvoiceApi


    init {
        services = retrofitServices
    }

    fun fetchSetting(): LiveData<Resource<SettingModel>>{

        return object : NetworkBoundResource<SettingModel, SettingModel>() {
            /**
             * The response is not persisted anywhere.
             */
            override fun saveCallResult(post: SettingModel) {
            }

            override fun loadFromDb(): LiveData<SettingModel> {
                // Returns a fresh LiveData with no value, so no stored setting is ever supplied
                // from the database side.
                return MutableLiveData()
            }

            override fun createCall(): Call<SettingModel> {
                // Each call to createCall builds a new Retrofit Call through the shared service.
                return getServices().getAppSettings()
            }
        }.asLiveData()
    }

    fun getServices(): InvoiceApi {
        return services
    }

}
