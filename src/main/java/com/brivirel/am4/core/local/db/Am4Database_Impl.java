/*
 * Builds and manages the SQLite file behind the version, session and event DAOs. Room calls
 * createOpenHelper. The delegate inside it creates the three tables and the hash row on first
 * creation, drops them on destructive migration, and turns on foreign keys at every open so the
 * cascade clauses run. The invalidation tracker watches the same three tables. clearAllTables
 * empties them in one transaction, and each DAO is built lazily and then shared.
 */
package com.brivirel.am4.core.local.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.am4.core.local.db.session.EventDao;
import com.brivirel.am4.core.local.db.session.EventDao_Impl;
import com.brivirel.am4.core.local.db.session.SessionDao;
import com.brivirel.am4.core.local.db.session.SessionDao_Impl;
import com.brivirel.am4.core.local.db.session.VersionDao;
import com.brivirel.am4.core.local.db.session.VersionDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of version 1 with the tables version, session (of a version) and event (of a
 * session); deleting a row deletes the rows that point at it.
 */
public final class Am4Database_Impl extends Am4Database {

    /**
     * Stored in room_master_table when the tables are created, and passed to RoomOpenHelper as
     * both the current and the legacy hash. Room compares the stored value with it when opening an
     * existing file.
     */
    private static final String IDENTITY_HASH = "5c2e9a41d7b34f0a8e6c1b2d3f4a5e6d";

    /**
     * Filled lazily by the getters at the end; volatile so that a thread taking the unlocked fast
     * path sees a fully built DAO.
     */
    private volatile SessionDao _sessionDao;
    private volatile VersionDao _versionDao;
    private volatile EventDao _eventDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; RoomOpenHelper calls the delegate's methods when the file is created,
        // opened, validated or migrated.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `version` (`number` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`number`))");
                // Each session must name an existing version row, and each event an existing
                // session. Once onOpen enables foreign keys, deleting a version removes its
                // sessions and, through them, their events.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `number_in_app` INTEGER NOT NULL, `number_in_version` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `version_number` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`version_number`) REFERENCES `version`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`session_id`) REFERENCES `session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 makes INSERT OR REPLACE keep a single hash row however often
                // creation runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `version`");
                _db.execSQL("DROP TABLE IF EXISTS `session`");
                _db.execSQL("DROP TABLE IF EXISTS `event`");
                // mCallbacks may be null, so each of these loops is guarded.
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
                // The base class holds the open connection before tracking starts and the
                // callbacks run.
                mDatabase = _db;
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
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no shadow tables and no views; only the three named tables can be
        // observed for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "version", "session", "event");
    }

    @Override
    public void clearAllTables() {
        // Must run off the main thread; the base class check enforces this before any deletion.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Foreign keys are checked only at commit, so the three DELETEs can run in any order
            // without failing on a row whose parent or child is still present. SQLite turns this
            // setting off again when the transaction ends.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            super.beginTransaction();
            _db.execSQL("DELETE FROM `version`");
            _db.execSQL("DELETE FROM `session`");
            _db.execSQL("DELETE FROM `event`");
            super.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached; a failing DELETE rolls back
            // all three.
            super.endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list because none of them needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SessionDao.class, new ArrayList<Class<?>>());
        _typeConvertersMap.put(VersionDao.class, new ArrayList<Class<?>>());
        _typeConvertersMap.put(EventDao.class, new ArrayList<Class<?>>());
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
    public SessionDao getSessionDao() {
        // Double-checked: once the DAO exists, the lock is skipped. The second check inside the
        // lock stops two racing first calls from each building one, so at most one instance
        // exists.
        if (_sessionDao != null) {
            return _sessionDao;
        }
        synchronized (this) {
            if (_sessionDao == null) {
                _sessionDao = new SessionDao_Impl(this);
            }
            return _sessionDao;
        }
    }

    @Override
    public VersionDao getVersionDao() {
        // Same lazy, once-only creation as getSessionDao.
        if (_versionDao != null) {
            return _versionDao;
        }
        synchronized (this) {
            if (_versionDao == null) {
                _versionDao = new VersionDao_Impl(this);
            }
            return _versionDao;
        }
    }

    @Override
    public EventDao getEventDao() {
        // Same lazy, once-only creation as getSessionDao.
        if (_eventDao != null) {
            return _eventDao;
        }
        synchronized (this) {
            if (_eventDao == null) {
                _eventDao = new EventDao_Impl(this);
            }
            return _eventDao;
        }
    }
}
