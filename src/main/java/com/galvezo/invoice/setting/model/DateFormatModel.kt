/*
 * Plain record of four strings (id, name, date and format) with no Parcel support.
 */
package com.galvezo.invoice.setting.model

data class DateFormatModel(
    var id: String = "",
    var name: String = "",
    var date: String = "",
    var format: String = ""
) {
    override fun toString(): String {
        return "DateFormatModel(id=$id, name=$name, date=$date, format=$format)"
    }
}
