/*
 * Holds sixteen default settings for invoices, estimates, tax, email and region as a bindable data
 * class that can be passed in a Parcel. writeToParcel writes the fields in constructor order, and
 * CREATOR reads them back by position in that same order, so the two lists must stay aligned.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

/**
 * Every field is a String, even the rate and the flags. All default to empty except email_copy,
 * which starts as the text "false".
 */
data class DefaultSettingsModel(
    var invoice_note: String = "",
    var estimate_note: String = "",
    var invoice_number: String = "",
    var estimate_number: String = "",
    var tax_type: String = "",
    var tax_label: String = "",
    var tax_rate: String = "",
    var tax_inclusive: String = "",
    var invoice_title: String = "",
    var estimate_title: String = "",
    var business_number: String = "",
    var email_message: String = "",
    var email_copy: String = "false",
    var region_locate: String = "",
    var region_currency: String = "",
    var region_date_format: String = "") : BaseObservable(), Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * This order defines the parcel layout. Adding, removing or moving a field needs the same
     * change in createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(invoice_note)
        writeString(estimate_note)
        writeString(invoice_number)
        writeString(estimate_number)
        writeString(tax_type)
        writeString(tax_label)
        writeString(tax_rate)
        writeString(tax_inclusive)
        writeString(invoice_title)
        writeString(estimate_title)
        writeString(business_number)
        writeString(email_message)
        writeString(email_copy)
        writeString(region_locate)
        writeString(region_currency)
        writeString(region_date_format)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultSettingsModel> = object : Parcelable.Creator<DefaultSettingsModel> {
            // Each readString fills the next constructor argument in turn. The !! throws on a null
            // slot, which writeToParcel does not produce because every field is non-null.
            override fun createFromParcel(source: Parcel): DefaultSettingsModel = DefaultSettingsModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!)

            // Slots start as null for the caller to fill.
            override fun newArray(size: Int): Array<DefaultSettingsModel?> = arrayOfNulls(size)
        }
    }
}
