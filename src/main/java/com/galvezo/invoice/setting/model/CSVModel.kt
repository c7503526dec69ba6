/*
 * Wraps a single CSV URL, empty by default, as a data-binding observable that is Parcelable. The
 * one field is written and read back in the same position.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class CSVModel(
    var csv_url: String = ""
) : BaseObservable(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(csv_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CSVModel> {
        override fun createFromParcel(parcel: Parcel): CSVModel {
            // The !! holds for parcels from writeToParcel, because csv_url is non-null.
            return CSVModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CSVModel?> {
            return arrayOfNulls(size)
        }
    }
}
