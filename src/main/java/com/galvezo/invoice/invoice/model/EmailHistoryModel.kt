/*
 * Carries the same five fields as Data, but each has a default, and it adds Parcelable and
 * data-binding support.
 */
package com.galvezo.invoice.invoice.model

import android.os.Parcelable
import androidx.databinding.BaseObservable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailHistoryModel(
    val date: String = "",
    val datetime: String = "",
    val email: String = "",
    val id: Int = 0,
    val status: String = ""
) : BaseObservable(), Parcelable
