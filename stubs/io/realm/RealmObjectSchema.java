/*
 * Each schema change here is applied at once to the class's table in the Realm's working data, and
 * every existing row is rewritten to match.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for io.realm.RealmObjectSchema of Realm Java (io.realm:realm-android-library): the
 * fields of one class of a DynamicRealm. Changes apply to every row at once, as in a migration.
 */
public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final DynamicRealm realm;
    private final String className;

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    /** Existing rows get the type's default value: 0, false or null. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        RealmStore.Table table = realm.table(className);
        if (table.fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        table.fields.put(fieldName, fieldType);
        Object value = RealmStore.defaultValue(fieldType);
        for (long key : new ArrayList<>(table.rows.keySet())) {
            table.writableRow(key).put(fieldName, value);
        }
        // Only PRIMARY_KEY is acted on, and REQUIRED and INDEXED are ignored, unlike Realm, where
        // REQUIRED also makes a boxed field non-nullable.
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            addPrimaryKey(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        RealmStore.Table table = realm.table(className);
        table.checkField(fieldName, className);
        if (table.primaryKey != null) {
            throw new IllegalStateException("Field '" + table.primaryKey + "' has been already defined as primary key.");
        }
        table.primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        RealmStore.Table table = realm.table(className);
        table.checkField(fieldName, className);
        table.fields.remove(fieldName);
        if (fieldName.equals(table.primaryKey)) {
            table.primaryKey = null;
        }
        for (long key : new ArrayList<>(table.rows.keySet())) {
            table.writableRow(key).remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        RealmStore.Table table = realm.table(className);
        table.checkField(currentFieldName, className);
        if (table.fields.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        }
        LinkedHashMap<String, Class<?>> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> field : table.fields.entrySet()) {
            fields.put(field.getKey().equals(currentFieldName) ? newFieldName : field.getKey(), field.getValue());
        }
        table.fields.clear();
        table.fields.putAll(fields);
        if (currentFieldName.equals(table.primaryKey)) {
            table.primaryKey = newFieldName;
        }
        for (long key : new ArrayList<>(table.rows.keySet())) {
            Map<String, Object> row = table.writableRow(key);
            row.put(newFieldName, row.remove(currentFieldName));
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (long key : new ArrayList<>(realm.table(className).rows.keySet())) {
            function.apply(new DynamicRealmObject(realm, className, key));
        }
        return this;
    }
}
