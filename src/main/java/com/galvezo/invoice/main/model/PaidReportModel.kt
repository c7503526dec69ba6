/*
 * Holds a paid-invoice report: the list of years, one year's totals and a per-row breakdown as
 * PaidReportList entries, filled by Gson and parcelable. The rows are written inline rather than
 * as nested Parcelables: writeToParcel writes the row count and then each row's own fields, and
 * createFromParcel reads the count and rebuilds that many rows through PaidReportList.CREATOR.
 * Both methods must keep the same field order.
 */
package com.galvezo.invoice.main.model

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class PaidReportModel(

    @SerializedName("years")
    var years: List<String> = arrayListOf(),

    @SerializedName("year")
    var year : String = "",

    @SerializedName("clients")
    var clients : String = "",

    @SerializedName("invoices")
    var invoices : String = "",

    @SerializedName("amount")
    var amount : String = "",

    @SerializedName("data")
    var data : List<PaidReportList> = arrayListOf()
) : BaseObservable() , Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaidReportModel> {
        override fun createFromParcel(parcel: Parcel): PaidReportModel {
            // years round-trips through writeStringList and createStringArrayList, so it always
            // comes back as an ArrayList.
            val years = parcel.createStringArrayList()!!
            val year = parcel.readString()!!
            val clients = parcel.readString()!!
            val invoices = parcel.readString()!!
            val amount = parcel.readString()!!
            // Entries are written as a count followed by each item
            val size = parcel.readInt()
            val data = ArrayList<PaidReportList>(size)
            for (i in 0 until size) {
                data.add(PaidReportList.CREATOR.createFromParcel(parcel))
            }
            return PaidReportModel(years, year, clients, invoices, amount, data)
        }

        override fun newArray(size: Int): Array<PaidReportModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(years)
        parcel.writeString(year)
        parcel.writeString(clients)
        parcel.writeString(invoices)
        parcel.writeString(amount)

        // For example, two rows are written as the int 2 followed by eight strings, four per row.
        parcel.writeInt(data.size)
        for (data in data) {
            data.writeToParcel(parcel, flags)
        }
    }
}
