/*
 * One education record, with its employee and informed-employee lists, its dates kept as raw
 * strings, and whether the current user is informed.
 */
package uz.smd.titancontrol.data.model

data class EducationData (
    val id: Long?,
    val employe_role: List<String>?,
    val name: String?,
    val creation_time: String?,
    val start_date: String?,
    val completion_date: String?,
    val content_type: String?,
    val employees: List<InformedEmployees>?,
    val informed_employees: List<InformedEmployees>?,
    val is_current_user_informed: Boolean?,
    val document: String?,
    val education: Long?,
)
