package com.galvezo.invoice.setting.model

import androidx.databinding.BaseObservable

/**
 * A logo shape: the title shown in the list and the logo class stored when it is chosen.
 */
data class LogoStyleModel(
    var id: Int = 0,
    var title: String = "",
    var actual_title: String = "") : BaseObservable()
