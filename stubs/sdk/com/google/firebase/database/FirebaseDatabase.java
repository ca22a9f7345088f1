/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), used because the real
 * library cannot be had here. The data lives in an in-memory tree inside this process.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the whole tree as nested maps, lists and primitives. Value listeners are told about the
 * current data when added and again whenever the data at their location changes, always on the
 * main looper.
 */
public final class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, segments(path));
    }

    static List<String> segments(String path) {
        List<String> result = new ArrayList<>();
        if (path == null) {
            return result;
        }
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (part.matches(".*[.#$\\[\\]].*")) {
                throw new IllegalArgumentException("Invalid path: '" + path + "'. Paths must not contain '.', '#', '$', '[', or ']'");
            }
            result.add(part);
        }
        return result;
    }

    synchronized void setValue(List<String> path, Object value) {
        List<Object> before = new ArrayList<>();
        for (Registration registration : registrations) {
            before.add(read(registration.path));
        }
        write(path, normalize(value));
        for (int i = 0; i < registrations.size(); i++) {
            Registration registration = registrations.get(i);
            Object now = read(registration.path);
            if (!Objects.equals(before.get(i), now)) {
                dispatch(registration, now);
            }
        }
    }

    synchronized void addValueEventListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        dispatch(registration, read(path));
    }

    synchronized void removeEventListener(List<String> path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.path.equals(path)) {
                registration.active = false;
                registrations.remove(i);
            }
        }
    }

    private void dispatch(final Registration registration, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(
                registration.path.isEmpty() ? null : registration.path.get(registration.path.size() - 1), value);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (registration.active) {
                    registration.listener.onDataChange(snapshot);
                }
            }
        });
    }

    /** A deep copy of the data at the path, or null when there is none. */
    private Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (node instanceof Map) {
                node = ((Map<?, ?>) node).get(key);
            } else if (node instanceof List && key.matches("\\d+") && Integer.parseInt(key) < ((List<?>) node).size()) {
                node = ((List<?>) node).get(Integer.parseInt(key));
            } else {
                return null;
            }
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    private void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
            return;
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            parents.add(node);
            Object child = node.get(path.get(i));
            Map<String, Object> next;
            if (child instanceof Map) {
                next = (Map<String, Object>) child;
            } else {
                next = child instanceof List ? listToMap((List<Object>) child) : new LinkedHashMap<String, Object>();
                if (value == null) {
                    return;
                }
                node.put(path.get(i), next);
            }
            node = next;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(path.get(i));
                node = parents.get(i);
            }
        } else {
            node.put(last, value);
        }
    }

    private static Map<String, Object> listToMap(List<Object> list) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                map.put(String.valueOf(i), list.get(i));
            }
        }
        return map;
    }

    /** Turns a value into the stored form: maps, lists, strings, booleans, longs and doubles. */
    private Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return number(((Number) value).doubleValue());
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection || value instanceof Object[]) {
            Collection<?> items = value instanceof Collection ? (Collection<?>) value : Arrays.asList((Object[]) value);
            List<Object> list = new ArrayList<>();
            for (Object item : items) {
                list.add(normalize(item));
            }
            return list.isEmpty() ? null : list;
        }
        return fromJson(gson.toJsonTree(value));
    }

    private Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(fromJson(item));
            }
            return list.isEmpty() ? null : list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            if (!text.contains(".") && !text.contains("e") && !text.contains("E")) {
                return primitive.getAsLong();
            }
            return number(primitive.getAsDouble());
        }
        return primitive.getAsString();
    }

    /** Whole numbers are kept as longs, so 77 and 77.0 are the same value. */
    private static Object number(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 9.0e15) {
            return (long) value;
        }
        return value;
    }

    private static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return map.isEmpty() ? null : map;
        }
        if (node instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) node) {
                list.add(copy(item));
            }
            return list;
        }
        return node;
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
