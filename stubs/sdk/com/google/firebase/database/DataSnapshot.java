/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), used because the real
 * library cannot be had here. The data lives in the replacement server (system property
 * bravenia.api_host, under /rtdb/), or in an in-memory tree inside this process when it is unset.
 */
package com.google.firebase.database;

import com.google.gson.Gson;

/** An immutable copy of the data at a location, read into the caller's types with Gson. */
public final class DataSnapshot {

    private static final Gson GSON = new Gson();

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(GSON.toJsonTree(value), typeIndicator.type());
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
