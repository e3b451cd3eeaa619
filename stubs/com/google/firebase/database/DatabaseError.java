package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client: a failed read. The in-memory database never
 * fails, so nothing creates one.
 */
public class DatabaseError {
    private String message;

    public String getMessage() {
        return message;
    }
}
