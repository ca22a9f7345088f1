/*
 * A stand-in for the Google Maps SDK's map renderer, used under Robolectric where Google Play services
 * (which carries the renderer) doesn't exist. It answers GoogleMap, Marker, Polyline,
 * CameraUpdateFactory and BitmapDescriptorFactory through java.lang.reflect.Proxy objects of their
 * delegate interfaces and keeps the map's state in memory: camera position, map type, style,
 * my-location flag, markers and polylines. It draws nothing. Camera changes are applied at once and
 * the camera move / idle listeners and the animation callback run on the main looper afterwards.
 * The visible region is the camera target with a span of 360 / 2^zoom degrees. Members the app does
 * not use throw UnsupportedOperationException. The delegate method names are those of
 * play-services-maps 18.0.x.
 */
package com.bravenia.host;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.internal.zzt;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public class InMemoryGoogleMap {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GoogleMap googleMap;

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MapStyleOptions mapStyle;
    private zzp cameraIdleListener;
    private zzt cameraMoveListener;
    private final List<Element> markers = new ArrayList<>();
    private final List<Element> polylines = new ArrayList<>();
    private int nextId;

    public InMemoryGoogleMap(Context context) {
        this.context = context;
        installFactories();
        googleMap = new GoogleMap(proxy(IGoogleMapDelegate.class, this::onMapCall));
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    /** CameraUpdateFactory and BitmapDescriptorFactory work once the maps SDK is initialised. */
    public static void installFactories() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (method, args) -> {
            UnaryOperator<CameraPosition> update;
            switch (method.getName()) {
                case "newCameraPosition":
                    update = camera -> (CameraPosition) args[0];
                    break;
                case "newLatLng":
                    update = camera -> new CameraPosition((LatLng) args[0], camera.zoom, camera.tilt, camera.bearing);
                    break;
                case "newLatLngZoom":
                    update = camera -> new CameraPosition((LatLng) args[0], (Float) args[1], camera.tilt, camera.bearing);
                    break;
                // Keeps the current zoom and only centres on the bounds; the real factory also
                // picks the zoom that fits the bounds into the view, less the padding.
                case "newLatLngBounds":
                case "newLatLngBoundsWithSize":
                    update = camera -> new CameraPosition(((LatLngBounds) args[0]).getCenter(), camera.zoom, camera.tilt, camera.bearing);
                    break;
                case "zoomTo":
                    update = camera -> new CameraPosition(camera.target, (Float) args[0], camera.tilt, camera.bearing);
                    break;
                // zoomByWithFocus ignores its focus point here, while the real update keeps that
                // point fixed on screen and so moves the target too.
                case "zoomBy":
                case "zoomByWithFocus":
                    update = camera -> new CameraPosition(camera.target, camera.zoom + (Float) args[0], camera.tilt, camera.bearing);
                    break;
                case "zoomIn":
                    update = camera -> new CameraPosition(camera.target, camera.zoom + 1, camera.tilt, camera.bearing);
                    break;
                case "zoomOut":
                    update = camera -> new CameraPosition(camera.target, camera.zoom - 1, camera.tilt, camera.bearing);
                    break;
                default:
                    throw new UnsupportedOperationException("CameraUpdateFactory." + method.getName());
            }
            return ObjectWrapper.wrap(update);
        }));
        // The descriptor only names its source (asset, file, resource id or bitmap); nothing is drawn.
        BitmapDescriptorFactory.zza(proxy(zzi.class, (method, args) ->
                ObjectWrapper.wrap(args == null ? "defaultMarker" : args[0])));
    }

    @SuppressWarnings("unchecked")
    private Object onMapCall(Method method, Object[] args) {
        switch (method.getName()) {
            case "getCameraPosition":
                return cameraPosition;
            case "moveCamera":
                moveCamera((IObjectWrapper) args[0], null);
                return null;
            case "animateCamera":
                moveCamera((IObjectWrapper) args[0], null);
                return null;
            case "animateCameraWithCallback":
                moveCamera((IObjectWrapper) args[0], (zzd) args[1]);
                return null;
            // The duration argument goes unused, where the real map animates over that many
            // milliseconds.
            case "animateCameraWithDurationAndCallback":
                moveCamera((IObjectWrapper) args[0], (zzd) args[2]);
                return null;
            case "getMapType":
                return mapType;
            case "setMapType":
                mapType = (Integer) args[0];
                return null;
            // Always returns true without reading the style, while the real map returns false when
            // the style JSON cannot be parsed.
            case "setMapStyle":
                mapStyle = (MapStyleOptions) args[0];
                return true;
            case "isMyLocationEnabled":
                return myLocationEnabled;
            case "setMyLocationEnabled":
                if ((Boolean) args[0]
                        && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
                }
                myLocationEnabled = (Boolean) args[0];
                return null;
            case "setOnCameraIdleListener":
                cameraIdleListener = (zzp) args[0];
                return null;
            case "setOnCameraMoveListener":
                cameraMoveListener = (zzt) args[0];
                return null;
            case "getProjection":
                return proxy(IProjectionDelegate.class, this::onProjectionCall);
            case "clear":
                markers.clear();
                polylines.clear();
                return null;
            case "addMarker":
                return addMarker((MarkerOptions) args[0]);
            case "addPolyline":
                return addPolyline((PolylineOptions) args[0]);
            default:
                throw new UnsupportedOperationException("GoogleMap." + method.getName());
        }
    }

    @SuppressWarnings("unchecked")
    private void moveCamera(IObjectWrapper update, zzd callback) {
        cameraPosition = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap(update)).apply(cameraPosition);
        // The move listener fires once per update here; the real map calls it repeatedly while a
        // camera animation runs.
        mainHandler.post(() -> {
            try {
                if (cameraMoveListener != null) {
                    cameraMoveListener.zzb();
                }
                if (callback != null) {
                    callback.zzc();
                }
                if (cameraIdleListener != null) {
                    cameraIdleListener.zzb();
                }
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private Object onProjectionCall(Method method, Object[] args) {
        if (!method.getName().equals("getVisibleRegion")) {
            throw new UnsupportedOperationException("Projection." + method.getName());
        }
        LatLng target = cameraPosition.target;
        // Depends only on target and zoom, not on the view's size or tilt as the real projection
        // does: at zoom 2 the region spans 90 degrees of longitude and 45 of latitude around the
        // target.
        double half = 180 / Math.pow(2, cameraPosition.zoom);
        double south = Math.max(-90, target.latitude - half / 2);
        double north = Math.min(90, target.latitude + half / 2);
        LatLng nearLeft = new LatLng(south, target.longitude - half);
        LatLng nearRight = new LatLng(south, target.longitude + half);
        LatLng farLeft = new LatLng(north, target.longitude - half);
        LatLng farRight = new LatLng(north, target.longitude + half);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    private zzx addMarker(MarkerOptions options) {
        Element marker = new Element(markers, "m" + nextId++, MARKER_GETTERS, MARKER_SETTERS);
        marker.values.put("position", options.getPosition());
        marker.values.put("title", options.getTitle());
        marker.values.put("snippet", options.getSnippet());
        marker.values.put("alpha", options.getAlpha());
        marker.values.put("rotation", options.getRotation());
        marker.values.put("zIndex", options.getZIndex());
        marker.values.put("visible", options.isVisible());
        marker.values.put("draggable", options.isDraggable());
        marker.values.put("flat", options.isFlat());
        marker.values.put("infoWindowShown", false);
        marker.values.put("tag", ObjectWrapper.wrap(null));
        marker.values.put("icon", options.getIcon());
        return proxy(zzx.class, marker);
    }

    private zzad addPolyline(PolylineOptions options) {
        Element polyline = new Element(polylines, "pl" + nextId++, POLYLINE_GETTERS, POLYLINE_SETTERS);
        polyline.values.put("points", new ArrayList<>(options.getPoints()));
        polyline.values.put("width", options.getWidth());
        polyline.values.put("color", options.getColor());
        polyline.values.put("zIndex", options.getZIndex());
        polyline.values.put("visible", options.isVisible());
        polyline.values.put("geodesic", options.isGeodesic());
        polyline.values.put("clickable", options.isClickable());
        polyline.values.put("jointType", options.getJointType());
        polyline.values.put("startCap", options.getStartCap());
        polyline.values.put("endCap", options.getEndCap());
        polyline.values.put("pattern", options.getPattern());
        polyline.values.put("tag", ObjectWrapper.wrap(null));
        return proxy(zzad.class, polyline);
    }

    // Marker and Polyline call their delegates by these (obfuscated) names.
    private static final Map<String, String> MARKER_GETTERS = names(
            "zzd", "alpha", "zze", "rotation", "zzf", "zIndex", "zzi", "position", "zzh", "tag",
            "zzj", "id", "zzk", "snippet", "zzl", "title", "zzD", "draggable", "zzE", "flat",
            "zzF", "infoWindowShown", "zzG", "visible");
    private static final Map<String, String> MARKER_SETTERS = names(
            "zzo", "alpha", "zzp", "anchor", "zzq", "draggable", "zzr", "flat", "zzs", "icon",
            "zzt", "infoWindowAnchor", "zzu", "position", "zzv", "rotation", "zzw", "snippet",
            "zzx", "tag", "zzy", "title", "zzz", "visible", "zzA", "zIndex",
            "zzm", "hideInfoWindow", "zzB", "showInfoWindow", "zzn", "remove", "zzC", "equals",
            "zzg", "hashCode");
    private static final Map<String, String> POLYLINE_GETTERS = names(
            "zzd", "width", "zze", "zIndex", "zzf", "color", "zzg", "jointType", "zzj", "endCap",
            "zzk", "startCap", "zzi", "tag", "zzl", "id", "zzm", "pattern", "zzn", "points",
            "zzC", "clickable", "zzD", "geodesic", "zzE", "visible");
    private static final Map<String, String> POLYLINE_SETTERS = names(
            "zzp", "clickable", "zzq", "color", "zzr", "endCap", "zzs", "geodesic", "zzt", "jointType",
            "zzu", "pattern", "zzv", "points", "zzw", "startCap", "zzx", "tag", "zzy", "visible",
            "zzz", "width", "zzA", "zIndex", "zzo", "remove", "zzB", "equals", "zzh", "hashCode");

    /** A marker or polyline on the map: its values by name, and the list it stands in. */
    private static class Element implements InvocationHandler {
        final List<Element> owner;
        final Map<String, String> getters;
        final Map<String, String> setters;
        final Map<String, Object> values = new HashMap<>();

        Element(List<Element> owner, String id, Map<String, String> getters, Map<String, String> setters) {
            this.owner = owner;
            this.getters = getters;
            this.setters = setters;
            values.put("id", id);
            owner.add(this);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(proxy, method, args);
            }
            if (getters.containsKey(name) && (args == null || args.length == 0)) {
                return values.get(getters.get(name));
            }
            String action = setters.get(name);
            if (action == null) {
                throw new UnsupportedOperationException(name);
            }
            switch (action) {
                case "remove":
                    owner.remove(this);
                    return null;
                case "hideInfoWindow":
                    values.put("infoWindowShown", false);
                    return null;
                case "showInfoWindow":
                    values.put("infoWindowShown", true);
                    return null;
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "anchor":
                case "infoWindowAnchor":
                    values.put(action, new float[] {(Float) args[0], (Float) args[1]});
                    return null;
                default:
                    values.put(action, args[0]);
                    return null;
            }
        }
    }

    private interface Call {
        Object call(Method method, Object[] args) throws Exception;
    }

    private static <T> T proxy(Class<T> type, Call call) {
        return proxy(type, (InvocationHandler) (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(proxy, method, args);
            }
            if (method.getName().equals("asBinder")) {
                return null;
            }
            return call.call(method, args);
        });
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return proxy.getClass().getInterfaces()[0].getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
        }
    }

    private static Map<String, String> names(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
