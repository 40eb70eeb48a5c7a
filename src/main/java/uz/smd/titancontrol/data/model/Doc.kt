/*
 * A document record; Gson fills objectId from the JSON key "object", and is_informed and readtime
 * can be changed.
 */
package uz.smd.titancontrol.data.model

import com.google.gson.annotations.SerializedName

data class Doc(
    val id: Long?,
    val name: String?,
    val detail_url: String?,
    val description: String?,
    var is_informed: Boolean?,
    var readtime: String?,
    @SerializedName("object") val objectId: Long?,
)
