// Stand-in for Firebase Realtime Database's com.google.firebase.database.Query: listens to a place of the
// in-memory tree, optionally ordered by key from a starting key. Events arrive on the main thread: the
// current data right after a listener is attached, then after every write that changes it.
package com.google.firebase.database;

import com.google.firebase.database.core.EventRegistration;
import com.google.firebase.database.core.Repo;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Query hands Repo a value or child registration, and Repo calls it under its lock when the
 * listener is attached and after each write. The registration narrows the node through view() and
 * posts events to the main thread. Removal matches the listener by identity and requires an equal
 * query.
 */
public class Query {
    final Repo repo;
    final List<String> path;
    private final boolean orderByKey;
    private final String startAtKey;

    Query(Repo repo, List<String> path, boolean orderByKey, String startAtKey) {
        this.repo = repo;
        this.path = path;
        this.orderByKey = orderByKey;
        this.startAtKey = startAtKey;
    }

    /**
     * No path here reports an error, so onCancelled is never called, unlike Firebase, which calls
     * it when the server denies the read.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.addEventRegistration(new ValueRegistration(this, listener, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.addEventRegistration(new ValueRegistration(this, listener, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.addEventRegistration(new ChildRegistration(this, listener));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.removeEventRegistration(new ValueRegistration(this, listener, false));
    }

    public void removeEventListener(ChildEventListener listener) {
        repo.removeEventRegistration(new ChildRegistration(this, listener));
    }

    public Query orderByKey() {
        return new Query(repo, path, true, startAtKey);
    }

    public Query startAt(String value) {
        return new Query(repo, path, orderByKey, value);
    }

    DatabaseReference ref() {
        return new DatabaseReference(repo, path);
    }

    /** The part of the node this query sees. */
    Object view(Object node) {
        if (startAtKey == null || !(node instanceof Map)) {
            return node;
        }
        if (!orderByKey) {
            // ordered by priority: no child has one, so none sorts at or after a string
            return null;
        }
        TreeMap<String, Object> result = Repo.newMap();
        for (Map.Entry<String, Object> entry : Repo.asMap(node).entrySet()) {
            if (Repo.KEY_ORDER.compare(entry.getKey(), startAtKey) >= 0) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result.isEmpty() ? null : result;
    }

    boolean sameQuery(Query other) {
        return path.equals(other.path) && orderByKey == other.orderByKey && Objects.equals(startAtKey, other.startAtKey);
    }

    private static final class ValueRegistration extends EventRegistration {
        private final Query query;
        private final ValueEventListener listener;
        private final boolean single;

        ValueRegistration(Query query, ValueEventListener listener, boolean single) {
            this.query = query;
            this.listener = listener;
            this.single = single;
        }

        @Override
        public List<String> getPath() {
            return query.path;
        }

        @Override
        public boolean isSameListener(EventRegistration other) {
            return other instanceof ValueRegistration && ((ValueRegistration) other).listener == listener
                    && ((ValueRegistration) other).query.sameQuery(query);
        }

        @Override
        public void onAttached(Object node) {
            fire(query.view(node));
        }

        @Override
        public void onChanged(Object before, Object after) {
            Object viewAfter = query.view(after);
            if (!Objects.equals(query.view(before), viewAfter)) {
                fire(viewAfter);
            }
        }

        private void fire(Object view) {
            final DataSnapshot snapshot = new DataSnapshot(query.ref(), view);
            if (single) {
                // a single event is delivered once, then the listener is detached
                query.repo.removeEventRegistration(this);
                query.repo.postEvent(() -> listener.onDataChange(snapshot));
            } else {
                query.repo.postEvent(() -> {
                    if (!isZombied()) {
                        listener.onDataChange(snapshot);
                    }
                });
            }
        }
    }

    private static final class ChildRegistration extends EventRegistration {
        private final Query query;
        private final ChildEventListener listener;

        ChildRegistration(Query query, ChildEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        @Override
        public List<String> getPath() {
            return query.path;
        }

        @Override
        public boolean isSameListener(EventRegistration other) {
            return other instanceof ChildRegistration && ((ChildRegistration) other).listener == listener
                    && ((ChildRegistration) other).query.sameQuery(query);
        }

        @Override
        public void onAttached(Object node) {
            onChanged(null, node);
        }

        /**
         * Only added, changed and removed events are posted, never onChildMoved, unlike Firebase,
         * which also reports a child whose place in the order changes.
         */
        @Override
        public void onChanged(Object before, Object after) {
            Map<String, Object> old = children(query.view(before));
            Map<String, Object> now = children(query.view(after));
            DatabaseReference ref = query.ref();
            for (Map.Entry<String, Object> entry : old.entrySet()) {
                if (!now.containsKey(entry.getKey())) {
                    final DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
                    post(() -> listener.onChildRemoved(snapshot));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> entry : now.entrySet()) {
                final DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
                final String previousKey = previous;
                if (!old.containsKey(entry.getKey())) {
                    post(() -> listener.onChildAdded(snapshot, previousKey));
                } else if (!Objects.equals(old.get(entry.getKey()), entry.getValue())) {
                    post(() -> listener.onChildChanged(snapshot, previousKey));
                }
                previous = entry.getKey();
            }
        }

        private void post(Runnable event) {
            query.repo.postEvent(() -> {
                if (!isZombied()) {
                    event.run();
                }
            });
        }

        private static Map<String, Object> children(Object node) {
            return node instanceof Map ? Repo.asMap(node) : new TreeMap<String, Object>();
        }
    }
}
