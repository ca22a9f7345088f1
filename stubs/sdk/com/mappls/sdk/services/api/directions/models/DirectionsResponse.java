/*
 * Stand-in for the Mappls SDK (com.mappls.sdk), used because the real library cannot be had here.
 */
package com.mappls.sdk.services.api.directions.models;

import java.util.List;

public final class DirectionsResponse {

    private final List<DirectionsRoute> routes;

    public DirectionsResponse(List<DirectionsRoute> routes) {
        this.routes = routes;
    }

    public List<DirectionsRoute> routes() {
        return routes;
    }

    @Override
    public String toString() {
        return "DirectionsResponse{routes=" + routes + "}";
    }
}
