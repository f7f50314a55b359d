// Stand-in for Firebase Realtime Database's internal com.google.firebase.database.core.Path: only what the app's copy
// of a sync-tree visitor calls. The in-memory tree (Repo) keeps paths as lists of keys; this one is always the root.
package com.google.firebase.database.core;

public final class Path {
    public boolean isEmpty() {
        return true;
    }

    /** The path as the server writes it; the root is "/". */
    public String wireFormat() {
        return "/";
    }
}
