// Stand-in for com.google.firebase.database.Query (Firebase, not on Maven Central): a location of
// the local JSON database, optionally limited to its first children in key order.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final int limitToFirst;

    Query(FirebaseDatabase database, List<String> path, int limitToFirst) {
        this.database = database;
        this.path = path;
        this.limitToFirst = limitToFirst;
    }

    /** Children are ordered by key; the local database keeps that order for every query. */
    public Query orderByKey() {
        return new Query(database, path, limitToFirst);
    }

    public Query limitToFirst(int limit) {
        return new Query(database, path, limit);
    }

    /** The data lives in a file on this machine, so it is always in sync. */
    public void keepSynced(boolean keepSynced) {
    }

    public void addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }

    /** This query's view of the value stored at its location. */
    DataSnapshot snapshot(JsonElement value) {
        if (limitToFirst > 0 && value != null && (value.isJsonObject() || value.isJsonArray())) {
            JsonObject limited = new JsonObject();
            for (String childKey : FirebaseDatabase.childKeys(value)) {
                if (limited.size() == limitToFirst) {
                    break;
                }
                limited.add(childKey, FirebaseDatabase.child(value, childKey));
            }
            value = limited;
        }
        return new DataSnapshot(value);
    }
}
