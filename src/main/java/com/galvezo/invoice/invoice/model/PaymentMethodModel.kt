/*
 * Holds a single payment-method string in the metod field.
 */
package com.galvezo.invoice.invoice.model

data class PaymentMethodModel(var metod : String = "") {
}
