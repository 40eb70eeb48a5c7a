/*
 * Carries a PhotoBpla with azimuth and coordinates kept as strings, a text, and employee and
 * object ids.
 */
package uz.smd.titancontrol.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null and given an explicit Gson key; description travels under "text".
 */
data class RadarModel(
    @SerializedName("file") val file: PhotoBpla,
    @SerializedName("azimuth") val azimuth : String,
    @SerializedName("latitude") val latitude : String,
    @SerializedName("longitude") val longitude : String,
    @SerializedName("text") val description : String,
    @SerializedName("employee") val employee : Long,
    @SerializedName("object_id") val objectId : Long

)
