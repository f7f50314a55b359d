// Stand-in for Firebase Realtime Database's internal com.google.firebase.database.core.SyncPoint: the views kept at
// one path. Only the members (obfuscated names) that the app's copy of a sync-tree visitor calls; the in-memory tree
// (Repo) keeps no views, so there is none.
package com.google.firebase.database.core;

import com.google.firebase.database.core.view.View;
import java.util.ArrayList;

public final class SyncPoint {
    /** Whether a complete (unfiltered) view is kept here; never. */
    public boolean f() {
        return false;
    }

    /** The complete view; none. */
    public View d() {
        return null;
    }

    /** The query views kept here; none. */
    public ArrayList e() {
        return new ArrayList();
    }
}
