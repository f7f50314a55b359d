// Stand-in for Firebase Realtime Database's internal com.google.firebase.database.core.SyncTree: only the members
// (obfuscated names) that the app's copy of a sync-tree visitor calls. The in-memory tree (Repo) has no server, so
// there is nothing to stop listening to.
package com.google.firebase.database.core;

import com.google.firebase.database.core.view.QuerySpec;

public final class SyncTree {
    public final ListenProvider e = new ListenProvider() {
        @Override
        public void i(QuerySpec query) {
        }
    };

    /** The query as the server knows it; the same query here. */
    public static QuerySpec j(QuerySpec query) {
        return query;
    }

    /** Forgets the tag of a query; no tags are kept. */
    public void l(QuerySpec query) {
    }

    public interface ListenProvider {
        /** Stops listening to the query at the server. */
        void i(QuerySpec query);
    }
}
