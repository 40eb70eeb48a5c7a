/*
 * Groups a nullable count with a nullable list of GeolocationData results.
 */
package uz.smd.titancontrol.data.model

data class Geolocations(
    val count: Long?,
    val results: List<GeolocationData>?
)
