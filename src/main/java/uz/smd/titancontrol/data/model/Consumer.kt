/*
 * Pairs a Long id with a User; equality compares both fields.
 */
package uz.smd.titancontrol.data.model

data class Consumer(
    val id: Long,
    val user: User
)
