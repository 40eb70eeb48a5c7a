/*
 * Holds a user's username and full name, both required non-null strings.
 */
package uz.smd.titancontrol.data.model

data class User(
    val username: String,
    val full_name: String
)
