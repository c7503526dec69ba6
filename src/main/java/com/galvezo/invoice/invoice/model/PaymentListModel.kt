/*
 * Holds a list of Payments together with balance_due, paid and total strings, parcelled as one
 * value. writeToParcel hands each entry to Payments.writeToParcel. createFromParcel reads the
 * count back, rebuilds that many entries through Payments.CREATOR and then reads the three
 * strings. Both sides therefore depend on the Payments field layout staying in step.
 */
package com.galvezo.invoice.invoice.model

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable

data class PaymentListModel(var payments: MutableList<Payments> = mutableListOf(), var balance_due : String = "", var paid : String = "", var total : String = ""): BaseObservable(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Payments are written as a count followed by each entry
        parcel.writeInt(payments.size)
        payments.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeString(balance_due)
        parcel.writeString(paid)
        parcel.writeString(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentListModel> {
            override fun createFromParcel(parcel: Parcel): PaymentListModel {

                // For a list of three payments, the count 3 is read first and then three Payments
                // are read before balance_due.
                val size = parcel.readInt()
                // The list is presized to the count, so adding the entries does not grow it.
                val tempArray = ArrayList<Payments>(size)

                repeat(size){
                    tempArray.add(Payments.CREATOR.createFromParcel(parcel))
                }

                return PaymentListModel(
                    tempArray,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PaymentListModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
