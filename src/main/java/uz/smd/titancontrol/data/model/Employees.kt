/*
 * Wraps a non-null list of Employee records under one results field.
 */
package uz.smd.titancontrol.data.model

data class Employees(

    val results: List<Employee>
)
