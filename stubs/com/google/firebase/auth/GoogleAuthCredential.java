// Stand-in for Firebase Auth's com.google.firebase.auth.GoogleAuthCredential (made by GoogleAuthProvider).
package com.google.firebase.auth;

/**
 * Accepts both tokens null, unlike Firebase, which throws.
 */
public class GoogleAuthCredential extends AuthCredential {
    private final String idToken;
    private final String accessToken;

    GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return GoogleAuthProvider.PROVIDER_ID;
    }

    @Override
    String getToken() {
        return idToken != null ? idToken : accessToken;
    }
}
