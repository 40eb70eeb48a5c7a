// Stand-in for StaticCluster (osmbonuspack, served only by JitPack, which isn't reachable here): markers grouped by
// RadiusMarkerClusterer, and the marker that stands for them on the map.
package org.osmdroid.bonuspack.clustering;

import org.osmdroid.views.overlay.Marker;

import java.util.ArrayList;
import java.util.List;

public class StaticCluster {

    private final List<Marker> items = new ArrayList<>();
    private Marker marker;

    StaticCluster() {
    }

    void add(Marker item) {
        items.add(item);
    }

    void setMarker(Marker marker) {
        this.marker = marker;
    }

    /** The marker drawn for the cluster: the item itself for a cluster of one. */
    public Marker getMarker() {
        return marker;
    }

    public int getSize() {
        return items.size();
    }

    public Marker getItem(int index) {
        return items.get(index);
    }
}
