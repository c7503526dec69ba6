/*
 * Holds an id plus three text fields for a photo entry, as an observable data-binding object that
 * can be parcelled.
 */
package com.galvezo.invoice.invoice.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class InvoicePhotoModel(
    var id: Int = 0,
    var additional_details: String = "",
    var description: String = "",
    var photo_url: String = "",
) :
    BaseObservable(), Parcelable {

    /**
     * Writes the id first, then the three strings, and createFromParcel reads them back in exactly
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(additional_details)
        parcel.writeString(description)
        parcel.writeString(photo_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoicePhotoModel> {

        override fun createFromParcel(parcel: Parcel): InvoicePhotoModel {
            // A null string read back makes !! throw a NullPointerException, so the parcel has to
            // match writeToParcel's layout.
            return InvoicePhotoModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InvoicePhotoModel?> {
            return arrayOfNulls(size)
        }
    }
}
