/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), used because the real
 * library cannot be had here. The data lives in the replacement server (system property
 * bravenia.api_host, under /rtdb/), or in an in-memory tree inside this process when it is unset.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
