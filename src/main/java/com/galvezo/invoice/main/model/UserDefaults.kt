/*
 * Holds a user's default settings for invoices and estimates (titles, numbering, notes, tax,
 * region and email options) in a data-binding observable class that Gson can fill from JSON and
 * Android can pass as a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in exactly the same order and with the same types, or every later field is read from the wrong
 * bytes.
 */
package com.galvezo.invoice.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * JSON key "_id" maps to id while key "id" maps to default_id, so the Kotlin names do not match
 * the JSON names.
 */
data class UserDefaults(
        @SerializedName("_id")
        var id: Int = 0,
        @SerializedName("id")
        var default_id: Int = 0,
        var business_number: String = "",
        var email_copy: Boolean = false,
        var email_message: String = "",
        var estimate_note: String = "",
        var estimate_number: String = "",
        var estimate_title: String = "",
        var invoice_note: String = "",
        var invoice_number: String = "",
        var invoice_title: String = "",
        var region_currency: String = "",
        var region_date_format: String = "",
        var region_locale: String = "",
        var tax_inclusive: Boolean = false,
        var tax_label: String = "",
        var tax_rate: String = "",
        var tax_type: String = "",
        var estimate_count: String? = "",
        var invoice_count: String? = ""
) : BaseObservable(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(default_id)
        out.writeString(business_number)
        // Parcel has no boolean write here, so true goes out as 1 and false as 0; the reader
        // treats any nonzero int as true.
        out.writeInt(if (email_copy) 1 else 0)
        out.writeString(email_message)
        out.writeString(estimate_note)
        out.writeString(estimate_number)
        out.writeString(estimate_title)
        out.writeString(invoice_note)
        out.writeString(invoice_number)
        out.writeString(invoice_title)
        out.writeString(region_currency)
        out.writeString(region_date_format)
        out.writeString(region_locale)
        out.writeInt(if (tax_inclusive) 1 else 0)
        out.writeString(tax_label)
        out.writeString(tax_rate)
        out.writeString(tax_type)
        // These two fields are nullable, so a null is written as is and read back as null.
        out.writeString(estimate_count)
        out.writeString(invoice_count)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDefaults> {
        // Fields are read in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): UserDefaults {
            // Each !! throws NullPointerException if a non-null String field was read back as
            // null.
            return UserDefaults(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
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
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Returns an array of nulls of the requested size, for Parcel to fill when reading arrays
         * of UserDefaults.
         */
        override fun newArray(size: Int): Array<UserDefaults?> {
            return arrayOfNulls(size)
        }
    }

}
