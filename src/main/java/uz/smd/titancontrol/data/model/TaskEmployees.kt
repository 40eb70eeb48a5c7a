/*
 * Holds one employee's task entry; every field is nullable, and three default to null.
 */
package uz.smd.titancontrol.data.model

data class TaskEmployees(
    val id: Long?,
    val is_completed: Boolean?,
    val is_read: Boolean? = null,
    val comment: String?,
    val employee: Long?,
    val completion_date: String? = null,
    val employee_name: String? = null
)
