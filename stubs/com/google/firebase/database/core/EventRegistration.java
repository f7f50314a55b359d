// Stand-in for Firebase Realtime Database's internal com.google.firebase.database.core.EventRegistration:
// one listener attached to a path of the in-memory tree kept by Repo.
package com.google.firebase.database.core;

import java.util.List;

public abstract class EventRegistration {
    private volatile boolean zombied;

    /** The path in the tree this registration watches. */
    public abstract List<String> getPath();

    /** True when this registration stands for the same listener at the same query as the other one. */
    public abstract boolean isSameListener(EventRegistration other);

    /** Called once, under the tree lock, with the node at the path when the listener is attached. */
    public abstract void onAttached(Object node);

    /** Called under the tree lock after a write touching the path, with the node before and after it. */
    public abstract void onChanged(Object before, Object after);

    public void zombify() {
        zombied = true;
    }

    public boolean isZombied() {
        return zombied;
    }
}
