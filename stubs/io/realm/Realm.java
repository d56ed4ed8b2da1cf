package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for io.realm.Realm of Realm Java (io.realm:realm-android-library), whose native library
 * does not load on a Linux JVM. Only the members this project calls, doing their work on an
 * in-memory store per Realm file (see RealmStore): opening runs the configuration's initial data on
 * a new file and its migration on a file at an older schema version; writes need a transaction;
 * objects read through it are managed: changes made to them inside a transaction are written on
 * commit, and they are refreshed when their rows change.
 */
public class Realm extends BaseRealm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    /** Managed objects handed out by this instance, per class name and row key. */
    private final Map<String, Map<Long, RealmObject>> managed = new HashMap<>();

    private Realm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized Context applicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /**
     * Package-private here, so callers outside io.realm go through getDefaultInstance;
     * Realm.getInstance(RealmConfiguration) is public.
     */
    static Realm getInstance(RealmConfiguration configuration) {
        RealmStore store = RealmStore.forPath(configuration.path);
        synchronized (store) {
            if (store.version < 0) {
                Realm realm = new Realm(configuration, store);
                try {
                    if (configuration.initialData != null) {
                        realm.beginTransaction();
                        try {
                            configuration.initialData.execute(realm);
                            realm.commitTransaction();
                        } catch (RuntimeException | Error e) {
                            realm.cancelTransaction();
                            throw e;
                        }
                    }
                } finally {
                    realm.close();
                }
                store.version = configuration.schemaVersion;
            } else if (store.version < configuration.schemaVersion) {
                // Where Realm finds a needed migration it throws RealmMigrationNeededException;
                // this stub throws IllegalStateException whenever the stored version is lower and
                // no migration is set.
                if (configuration.migration == null) {
                    throw new IllegalStateException("Migration is required from schema version " + store.version
                            + " to " + configuration.schemaVersion + " of " + configuration.path);
                }
                DynamicRealm dynamicRealm = new DynamicRealm(configuration, store);
                try {
                    dynamicRealm.beginTransaction();
                    configuration.migration.migrate(dynamicRealm, store.version, configuration.schemaVersion);
                    dynamicRealm.commitTransaction();
                } finally {
                    dynamicRealm.close();
                }
                store.version = configuration.schemaVersion;
            } else if (store.version > configuration.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                        + " is less than last set version " + store.version);
            }
        }
        // A new instance on every call; Realm returns one cached, reference-counted instance per
        // thread and configuration, so there it takes as many close calls as opens, while here
        // each close ends only the instance it is called on.
        return new Realm(configuration, store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        RealmStore.ClassInfo info = RealmStore.ClassInfo.of(clazz);
        if (info.primaryKey == null) {
            throw new IllegalStateException("'" + info.name + "' does not have a primary key defined");
        }
        Map<String, Object> values = info.read(info.newInstance());
        values.put(info.primaryKey, RealmStore.normalize(primaryKeyValue));
        return clazz.cast(materialize(info, writableTable(info).insert(values)));
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return clazz(object).cast(write(object, false));
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkHasPrimaryKey(object);
        return clazz(object).cast(write(object, true));
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            result.add(copyToRealmOrUpdate(object));
        }
        return result;
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            write(object, false);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        checkHasPrimaryKey(object);
        write(object, true);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        RealmStore.ClassInfo info = RealmStore.ClassInfo.of(clazz);
        RealmStore.Table table = working.tables.get(info.name);
        if (table != null) {
            table.rows.clear();
        }
        managed.remove(info.name);
    }

    @SuppressWarnings("unchecked")
    private static <E> Class<E> clazz(E object) {
        return (Class<E>) object.getClass();
    }

    private void checkHasPrimaryKey(RealmModel object) {
        RealmStore.ClassInfo info = RealmStore.ClassInfo.of(object.getClass());
        if (info.primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + info.name);
        }
    }

    private RealmObject write(RealmModel model, boolean update) {
        checkInTransaction();
        RealmObject object = (RealmObject) model;
        if (object.realm == this) {
            object.sync(working, true);
            return object;
        }
        RealmStore.ClassInfo info = RealmStore.ClassInfo.of(object.getClass());
        RealmStore.Table table = writableTable(info);
        Map<String, Object> values = info.read(object);
        Long key = info.primaryKey != null ? table.keyOf(values.get(info.primaryKey)) : null;
        if (key == null) {
            key = table.insert(values);
        } else if (update) {
            table.writableRow(key).putAll(values);
        } else {
            throw new IllegalArgumentException("Primary key value already exists: " + values.get(info.primaryKey));
        }
        return materialize(info, key);
    }

    /** The table of a model class in the transaction's copy, created from the class if missing. */
    private RealmStore.Table writableTable(RealmStore.ClassInfo info) {
        RealmStore.Table table = working.tables.get(info.name);
        if (table == null) {
            table = info.newTable();
            working.tables.put(info.name, table);
        }
        return info.check(table);
    }

    /** The table of a model class in the data this instance reads; an empty one if missing. */
    RealmStore.Table table(RealmStore.ClassInfo info) {
        RealmStore.Table table = data().tables.get(info.name);
        return table != null ? info.check(table) : info.newTable();
    }

    /** The managed object of a row, the same instance each time, refreshed from the row. */
    RealmObject materialize(RealmStore.ClassInfo info, long key) {
        // One shared instance per row differs from Realm, which makes a new proxy object for each
        // query or copy result; here all references to a row share the same fields.
        Map<Long, RealmObject> objects = managed.get(info.name);
        if (objects == null) {
            objects = new HashMap<>();
            managed.put(info.name, objects);
        }
        RealmObject object = objects.get(key);
        if (object == null) {
            object = (RealmObject) info.newInstance();
            object.bind(this, info, key);
            objects.put(key, object);
        }
        object.sync(data(), false);
        return object;
    }

    void deleteRow(RealmObject object) {
        checkInTransaction();
        RealmStore.Table table = working.tables.get(object.info.name);
        if (table != null) {
            table.rows.remove(object.rowKey);
        }
        forget(object.info.name, object.rowKey);
    }

    void forget(String className, long key) {
        Map<Long, RealmObject> objects = managed.get(className);
        if (objects != null) {
            objects.remove(key);
        }
    }

    /** Writes what the caller changed on managed objects, so queries and commit see it. */
    void flush() {
        // Field changes on a managed object outside a transaction are not refused here; Realm's
        // setters throw IllegalStateException then.
        if (working == null) {
            return;
        }
        for (Map<Long, RealmObject> objects : managed.values()) {
            for (RealmObject object : objects.values()) {
                object.sync(working, true);
            }
        }
    }

    @Override
    void beforeCommit() {
        flush();
    }

    @Override
    void afterCancel() {
        for (Map<Long, RealmObject> objects : managed.values()) {
            for (RealmObject object : objects.values()) {
                object.sync(store.committed, false);
            }
        }
    }

    @Override
    public void close() {
        super.close();
        managed.clear();
    }
}
