/*
 * Represents one row of a paid report: month, clients, invoices and amount, all kept as strings,
 * filled by Gson and parcelable for passing between components. createFromParcel reads the four
 * strings back in exactly the order writeToParcel writes them.
 */
package com.galvezo.invoice.main.model

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class PaidReportList (

    @SerializedName("months")
    var months : String = "",

    @SerializedName("clients")
    var clients : String = "",

    @SerializedName("invoices")
    var invoices : String = "",

    @SerializedName("amount")
    var amount : String = ""

    ) : BaseObservable() , Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaidReportList> {
        override fun createFromParcel(parcel: Parcel): PaidReportList {
            return PaidReportList(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaidReportList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * PaidReportModel calls this directly for each row after writing the row count, so this field
     * order is also part of that model's parcel layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(months)
        parcel.writeString(clients)
        parcel.writeString(invoices)
        parcel.writeString(amount)
    }
}
