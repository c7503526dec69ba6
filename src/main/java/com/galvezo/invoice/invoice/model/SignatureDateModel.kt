/*
 * Carries a signature string and its date string across Android process and component boundaries
 * as a Parcelable. writeToParcel writes sign_date and then signature, and createFromParcel reads
 * them back in that same order.
 */
package com.galvezo.invoice.invoice.model

import android.os.Parcel
import android.os.Parcelable

data class SignatureDateModel(
    var sign_date: String = "",
    var signature: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sign_date)
        parcel.writeString(signature)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR shows up as the static CREATOR field that Android looks up to
     * rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<SignatureDateModel> {
        override fun createFromParcel(parcel: Parcel): SignatureDateModel {
            return SignatureDateModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SignatureDateModel?> {
            return arrayOfNulls(size)
        }
    }
}
