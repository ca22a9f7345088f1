/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places), used because the real
 * library cannot be had here. Nothing is looked up online.
 */
package com.google.android.libraries.places.widget;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

/** Reads the result of the place autocomplete screen from its result intent. */
public final class Autocomplete {

    public static final String EXTRA_PLACE_NAME = "places/name";
    public static final String EXTRA_PLACE_ADDRESS = "places/address";
    public static final String EXTRA_PLACE_LAT_LNG = "places/lat_lng";
    public static final String EXTRA_STATUS_CODE = "places/status_code";
    public static final String EXTRA_STATUS_MESSAGE = "places/status_message";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = intent.getParcelableExtra(EXTRA_PLACE_LAT_LNG);
        return new Place(intent.getStringExtra(EXTRA_PLACE_NAME), intent.getStringExtra(EXTRA_PLACE_ADDRESS), latLng);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return new Status(intent.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.ERROR),
                intent.getStringExtra(EXTRA_STATUS_MESSAGE));
    }
}
