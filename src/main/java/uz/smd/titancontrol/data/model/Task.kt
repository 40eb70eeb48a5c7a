/*
 * A task with its assigned employees and times; taskEmployee and isPlanned are mutable.
 */
package uz.smd.titancontrol.data.model

data class Task(
    val id: Long?,
    val task_employees: List<TaskEmployees>?,
    val date: String?,
    val description: String?,
    val object_id: Long?,
    val start_time: String?,
    val end_time: String?,
    var taskEmployee: TaskEmployees?,
    var isPlanned: Boolean = false
) {
    /**
     * Returns the matching assignment's own id, not the employee id; null when the list is null or
     * nothing matches.
     */
    fun getTaskEmployeeId(employeeId: Long?): Long?{
        val entry = task_employees?.firstOrNull{it.employee == employeeId}
        return entry?.id
    }
}
