/*
 * Holds one invoice item row as an observable, Parcelable object, with two helpers that derive
 * amounts from quantity, unit cost and the stored total. Its eleven fields are flattened to a
 * Parcel in a fixed order and rebuilt by the CREATOR in that same order, so adding or reordering a
 * field means changing both methods together.
 */
package com.galvezo.invoice.invoice.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class InvoiceItemListModel(
    var id: Int = 0,
    var item_id: Int = 0,
    var quantity: Int = 0,
    var discount_type: String = "",
    var discount_amount: Double = 0.0,
    var description: String = "",
    var unit_cost: Double = 0.0,
    var total: Double = 0.0,
    var taxable: Boolean = false,
    var tax_value: Int = 0,
    var additional_detail: String = ""
) :
    BaseObservable(), Parcelable {

    /**
     * Multiplies without rounding and returns Double.toString, so quantity 3 and unit_cost 2.5
     * give "7.5".
     */
    fun calculateTotalAmount(): String {
        return (quantity.toDouble() * unit_cost).toString()
    }

    /**
     * Subtracts the stored total from quantity times unit_cost: with 3, 2.5 and a total of 7.0 the
     * result is "0.5".
     */
    fun calculateaccualttotal(): String {
        return (quantity.toDouble() * unit_cost - total).toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(item_id)
        parcel.writeInt(quantity)
        parcel.writeString(discount_type)
        parcel.writeDouble(discount_amount)
        parcel.writeString(description)
        parcel.writeDouble(unit_cost)
        parcel.writeDouble(total)
        // The Boolean is sent as an Int, and createFromParcel turns any nonzero value back into
        // true.
        parcel.writeInt(if (taxable) 1 else 0)
        parcel.writeInt(tax_value)
        parcel.writeString(additional_detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoiceItemListModel> {
        override fun createFromParcel(parcel: Parcel): InvoiceItemListModel {
            return InvoiceItemListModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InvoiceItemListModel?> {
            return arrayOfNulls(size)
        }
    }
}
