/*
 * Wraps a SubscriptionModel list with pages and count integers, observable for data binding.
 */
package com.galvezo.invoice.setting.model

import androidx.databinding.BaseObservable

data class SubscriptionMainModel (
    var pages: Int = 0,
    var count: Int = 0,
    var data: MutableList<SubscriptionModel> = ArrayList()
) : BaseObservable()
