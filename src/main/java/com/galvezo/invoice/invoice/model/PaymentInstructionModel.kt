/*
 * Holds a payment-instruction record that Gson fills from JSON, where the key "payment_notes" maps
 * to notes, and that Android can pass between components as a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same five fields in the same order, an Int then four
 * Strings, because a Parcel carries no field names.
 */
package com.galvezo.invoice.invoice.model

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class PaymentInstructionModel(
    var id : Int = 0,
    var bank_transfer : String = "", var check_payable_to : String = "",
    @SerializedName("payment_notes") var notes : String = "", var paypal_email : String = ""
): BaseObservable(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The order of these writes must match the constructor argument order in createFromParcel.
        parcel.writeInt(id)
        parcel.writeString(bank_transfer)
        parcel.writeString(check_payable_to)
        parcel.writeString(notes)
        parcel.writeString(paypal_email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentInstructionModel> {
            override fun createFromParcel(parcel: Parcel): PaymentInstructionModel {
                // Each !! throws if the parcel yields a null string at that position.
                return PaymentInstructionModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PaymentInstructionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
