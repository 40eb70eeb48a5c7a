/*
 * Holds a representative's nullable id, username and first and last names.
 */
package uz.smd.titancontrol.data.model

data class RegionalRepresentative(
 val id: Long?,
       val username: String?,
       val first_name: String?,
       val last_name: String?
) {
       /**
        * Builds last then first name with a space between, turning null parts into empty strings.
        */
       fun fio(): String {
              return "${last_name ?: ""} ${first_name ?: ""}"
       }
}
