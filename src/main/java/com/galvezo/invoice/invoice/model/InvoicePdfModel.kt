package com.galvezo.invoice.invoice.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

class InvoicePdfModel() :
    BaseObservable(), Parcelable {
    var pdf_url: String = ""
    var image_url: String=""
    var html:String=""
    var showPDF:Boolean = true

    // Only a marker value is parcelled; the fields are not carried over.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoicePdfModel> {
        override fun createFromParcel(parcel: Parcel): InvoicePdfModel {
            // Consumes the marker so any data parcelled after this object still lines up.
            parcel.readInt()
            // Restored instances hold only defaults: empty strings and showPDF true.
            return InvoicePdfModel()
        }

        override fun newArray(size: Int): Array<InvoicePdfModel?> {
            return arrayOfNulls(size)
        }
    }
}
