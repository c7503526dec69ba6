/*
 * Holds one page of estimates as Gson reads it, using the JSON keys count, data and pages, and
 * carries it between Android components as a Parcelable. writeToParcel writes count, then the list
 * size, then each estimate, then pages, and CREATOR reads them back in exactly that order.
 */
package com.galvezo.invoice.estimate.model

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

data class AllIEstimateModel(
        @SerializedName("count") val count: String,
        @SerializedName("data") val data: List<EstimateModel>,
        @SerializedName("pages") val pages: Int
) : BaseObservable(), Parcelable {

    /**
     * Any change to this order must be made in createFromParcel too, or every later field is read
     * from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(count)
        // The list is written as its size followed by each estimate
        parcel.writeInt(data.size)
        for (estimate in data) {
            estimate.writeToParcel(parcel, flags)
        }
        parcel.writeInt(pages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllIEstimateModel> {
        override fun createFromParcel(parcel: Parcel): AllIEstimateModel {
            // Kotlin evaluates the arguments left to right, and List(n) calls the creator n times
            // in order, which matches the write sequence. readString()!! throws if count was
            // written as null.
            return AllIEstimateModel(
                    parcel.readString()!!,
                    List(parcel.readInt()) { EstimateModel.CREATOR.createFromParcel(parcel) },
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AllIEstimateModel?> {
            return arrayOfNulls(size)
        }
    }
}
