/*
 * Observable data class holding a notification's title, discription and imageUrl for binding.
 */
package com.galvezo.invoice.notifications.model

import androidx.databinding.BaseObservable

data class NotificationModel(
    var title: String = "",
    var discription: String = "",
    var imageUrl: String = ""

): BaseObservable()
