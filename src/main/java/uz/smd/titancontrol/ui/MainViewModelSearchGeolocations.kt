package uz.smd.titancontrol.ui

import uz.smd.titancontrol.data.model.GeolocationData

internal suspend fun MainViewModel.searchGeolocations(
    search: String,
    ordering: String,
    limit: Long,
    i: Long,
    list: MutableList<GeolocationData>
) {
        // Offset is limit*i, so i is a zero-based page; null results add nothing.
        val geolocations = api.geolocation(search, ordering, limit * i, limit)
        list.addAll(geolocations.results ?: ArrayList())
}
