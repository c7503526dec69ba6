/*
 * Holds the account and business details returned by signup and lets them travel between Android
 * components as a Parcelable. writeToParcel writes the thirteen fields in constructor order, and
 * CREATOR reads them back in that same order to rebuild the object. A null string read from the
 * parcel becomes an empty string, so every String property stays non-null.
 */
package com.galvezo.invoice.registration.model

import android.os.Parcel
import android.os.Parcelable

data class SignupResponse(
        var accessToken: String = "",
        var id: Int = 0,
        var email: String = "",
        var phone: String = "",
        var address: String = "",
        var register: Boolean = false,
        var business_name: String = "",
        var business_logo: String = "",
        var business_email: String = "",
        var region_currency: String = "",
        var region_date_format: String = "",
        var region_locale: String = "",
        var paymentMethod: String = ""
): Parcelable {
    /**
     * The text includes only the first nine fields; the region settings and paymentMethod are not
     * in it.
     */
    override fun toString(): String {
        return "SignupResponse(accessToken='$accessToken', id=$id, email='$email', phone='$phone', " +
                "address='$address', register=$register, business_name='$business_name', " +
                "business_logo='$business_logo', business_email='$business_email')"
    }

    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Writes must stay in exactly the order createFromParcel reads; a new field has to go
            // at the same position in both, or every later value shifts into the wrong property.
            writeString(accessToken)
            writeInt(id)
            writeString(email)
            writeString(phone)
            writeString(address)
            // The Boolean is stored as an Int, 1 or 0; the reader maps any non-zero value back to
            // true.
            writeInt(if (register) 1 else 0)
            writeString(business_name)
            writeString(business_logo)
            writeString(business_email)
            writeString(region_currency)
            writeString(region_date_format)
            writeString(region_locale)
            writeString(paymentMethod)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignupResponse> = object : Parcelable.Creator<SignupResponse> {
            override fun createFromParcel(parcel: Parcel): SignupResponse {
                // The arguments follow the constructor's parameter order, which matches the write
                // order above.
                return SignupResponse(
                        parcel.readString()?:"",
                        parcel.readInt(),
                        parcel.readString()?:"",
                        parcel.readString()?:"",
                        parcel.readString()?:"",
                        parcel.readInt() != 0,
                        parcel.readString()?:"",
                        parcel.readString()?:"",
                        parcel.readString()?:"",
                        parcel.readString()?:"",
                        parcel.readString()?:"",
                        parcel.readString()?:"",
                        parcel.readString()?:""
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SignupResponse>(size)
        }
    }
}
