// Stand-in for Firebase Auth's com.google.firebase.auth.TwitterAuthCredential (made by TwitterAuthProvider).
package com.google.firebase.auth;

public class TwitterAuthCredential extends AuthCredential {
    private final String token;
    private final String secret;

    TwitterAuthCredential(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return TwitterAuthProvider.PROVIDER_ID;
    }

    @Override
    String getToken() {
        // The secret is ignored; the library signs in with both.
        return token;
    }
}
