/*
 * Carries an email address, a message and a reply-to value as an observable data-binding object
 * that can be passed between Android components as a Parcelable.
 */
package com.galvezo.invoice.invoice.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class EmailModel(
    var email: String = "",
    var message: String = "",
    var replyto: String = ""
) :
    BaseObservable(), Parcelable {

    /**
     * The three strings are written in constructor order, and createFromParcel reads them back in
     * that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(message)
        parcel.writeString(replyto)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmailModel> {
        override fun createFromParcel(parcel: Parcel): EmailModel {
            // Each !! throws if a string read back from the parcel is null.
            return EmailModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EmailModel?> {
            return arrayOfNulls(size)
        }
    }
}
