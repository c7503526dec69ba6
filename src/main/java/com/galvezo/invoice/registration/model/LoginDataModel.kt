/*
 * Holds the email and password a login form collects, both empty by default.
 */
package com.galvezo.invoice.registration.model

data class LoginDataModel (
    var email: String = "",
    var password: String = ""
)
