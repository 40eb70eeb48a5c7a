/*
 * Holds one location reading: time, employee, point colour, coordinates, speed and data source,
 * each field nullable.
 */
package uz.smd.titancontrol.data.model

data class GeolocationData(
    val id: Long?,
    val time: String?,
    val employee: Employee?,
    val point_color: String?,
    val latitude: Double?,
    val longitude: Double?,
    val speed: Long?,
    val data_source: String?
)
