/*
 * Holds a page of client search results with page and total counts, defaulting to zero and an
 * empty list.
 */
package com.galvezo.invoice.main.model

data class ClientMainModel(

        var pages: Int = 0,
        var count: Int = 0,
        var data: MutableList<ClientSearchModel> = ArrayList()

)
