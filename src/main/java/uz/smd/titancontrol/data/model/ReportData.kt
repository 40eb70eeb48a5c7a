/*
 * Carries one report's category counts, checks, accidents, date and related ids.
 */
package uz.smd.titancontrol.data.model

import com.google.gson.annotations.SerializedName

data class ReportData(
    val quantity_of_categories: Map<String, Int>,
    val has_SOTB: HasSOTB?,
    val checks: Checks,
    val accidents: Accidents,
    val date: String,
    @SerializedName("object") val objectId: Long?,
    val executor: Long?,
    val so_executor: Long?
)
