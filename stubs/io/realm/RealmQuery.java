// Stand-in for the object database's query: filters the stored objects of one class.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<Object> items;

    RealmQuery(Class<E> clazz, List<Object> items) {
        this.clazz = clazz;
        this.items = new ArrayList<>(items);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return filter(field, value, false);
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return filter(field, value, true);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(items);
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        return items.isEmpty() ? null : (E) items.get(0);
    }

    /**
     * Matches the field's toString against value, on fields declared by clazz only; Realm checks
     * the field's type and also accepts dotted link paths.
     */
    private RealmQuery<E> filter(String name, String value, boolean prefix) {
        try {
            java.lang.reflect.Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            List<Object> kept = new ArrayList<>();
            for (Object o : items) {
                Object v = field.get(o);
                if (v != null && (prefix ? v.toString().startsWith(value) : v.toString().equals(value))) {
                    kept.add(o);
                }
            }
            items.clear();
            items.addAll(kept);
            return this;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("Invalid field name: " + name, e);
        }
    }
}
