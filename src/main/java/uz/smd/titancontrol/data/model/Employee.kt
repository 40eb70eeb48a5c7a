/*
 * Employee record whose fields may all be null, with helpers that build a display name and choose
 * the employee's object id by role.
 */
package uz.smd.titancontrol.data.model

data class Employee(

    val id: Long?,

    val username: String?,

    val first_name: String?,

    val last_name: String?,

    val last_login: String?,

    val user: Long?,

    val phone_number: String?,

    val address: String?,

    val call_sign: String?,

    val role: String?,

    val birth_date: String?,

    val start_work_date: String?,

    val object_id: Long?,

    val admin_objs: List<Long>?,

    var isCached: Boolean? = false
) {
    fun fio(): String {
        // Null parts become empty strings, so last_name "Ivanov" with no first_name gives "Ivanov
        // ".
        return "${last_name ?: ""} ${first_name ?: ""}"
    }
    
    // Regional representatives are bound to their first administered object
    fun getEmplObjectId(): Long? {
        // A null role fails the == true check and falls to object_id.
        return if (role?.contains("Региональный представитель", ignoreCase = true) == true) {
            admin_objs?.firstOrNull()
        } else {
            object_id
        }
    }
}
