/*
 * Info window around a caller-supplied view; opening only reads the view back, and closing does
 * nothing.
 */
package uz.smd.titancontrol.ui.geo

import android.view.View
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.InfoWindow

class MyInfoWindow(view: View, mapView: MapView?): InfoWindow(view, mapView) {

    override fun onOpen(item: Any) {
        this.getView()
    }

    override fun onClose() {

    }

}
