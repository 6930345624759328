// Stand-in for the remote database, which can't be had here: one in-memory JSON tree for the run,
// objects mapped to and from it by their fields with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    // holds the root node under the key ""
    final JsonObject tree = new JsonObject();
    final Map<ValueEventListener, DatabaseReference> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
