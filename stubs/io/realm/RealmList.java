// Stand-in for Realm Java's io.realm.RealmList: without a Realm behind it a RealmList is an
// unmanaged list, so this is an ordinary growable list keeping its elements in memory.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> unmanagedList = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return unmanagedList.get(location);
    }

    @Override
    public int size() {
        return unmanagedList.size();
    }

    @Override
    public E set(int location, E object) {
        return unmanagedList.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        unmanagedList.add(location, object);
        modCount++;
    }

    @Override
    public E remove(int location) {
        E removed = unmanagedList.remove(location);
        modCount++;
        return removed;
    }
}
