// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): one tree kept in memory, no server.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new HashMap<>();
    private final Map<ValueEventListener, String> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    @SuppressWarnings("unchecked")
    synchronized Object read(String path) {
        Object node = root;
        for (String key : segments(path)) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        List<String> keys = segments(path);
        // Here a value that is not a map, written at the root, just empties the tree, whereas the
        // real database stores it as the root value.
        if (keys.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
        } else {
            Map<String, Object> node = root;
            for (String key : keys.subList(0, keys.size() - 1)) {
                Object next = node.get(key);
                if (!(next instanceof Map)) {
                    next = new HashMap<String, Object>();
                    node.put(key, next);
                }
                node = (Map<String, Object>) next;
            }
            String last = keys.get(keys.size() - 1);
            if (value == null) {
                node.remove(last);
            } else {
                node.put(last, value);
            }
        }
        // Listeners at the written path, above it or below it all see a change.
        for (Map.Entry<ValueEventListener, String> entry : new ArrayList<>(listeners.entrySet())) {
            String p = entry.getValue();
            // Every write that overlaps a listener's path queues a delivery even when the value
            // there is unchanged, while the real client reports only actual changes.
            if (path.isEmpty() || p.isEmpty() || p.equals(path) || p.startsWith(path + "/") || path.startsWith(p + "/")) {
                deliver(entry.getKey(), p);
            }
        }
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        listeners.put(listener, path);
        deliver(listener, path);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        listeners.remove(listener, path);
    }

    /**
     * Like the real client, values reach listeners later on the main thread, and only while the
     * listener is still registered.
     */
    private void deliver(ValueEventListener listener, String path) {
        mainHandler.post(() -> {
            Object value;
            synchronized (this) {
                if (!path.equals(listeners.get(listener))) {
                    return;
                }
                value = read(path);
            }
            listener.onDataChange(new DataSnapshot(DatabaseReference.lastKey(path), value));
        });
    }

    private static List<String> segments(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }
}
