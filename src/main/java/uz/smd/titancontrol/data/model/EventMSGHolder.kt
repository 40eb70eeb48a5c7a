/*
 * Pairs a nullable type string with a nullable EventMSGData payload.
 */
package uz.smd.titancontrol.data.model

data class EventMSGHolder(
    val type: String?,
    val data: EventMSGData?
)
