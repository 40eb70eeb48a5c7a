/*
 * Holds a mutable, nullable id and is_informed flag that can be reassigned.
 */
package uz.smd.titancontrol.data.model

data class InformedEmployees(
    var id: Long?,
    var is_informed: Boolean?
)
