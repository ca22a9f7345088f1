/*
 * Stand-in for the Mappls SDK (com.mappls.sdk), used because the real library cannot be had here.
 */
package com.mappls.sdk.services.api.directions.models;

public final class DirectionsRoute {

    private final String geometry;
    private final Double distance;
    private final Double duration;

    public DirectionsRoute(String geometry, Double distance, Double duration) {
        this.geometry = geometry;
        this.distance = distance;
        this.duration = duration;
    }

    /** Encoded polyline, precision 6. */
    public String geometry() {
        return geometry;
    }

    /** Metres. */
    public Double distance() {
        return distance;
    }

    /** Seconds. */
    public Double duration() {
        return duration;
    }

    @Override
    public String toString() {
        return "DirectionsRoute{distance=" + distance + ", duration=" + duration + ", geometry=" + geometry + "}";
    }
}
