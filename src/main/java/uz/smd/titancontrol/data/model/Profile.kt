/*
 * Holds nullable account fields plus an Employee, with a helper that joins the name parts.
 */
package uz.smd.titancontrol.data.model

data class Profile(
 val id: Long?,
 val employee: Employee?,
 val password: String?,
 val username: String?,
 val first_name: String?,
 val last_name: String?,
 val email: String?,

) {
    /**
     * Gives last name, a space, then first name; a null part becomes empty, so both null yields a
     * single space.
     */
    fun fio(): String {
        return "${last_name ?: ""} ${first_name ?: ""}"
    }
}
