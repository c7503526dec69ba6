/*
 * Holds a client report that Gson fills from the JSON keys years, year, invoices, amount and data,
 * and flattens it into an Android Parcel. The parcel layout is purely positional, so writeToParcel
 * and createFromParcel must keep the same order, with each report row written and read by
 * ClientReportList itself.
 */
package com.galvezo.invoice.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class ClientReportModel(
    @SerializedName("years")
    var years : MutableList<String> = mutableListOf(),

    @SerializedName("year")
    var year : String = "",

    @SerializedName("invoices")
    var invoices : String = "",

    @SerializedName("amount")
    var amount : String = "",

    @SerializedName("data")
    var data : MutableList<ClientReportList> = mutableListOf()

) : BaseObservable() , Parcelable {

    companion object CREATOR : Parcelable.Creator<ClientReportModel> {
        override fun createFromParcel(parcel: Parcel): ClientReportModel {
            // Each non-null assertion throws NullPointerException if the parcel holds null at that
            // position.
            val years = parcel.createStringArrayList()!!
            val year = parcel.readString()!!
            val invoices = parcel.readString()!!
            val amount = parcel.readString()!!
            // The list is stored as its size followed by each item, without null markers
            val size = parcel.readInt()
            val data = ArrayList<ClientReportList>(size)
            repeat(size) {
                data.add(ClientReportList.CREATOR.createFromParcel(parcel))
            }
            return ClientReportModel(years, year, invoices, amount, data)
        }

        override fun newArray(size: Int): Array<ClientReportModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in exactly the order createFromParcel reads, so with two rows the parcel holds the
     * four header fields, then writeInt(2), then each row's own data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(years)
        parcel.writeString(year)
        parcel.writeString(invoices)
        parcel.writeString(amount)
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
    }
}
