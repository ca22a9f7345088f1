/*
 * Stand-in for the Mappls SDK (com.mappls.sdk), used because the real library cannot be had here.
 */
package com.mappls.sdk.geojson.utils;

import com.mappls.sdk.geojson.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Encoded polyline format: each coordinate (latitude, then longitude) is stored as the
 * difference to the previous one, scaled by 10^precision, zig-zag signed and written in
 * 5-bit chunks offset by 63.
 */
public final class PolylineUtils {

    private PolylineUtils() {
    }

    public static List<Point> decode(String encodedPath, int precision) {
        double factor = Math.pow(10, precision);
        List<Point> path = new ArrayList<>();
        int index = 0;
        long lat = 0;
        long lng = 0;
        int len = encodedPath.length();
        while (index < len) {
            long[] result = new long[1];
            index = readValue(encodedPath, index, result);
            lat += result[0];
            index = readValue(encodedPath, index, result);
            lng += result[0];
            path.add(Point.fromLngLat(lng / factor, lat / factor));
        }
        return path;
    }

    public static String encode(List<Point> path, int precision) {
        double factor = Math.pow(10, precision);
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (Point point : path) {
            long lat = Math.round(point.latitude() * factor);
            long lng = Math.round(point.longitude() * factor);
            writeValue(lat - lastLat, out);
            writeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static int readValue(String encoded, int index, long[] result) {
        long value = 0;
        int shift = 0;
        int b;
        do {
            b = encoded.charAt(index++) - 63;
            value |= (long) (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        result[0] = (value & 1) != 0 ? ~(value >> 1) : (value >> 1);
        return index;
    }

    private static void writeValue(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : (value << 1);
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }
}
