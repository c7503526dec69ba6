/*
 * Carries a template's id, title and image URL as an observable data class that can travel through
 * an Android Parcel, so writeToParcel and the CREATOR companion must keep the same field order.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class TemplateModel(var id: Int = 0, var title: String = "", var img_url: String = "") :
    BaseObservable(), Parcelable {

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.also {
            it.writeInt(id)
            it.writeString(title)
            it.writeString(img_url)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateModel> {
        override fun createFromParcel(parcel: Parcel): TemplateModel {
            return TemplateModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
