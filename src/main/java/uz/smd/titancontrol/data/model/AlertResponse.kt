/*
 * Carries a single Long id, with data-class equality, copy and toString.
 */
package uz.smd.titancontrol.data.model

data class AlertResponse(
    val id: Long
)
