/*
 * A stand-in for Google Play services' fused location provider, used under Robolectric where Play
 * services doesn't exist. It serves the fused location API from the platform's LocationManager
 * (which Robolectric serves: ShadowLocationManager.setLastKnownLocation / simulateLocation).
 * Only getLastLocation, requestLocationUpdates(LocationRequest, LocationCallback, Looper) and
 * removeLocationUpdates(LocationCallback) are served; the other members throw
 * UnsupportedOperationException.
 */
package com.bravenia.host;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class LocationManagerFusedLocationProviderClient implements FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public LocationManagerFusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known location of all providers, or null when none has a fix. */
    @Override
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : locationManager.getAllProviders()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null
                        && (best == null || location.getElapsedRealtimeNanos() > best.getElapsedRealtimeNanos())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Listens to the platform provider that matches the request's priority (GPS for high accuracy,
     * network for balanced and low power, passive for no power), at the request's fastest interval,
     * and stops after the request's number of updates. A callback registered again replaces its
     * earlier request. A null looper means the calling thread's looper.
     */
    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeListener(callback);
        String provider;
        switch (request.getPriority()) {
            case Priority.PRIORITY_HIGH_ACCURACY:
                provider = LocationManager.GPS_PROVIDER;
                break;
            case Priority.PRIORITY_PASSIVE:
                provider = LocationManager.PASSIVE_PROVIDER;
                break;
            default:
                provider = LocationManager.NETWORK_PROVIDER;
                break;
        }
        int maxUpdates = request.getMaxUpdates();
        LocationListener listener = new LocationListener() {
            private int delivered;

            @Override
            public void onLocationChanged(Location location) {
                if (listeners.get(callback) != this) {
                    return;
                }
                delivered++;
                if (delivered >= maxUpdates) {
                    removeListener(callback);
                }
                // This callback never receives onLocationAvailability, whereas Play services also
                // reports availability changes through it.
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        try {
            // Only the request's fastest interval and minimum distance reach the platform. Its
            // interval, duration and maximum update delay are ignored, so updates never expire by
            // time and each result carries one location. Play services instead ends a request once
            // its duration runs out and may batch several locations into one result.
            locationManager.requestLocationUpdates(provider, request.getMinUpdateIntervalMillis(),
                    request.getMinUpdateDistanceMeters(), listener,
                    looper != null ? looper : Looper.myLooper());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        removeListener(callback);
        return Tasks.forResult(null);
    }

    private void removeListener(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Void> flushLocations() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken cancellationToken) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Void> removeLocationUpdates(com.google.android.gms.location.LocationListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request,
            com.google.android.gms.location.LocationListener listener, Looper looper) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor,
            com.google.android.gms.location.LocationListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Void> setMockLocation(Location location) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Void> setMockMode(boolean isMockMode) {
        throw new UnsupportedOperationException();
    }
}
