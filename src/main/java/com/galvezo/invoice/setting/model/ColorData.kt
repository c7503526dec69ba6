/*
 * Carries a mutable list of TemplateColorModel entries through Android Parcels and is observable
 * for data binding. Writing puts the element count first, then each element's own parceled form.
 * Reading takes that count, then calls TemplateColorModel's CREATOR once per element, so both
 * sides depend on each element consuming exactly what it wrote.
 */
package com.galvezo.invoice.setting.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class ColorData(
    var result: MutableList<TemplateColorModel> = ArrayList()
): BaseObservable(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorData> {
            override fun createFromParcel(parcel: Parcel): ColorData {
                // The leading count sizes the list and bounds the loop: for example, 3 means
                // exactly three element reads follow.
                val size = parcel.readInt()
                val resultList = ArrayList<TemplateColorModel>(size)
                for (i in 0 until size) {
                    val templateColorModel = TemplateColorModel.CREATOR.createFromParcel(parcel)
                    resultList.add(templateColorModel)
                }
                return ColorData(resultList)
            }

            override fun newArray(size: Int): Array<ColorData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(result.size)
        for (templateColorModel in result) {
            templateColorModel.writeToParcel(parcel, flags)
        }
    }

}
