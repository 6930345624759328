// Stand-in for the sign-in service, which is not rebuilt here: one user is signed in for the run,
// with a uid made once.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final String uid = UUID.randomUUID().toString();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return uid;
    }
}
