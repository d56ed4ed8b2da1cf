/*
 * Implements the Room database that holds stored app events. The schema has a parent table with
 * one row per event_id carrying created, updated and count columns, and a child table of key/value
 * rows per event that are deleted along with their parent. createOpenHelper wires a schema
 * delegate into the SQLite open helper. The delegate creates the tables on a fresh file, validates
 * an existing file's columns, keys and indexes on open, and turns on foreign keys for each
 * connection. The invalidation tracker watches both tables, clearAllTables empties them in one
 * transaction, and appEventDao lazily creates one shared DAO.
 */
package com.brivirel.android.event.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {

    /**
     * volatile so that the unlocked first check in appEventDao sees a fully constructed instance
     * published by another thread.
     */
    private volatile AppEventStorage _appEventStorage;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1. The identity hash and legacy hash passed at the
        // end let RoomOpenHelper tell whether an existing file was built with this schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `app_events` (`event_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`event_id`))");
                // ON DELETE CASCADE removes an event's data rows when its app_events row is
                // deleted. This only happens while foreign keys are switched on, which onOpen
                // does.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `app_events_data` (`event_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`event_id`, `key`), FOREIGN KEY(`event_id`) REFERENCES `app_events`(`event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // onValidateSchema expects an index with exactly this name and these columns, so
                // it has to be created here as well.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_events_data_event_id_key` ON `app_events_data` (`event_id`, `key`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash given to RoomOpenHelper, so later opens can
                // compare against it.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07deed54ffbcf3ff608f768c5003580a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops both tables for a destructive migration, then notifies every registered
                // callback.
                _db.execSQL("DROP TABLE IF EXISTS `app_events`");
                _db.execSQL("DROP TABLE IF EXISTS `app_events_data`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the invalidation tracker is initialized and the
                // callbacks run, so both see the open database.
                mDatabase = _db;
                // SQLite leaves foreign keys off on each new connection by default. Without this
                // line, the cascade delete and the parent-row check on app_events_data would not
                // be enforced.
                _db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before a migration; the two tables in
                // this schema are not FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares the live schema, as read by TableInfo.read, against the expected layout one
            // table at a time. The first mismatch returns its expected and found descriptions, and
            // Room reports a false result as an error when opening the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsAppEvents = new HashMap<String, TableInfo.Column>(4);
                // The fourth argument is the column's position in the primary key, with 0 meaning
                // not part of it. Here event_id is 1; in app_events_data, event_id is 1 and key is
                // 2.
                _columnsAppEvents.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppEvents.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppEvents.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppEvents.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppEvents = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppEvents = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAppEvents = new TableInfo("app_events", _columnsAppEvents, _foreignKeysAppEvents, _indicesAppEvents);
                final TableInfo _existingAppEvents = TableInfo.read(_db, "app_events");
                if (!_infoAppEvents.equals(_existingAppEvents)) {
                    return new RoomOpenHelper.ValidationResult(false, "app_events(com.brivirel.android.event.db.AppEventInfo).\n"
                            + " Expected:\n" + _infoAppEvents + "\n"
                            + " Found:\n" + _existingAppEvents);
                }
                final HashMap<String, TableInfo.Column> _columnsAppEventsData = new HashMap<String, TableInfo.Column>(3);
                _columnsAppEventsData.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppEventsData.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppEventsData.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppEventsData = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments are parent table, on-delete action, on-update action, child
                // columns and parent columns. They must match the CREATE TABLE clause exactly, or
                // validation fails.
                _foreignKeysAppEventsData.add(new TableInfo.ForeignKey("app_events", "CASCADE", "NO ACTION", Arrays.asList("event_id"), Arrays.asList("event_id")));
                final HashSet<TableInfo.Index> _indicesAppEventsData = new HashSet<TableInfo.Index>(1);
                // true marks the index unique. Its name, columns and ASC orders must match what
                // SQLite reports for the index created above.
                _indicesAppEventsData.add(new TableInfo.Index("index_app_events_data_event_id_key", true, Arrays.asList("event_id", "key"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoAppEventsData = new TableInfo("app_events_data", _columnsAppEventsData, _foreignKeysAppEventsData, _indicesAppEventsData);
                final TableInfo _existingAppEventsData = TableInfo.read(_db, "app_events_data");
                if (!_infoAppEventsData.equals(_existingAppEventsData)) {
                    return new RoomOpenHelper.ValidationResult(false, "app_events_data(com.brivirel.android.event.db.AppEventData).\n"
                            + " Expected:\n" + _infoAppEventsData + "\n"
                            + " Found:\n" + _existingAppEventsData);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "07deed54ffbcf3ff608f768c5003580a", "1c0cf813aaddec509d5c354f56ba0249");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration decides which SQLite helper implementation is used.
        // The callback built above is what performs schema creation and validation.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Queries observing either table are re-run when a write touches it. Both maps are empty
        // because this schema has no shadow or view tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_events", "app_events_data");
    }

    @Override
    public void clearAllTables() {
        // Blocking deletes must not run on the main thread, so this asserts first.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Defers foreign key checks until commit, so the intermediate state between the two
            // DELETEs cannot fail the transaction.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `app_events`");
            _db.execSQL("DELETE FROM `app_events_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the changes into the main
            // file. VACUUM runs only when no outer transaction is still open, because SQLite
            // refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the type converters the DAO needs, so Room can check they were supplied to the
        // builder.
        _typeConvertersMap.put(AppEventStorage.class, AppEventDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so both this list and the spec set above are empty.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public AppEventStorage appEventDao() {
        // Double-checked locking: once the DAO exists the lock is skipped, and the second check
        // inside the lock stops two threads from each building one.
        if (_appEventStorage != null) {
            return _appEventStorage;
        } else {
            synchronized(this) {
                if(_appEventStorage == null) {
                    _appEventStorage = new AppEventDao_Impl(this);
                }
                return _appEventStorage;
            }
        }
    }
}
