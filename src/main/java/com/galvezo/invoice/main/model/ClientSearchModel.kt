/*
 * Carries one client search result as Gson maps it from JSON keys such as id, name, invoices_count
 * and the client contact and address fields, and lets it pass through an Android Parcel. Every
 * property has a default, so a key absent from the JSON leaves 0 or an empty string. The parcel
 * layout is purely positional: writeToParcel and createFromParcel must handle the same fifteen
 * values in the same order.
 */
package com.galvezo.invoice.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class ClientSearchModel(
    @SerializedName("id")
    var id : Int = 0,

    @SerializedName("name")
    var name : String = "",

    @SerializedName("invoices")
    var invoices : Int = 0,

    @SerializedName("amount")
    var amount : Int = 0,

    @SerializedName("invoices_count")
    var invoices_count : Int = 0,

    @SerializedName("client_id")
    var client_id : Int = 0,

    @SerializedName("client_name")
    var client_name : String = "",

    @SerializedName("client_email")
    var client_email : String = "",

    @SerializedName("client_phone")
    var client_phone : String = "",

    @SerializedName("client_mobile")
    var client_mobile : String = "",

    @SerializedName("client_fax")
    var client_fax : String = "",

    @SerializedName("client_contact")
    var client_contact : String = "",

    @SerializedName("client_address")
    var client_address : String = "",

    @SerializedName("client_address2")
    var client_address2 : String = "",

    @SerializedName("client_address3")
    var client_address3 : String = "",
) : BaseObservable() , Parcelable {

    /**
     * Writes id, name, invoices, amount, invoices_count and client_id, then the nine client text
     * fields, in declaration order with no header or field tags, so any added or reordered
     * property needs the matching change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(invoices)
        parcel.writeInt(amount)
        parcel.writeInt(invoices_count)
        parcel.writeInt(client_id)
        parcel.writeString(client_name)
        parcel.writeString(client_email)
        parcel.writeString(client_phone)
        parcel.writeString(client_mobile)
        parcel.writeString(client_fax)
        parcel.writeString(client_contact)
        parcel.writeString(client_address)
        parcel.writeString(client_address2)
        parcel.writeString(client_address3)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientSearchModel> {
        override fun createFromParcel(parcel: Parcel): ClientSearchModel {
            // Reads positionally into the constructor in the order writeToParcel wrote; a readInt
            // where a string was written would shift every later value. Each string is asserted
            // non-null, so a null in the parcel throws NullPointerException.
            return ClientSearchModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size holding only nulls, for the Parcelable framework
         * to fill.
         */
        override fun newArray(size: Int): Array<ClientSearchModel?> {
            return arrayOfNulls(size)
        }
    }
}
