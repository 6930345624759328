// Stand-in for the remote database: why a listener was cancelled (the in-memory tree never cancels one).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
