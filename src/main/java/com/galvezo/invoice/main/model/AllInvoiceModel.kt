/*
 * Holds one page of invoices as parsed from JSON (count, invoice list, page total) and lets it
 * travel inside a Parcel. Writing and reading both follow one fixed order: count, list size, each
 * invoice, then pages.
 */
package com.galvezo.invoice.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import com.galvezo.invoice.invoice.model.InvoiceModel

data class AllInvoiceModel(
    @SerializedName("count")
    val count: String,
    @SerializedName("data")
    val data: List<InvoiceModel>,
    @SerializedName("pages")
    val pages: Int
) : BaseObservable(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { InvoiceModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(count)
        // The size prefix tells the reading constructor how many invoices follow; two invoices
        // write 2, then two invoice records.
        parcel.writeInt(data.size)
        for (model in data) {
            model.writeToParcel(parcel, flags)
        }
        parcel.writeInt(pages)
    }

    /**
     * Named CREATOR so the platform can find it when rebuilding the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AllInvoiceModel> {
        override fun createFromParcel(parcel: Parcel): AllInvoiceModel {
            return AllInvoiceModel(parcel)
        }

        override fun newArray(size: Int): Array<AllInvoiceModel?> {
            return arrayOfNulls(size)
        }
    }
}
