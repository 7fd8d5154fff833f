// Stand-in for com.google.firebase.database.ServerValue (Firebase, not on Maven Central): a
// placeholder that the database replaces with its current time when the value is written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
