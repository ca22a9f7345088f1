/*
 * Stand-in for the Mappls SDK (com.mappls.sdk), used because the real library cannot be had here.
 */
package com.mappls.sdk.services.api.directions;

import com.mappls.sdk.geojson.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A directions request: origin, optional waypoints in order, destination. */
public final class MapplsDirections {

    private final Point origin;
    private final Point destination;
    private final List<Point> waypoints;
    private final Boolean steps;
    private final String resource;
    private final String overview;

    private MapplsDirections(Builder builder) {
        this.origin = builder.origin;
        this.destination = builder.destination;
        this.waypoints = Collections.unmodifiableList(new ArrayList<>(builder.waypoints));
        this.steps = builder.steps;
        this.resource = builder.resource;
        this.overview = builder.overview;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Point origin() {
        return origin;
    }

    public Point destination() {
        return destination;
    }

    public List<Point> waypoints() {
        return waypoints;
    }

    public Boolean steps() {
        return steps;
    }

    public String resource() {
        return resource;
    }

    public String overview() {
        return overview;
    }

    public static final class Builder {

        private Point origin;
        private Point destination;
        private final List<Point> waypoints = new ArrayList<>();
        private Boolean steps;
        private String resource;
        private String overview;

        public Builder origin(Point origin) {
            this.origin = origin;
            return this;
        }

        public Builder destination(Point destination) {
            this.destination = destination;
            return this;
        }

        public Builder addWaypoint(Point waypoint) {
            waypoints.add(waypoint);
            return this;
        }

        public Builder steps(Boolean steps) {
            this.steps = steps;
            return this;
        }

        public Builder resource(String resource) {
            this.resource = resource;
            return this;
        }

        public Builder overview(String overview) {
            this.overview = overview;
            return this;
        }

        public MapplsDirections build() {
            if (origin == null || destination == null) {
                throw new IllegalStateException("A directions request needs an origin and a destination");
            }
            return new MapplsDirections(this);
        }
    }
}
