// Stand-in for the object database: objects live in memory per configuration, saved as JSON on commit.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static Context context;
    private static RealmConfiguration defaultConfig;
    private final RealmConfiguration config;

    private Realm(RealmConfiguration config) {
        this.config = config;
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    /** A new default configuration is a start: its first instance reads the saved objects back. */
    public static void setDefaultConfiguration(RealmConfiguration config) {
        config.objects = null;
        defaultConfig = config;
    }

    /**
     * With no default configuration set, this throws a NullPointerException, unlike Realm, which
     * throws IllegalStateException.
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration config = defaultConfig;
        if (config.objects == null) {
            config.objects = new LinkedHashMap<>();
            File file = file(config);
            if (file.exists()) {
                try {
                    JSONObject saved = new JSONObject(read(new FileInputStream(file)));
                    for (Iterator<String> it = saved.keys(); it.hasNext(); ) {
                        String name = it.next();
                        config.fill(Class.forName(name), saved.getJSONArray(name));
                    }
                } catch (IOException | JSONException | ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return new Realm(config);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, config.list(clazz));
    }

    public void beginTransaction() {
        // Transactions are not isolated here: changes are seen at once and saved by
        // commitTransaction().
    }

    /**
     * Needs no open transaction, unlike Realm. It writes every class's objects as one JSON file
     * named after the configuration.
     */
    public void commitTransaction() {
        try {
            JSONObject saved = new JSONObject();
            for (Map.Entry<Class<?>, List<Object>> entry : config.objects.entrySet()) {
                JSONArray array = new JSONArray();
                for (Object o : entry.getValue()) {
                    array.put(toJson(o));
                }
                saved.put(entry.getKey().getName(), array);
            }
            try (FileOutputStream out = new FileOutputStream(file(config))) {
                out.write(saved.toString().getBytes("UTF-8"));
            }
        } catch (IOException | JSONException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Realm requires a primary key and an open write transaction here; this stub checks neither
     * and adds each keyless element as a new object.
     */
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, InputStream in)
            throws IOException {
        try {
            config.fill(clazz, new JSONArray(read(in)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Does nothing, whereas Realm releases the instance.
     */
    public void close() {
    }

    private static File file(RealmConfiguration config) {
        return new File(context.getFilesDir(), config.name);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int len; (len = in.read(buf)) > 0; ) {
            out.write(buf, 0, len);
        }
        return out.toString("UTF-8");
    }

    private static JSONObject toJson(Object o) throws JSONException, IllegalAccessException {
        JSONObject json = new JSONObject();
        for (Field field : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(o);
            if (value instanceof RealmList) {
                JSONArray array = new JSONArray();
                for (Object item : ((RealmList<?>) value).items) {
                    array.put(toJson(item));
                }
                value = array;
            }
            json.put(field.getName(), value);
        }
        return json;
    }

    /**
     * Sets the fields that json holds; a nested array becomes a RealmList of the field's element
     * type.
     */
    static void set(Object o, JSONObject json) throws JSONException, ReflectiveOperationException {
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            Field field = o.getClass().getDeclaredField(it.next());
            field.setAccessible(true);
            Class<?> type = field.getType();
            String key = field.getName();
            if (type == RealmList.class) {
                Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType())
                        .getActualTypeArguments()[0];
                RealmList<Object> list = new RealmList<>();
                JSONArray array = json.getJSONArray(key);
                for (int i = 0; i < array.length(); i++) {
                    Object item = itemType.getDeclaredConstructor().newInstance();
                    set(item, array.getJSONObject(i));
                    list.items.add(item);
                }
                field.set(o, list);
            } else if (type == int.class) {
                field.setInt(o, json.getInt(key));
            } else if (type == long.class) {
                field.setLong(o, json.getLong(key));
            } else if (type == boolean.class) {
                field.setBoolean(o, json.getBoolean(key));
            } else {
                field.set(o, json.getString(key));
            }
        }
    }
}
