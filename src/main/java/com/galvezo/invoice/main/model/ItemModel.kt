/*
 * Holds one invoice line item, filled from JSON by Gson and passed between Android components as a
 * Parcelable; money and quantity stay strings, with quantity defaulting to "1" and taxable to
 * true. writeToParcel and createFromParcel must handle the same eleven fields in the same order,
 * since a Parcel carries no field names.
 */
package com.galvezo.invoice.main.model

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "_id" fills id, while the JSON key "id" fills item_id.
 */
data class ItemModel(

    @SerializedName("_id")
    var id: Int = 0,

    @SerializedName("id")
    var item_id: Int = 0,

    var description : String = "",

    var unit_cost : String = "",

    var taxable : Boolean = true,

    var additional_detail : String = "",

    var discount_amount : String = "",

    var discount_type : String = "",

    var amount : String = "",

    var quantity : String = "1",

    var tax_value : String = ""

) : BaseObservable() , Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemModel> {
        override fun createFromParcel(parcel: Parcel): ItemModel {
            // The !! checks hold because every String field is declared non-null, so writeToParcel
            // never writes a null string for createFromParcel to read back.
            return ItemModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ItemModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(item_id)
        parcel.writeString(description)
        parcel.writeString(unit_cost)
        // taxable travels as the int 1 or 0, and createFromParcel treats any non-zero int as true.
        parcel.writeInt(if(taxable) 1 else 0)
        parcel.writeString(additional_detail)
        parcel.writeString(discount_amount)
        parcel.writeString(discount_type)
        parcel.writeString(amount)
        parcel.writeString(quantity)
        parcel.writeString(tax_value)
    }
}
