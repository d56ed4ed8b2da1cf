package io.realm;

import java.util.Map;

/**
 * Stands in for io.realm.DynamicRealmObject of Realm Java (io.realm:realm-android-library): one row,
 * read and written by field name. Unknown fields are refused, as Realm does.
 */
public class DynamicRealmObject {

    private final DynamicRealm realm;
    private final String className;
    private final long rowKey;

    DynamicRealmObject(DynamicRealm realm, String className, long rowKey) {
        this.realm = realm;
        this.className = className;
        this.rowKey = rowKey;
    }

    /**
     * Reads go through table, so they need a write transaction here; Realm reads a
     * DynamicRealmObject outside one too.
     */
    private Object get(String field) {
        RealmStore.Table table = realm.table(className);
        table.checkField(field, className);
        return table.rows.get(rowKey).get(field);
    }

    private void set(String field, Object value) {
        RealmStore.Table table = realm.table(className);
        table.checkField(field, className);
        table.writableRow(rowKey).put(field, RealmStore.normalize(value));
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public int getInt(String field) {
        return (Integer) RealmStore.convert(get(field), int.class);
    }

    public long getLong(String field) {
        return (Long) RealmStore.convert(get(field), long.class);
    }

    public void setString(String field, String value) {
        set(field, value);
    }

    public void setInt(String field, int value) {
        set(field, value);
    }

    public void setLong(String field, long value) {
        set(field, value);
    }
}
