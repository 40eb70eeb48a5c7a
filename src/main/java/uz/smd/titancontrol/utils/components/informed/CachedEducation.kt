/*
 * Holds one education's id and the ids of files recorded under it.
 */
package uz.smd.titancontrol.utils.components.informed

data class CachedEducation(
    val educationId: Long,
    var files: List<Long>
)
