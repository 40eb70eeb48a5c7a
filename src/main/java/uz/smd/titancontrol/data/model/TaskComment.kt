/*
 * Task-shaped payload; every field but task_employees defaults to null, and object_id is a String
 * here.
 */
package uz.smd.titancontrol.data.model

data class TaskComment(
    val task_employees: List<TaskEmployees>?,
    val object_id: String? = null,
    val date: String? = null,
    val description: String? = null,
    val start_time: String? = null,
    val end_time: String? = null
)
