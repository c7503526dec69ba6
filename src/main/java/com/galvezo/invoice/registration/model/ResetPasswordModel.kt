/*
 * Holds one reset-password message text for data binding.
 */
package com.galvezo.invoice.registration.model

import androidx.databinding.BaseObservable

data class ResetPasswordModel (
    var message: String = ""
) : BaseObservable()
