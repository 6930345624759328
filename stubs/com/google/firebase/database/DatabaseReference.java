// Stand-in for the remote database: a place in the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path.isEmpty() ? name : path + "/" + name);
    }

    private String[] keys() {
        return path.isEmpty() ? new String[] {""} : ("/" + path).split("/+");
    }

    private boolean isAtOrAbove(DatabaseReference other) {
        return path.isEmpty() || (other.path + "/").startsWith(path + "/");
    }

    /**
     * Listeners at or above this place are called before setValue returns, on the calling thread,
     * whereas Firebase delivers events asynchronously.
     */
    public void setValue(Object value) {
        String[] keys = keys();
        JsonObject parent = database.tree;
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = parent.get(keys[i]);
            if (!(next instanceof JsonObject)) {
                next = new JsonObject();
                parent.add(keys[i], next);
            }
            parent = (JsonObject) next;
        }
        if (value == null) {
            parent.remove(keys[keys.length - 1]);
        } else {
            parent.add(keys[keys.length - 1], FirebaseDatabase.GSON.toJsonTree(value));
        }
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : new ArrayList<>(database.listeners.entrySet())) {
            if (entry.getValue().isAtOrAbove(this)) {
                entry.getKey().onDataChange(entry.getValue().snapshot());
            }
        }
    }

    /**
     * The current value is delivered before this returns, whereas Firebase delivers it later.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, this);
        listener.onDataChange(snapshot());
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    private DataSnapshot snapshot() {
        JsonElement node = database.tree;
        for (String key : keys()) {
            node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
        }
        return new DataSnapshot(node == null ? null : node.deepCopy());
    }
}
