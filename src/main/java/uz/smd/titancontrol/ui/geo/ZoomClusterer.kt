/*
 * Groups markers into clusters within a caller-set pixel radius and takes over confirmed taps. A
 * tap on a cluster icon collects the address ids of all its markers, each of which must be a
 * GeoMarker for the cast to succeed. It then passes the ids, with that icon's marker, to
 * onMapItemClick.
 */
package uz.smd.titancontrol.ui.geo

import android.content.Context
import android.view.MotionEvent
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class ZoomClusterer(
    context: Context?, clusterRadius: Int,
    val onMapItemClick: (Array<Long>, Marker) -> Unit
) :
    RadiusMarkerClusterer(context) {

    init {
        mRadiusInPixels = clusterRadius
    }

    override fun onSingleTapConfirmed(event: MotionEvent?, mapView: MapView?): Boolean {
        // check each cluster
        for (cluster in this.reversedClusters()) {
            if (cluster.marker.hitTest(event, mapView)) {

                val listOfId = Array(cluster.size) { i ->
                    val item = cluster.getItem(i)
                    return@Array (item as GeoMarker).addressId
                }

                onMapItemClick(listOfId, cluster.marker)

                // Returning true consumes the tap, while returning false below lets other overlays
                // handle it.
                return true
            } // end hit test
        } // end loop on clusters
        return false
    }

}
