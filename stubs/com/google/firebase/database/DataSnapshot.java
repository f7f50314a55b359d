// Stand-in for Firebase Realtime Database's com.google.firebase.database.DataSnapshot: an immutable copy of
// the data at one place of the in-memory tree.
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library's class, this one has no getRef, hasChild, hasChildren, getChildrenCount or
 * getPriority.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), Repo.find(node, Repo.parsePath(path)));
    }

    public boolean exists() {
        return node != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> entry : Repo.asMap(node).entrySet()) {
                children.add(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    public String getKey() {
        return ref.getKey();
    }

    /** String, Long, Double, Boolean, Map&lt;String, Object&gt;, List&lt;Object&gt; or null. */
    public Object getValue() {
        return Repo.toPlain(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return CustomClassMapper.convertToCustomClass(Repo.toPlain(node), valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
