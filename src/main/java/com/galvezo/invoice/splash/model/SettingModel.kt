package com.galvezo.invoice.splash.model

/**
 * The app settings read at start: terms, privacy policy and the current app version.
 */
data class SettingModel(
    var terms_of_use: String = "",
    var privacy_policy: String = "",
    var app_version: String = "")
