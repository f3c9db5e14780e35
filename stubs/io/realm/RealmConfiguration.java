// Stand-in for the object database's configuration; it also holds the configuration's objects.
package io.realm;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RealmConfiguration {
    final String name;
    Map<Class<?>, List<Object>> objects;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    List<Object> list(Class<?> clazz) {
        List<Object> list = objects.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            objects.put(clazz, list);
        }
        return list;
    }

    /** Updates the stored object with each element's primary key, or else stores a new one. */
    void fill(Class<?> clazz, JSONArray array) throws JSONException {
        Field key = null;
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
                key.setAccessible(true);
            }
        }
        List<Object> list = list(clazz);
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Object target = null;
                if (key != null && json.has(key.getName())) {
                    Object id = json.get(key.getName());
                    for (Object o : list) {
                        if (id.equals(key.get(o))) {
                            target = o;
                        }
                    }
                }
                if (target == null) {
                    target = clazz.getDeclaredConstructor().newInstance();
                    list.add(target);
                }
                Realm.set(target, json);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static class Builder {
        private String name;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** Schema versions and migrations do not arise here: the stored classes are fixed. */
        public Builder schemaVersion(long version) {
            return this;
        }

        /**
         * Ignored here; Realm deletes its file when the schema needs a migration.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /**
         * An unnamed configuration keeps a null name, so the file lookup fails, unlike Realm,
         * which falls back to default.realm.
         */
        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
