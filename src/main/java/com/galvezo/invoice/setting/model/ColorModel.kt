/*
 * Pairs an integer id with a title string and moves them through a Parcel as an int then a string,
 * in the same order on both sides. It is a plain class rather than a data class, so two instances
 * with equal fields are still not equal.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

class ColorModel(
    var id: Int = 0,
    var title: String = ""
) : BaseObservable(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorModel> {
            override fun createFromParcel(parcel: Parcel): ColorModel {
                return ColorModel(
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ColorModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
    }

}
