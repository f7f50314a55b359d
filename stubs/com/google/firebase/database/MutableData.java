// Stand-in for Firebase Realtime Database's com.google.firebase.database.MutableData: the data a
// transaction handler reads and changes.
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

public class MutableData {
    private Object node;

    MutableData(Object node) {
        this.node = node;
    }

    Object getNode() {
        return node;
    }

    public Object getValue() {
        return Repo.toPlain(node);
    }

    public void setValue(Object value) {
        node = Repo.toNode(CustomClassMapper.convertToPlainJavaTypes(value));
    }
}
