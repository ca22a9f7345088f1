/*
 * Stand-in for the Mappls SDK (com.mappls.sdk), used because the real library cannot be had here.
 */
package com.mappls.sdk.geojson;

/**
 * Keeps only a longitude and latitude; the GeoJSON Point's coordinates() and toJson() are absent.
 */
public final class Point {

    private final double longitude;
    private final double latitude;

    private Point(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /** Longitude comes first, as in GeoJSON coordinates. */
    public static Point fromLngLat(double longitude, double latitude) {
        return new Point(longitude, latitude);
    }

    public double longitude() {
        return longitude;
    }

    public double latitude() {
        return latitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Point)) return false;
        Point other = (Point) o;
        return Double.compare(longitude, other.longitude) == 0 && Double.compare(latitude, other.latitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(longitude) + Double.hashCode(latitude);
    }

    @Override
    public String toString() {
        return "Point{longitude=" + longitude + ", latitude=" + latitude + "}";
    }
}
