// Replacement for Firebase's Realtime Database, which is not served here: a listener of one read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
