/*
 * Stand-in for the Mappls SDK (com.mappls.sdk), used because the real library cannot be had here.
 */
package com.mappls.sdk.maps;

import com.mappls.sdk.maps.annotations.Marker;
import com.mappls.sdk.maps.annotations.MarkerOptions;
import com.mappls.sdk.maps.annotations.Polyline;
import com.mappls.sdk.maps.annotations.PolylineOptions;
import com.mappls.sdk.maps.camera.CameraUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the markers, polylines, style and last camera update of a {@link MapView}. */
public final class MapplsMap {

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private Style style = new Style(Style.MAPPLS_STREETS);
    private CameraUpdate cameraUpdate;

    MapplsMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions markerOptions) {
        Marker marker = new Marker(this, markerOptions.getPosition(), markerOptions.getTitle(),
                markerOptions.getSnippet(), markerOptions.getIcon());
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public void removeMarker(Marker marker) {
        if (markers.remove(marker)) {
            mapView.invalidate();
        }
    }

    public void updateMarker(Marker marker) {
        if (markers.contains(marker)) {
            mapView.invalidate();
        }
    }

    public Polyline addPolyline(PolylineOptions polylineOptions) {
        Polyline polyline = new Polyline(this, polylineOptions.getPoints(), polylineOptions.getColor(),
                polylineOptions.getWidth());
        polylines.add(polyline);
        mapView.invalidate();
        return polyline;
    }

    public void removePolyline(Polyline polyline) {
        if (polylines.remove(polyline)) {
            mapView.invalidate();
        }
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        mapView.invalidate();
    }

    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        onStyleLoaded.onStyleLoaded(style);
    }

    /**
     * The callback runs at once on the calling thread, whereas the SDK calls it only after the new
     * style has loaded.
     */
    public void setStyle(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
        style = new Style(styleUri);
        if (onStyleLoaded != null) {
            onStyleLoaded.onStyleLoaded(style);
        }
    }

    /**
     * The camera does not move here, unlike the SDK, which animates toward the update; the update
     * is only kept for getCameraUpdate to read.
     */
    public void easeCamera(CameraUpdate update) {
        cameraUpdate = update;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    public CameraUpdate getCameraUpdate() {
        return cameraUpdate;
    }

    String getStyleUri() {
        return style.getUri();
    }
}
