/*
 * Holds an email record with its date, datetime, address, numeric id and status, all required.
 */
package com.galvezo.invoice.invoice.model

data class Data(
    val date: String,
    val datetime: String,
    val email: String,
    val id: Int,
    val status: String
)
