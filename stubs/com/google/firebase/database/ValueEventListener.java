// Stand-in for com.google.firebase.database.ValueEventListener (Firebase, not on Maven Central):
// told the value at a location when it starts listening and after each change there.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);
}
