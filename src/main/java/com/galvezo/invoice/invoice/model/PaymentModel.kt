/*
 * Holds one payment record with two integer ids and can be parcelled to pass between Android
 * components. Gson maps the JSON key "_id" to id and "id" to payment_id, so the Kotlin names
 * differ from the JSON keys. writeToParcel writes two Ints and then five Strings, and
 * createFromParcel reads them by position in the same order.
 */
package com.galvezo.invoice.invoice.model

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class PaymentModel(
    @SerializedName("_id") var id : Int = 0, @SerializedName("id") var payment_id : Int = 0,
    var amount: String = "", var date: String = "", var method : String = "", var note : String = "", var email : String = ""): BaseObservable(), Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Swapping id and payment_id here without changing createFromParcel would quietly exchange
        // the two ids, since both are Ints.
        parcel.writeInt(id)
        parcel.writeInt(payment_id)
        parcel.writeString(amount)
        parcel.writeString(date)
        parcel.writeString(method)
        parcel.writeString(note)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentModel> {
            override fun createFromParcel(parcel: Parcel): PaymentModel {
                return PaymentModel(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PaymentModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
