/*
 * Wraps every cached education entry so the set is stored as one JSON document.
 */
package uz.smd.titancontrol.utils.components.informed

data class CachedEducationList(
    val educations: List<CachedEducation>
)
