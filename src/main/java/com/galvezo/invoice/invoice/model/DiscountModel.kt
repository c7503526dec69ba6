/*
 * Holds a discount type and amount, both strings that default to empty, and is Parcelable and
 * observable for data binding.
 */
package com.galvezo.invoice.invoice.model

import android.os.Parcelable
import androidx.databinding.BaseObservable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscountModel(
    var type: String = "",
    var amount: String = ""
) : BaseObservable(), Parcelable
