/*
 * Stand-in for the Mappls SDK (com.mappls.sdk), used because the real library cannot be had here.
 */
package com.mappls.sdk.services.api.directions;

import android.os.Handler;
import android.os.Looper;

import com.mappls.sdk.geojson.Point;
import com.mappls.sdk.geojson.utils.PolylineUtils;
import com.mappls.sdk.services.api.OnResponseCallback;
import com.mappls.sdk.services.api.directions.models.DirectionsResponse;
import com.mappls.sdk.services.api.directions.models.DirectionsRoute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers a directions request locally: the route runs in straight (great-circle) segments from
 * the origin through the waypoints to the destination. Distance is in metres, duration in seconds
 * at a fixed average speed, geometry is an encoded polyline with precision 6.
 */
public final class MapplsDirectionManager {

    /** Average travel speed used for the duration: 30 km/h in metres per second. */
    static final double AVERAGE_SPEED_MPS = 30_000.0 / 3600.0;

    private static final double EARTH_RADIUS_M = 6_371_008.8;

    private final MapplsDirections directions;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MapplsDirectionManager(MapplsDirections directions) {
        this.directions = directions;
    }

    public static MapplsDirectionManager newInstance(MapplsDirections directions) {
        return new MapplsDirectionManager(directions);
    }

    /** Delivers the result to the callback on the main thread. */
    public void call(final OnResponseCallback<DirectionsResponse> callback) {
        if (directions == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(400, "No directions request given");
                }
            });
            return;
        }
        final DirectionsResponse response = route(directions);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }

    static DirectionsResponse route(MapplsDirections request) {
        List<Point> points = new ArrayList<>();
        points.add(request.origin());
        points.addAll(request.waypoints());
        points.add(request.destination());
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            distance += haversine(points.get(i - 1), points.get(i));
        }
        double duration = distance / AVERAGE_SPEED_MPS;
        DirectionsRoute route = new DirectionsRoute(PolylineUtils.encode(points, 6), distance, duration);
        return new DirectionsResponse(Collections.singletonList(route));
    }

    static double haversine(Point from, Point to) {
        double lat1 = Math.toRadians(from.latitude());
        double lat2 = Math.toRadians(to.latitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude() - from.longitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
