/*
 * Pairs a token value string with an employee id.
 */
package uz.smd.titancontrol.data.model

data class PushTokenData(
    val value: String,
    val employee: Long
)
