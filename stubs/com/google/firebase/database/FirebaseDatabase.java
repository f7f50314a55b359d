// Stand-in for Firebase Realtime Database's com.google.firebase.database.FirebaseDatabase: every instance
// reads and writes the one in-memory tree shared by the whole process (no server, no persistence).
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;

import java.util.Collections;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase(Repo.getInstance());

    private final Repo repo;

    private FirebaseDatabase(Repo repo) {
        this.repo = repo;
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The app has one database: the URL names the same in-memory tree. */
    public static FirebaseDatabase getInstance(String url) {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(repo, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(repo, Repo.childPath(Collections.<String>emptyList(), path));
    }
}
