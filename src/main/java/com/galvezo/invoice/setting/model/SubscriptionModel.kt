/*
 * Describes one subscription plan as strings plus an optional billing SkuDetails, observable for
 * data binding.
 */
package com.galvezo.invoice.setting.model

import androidx.databinding.BaseObservable
import com.android.billingclient.api.SkuDetails

/**
 * Every field has a default, so a no-argument instance can be built.
 */
data class SubscriptionModel (
    var id: Int = 0,
    var name: String = "",
    var description: String = "",
    var price: String = "",
    var length: String = "",
    var sku: String = "",
    var title: String = "",
    var title_description: String = "",
    var sku_details: SkuDetails? = null
) : BaseObservable()
