/*
 * Plain data holder for an in-app purchase record, with purchaseTime kept as text.
 */
package com.galvezo.invoice.setting.model

data class InAppPurchaseModel(
    var orderId: String = "",
    var packageName: String = "",
    var productId: String = "",
    var purchaseTime: String = "",
    var purchaseState: Int = 0,
    var developerPayload: String = "",
    var purchaseToken: String = "")
