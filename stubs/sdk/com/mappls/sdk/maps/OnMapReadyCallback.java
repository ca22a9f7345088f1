/*
 * Stand-in for the Mappls SDK (com.mappls.sdk), used because the real library cannot be had here.
 */
package com.mappls.sdk.maps;

public interface OnMapReadyCallback {

    void onMapReady(MapplsMap mapplsMap);

    void onMapError(int code, String message);
}
