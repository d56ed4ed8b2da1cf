package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

/**
 * Part of the stand-in for Realm Java (io.realm:realm-android-library), whose native library does
 * not load on a Linux JVM. One RealmStore holds the data of one Realm file, in memory, for the life
 * of the process: its schema version, its committed tables, and the Realm instances open on it.
 * A write transaction works on a copy of the committed tables (rows are copied on first write) and
 * publishes it on commit, so readers always see committed data and a cancel just drops the copy.
 */
final class RealmStore {

    private static final Map<String, RealmStore> FILES = new HashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    final Set<BaseRealm> openRealms = new CopyOnWriteArraySet<>();
    volatile Data committed = new Data();
    /** Schema version of the file, or -1 while the file does not exist yet. */
    long version = -1;

    static RealmStore forPath(String path) {
        synchronized (FILES) {
            RealmStore store = FILES.get(path);
            if (store == null) {
                store = new RealmStore();
                FILES.put(path, store);
            }
            return store;
        }
    }

    void commit(Data data) {
        committed = data;
        for (BaseRealm realm : openRealms) {
            realm.scheduleNotifications();
        }
    }

    /** All tables of one version of the file. */
    static final class Data {
        final LinkedHashMap<String, Table> tables = new LinkedHashMap<>();

        Data copy() {
            Data copy = new Data();
            for (Map.Entry<String, Table> entry : tables.entrySet()) {
                copy.tables.put(entry.getKey(), entry.getValue().copy());
            }
            return copy;
        }
    }

    /** One Realm class: its fields with their declared types, its primary key and its rows. */
    static final class Table {
        final LinkedHashMap<String, Class<?>> fields = new LinkedHashMap<>();
        String primaryKey;
        LinkedHashMap<Long, Map<String, Object>> rows = new LinkedHashMap<>();
        long nextKey = 1;
        /** Rows already copied in the current write transaction. */
        private final Map<Map<String, Object>, Boolean> owned = new IdentityHashMap<>();

        Table copy() {
            Table copy = new Table();
            copy.fields.putAll(fields);
            copy.primaryKey = primaryKey;
            copy.rows = new LinkedHashMap<>(rows);
            copy.nextKey = nextKey;
            return copy;
        }

        Map<String, Object> writableRow(long key) {
            Map<String, Object> row = rows.get(key);
            if (row != null && !owned.containsKey(row)) {
                row = new HashMap<>(row);
                rows.put(key, row);
                owned.put(row, Boolean.TRUE);
            }
            return row;
        }

        long insert(Map<String, Object> values) {
            Map<String, Object> row = new HashMap<>();
            for (Map.Entry<String, Class<?>> field : fields.entrySet()) {
                row.put(field.getKey(), defaultValue(field.getValue()));
            }
            row.putAll(values);
            if (primaryKey != null && keyOf(row.get(primaryKey)) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + row.get(primaryKey));
            }
            long key = nextKey++;
            rows.put(key, row);
            owned.put(row, Boolean.TRUE);
            return key;
        }

        /** The row key holding this primary key value, or null. */
        Long keyOf(Object primaryKeyValue) {
            Object value = normalize(primaryKeyValue);
            for (Map.Entry<Long, Map<String, Object>> row : rows.entrySet()) {
                if (Objects.equals(row.getValue().get(primaryKey), value)) {
                    return row.getKey();
                }
            }
            return null;
        }

        void checkField(String field, String className) {
            if (!fields.containsKey(field)) {
                throw new IllegalArgumentException("Field '" + field + "' does not exist in '" + className + "'");
            }
        }
    }

    /** How a model class maps onto its table: the simple class name and the persisted fields. */
    static final class ClassInfo {
        private static final Map<Class<?>, ClassInfo> CACHE = new ConcurrentHashMap<>();

        final Class<?> type;
        final String name;
        final List<Field> fields = new ArrayList<>();
        String primaryKey;

        private ClassInfo(Class<?> type) {
            this.type = type;
            this.name = type.getSimpleName();
            for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field.getName();
                    }
                }
            }
        }

        static ClassInfo of(Class<?> type) {
            return CACHE.computeIfAbsent(type, ClassInfo::new);
        }

        /** Refuses a table whose fields or key differ from the class, as Realm does after opening. */
        Table check(Table table) {
            if (!table.fields.keySet().equals(newTable().fields.keySet()) || !Objects.equals(table.primaryKey, primaryKey)) {
                throw new IllegalStateException("Migration is required: the schema of '" + name + "' is "
                        + table.fields.keySet() + " with key " + table.primaryKey + ", the class has "
                        + newTable().fields.keySet() + " with key " + primaryKey);
            }
            return table;
        }

        Table newTable() {
            Table table = new Table();
            for (Field field : fields) {
                table.fields.put(field.getName(), field.getType());
            }
            table.primaryKey = primaryKey;
            return table;
        }

        Object newInstance() {
            try {
                java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not create an instance of " + name, e);
            }
        }

        Map<String, Object> read(Object object) {
            Map<String, Object> values = new HashMap<>();
            for (Field field : fields) {
                values.put(field.getName(), get(field, object));
            }
            return values;
        }

        Object get(Field field, Object object) {
            try {
                return normalize(field.get(object));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Field field, Object object, Object value) {
            try {
                field.set(object, convert(value, field.getType()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Integral values are kept as Long and floating ones as Double, as Realm keeps them. */
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }

    static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return Boolean.FALSE;
        }
        if (type == double.class || type == float.class) {
            return 0d;
        }
        if (type.isPrimitive()) {
            return 0L;
        }
        return null;
    }

    static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return type.isPrimitive() ? convert(defaultValue(type), type) : null;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == long.class || type == Long.class) return number.longValue();
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == short.class || type == Short.class) return number.shortValue();
            if (type == byte.class || type == Byte.class) return number.byteValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
            if (type == float.class || type == Float.class) return number.floatValue();
        }
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Long && b instanceof Long) {
            return Long.compare((Long) a, (Long) b);
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
