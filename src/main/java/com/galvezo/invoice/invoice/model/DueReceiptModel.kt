/*
 * Pairs a count of days with a title; both have defaults, zero and empty.
 */
package com.galvezo.invoice.invoice.model

data class DueReceiptModel(
    var no_of_days : Int =0,
    var title: String = ""
)
