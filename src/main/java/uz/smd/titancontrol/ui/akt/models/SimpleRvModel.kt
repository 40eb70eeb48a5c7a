/*
 * Pairs an id with display text; textId defaults to -1 when omitted.
 */
package uz.smd.titancontrol.ui.akt.models

data class SimpleRvModel(
    val id : Int,
    val text : String,
    val textId : Int = -1
)
