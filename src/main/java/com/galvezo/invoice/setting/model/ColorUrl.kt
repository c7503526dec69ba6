/*
 * Wraps a single pdfName string so it can be bound to views and passed through a Parcel. As a data
 * class, two instances with the same pdfName are equal.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class ColorUrl(
    var pdfName: String = ""
) : BaseObservable(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorUrl> {
            override fun createFromParcel(parcel: Parcel): ColorUrl {
                // A null string in the parcel fails the !! assertion here, because pdfName is
                // non-null.
                return ColorUrl(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ColorUrl?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pdfName)
    }

}
