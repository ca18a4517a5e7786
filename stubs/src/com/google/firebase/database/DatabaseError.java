// Stand-in for Firebase Realtime Database's DatabaseError (com.google.firebase:firebase-database); the in-memory tree never raises one.
package com.google.firebase.database;

public final class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
