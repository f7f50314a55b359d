// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth: signing in makes a local user from
// the provider's name and token (its uid is derived from both), kept in memory; nothing goes to a server.
// A provider's web sign-in runs on the stand-in GenericIdpActivity.
package com.google.firebase.auth;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.GenericIdpActivity;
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
    private TaskCompletionSource<AuthResult> webSignIn;
    private String webProvider;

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

    /**
     * Opens the provider's web sign-in screen (GenericIdpActivity), which answers through finishWebSignIn; the
     * user is made from the provider's name alone.
     */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        webSignIn = new TaskCompletionSource<>();
        webProvider = provider.getProviderId();
        activity.startActivity(new Intent(activity, GenericIdpActivity.class));
        return webSignIn.getTask();
    }

    /** The web sign-in screen's answer: signed in, or closed by the user first. */
    public void finishWebSignIn(boolean signedIn) {
        TaskCompletionSource<AuthResult> pending = webSignIn;
        webSignIn = null;
        if (pending == null) {
            return;
        }
        if (signedIn) {
            pending.setResult(signIn(webProvider, null));
        } else {
            pending.setException(new FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED",
                    "The web operation was canceled by the user."));
        }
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
