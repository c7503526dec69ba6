/*
 * Holds a purchase state and a message, both empty by default, as a data-binding observable.
 */
package com.galvezo.invoice.setting.model

import androidx.databinding.BaseObservable

data class CheckSubscriptionModel(
    var purchase_state: String = "",
    var message: String = ""
):BaseObservable()
