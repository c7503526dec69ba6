/*
 * Holds the email, password, phone and address a signup form collects for data binding.
 */
package com.galvezo.invoice.registration.model

import androidx.databinding.BaseObservable

data class SignupDataModel (
    var email: String = "",
    var password: String = "",
    var phone: String = "",
    var address: String = ""
) : BaseObservable()
