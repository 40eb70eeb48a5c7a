/*
 * Holds a nullable list of TaskEmployees entries as a single wrapper.
 */
package uz.smd.titancontrol.data.model

data class TaskData(
    val task_employees: List<TaskEmployees>?
)
