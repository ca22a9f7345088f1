/*
 * Stand-in for the Mappls SDK (com.mappls.sdk), used because the real library cannot be had here.
 */
package com.mappls.sdk.maps.annotations;

import com.mappls.sdk.maps.MapplsMap;
import com.mappls.sdk.maps.geometry.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {

    private final MapplsMap map;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(MapplsMap map, List<LatLng> points, int color, float width) {
        this.map = map;
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
        this.color = color;
        this.width = width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        map.removePolyline(this);
    }
}
