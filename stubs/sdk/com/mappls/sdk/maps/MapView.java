/*
 * Stand-in for the Mappls SDK (com.mappls.sdk), used because the real library cannot be had here.
 */
package com.mappls.sdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain container view: nothing is rendered, the map's annotations and camera are kept in
 * its {@link MapplsMap}.
 */
public class MapView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MapplsMap mapplsMap;
    private boolean created;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        destroyed = false;
        if (mapplsMap == null) {
            mapplsMap = new MapplsMap(this);
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && mapplsMap != null && mapplsMap.getStyleUri() != null) {
            outState.putString("mappls_style_uri", mapplsMap.getStyleUri());
        }
    }

    /** Hands the map to the callback on the main thread once the view has been created. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (!created) {
                    callback.onMapError(-1, "MapView.onCreate was not called");
                    return;
                }
                callback.onMapReady(mapplsMap);
            }
        });
    }

    public MapplsMap getMapplsMap() {
        return mapplsMap;
    }
}
