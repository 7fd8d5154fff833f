// Stand-in for com.google.firebase.database.DatabaseReference (Firebase, not on Maven Central): a
// location of the local JSON database that can be written.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, 0);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** Stores the value here, replacing what was there; listeners at or around it are told. */
    public void setValue(Object value) {
        database.write(path, value);
    }

    @Override
    public String toString() {
        return database.url + "/" + String.join("/", path);
    }
}
