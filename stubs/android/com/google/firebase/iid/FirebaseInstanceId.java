// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (no served Firebase version
// fits the app): the push token. It is a random UUID made on first use and kept in memory for the
// life of the process (the stand-in's "install"); there is no push service behind it.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
