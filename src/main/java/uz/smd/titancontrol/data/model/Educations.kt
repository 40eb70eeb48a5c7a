/*
 * A count paired with a list of EducationData entries.
 */
package uz.smd.titancontrol.data.model

data class Educations (
    val count: Int?,
    val results: List<EducationData>?,
)
