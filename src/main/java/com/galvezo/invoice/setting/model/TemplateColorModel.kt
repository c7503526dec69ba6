/*
 * Makes a template color record Parcelable so it can pass between Android components.
 * writeToParcel and createFromParcel must handle the same fields in the same order: id, name, both
 * codes, then the delete flag.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class TemplateColorModel(
    var id: Int = 0,
    var name: String = "",
    var primaryCode: String = "",
    var secondaryCode: String = "",
    var isDelete: Boolean = false
) : BaseObservable(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(primaryCode)
        parcel.writeString(secondaryCode)
        // isDelete is stored as 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (isDelete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TemplateColorModel> {
            override fun createFromParcel(parcel: Parcel) = TemplateColorModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<TemplateColorModel?>(size)
        }
    }

}
