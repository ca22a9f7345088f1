/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), used because the real
 * library cannot be had here. The data lives in the replacement server (system property
 * bravenia.api_host, under /rtdb/), or in an in-memory tree inside this process when it is unset.
 */
package com.google.firebase.database;

public final class DatabaseError {

    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
