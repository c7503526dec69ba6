/*
 * Bundles template file names and a PDF flag with a nested DataUserDefaults payload as one
 * observable, parcelable object. writeToParcel writes fileName, then htmlFileName, then has the
 * nested data write itself into the same Parcel, then the flag. createFromParcel reads in that
 * same order, so reordering either side shifts every later read.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class TemplatesModelLatest(
    var fileName: String = "",
    var htmlFileName: String = "",
    var data: DataUserDefaults,
    var showPDF: Boolean= true
):BaseObservable() , Parcelable {

    override fun toString(): String {
        return "TemplatesModelLatest(fileName='$fileName', data=$data)"
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(fileName)
        p.writeString(htmlFileName)
        data.writeToParcel(p, flags)
        // The Boolean is sent as an Int, with true as 1; on reading, any nonzero value counts as
        // true.
        p.writeInt(if (showPDF) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplatesModelLatest> {
        override fun createFromParcel(parcel: Parcel):TemplatesModelLatest {
            return TemplatesModelLatest(
                parcel.readString()!!,
                parcel.readString()!!,
                DataUserDefaults.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TemplatesModelLatest?> {
            return arrayOfNulls(size)
        }
    }

}
