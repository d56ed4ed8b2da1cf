package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for io.realm.DynamicRealm of Realm Java (io.realm:realm-android-library): access by
 * class and field names, as migrations use it. Realm.getInstance hands one to the migration inside
 * its write transaction; getInstance opens a file without migrating it.
 */
public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    /** Opens the file as it is; a new file gets the configuration's schema version. */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        RealmStore store = RealmStore.forPath(configuration.path);
        synchronized (store) {
            if (store.version < 0) {
                store.version = configuration.schemaVersion;
            }
        }
        return new DynamicRealm(configuration, store);
    }

    public RealmSchema getSchema() {
        return new RealmSchema(this);
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        RealmStore.Table table = table(className);
        if (table.primaryKey == null) {
            throw new IllegalStateException("'" + className + "' does not have a primary key defined");
        }
        Map<String, Object> values = new HashMap<>();
        values.put(table.primaryKey, RealmStore.normalize(primaryKeyValue));
        return new DynamicRealmObject(this, className, table.insert(values));
    }

    /** A table of the transaction's copy. */
    RealmStore.Table table(String className) {
        checkInTransaction();
        RealmStore.Table table = working.tables.get(className);
        if (table == null) {
            throw new IllegalArgumentException("Class does not exist in this Realm: " + className);
        }
        return table;
    }
}
