/*
 * Pairs a name with a phone string, both required.
 */
package uz.smd.titancontrol.data.model

data class PhoneNumber(
    val name: String,
    val phone: String
)
