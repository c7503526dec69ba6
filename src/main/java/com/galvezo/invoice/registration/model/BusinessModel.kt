/*
 * Holds one business's profile for the invoice app. Gson maps the snake_case JSON keys onto the
 * Kotlin properties through the annotations, Parcelize lets the object travel in a Parcel, and
 * BaseObservable lets data binding use it. Every field has a default, so missing keys stay empty.
 */
package com.galvezo.invoice.registration.model

import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Note the key swap: JSON "_id" fills the numeric id, while JSON "id" fills the string
 * busisness_id.
 */
@Parcelize
data class BusinessModel(
    @SerializedName("_id")
    var id: Int = 0,
    @SerializedName("business_name")
    var name: String = "",
    @SerializedName("id")
    var busisness_id: String = "",
    @SerializedName("business_owner_name")
    var owner_name: String = "",
    @SerializedName("business_number")
    var number: String = "",
    @SerializedName("business_address")
    var address: String = "",
    @SerializedName("business_address2")
    var address2: String = "",
    @SerializedName("business_address3")
    var address3: String = "",
    @SerializedName("business_email")
    var email: String = "",
    @SerializedName("business_phone")
    var phone: String = "",
    @SerializedName("business_mobile")
    var mobile: String = "",
    @SerializedName("business_website")
    var website: String = "",
    @SerializedName("business_logo_url")
    var image: String = ""
) :  BaseObservable(), Parcelable {

    /**
     * Prints all thirteen properties in declaration order, with the text values in single quotes.
     */
    override fun toString(): String {
        return "BusinessModel(id=$id, name='$name', busisness_id='$busisness_id', owner_name='$owner_name', " +
                "number='$number', address='$address', address2='$address2', address3='$address3', " +
                "email='$email', phone='$phone', mobile='$mobile', website='$website', image='$image')"
    }

}
