/*
 * Gives the splash screen access to app settings by building a SplashRepository from the
 * application's API service. Each loadSetting call asks the repository for a new settings request
 * and keeps that request's LiveData as the current one.
 */
package com.galvezo.invoice.splash.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.splash.model.SettingModel
import com.galvezo.invoice.splash.repository.SplashRepository

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    private var repository: SplashRepository
    private var settingLiveData: MutableLiveData<Resource<SettingModel>>

    init {
        // The !! throws if no API service is available, which stops the view model from being
        // created.
        val services = MyApplication.getInstance().createApiService()!!
        repository = SplashRepository(services)
        settingLiveData = MutableLiveData()
    }


    fun loadSetting(): LiveData<Resource<SettingModel>> {
        // The cast requires fetchSetting's LiveData to be a MutableLiveData. Each call replaces
        // the field, and earlier observers keep the previous instance.
        settingLiveData = repository.fetchSetting() as MutableLiveData<Resource<SettingModel>>
        return settingLiveData
    }
}
