/*
 * Holds a client record that Gson parses and Android passes around as a Parcelable. The JSON key
 * "_id" fills the numeric id and the key "id" fills the string client. Every field has a default,
 * so an empty instance needs no arguments.
 */
package com.galvezo.invoice.invoice.model

import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientModel(
    @SerializedName("_id")
    var id: Int =0,
    @SerializedName("id")
    var client: String = "",
    var name: String = "",
    var email: String = "",
    var phone: String = "",
    var mobile: String = "",
    var fax: String = "",
    var contact: String = "",
    var address: String = "",
    var address2: String = "",
    var address3: String = ""
) : BaseObservable(), Parcelable {

    /**
     * Prints every constructor field in order and quotes the string fields, so empty values show
     * as ''.
     */
    override fun toString(): String {
        return "ClientModel(id=$id, client='$client', name='$name', email='$email', phone='$phone', mobile='$mobile', fax='$fax', contact='$contact', address='$address', address2='$address2', address3='$address3')"
    }

}
