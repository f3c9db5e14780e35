// Stand-in for the object database's list held by a stored object.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Only get and size, unlike Realm's List.
 */
public class RealmList<E> {
    final List<Object> items = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items.get(index);
    }

    public int size() {
        return items.size();
    }
}
