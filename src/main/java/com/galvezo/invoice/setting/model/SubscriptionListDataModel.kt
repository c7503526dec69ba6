/*
 * Holds one subscription list row: display strings, a check flag, and its billing SkuDetails.
 */
package com.galvezo.invoice.setting.model

import com.android.billingclient.api.SkuDetails

data class SubscriptionListDataModel(
    var sub_type : String,
    var sub_price : String,
    var sub_subtitle : String,
    var isCheck : Boolean,
    var price_micros : String,
    var SKU : String,
    var SkuObject : SkuDetails
)
