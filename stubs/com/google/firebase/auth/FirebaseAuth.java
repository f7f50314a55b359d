// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth: signing in makes a local user from
// the provider's name and token (its uid is derived from both), kept in memory; nothing goes to a server.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, Long> creationTimes = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forResult(signIn(credential.getProvider(), credential.getToken()));
    }

    /** The provider's web sign-in can't run here: the user is made from the provider's name alone. */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return Tasks.forResult(signIn(provider.getProviderId(), null));
    }

    /** No sign-in is ever left pending from an earlier launch. */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private synchronized AuthResult signIn(String providerId, String token) {
        String uid = uid(providerId, token);
        Long created = creationTimes.get(uid);
        if (created == null) {
            created = System.currentTimeMillis();
            creationTimes.put(uid, created);
        }
        final FirebaseUser user = new FirebaseUser(uid, providerId, created);
        currentUser = user;
        return () -> user;
    }

    /** 28 characters, like a Firebase uid, from a hash of the provider and its token. */
    private static String uid(String providerId, String token) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((providerId + ":" + (token == null ? "" : token)).getBytes(StandardCharsets.UTF_8));
            String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 28; i++) {
                sb.append(chars.charAt((hash[i] & 0xff) % chars.length()));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
