/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), used because the real
 * library cannot be had here. The data lives in the replacement server (system property
 * bravenia.api_host, under /rtdb/), or in an in-memory tree inside this process when it is unset.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Holds the whole tree as nested maps, lists and primitives. Value listeners are told about the
 * current data when added and again whenever the data at their location changes, always on the
 * main looper.
 *
 * When the system property bravenia.api_host is set, the tree is the one the replacement server
 * keeps: writes are PUT to {host}/rtdb/{path}.json, and while a value listener is registered its
 * path is read about once a second, its listener being told whenever the value differs.
 */
public final class FirebaseDatabase {

    private static final String TAG = "FirebaseDatabase";
    private static final long POLL_INTERVAL_MS = 1000;

    private static FirebaseDatabase instance;

    private final Gson gson = new Gson();
    private final ScheduledExecutorService remote = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firebase-database");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    /**
     * Unlike the real getInstance, this one needs no FirebaseApp, while the library throws
     * IllegalStateException when the default app has not been initialized.
     */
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
        final String host = apiHost();
        // With a host set, no listener hears of this write at once. It learns of the write on its
        // next poll, up to POLL_INTERVAL_MS later. The real client raises local events for a write
        // straight away.
        if (host != null) {
            final String url = url(host, path);
            final String body = gson.toJson(normalize(value));
            remote.execute(() -> {
                try {
                    request("PUT", url, body);
                } catch (IOException e) {
                    // A failed write is only logged here, while the real client reports it through
                    // the Task that setValue returns.
                    Log.w(TAG, "write to " + url + " failed", e);
                }
            });
            return;
        }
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
        final String host = apiHost();
        if (host != null) {
            final String url = url(host, path);
            // Here changes are found by reading the path about once a second, whereas the real
            // client has them pushed to it over a connection it keeps open.
            registration.poll = remote.scheduleWithFixedDelay(
                    () -> poll(registration, url), 0, POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
            return;
        }
        dispatch(registration, read(path));
    }

    synchronized void removeEventListener(List<String> path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.path.equals(path)) {
                registration.active = false;
                if (registration.poll != null) {
                    registration.poll.cancel(false);
                }
                registrations.remove(i);
            }
        }
    }

    private static String apiHost() {
        String host = System.getProperty("bravenia.api_host");
        return host == null || host.isEmpty() ? null : host;
    }

    private static String url(String host, List<String> path) {
        StringBuilder url = new StringBuilder(host.endsWith("/") ? host.substring(0, host.length() - 1) : host).append("/rtdb");
        try {
            for (String key : path) {
                url.append('/').append(URLEncoder.encode(key, "UTF-8").replace("+", "%20"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return url.append(".json").toString();
    }

    private static String request(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException(method + " " + url + ": HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** One read of a listened path; the listener hears of the first value and of each change. */
    private void poll(Registration registration, String url) {
        if (!registration.active) {
            return;
        }
        Object value;
        try {
            value = fromJson(JsonParser.parseString(request("GET", url, null)));
        } catch (Exception e) {
            // Like the real client, a listener is not cancelled when the server can't be reached.
            Log.w(TAG, "read of " + url + " failed", e);
            return;
        }
        if (registration.delivered && Objects.equals(registration.last, value)) {
            return;
        }
        registration.delivered = true;
        registration.last = value;
        dispatch(registration, value);
    }

    private void dispatch(final Registration registration, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(
                registration.path.isEmpty() ? null : registration.path.get(registration.path.size() - 1), value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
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
        // Only a map can be kept at the root here, so any other value leaves the tree empty, while
        // the real database can hold a primitive at its root.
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
        // Other objects go through Gson, which reads declared fields of any visibility and ignores
        // getters and @PropertyName, whereas the real client maps public getters and public
        // fields.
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
        volatile boolean active = true;
        ScheduledFuture<?> poll;
        boolean delivered;
        Object last;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
