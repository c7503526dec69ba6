/*
 * Holds one user's default settings for invoices and estimates as a mutable record that Android
 * data binding can observe and that can be passed through a Parcel. The secondary constructor
 * rebuilds an instance by reading values in exactly the order writeToParcel writes them, and the
 * CREATOR companion sends incoming parcels to that constructor. Any field that is added, removed
 * or reordered must be changed in both places, or later values will be read into the wrong
 * properties.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

/**
 * Every property has a default, so an empty instance can be built; tax_label and tax_rate default
 * to "0", while the other strings default to empty.
 */
data class UserDefaultsTemplate(
    var id: Int = 0,
    var user_id: Int = 0,
    var invoice_note: String = "",
    var estimate_note: String = "",
    var invoice_number: String = "",
    var invoice_count: Int = 0,
    var estimate_number: String = "",
    var estimate_count: Int = 0,
    var tax_type: String = "",
    var tax_label: String = "0",
    var tax_rate: String = "0",
    var tax_inclusive: Boolean = false,
    var invoice_title: String = "",
    var estimate_title: String = "",
    var business_number: String = "",
    var email_message: String = "",
    var email_copy: Boolean = false,
    var region_locale: String = "",
    var region_currency: String = "",
    var region_date_format: String = "",
    var createdAt: String = "",
    var updatedAt: String = "",
    var isDeleted: Boolean = false,
    var colour_id: Int = 0,
    var template_id: Int = 0,
    var logo_type: String = "",
    var show_business_info: Boolean = false,
    var font_id: Int = 0
) : BaseObservable(), Parcelable {

    /**
     * The !! calls hold for parcels made by writeToParcel, because every String property is
     * non-null and so a string is always written for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt()
    ) {

    }

    /**
     * Booleans go into the parcel as an Int, 1 or 0; for example, tax_inclusive true writes 1, and
     * the constructor's readInt() != 0 turns it back into true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(user_id)
        parcel.writeString(invoice_note)
        parcel.writeString(estimate_note)
        parcel.writeString(invoice_number)
        parcel.writeInt(invoice_count)
        parcel.writeString(estimate_number)
        parcel.writeInt(estimate_count)
        parcel.writeString(tax_type)
        parcel.writeString(tax_label)
        parcel.writeString(tax_rate)
        parcel.writeInt(if (tax_inclusive) 1 else 0)
        parcel.writeString(invoice_title)
        parcel.writeString(estimate_title)
        parcel.writeString(business_number)
        parcel.writeString(email_message)
        parcel.writeInt(if (email_copy) 1 else 0)
        parcel.writeString(region_locale)
        parcel.writeString(region_currency)
        parcel.writeString(region_date_format)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(colour_id)
        parcel.writeInt(template_id)
        parcel.writeString(logo_type)
        parcel.writeInt(if (show_business_info) 1 else 0)
        parcel.writeInt(font_id)
    }

    /**
     * Returning 0 marks the contents as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return  0
    }

    /**
     * The companion is named CREATOR because the Parcelable contract looks up a static field of
     * that name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UserDefaultsTemplate> {
        override fun createFromParcel(parcel: Parcel): UserDefaultsTemplate {
            return UserDefaultsTemplate(parcel)
        }

        /**
         * Every slot starts as null, which is why the element type is nullable.
         */
        override fun newArray(size: Int): Array<UserDefaultsTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
