/*
 * Holds one payment entry that PaymentListModel parcels inline inside its list. Its writeToParcel
 * and CREATOR set the layout of each entry, an Int and then four Strings. Changing either one
 * shifts every later field that PaymentListModel reads.
 */
package com.galvezo.invoice.invoice.model

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable

data class Payments(var id:Int = 0, var amount : String = "", var method : String = "", var date : String = "", var note : String = ""):BaseObservable(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(amount)
        parcel.writeString(method)
        parcel.writeString(date)
        parcel.writeString(note)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Payments> {
            override fun createFromParcel(parcel: Parcel): Payments {
                // Reading is by position, so amount, method, date and note come back in the order
                // they were written.
                return Payments(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Payments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
