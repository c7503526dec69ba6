package com.galvezo.invoice.setting.model

/**
 * The settings screen's values. email_copy comes as the text "true" or "false".
 */
data class SettingsModel(
    var privacy_policy: String = "",
    var terms_of_use: String = "",
    var tax_type: String = "",
    var tax_label: String = "",
    var tax_rate: String = "",
    var tax_inclusive: Boolean = false,
    var due_date: String = "",
    var signature: String? = "",
    var email_copy: String = "false")
