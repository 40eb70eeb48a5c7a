/*
 * Map marker that carries an address id, which ZoomClusterer reads on taps.
 */
package uz.smd.titancontrol.ui.geo

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class GeoMarker(map: MapView, val addressId : Long) : Marker(map)
