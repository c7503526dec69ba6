/*
 * Holds a server reply that carries only a message, parcelable so it can pass between Android
 * components.
 */
package com.galvezo.invoice.result

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class ServerResponse(val message: String = "") : BaseObservable(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServerResponse> {
        override fun createFromParcel(parcel: Parcel): ServerResponse {
            // Reads back the single string writeToParcel wrote; the !! throws if the parcel holds
            // null there.
            return ServerResponse(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ServerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
