// Stand-in for the object database's query results: the stored objects themselves.
package io.realm;

import java.util.List;

/**
 * Only get and size, unlike Realm's live List.
 */
public class RealmResults<E> {
    private final List<Object> items;

    RealmResults(List<Object> items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items.get(index);
    }

    public int size() {
        return items.size();
    }
}
