// Replacement for Firebase's Realtime Database, which is not served here: a failed read. The
// in-process tree never fails, so none is made.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
