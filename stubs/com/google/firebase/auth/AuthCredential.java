// Stand-in for Firebase Auth's com.google.firebase.auth.AuthCredential: what a provider gives to sign in
// with. Here it only carries the provider's name and its token; nothing is sent anywhere.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }

    public abstract String getProvider();

    /** The provider's token the local user's id is derived from. */
    abstract String getToken();
}
