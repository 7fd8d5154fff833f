// Stand-in for com.google.firebase.database.DataSnapshot (Firebase, not on Maven Central): the
// value at one location of the local JSON database, read at one moment.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }

    public long getChildrenCount() {
        return FirebaseDatabase.childKeys(value).size();
    }

    /** The children in key order, as the database orders them. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (String childKey : FirebaseDatabase.childKeys(value)) {
            children.add(new DataSnapshot(FirebaseDatabase.child(value, childKey)));
        }
        return children;
    }

    /** Fills an instance of the given class from the stored value; null when nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        if (!exists()) {
            return null;
        }
        try {
            return GSON.fromJson(value, valueType);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value of type " + valueType.getName(), e);
        }
    }
}
