/*
 * Holds the string settings for invoices and estimates (notes, numbering, tax, titles, email text
 * and region formats) as one mutable value. Data binding can observe it, and Android can pass it
 * between components in a Parcel. writeToParcel and CREATOR.createFromParcel must agree on field
 * order, because a Parcel stores values by position, not by name.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

/**
 * Every default is blank except tax_label, which starts as "None". Only the two count fields may
 * be null.
 */
data class DefaultNotesModel(
    var invoice_note: String = "",
    var estimate_note: String = "",
    var invoice_number: String = "",
    var estimate_number: String = "",
    var tax_type: String = "",
    var tax_label: String = "None",
    var tax_rate: String = "",
    var tex_inclusive: String = "",
    var invoice_title: String = "",
    var estimate_title: String = "",
    var business_number: String = "",
    var email_message: String = "",
    var email_copy: String = "",
    var region_locale: String = "",
    var region_currency: String = "",
    var region_date_format: String = "",
    var estimate_count: String? = "",
    var invoice_count: String? = ""
) : BaseObservable(), Parcelable {

    /**
     * Writes all eighteen properties in constructor order. Adding, removing or reordering one here
     * needs the same change in createFromParcel, or values shift into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoice_note)
        parcel.writeString(estimate_note)
        parcel.writeString(invoice_number)
        parcel.writeString(estimate_number)
        parcel.writeString(tax_type)
        parcel.writeString(tax_label)
        parcel.writeString(tax_rate)
        parcel.writeString(tex_inclusive)
        parcel.writeString(invoice_title)
        parcel.writeString(estimate_title)
        parcel.writeString(business_number)
        parcel.writeString(email_message)
        parcel.writeString(email_copy)
        parcel.writeString(region_locale)
        parcel.writeString(region_currency)
        parcel.writeString(region_date_format)
        parcel.writeString(estimate_count)
        parcel.writeString(invoice_count)
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultNotesModel> {
        /**
         * Reads the values back in write order. The first sixteen use !! because their properties
         * are non-null, so a null in those slots throws NullPointerException. The two counts pass
         * null through.
         */
        override fun createFromParcel(parcel: Parcel): DefaultNotesModel {
            return DefaultNotesModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots start as null until the framework fills them.
         */
        override fun newArray(size: Int): Array<DefaultNotesModel?> {
            return arrayOfNulls(size)
        }
    }
}
