package uz.smd.titancontrol.data.model

data class Tasks(
    val results: List<Task>?,
    val count: Int?,
) {

    /**
     * Keeps tasks that list this employee and, as a side effect, stores the matching entry in each
     * kept task's taskEmployee.
     */
    fun getFilterByEmployee(employee: Employee): List<Task> {
        // Throws NullPointerException when results is null.
        return results!!.mapNotNull { taskItem ->
            val taskEmployee = setTaskEmployee(taskItem, employee)
            if (taskEmployee != null) taskItem else null
        }.toMutableList()

    }

    /**
     * Filters on object_id alone; setTaskEmployee runs only to tag each task.
     */
    fun getFilterByObjectId(employee: Employee): List<Task> {
        return results!!.mapNotNull { taskItem ->
            setTaskEmployee(taskItem, employee)
            if (taskItem.object_id == employee.object_id) taskItem else null
        }.toMutableList()
    }

    // Assigns the employee's entry to the task and returns the entry at which the task has an assigned employee.
    fun setTaskEmployee(taskItem: Task, employee: Employee): TaskEmployees? {
        return taskItem.task_employees?.firstOrNull { taskEmployee ->
            taskEmployee.employee == employee.id
        }.also { taskItem.taskEmployee = it }
    }
}
