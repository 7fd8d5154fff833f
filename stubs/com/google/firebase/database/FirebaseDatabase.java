// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase, not on Maven Central): a
// local database, one JSON tree kept in one file on this machine. The file is the database URL
// from FirebaseApp's options ("file:/absolute/path.json", or a relative path resolved against the
// app's files directory). Writes are saved to the file at once; value listeners are told the
// current value when they start listening and again after each write at or around their location,
// one at a time on the database's own event thread.
package com.google.firebase.database;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();

    /** Integer keys first, in numeric order, then the other keys in string order. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long na = asIndex(a);
        Long nb = asIndex(b);
        if (na != null && nb != null) {
            return Long.compare(na, nb);
        }
        if (na != null) {
            return -1;
        }
        if (nb != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    final String url;
    private final File file;
    private JsonElement root;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    /**
     * Listener callbacks run one at a time on this daemon thread in this stub, whereas Firebase on
     * Android delivers them on the main thread.
     */
    private final ExecutorService events = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firebase-database-events");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseDatabase(String url, File file) {
        this.url = url;
        this.file = file;
        this.root = load(file);
    }

    public static FirebaseDatabase getInstance(FirebaseApp app, String url) {
        File file = resolve(app.getApplicationContext(), url);
        synchronized (INSTANCES) {
            String key = file.getAbsolutePath();
            FirebaseDatabase database = INSTANCES.get(key);
            if (database == null) {
                database = new FirebaseDatabase(url, file);
                INSTANCES.put(key, database);
            }
            return database;
        }
    }

    /** The data always lives in the file, so there is nothing to switch on. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, segments(path));
    }

    // ---- the JSON tree ----

    void write(List<String> path, Object value) {
        List<Runnable> deliveries = new ArrayList<>();
        synchronized (this) {
            JsonElement newValue = withServerValues(GSON.toJsonTree(value));
            root = put(root, path, 0, newValue);
            // Each write is saved to the file before the call returns, so a failed save throws to
            // the caller here, whereas Firebase applies the write locally and sends it to the
            // server in the background.
            save();
            for (Registration registration : registrations) {
                if (overlaps(registration.query.path, path)) {
                    deliveries.add(registration.delivery(snapshot(registration.query)));
                }
            }
        }
        for (Runnable delivery : deliveries) {
            events.execute(delivery);
        }
    }

    void addListener(Query query, ValueEventListener listener) {
        Registration registration = new Registration(query, listener);
        synchronized (this) {
            registrations.add(registration);
            events.execute(registration.delivery(snapshot(query)));
        }
    }

    void removeListener(ValueEventListener listener) {
        for (Registration registration : registrations) {
            if (registration.listener == listener) {
                registrations.remove(registration);
            }
        }
    }

    private DataSnapshot snapshot(Query query) {
        JsonElement value = root;
        for (String key : query.path) {
            value = child(value, key);
        }
        return query.snapshot(value == null ? null : value.deepCopy());
    }

    private final class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        Runnable delivery(DataSnapshot snapshot) {
            return () -> {
                if (registrations.contains(this)) {
                    listener.onDataChange(snapshot);
                }
            };
        }
    }

    /** Sets value at path under node; a null or empty value removes the entry. */
    private static JsonElement put(JsonElement node, List<String> path, int index, JsonElement value) {
        if (index == path.size()) {
            return isEmpty(value) ? null : value;
        }
        JsonObject object = asObject(node);
        String key = path.get(index);
        JsonElement child = put(object.get(key), path, index + 1, value);
        if (child == null) {
            object.remove(key);
        } else {
            object.add(key, child);
        }
        return object.size() == 0 ? null : object;
    }

    private static JsonObject asObject(JsonElement node) {
        JsonObject object = new JsonObject();
        if (node != null && (node.isJsonObject() || node.isJsonArray())) {
            for (String key : childKeys(node)) {
                object.add(key, child(node, key));
            }
        }
        return object;
    }

    private static boolean isEmpty(JsonElement value) {
        return value == null || value.isJsonNull()
                || (value.isJsonObject() && value.getAsJsonObject().size() == 0)
                || (value.isJsonArray() && value.getAsJsonArray().size() == 0);
    }

    /** Replaces each ServerValue.TIMESTAMP placeholder with the current time in milliseconds. */
    private static JsonElement withServerValues(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonObject()) {
            JsonObject object = value.getAsJsonObject();
            JsonElement sv = object.get(".sv");
            if (object.size() == 1 && sv != null && sv.isJsonPrimitive() && "timestamp".equals(sv.getAsString())) {
                // The timestamp comes from this machine's clock in this stub, whereas Firebase
                // fills in ServerValue.TIMESTAMP with the server's time.
                return new JsonPrimitive(System.currentTimeMillis());
            }
            JsonObject result = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement child = withServerValues(entry.getValue());
                if (child != null) {
                    result.add(entry.getKey(), child);
                }
            }
            return result;
        }
        return value;
    }

    static List<String> childKeys(JsonElement node) {
        List<String> keys = new ArrayList<>();
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    keys.add(entry.getKey());
                }
            }
            Collections.sort(keys, KEY_ORDER);
        } else if (node != null && node.isJsonArray()) {
            JsonArray array = node.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonNull()) {
                    keys.add(String.valueOf(i));
                }
            }
        }
        return keys;
    }

    static JsonElement child(JsonElement node, String key) {
        if (node != null && node.isJsonObject()) {
            return node.getAsJsonObject().get(key);
        }
        if (node != null && node.isJsonArray()) {
            Long index = asIndex(key);
            JsonArray array = node.getAsJsonArray();
            return index != null && index < array.size() ? array.get(index.intValue()) : null;
        }
        return null;
    }

    private static Long asIndex(String key) {
        if (key.matches("-?(0|[1-9][0-9]{0,9})")) {
            long value = Long.parseLong(key);
            if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                return value;
            }
        }
        return null;
    }

    private static boolean overlaps(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    /** Splits a path on '/', as the database does; keys may not hold '.', '#', '$', '[' or ']'. */
    static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (segment.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            segments.add(segment);
        }
        return segments;
    }

    // ---- the file ----

    private static File resolve(Context context, String url) {
        String path = url;
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        } else if (path.startsWith("file:")) {
            path = path.substring("file:".length());
        } else if (path.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
            // Any URL with a scheme other than file is rejected in this stub, whereas Firebase
            // takes the https URL of a hosted database.
            throw new DatabaseException("Only a local database file is supported, not " + url);
        }
        File file = new File(path);
        return file.isAbsolute() ? file : new File(context.getFilesDir(), path);
    }

    private static JsonElement load(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            JsonElement value = JsonParser.parseReader(reader);
            return isEmpty(value) ? null : value;
        } catch (IOException | RuntimeException e) {
            throw new DatabaseException("Could not read the database file " + file, e);
        }
    }

    private void save() {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File temp = new File(file.getPath() + ".tmp");
        try {
            try (Writer writer = Files.newBufferedWriter(temp.toPath(), StandardCharsets.UTF_8)) {
                GSON.toJson(root == null ? new JsonObject() : root, writer);
            }
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new DatabaseException("Could not write the database file " + file, e);
        }
    }
}
