/*
 * One location sample with coordinates, optional speed, time and employee id.
 */
package uz.smd.titancontrol.data.model

data class LatLong(
    var time: String?,
    val latitude: Double,
    val longitude: Double,
    val speed: Int?,
    var employee: Long?=null
) {
}
