/*
 * Holds a tax entry's type, label, rate and inclusive flag, with the rate kept as a string. It
 * extends BaseObservable so data binding can observe it, and it is Parcelable so it can pass
 * through Bundles and Intents. The fields are written and read in the same fixed order, and the
 * Boolean is stored as an int.
 */
package com.galvezo.invoice.invoice.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class TaxModel(
    var tax_type: String = "",
    var tax_label: String = "",
    var tax_rate: String = "",
    var tax_inclusive: Boolean = false
) : BaseObservable(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tax_type)
        parcel.writeString(tax_label)
        parcel.writeString(tax_rate)
        // Parcel has no Boolean write here, so true is stored as 1 and false as 0. Reading uses !=
        // 0, so any nonzero value is read back as true.
        parcel.writeInt(if (tax_inclusive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxModel> {
        override fun createFromParcel(parcel: Parcel): TaxModel {
            // The argument order must match writeToParcel. The !! on each readString throws if the
            // parcel holds a null string at that point.
            return TaxModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TaxModel?> {
            return arrayOfNulls(size)
        }
    }
}
