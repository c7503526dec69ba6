/*
 * Wraps a list of email history entries together with the count and pages numbers.
 */
package com.galvezo.invoice.invoice.model

data class EmailHistoryMainModel(
    val count: Int,
    val data: List<EmailHistoryModel>,
    val pages: Int
)
