// Stand-in for Guava's ImmutableList (Guava is not on the class path); only the members the merged DispatchRunnable uses.
package com.google.common.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ImmutableList<E> extends AbstractList<E> {
    private final List<E> items;

    ImmutableList(List<E> items) {
        this.items = Collections.unmodifiableList(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    public static <E> ImmutableList<E> asImmutableList(Object[] elements, int length) {
        return new ImmutableList<>(new ArrayList<>((List<E>) Arrays.asList(elements).subList(0, length)));
    }

    public static <E> ImmutableList<E> copyOf(Collection<? extends E> elements) {
        return new ImmutableList<>(new ArrayList<E>(elements));
    }

    public static final class Builder<E> {
        public Object[] contents = new Object[4];
        public int size;
        public boolean forceCopy;

        public Builder<E> add(E element) {
            if (size == contents.length) {
                contents = Arrays.copyOf(contents, size * 2);
            }
            contents[size++] = element;
            return this;
        }
    }
}
