/*
 * Wraps a list of entries: either the given list kept as is, or a new empty ArrayList.
 */
package app.registry2;

import java.util.ArrayList;
import java.util.List;

public final class EntryList {
    public final List entries;

    public EntryList(List list) {
        this.entries = list;
    }

    public EntryList() {
        this.entries = new ArrayList();
    }
}
