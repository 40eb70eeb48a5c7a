/*
 * Describes one object with its online flag, photo, name, address, speed-display flag and several
 * contact phone numbers; Gson fills it from JSON.
 */
package uz.smd.titancontrol.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key "cutomer_phone" into customer_phone; the other annotations repeat their
 * property names.
 */
data class ObjectData(
    val id: Long?,
    val is_online: Boolean?,
    val photo: String?,
    val name: String?,
    val address: String?,
    @SerializedName("phone_number")
    val phone_number: String?,
    val show_speed: Boolean?,
    @SerializedName("operator_phone")
    val operator_phone: String?,
    @SerializedName("police_phone")
    val police_phone: String?,
    @SerializedName("cutomer_phone")
    val customer_phone: String?,
    @SerializedName("member_phone")
    val member_phone: String?,
    @SerializedName("object_phone")
    val object_phone: String?
) {
}
