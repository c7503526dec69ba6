package com.galvezo.invoice.setting.model

/**
 * The user's current subscription: whether a purchase is in force, its product and how it was paid.
 */
data class PaymentSubscriptionModel(
    var purchaseState: Boolean = false,
    var productId: String = "",
    var paymentMethod: String = "")
