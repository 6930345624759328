// Stand-in for the remote database: told of the value at a place in the tree whenever it changes.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
