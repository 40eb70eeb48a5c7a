/*
 * Login reply holding nullable access and refresh tokens plus detail text.
 */
package uz.smd.titancontrol.data.model

data class LoginResponse(
    val access: String?,
    val refresh: String?,
    val detail:String?
) {
}
