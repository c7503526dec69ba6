/*
 * Identifier and display name of a locale choice.
 */
package com.galvezo.invoice.setting.model

data class LocaleModel(
    var id: String = "",
    var name: String = ""
)
