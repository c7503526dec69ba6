/*
 * One client's yearly report row: name, invoice count, amount and year, all held as strings under
 * matching JSON keys and defaulting to empty. It parcels the four strings in declaration order and
 * rebuilds them in that same order.
 */
package com.galvezo.invoice.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class ClientReportList(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("invoices")
    var invoices: String = "",
    @SerializedName("amount")
    var amount: String = "",
    @SerializedName("year")
    var year: String = ""
):BaseObservable(), Parcelable{
    /**
     * Reads must follow writeToParcel's order; swapping two reads would silently exchange those
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() !!,
        parcel.readString() !!,
        parcel.readString() !!,
        parcel.readString() !!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(invoices)
        parcel.writeString(amount)
        parcel.writeString(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientReportList> {
        override fun createFromParcel(parcel: Parcel): ClientReportList {
            return ClientReportList(parcel)
        }

        override fun newArray(size: Int): Array<ClientReportList?> {
            return arrayOfNulls(size)
        }
    }
}
