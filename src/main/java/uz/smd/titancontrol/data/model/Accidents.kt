/*
 * Groups four integer counts, one per field, as one immutable value.
 */
package uz.smd.titancontrol.data.model

data class Accidents(
    val AHB: Int,
    val transports: Int,
    val administrative: Int,
    val other: Int
)
