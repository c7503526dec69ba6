package com.galvezo.invoice.main.model

/**
 * A catalogue item as the item lists show it: the same fields as ItemModel.
 */
typealias ItemList = ItemModel
