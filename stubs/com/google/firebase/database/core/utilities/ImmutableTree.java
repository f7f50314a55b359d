// Stand-in for Firebase Realtime Database's internal com.google.firebase.database.core.utilities.ImmutableTree: only
// its visitor interface, which the app's copies of tree visitors implement. The in-memory tree (Repo) keeps its own
// nodes, so no ImmutableTree is built here.
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.core.Path;

public final class ImmutableTree {
    public interface TreeVisitor<T, R> {
        R onNodeValue(Path relativePath, T value, R accum);
    }
}
