// Stand-in for Firebase Auth's com.google.firebase.auth.FacebookAuthCredential (made by FacebookAuthProvider).
package com.google.firebase.auth;

/**
 * Keeps the token only to derive the local uid, unlike Firebase, which sends it to its server.
 */
public class FacebookAuthCredential extends AuthCredential {
    private final String accessToken;

    FacebookAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return FacebookAuthProvider.PROVIDER_ID;
    }

    @Override
    String getToken() {
        return accessToken;
    }
}
