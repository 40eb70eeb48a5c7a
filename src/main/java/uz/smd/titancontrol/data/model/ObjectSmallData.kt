/*
 * Holds an object's id, active flag, post count, and its contract and obj ids.
 */
package uz.smd.titancontrol.data.model

data class ObjectSmallData(
    val id: Long,
    val active: Boolean,
    val post_count: Int,
    val contract: Long,
    val obj: Long
)
