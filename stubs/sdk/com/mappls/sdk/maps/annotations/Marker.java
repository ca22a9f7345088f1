/*
 * Stand-in for the Mappls SDK (com.mappls.sdk), used because the real library cannot be had here.
 */
package com.mappls.sdk.maps.annotations;

import com.mappls.sdk.maps.MapplsMap;
import com.mappls.sdk.maps.geometry.LatLng;

public final class Marker {

    private final MapplsMap map;
    private LatLng position;
    private final String title;
    private final String snippet;
    private final Icon icon;

    public Marker(MapplsMap map, LatLng position, String title, String snippet, Icon icon) {
        this.map = map;
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Icon getIcon() {
        return icon;
    }

    /** No info window is drawn by this view, so there is nothing to hide. */
    public void hideInfoWindow() {
    }

    public void remove() {
        map.removeMarker(this);
    }
}
