/*
 * Under Robolectric there is no Google Play services, so LocationServices hands out the
 * LocationManager-backed stand-in of the fused location provider
 * (LocationManagerFusedLocationProviderClient). Registered for all tests in robolectric.properties.
 */
package com.bravenia.host;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new LocationManagerFusedLocationProviderClient(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new LocationManagerFusedLocationProviderClient(context);
    }
}
