package app.auth;

import java.util.ArrayList;
import java.util.List;

import u9.m_2;

public final class Snapshot {
    public final UserIdentityViewModel parent;
    public final List items;
    public final long timestamp;
    public final m_2 metadata;

    /**
     * Metadata comes before timestamp here. The list is stored by reference, not copied.
     */
    public Snapshot(UserIdentityViewModel parent, ArrayList items, m_2 metadata, long timestamp) {
        this.parent = parent;
        this.items = items;
        this.metadata = metadata;
        this.timestamp = timestamp;
    }
}
