/*
 * One entry of Response.messages; Gson maps the snake_case token keys to camelCase fields.
 */
package uz.smd.titancontrol.data.model

import com.google.gson.annotations.SerializedName

data class ResponseMessage(
    @SerializedName("token_class") val tokenClass: String?,
    @SerializedName("token_type") val tokenType: String?,
    val message: String?
)
