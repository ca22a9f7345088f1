/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places), used because the real
 * library cannot be had here. Nothing is looked up online.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stores a query with its bias, origin, countries and session token; unlike the Places SDK, whose
 * request exposes them through getters such as getQuery, nothing here reads them back or sends any
 * lookup.
 */
public final class FindAutocompletePredictionsRequest {

    private final RectangularBounds locationBias;
    private final LatLng origin;
    private final List<String> countries;
    private final AutocompleteSessionToken sessionToken;
    private final String query;

    private FindAutocompletePredictionsRequest(Builder builder) {
        this.locationBias = builder.locationBias;
        this.origin = builder.origin;
        this.countries = builder.countries;
        this.sessionToken = builder.sessionToken;
        this.query = builder.query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private RectangularBounds locationBias;
        private LatLng origin;
        private List<String> countries = Collections.emptyList();
        private AutocompleteSessionToken sessionToken;
        private String query;

        public Builder setLocationBias(RectangularBounds locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public Builder setOrigin(LatLng origin) {
            this.origin = origin;
            return this;
        }

        public Builder setCountries(String... countries) {
            this.countries = Arrays.asList(countries);
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
