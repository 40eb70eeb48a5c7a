// Stand-in for RadiusMarkerClusterer (osmbonuspack, served only by JitPack, which isn't reachable here): an overlay
// that groups markers lying within mRadiusInPixels of each other on screen and draws one icon, with the count, for
// each group; a marker alone is drawn as itself.
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.MotionEvent;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RadiusMarkerClusterer extends Overlay {

    protected int mRadiusInPixels = 100;

    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Marker> items = new ArrayList<>();
    private final List<StaticCluster> clusters = new ArrayList<>();
    private final SparseArray<Bitmap> badges = new SparseArray<>();
    private Bitmap icon;
    private boolean dirty = true;
    private double clusteredZoom;
    private int clusteredRadius;

    public RadiusMarkerClusterer(Context context) {
        density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(15 * density);
    }

    /** The paint of the count drawn on cluster icons. */
    public Paint getTextPaint() {
        return textPaint;
    }

    public void add(Marker marker) {
        items.add(marker);
        dirty = true;
    }

    /** The background of cluster icons; the count is drawn on its centre. */
    public void setIcon(Bitmap bitmap) {
        icon = bitmap;
        badges.clear();
        dirty = true;
    }

    /** The clusters from the last drawing, topmost first (the order taps should be checked in). */
    protected Iterable<StaticCluster> reversedClusters() {
        List<StaticCluster> reversed = new ArrayList<>(clusters);
        Collections.reverse(reversed);
        return reversed;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) return;
        double zoom = mapView.getZoomLevelDouble();
        if (dirty || zoom != clusteredZoom || mRadiusInPixels != clusteredRadius) {
            if (dirty) badges.clear();
            cluster(mapView);
            dirty = false;
            clusteredZoom = zoom;
            clusteredRadius = mRadiusInPixels;
        }
        Projection projection = mapView.getProjection();
        for (StaticCluster cluster : clusters) cluster.getMarker().draw(canvas, projection);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (StaticCluster cluster : reversedClusters()) {
            if (cluster.getMarker().onSingleTapConfirmed(event, mapView)) return true;
        }
        return false;
    }

    /** Each marker not yet taken starts a cluster and takes every free marker within the radius of it. */
    private void cluster(MapView mapView) {
        clusters.clear();
        Projection projection = mapView.getProjection();
        int n = items.size();
        Point[] points = new Point[n];
        for (int i = 0; i < n; i++) points[i] = projection.toPixels(items.get(i).getPosition(), null);
        long radius2 = (long) mRadiusInPixels * mRadiusInPixels;
        boolean[] taken = new boolean[n];
        for (int i = 0; i < n; i++) {
            if (taken[i]) continue;
            StaticCluster cluster = new StaticCluster();
            double lat = 0;
            double lon = 0;
            for (int j = i; j < n; j++) {
                long dx = points[j].x - points[i].x;
                long dy = points[j].y - points[i].y;
                if (taken[j] || dx * dx + dy * dy > radius2) continue;
                taken[j] = true;
                cluster.add(items.get(j));
                lat += items.get(j).getPosition().getLatitude();
                lon += items.get(j).getPosition().getLongitude();
            }
            int size = cluster.getSize();
            if (size == 1) {
                cluster.setMarker(cluster.getItem(0));
            } else {
                Marker marker = new Marker(mapView);
                marker.setPosition(new GeoPoint(lat / size, lon / size));
                marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER);
                marker.setIcon(new BitmapDrawable(mapView.getResources(), badge(size)));
                cluster.setMarker(marker);
            }
            clusters.add(cluster);
        }
    }

    /** The cluster icon with the count on it (a plain circle when no icon was set). */
    private Bitmap badge(int size) {
        Bitmap badge = badges.get(size);
        if (badge != null) return badge;
        if (icon != null) {
            badge = icon.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            int d = Math.round(40 * density);
            badge = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            fill.setColor(Color.rgb(0x2B, 0x6C, 0xB0));
            new Canvas(badge).drawCircle(d / 2f, d / 2f, d / 2f, fill);
        }
        float y = badge.getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        new Canvas(badge).drawText(String.valueOf(size), badge.getWidth() / 2f, y, textPaint);
        badges.put(size, badge);
        return badge;
    }
}
