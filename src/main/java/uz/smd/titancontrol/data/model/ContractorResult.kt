/*
 * Gson maps snake_case JSON keys such as object_names onto camelCase fields; the three lists are
 * nullable, while id and contractor are declared non-null.
 */
package uz.smd.titancontrol.data.model

import com.google.gson.annotations.SerializedName

data class ContractorResult(
    @SerializedName("id")
    val id: Long,
    @SerializedName("object_names")
    val objectNames: List<String>?,
    @SerializedName("objs")
    val objs: List<Long>?,
    @SerializedName("objects_info")
    val objectsInfo: List<ObjectSmallData>?,
    @SerializedName("contractor")
    val contractor: ContractorData,
)
