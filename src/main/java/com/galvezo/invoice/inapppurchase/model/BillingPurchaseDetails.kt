/*
 * A plain holder for one purchase's token, order ID, SKU ID and purchase time.
 */
package com.galvezo.invoice.inapppurchase.model

class BillingPurchaseDetails {
  var purchaseToken: String = ""
  var orderID: String = ""
  var skuID: String = ""
  var purchaseTime: Long = 0
}
