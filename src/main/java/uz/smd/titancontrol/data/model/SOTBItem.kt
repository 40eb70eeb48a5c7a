/*
 * Pairs a total count with how many of those are not working.
 */
package uz.smd.titancontrol.data.model

data class SOTBItem(
    val all: Int,
    val not_working: Int
)
