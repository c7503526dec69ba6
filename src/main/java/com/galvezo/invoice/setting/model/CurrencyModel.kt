/*
 * Plain record of three strings (id, name and currency) with no Parcel support.
 */
package com.galvezo.invoice.setting.model

data class CurrencyModel(
    var id: String = "",
    var name: String = "",
    var currency: String = ""
) {
    override fun toString(): String {
        return "CurrencyModel(id=$id, name=$name, currency=$currency)"
    }
}
