// Stand-in for Firebase Realtime Database's internal com.google.firebase.database.snapshot.Node: a node of the data
// tree; only its value as plain Java objects (maps, lists, leaves). The in-memory tree (Repo) keeps plain nodes.
package com.google.firebase.database.snapshot;

public interface Node {
    Object getValue(boolean useExportFormat);
}
