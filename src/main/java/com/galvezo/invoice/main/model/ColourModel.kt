/*
 * Pairs primary and secondary colour strings with an id; toString prints all three.
 */
package com.galvezo.invoice.main.model

data class ColourModel(
    var primary: String,
    var secondary : String,
    var colour_id : Int
)
{
    override fun toString(): String {
        return "ColourModel(primary='$primary', secondary='$secondary', colour_id=$colour_id)"
    }
}
