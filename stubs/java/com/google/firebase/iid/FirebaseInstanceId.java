// Stand-in for Firebase's push-token service: one instance per process with a random token made once.
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    /**
     * Ignores both arguments, unlike Firebase.
     */
    public String getToken(String senderId, String scope) throws IOException {
        return token;
    }
}
