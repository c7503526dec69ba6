/*
 * Holds the four text fields of a contact message and flattens them into a Parcel as four
 * consecutive strings. createFromParcel assigns them by name but reads them in position, in the
 * same sequence writeToParcel writes them. Reordering either side would silently swap field
 * values.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class ContactModel(
    var name: String = "",
    var email: String = "",
    var subject: String = "",
    var message: String = ""
): BaseObservable(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactModel> = object : Parcelable.Creator<ContactModel> {
            override fun createFromParcel(parcel: Parcel): ContactModel {
                return ContactModel(
                    name = parcel.readString()!!,
                    email = parcel.readString()!!,
                    subject = parcel.readString()!!,
                    message = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ContactModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Empty strings are written as they are, so an unfilled form round-trips with blank fields and
     * not nulls.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(email)
        dest.writeString(subject)
        dest.writeString(message)
    }
}
