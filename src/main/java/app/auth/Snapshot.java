/*
 * Immutable record of items gathered for a UserIdentityViewModel, plus metadata and a timestamp.
 * The list is stored as passed rather than copied, so later changes to it show through.
 */
package app.auth;

import java.util.ArrayList;
import java.util.List;

public final class Snapshot {
    public final UserIdentityViewModel parent;
    public final List items;
    public final long timestamp;
    public final Object metadata;

    public Snapshot(UserIdentityViewModel parent, ArrayList items, Object metadata, long timestamp) {
        this.parent = parent;
        this.items = items;
        this.metadata = metadata;
        this.timestamp = timestamp;
    }
}
