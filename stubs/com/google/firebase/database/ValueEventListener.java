package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client: the callbacks of a read.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
