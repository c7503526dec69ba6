/*
 * Holds default ids for colour, template and font, a logo type string and a business-info flag,
 * and is observable for binding. It passes through a Parcel as four ints and one string at fixed
 * positions. createFromParcel reads them positionally, so it must mirror writeToParcel exactly.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class DataUserDefaults(
    var colour_id: Int = 0,
    var template_id: Int = 0,
    var logo_type: String = "",
    var show_business_info: Boolean = false,
    var font_id: Int = 0
): BaseObservable(), Parcelable {
    /**
     * Only logo_type is wrapped in single quotes, so an empty value prints as ''.
     */
    override fun toString(): String {
        return "DataUserDefaults(colour_id=$colour_id, template_id=$template_id, logo_type='$logo_type', show_business_info=$show_business_info, font_id=$font_id)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataUserDefaults> {
            override fun createFromParcel(parcel: Parcel): DataUserDefaults {
                // The order is colour_id, template_id, logo_type, flag, font_id, matching
                // writeToParcel.
                return DataUserDefaults(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<DataUserDefaults?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(colour_id)
        parcel.writeInt(template_id)
        parcel.writeString(logo_type)
        // The flag travels as 1 or 0 and is read back as true for any nonzero int.
        parcel.writeInt(if (show_business_info) 1 else 0)
        parcel.writeInt(font_id)
    }
}
