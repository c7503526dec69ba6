/*
 * Holds PDF and image URLs, HTML content and a Boolean flag that defaults to true, as an
 * observable, Parcelable object. It is built with a no-argument constructor and filled through
 * mutable properties, both when created directly and when restored from a parcel.
 */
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

    // A marker value is parcelled first, followed by the fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(pdf_url)
        parcel.writeString(image_url)
        parcel.writeString(html)
        parcel.writeInt(if (showPDF) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoicePdfModel> {
        override fun createFromParcel(parcel: Parcel): InvoicePdfModel {
            // Reads and discards the leading marker Int so the reads that follow line up with the
            // fields written after it.
            parcel.readInt()
            // Restored instances carry the parcelled field values.
            val model = InvoicePdfModel()
            // A null string falls back to empty instead of throwing.
            model.pdf_url = parcel.readString() ?: ""
            model.image_url = parcel.readString() ?: ""
            model.html = parcel.readString() ?: ""
            // Nonzero means true, matching the 1/0 value written.
            model.showPDF = parcel.readInt() != 0
            return model
        }

        override fun newArray(size: Int): Array<InvoicePdfModel?> {
            return arrayOfNulls(size)
        }
    }
}
