/*
 * Describes a selectable font by numeric id, display title and actual_font value, as a bindable
 * Parcelable whose parcel layout is one Int followed by two Strings.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class FontStyleModel(
    var id: Int = 0,
    var title: String = "",
    var actual_font: String = "") : BaseObservable(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        writeString(actual_font)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FontStyleModel> = object : Parcelable.Creator<FontStyleModel> {
            // Must mirror writeToParcel exactly: readInt first, then title and actual_font in that
            // order.
            override fun createFromParcel(source: Parcel): FontStyleModel = FontStyleModel(
                source.readInt(),
                source.readString()!!,
                source.readString()!!)

            override fun newArray(size: Int): Array<FontStyleModel?> = arrayOfNulls(size)
        }
    }
}
