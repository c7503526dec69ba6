/*
 * Holds eight strings as a data-binding observable that can travel in Intents and Bundles through
 * Parcelable. writeToParcel writes the fields in declaration order, and CREATOR reads them back in
 * that same order into the constructor. Adding or reordering a field means changing both in step.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class AboutModel(
    var app_version :  String,
    var invoice :  String,
    var setting :  String,
    var client :  String,
    var photo :  String,
    var item :  String,
    var msg :  String,
    var msgevent :  String, ) : BaseObservable(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(app_version)
        parcel.writeString(invoice)
        parcel.writeString(setting)
        parcel.writeString(client)
        parcel.writeString(photo)
        parcel.writeString(item)
        parcel.writeString(msg)
        parcel.writeString(msgevent)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AboutModel> {
        override fun createFromParcel(parcel: Parcel): AboutModel {
            return AboutModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AboutModel?> {
            return arrayOfNulls(size)
        }
    }
}
