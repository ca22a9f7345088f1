/*
 * Under Robolectric there is no Google Play services, so SupportMapFragment shows its "needs Google
 * Play services" message and never delivers a map. This shadow delivers, on the main looper, the
 * fragment's InMemoryGoogleMap (one per fragment), as getMapAsync does once a map is ready.
 * Registered for all tests in robolectric.properties.
 */
package com.bravenia.host;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    private InMemoryGoogleMap map;

    @Implementation
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new InMemoryGoogleMap(RuntimeEnvironment.getApplication());
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map.getGoogleMap()));
    }
}
