// Part of the io.realm stand-in (Realm Java cannot run on the JVM): the in-memory data of one
// named Realm, shared by every Realm instance opened with that name, with one write lock.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps each model class's rows as the model objects themselves in a list keyed by that class, and
 * matches rows by identity, not by value. rows() returns a fresh copy, so later writes do not
 * change a list already handed out. modCount goes up on each add, each successful remove and each
 * changed() call. The static helpers use reflection to build rows, read fields and copy fields.
 */
final class RealmStore {
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private long modCount;

    synchronized long getModCount() {
        return modCount;
    }

    synchronized List<Object> rows(Class<?> clazz) {
        List<Object> rows = tables.get(clazz);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    synchronized void add(Class<?> clazz, Object row) {
        List<Object> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        rows.add(row);
        modCount++;
    }

    synchronized boolean remove(Class<?> clazz, Object row) {
        List<Object> rows = tables.get(clazz);
        if (rows == null) {
            return false;
        }
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                rows.remove(i);
                modCount++;
                return true;
            }
        }
        return false;
    }

    synchronized void changed() {
        modCount++;
    }

    static <E> E newRow(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
    }

    /**
     * Persisted fields of a model class: its own and inherited non-static, non-transient fields
     * below RealmObject.
     */
    static List<Field> fields(Class<?> clazz) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void copyFields(Class<?> clazz, Object from, Object to) {
        try {
            for (Field field : fields(clazz)) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
