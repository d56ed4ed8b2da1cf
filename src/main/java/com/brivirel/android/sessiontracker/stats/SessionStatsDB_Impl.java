/*
 * A Room database at schema version 1 with the tables session_stats and session_trigger_model.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates or drops the tables, records the
 * identity hash in room_master_table, and passes create, open and destructive-migration events to
 * the registered callbacks. The open hook also keeps the database and starts invalidation tracking
 * before the callbacks run. The two DAOs are built lazily, once each, under this object's lock,
 * and both run against this database.
 */
package com.brivirel.android.sessiontracker.stats;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao;
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of version 1 with the tables session_stats (one row per session event) and
 * session_trigger_model (registered triggers).
 */
public final class SessionStatsDB_Impl extends SessionStatsDB {

    /**
     * Written to room_master_table and passed to RoomOpenHelper as both of its hash arguments; on
     * open, the helper compares the stored value with it to tell whether the schema changed.
     */
    private static final String IDENTITY_HASH = "b3a1d0c6e2f54a7c9d8e1f2a3b4c5d6e";

    /**
     * Volatile, so the double-checked creation in sessionEventDao and triggerDao publishes a fully
     * built DAO to other threads.
     */
    private volatile SessionEventDao _sessionEventDao;
    private volatile SessionTriggerDao _sessionTriggerDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; RoomOpenHelper calls the hooks below when the file is created, opened
        // or migrated.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT works with the nullif(?, 0) in the DAO's insert, so an id of 0
                // yields a fresh id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `session_stats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_date` INTEGER NOT NULL, `session_event` INTEGER NOT NULL)");
                // Holds one trigger per tag, since tag is the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `session_trigger_model` (`tag` TEXT NOT NULL, `group` TEXT NOT NULL, `start_offset` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `repeat_count` INTEGER NOT NULL, `repeat_mode` INTEGER NOT NULL, `consumed_count` INTEGER NOT NULL, `last_consumed_value` INTEGER NOT NULL, `interval_unit` INTEGER NOT NULL, PRIMARY KEY(`tag`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps a single hash row, however often
                // this runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The callbacks are told of the destructive migration only after both tables are
                // gone.
                _db.execSQL("DROP TABLE IF EXISTS `session_stats`");
                _db.execSQL("DROP TABLE IF EXISTS `session_trigger_model`");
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
                // mDatabase is set and invalidation tracking is started before the callbacks run,
                // so a callback can already query and observe the tables.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Sync triggers for FTS tables are removed before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Validation always passes, so the columns of an existing file are not checked
                // against the tables above.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The helper comes from the configured factory and uses the configured database name and
        // the callback built above.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Change observers are tracked on these two tables, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "session_stats", "session_trigger_model");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread. Both deletes share one transaction, so either both tables are
        // emptied or, on failure, neither is.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `session_stats`");
            _db.execSQL("DELETE FROM `session_trigger_model`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // One entry per DAO, each listing the type converters that DAO requires.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SessionEventDao.class, SessionEventDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SessionTriggerDao.class, SessionTriggerDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are declared.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public SessionEventDao sessionEventDao() {
        // Fast path without locking. On first use, the lock makes sure that one
        // SessionEventDao_Impl is built and then shared.
        if (_sessionEventDao != null) {
            return _sessionEventDao;
        }
        synchronized (this) {
            if (_sessionEventDao == null) {
                _sessionEventDao = new SessionEventDao_Impl(this);
            }
            return _sessionEventDao;
        }
    }

    @Override
    public SessionTriggerDao triggerDao() {
        // Uses the same lazy, locked creation as sessionEventDao, for the trigger DAO.
        if (_sessionTriggerDao != null) {
            return _sessionTriggerDao;
        }
        synchronized (this) {
            if (_sessionTriggerDao == null) {
                _sessionTriggerDao = new SessionTriggerDao_Impl(this);
            }
            return _sessionTriggerDao;
        }
    }
}
