/*
 * One message with text, creation time, creator id and Consumer lists.
 */
package uz.smd.titancontrol.data.model

data class MSG(
    val id: Long,
    val text: String?,
    val creation_time: String?,
    val creator_employee_id: Long?,
    val creators: List<Consumer>?,
    val consumers: List<Consumer>?
) {
}
