// Stand-in for com.google.firebase.FirebaseOptions (Firebase, not on Maven Central): the app's
// Firebase settings. Only the database URL is kept; it names the local JSON file that the
// Realtime Database stand-in reads and writes.
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    /** System property that, when set, takes the place of the string resource below. */
    static final String DATABASE_URL_PROPERTY = "firebase.database.url";
    /** String resource holding the database URL, as the google-services resources name it. */
    static final String DATABASE_URL_RESOURCE = "firebase_database_url";

    private final String databaseUrl;

    private FirebaseOptions(String databaseUrl) {
        this.databaseUrl = databaseUrl;
    }

    public String getDatabaseUrl() {
        return databaseUrl;
    }

    /** Reads the options from the app's resources; null when no database URL is configured. */
    public static FirebaseOptions fromResource(Context context) {
        String url = System.getProperty(DATABASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            int id = context.getResources().getIdentifier(DATABASE_URL_RESOURCE, "string", context.getPackageName());
            url = id == 0 ? null : context.getString(id);
        }
        return url == null || url.isEmpty() ? null : new FirebaseOptions(url);
    }
}
