/*
 * Builds and opens the SQLite store for cached web content through Room. createOpenHelper wraps a
 * RoomOpenHelper delegate whose callbacks create content_info and its index, drop it on a
 * destructive migration, and on open hand the database to the invalidation tracker before
 * notifying the registered callbacks. The tracker from createInvalidationTracker watches
 * content_info, so writes made through the DAO can notify observers. contentInfoDataDao lazily
 * creates one DAO bound to this database and returns that same instance on every later call, from
 * any thread.
 */
package com.brivirel.android.web.internal.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.android.web.internal.db.content.ContentInfoDataDao;
import com.brivirel.android.web.internal.db.content.ContentInfoDataDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of version 1 with the table content_info: one row per downloaded web page url.
 */
public final class DatabaseApi_Impl extends DatabaseApi {

    /**
     * Written into room_master_table when the file is created, and passed to RoomOpenHelper as
     * both the identity and legacy hash; RoomOpenHelper checks the stored value against it when an
     * existing file is opened.
     */
    private static final String IDENTITY_HASH = "0e7d6f3a9b1c4e2d8a5f6b7c8d9e0f1a";

    /**
     * Volatile so the unlocked read in contentInfoDataDao sees a fully constructed instance.
     */
    private volatile ContentInfoDataDao _contentInfoDataDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(DATABASE_VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // web_url is the primary key, so there is one row per url; type and version must
                // be non-null, while file, update_time and etag may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `content_info` (`web_url` TEXT NOT NULL, `file` TEXT, `update_time` INTEGER, `etag` TEXT, `type` TEXT NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`web_url`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_info_web_url` ON `content_info` (`web_url`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row holding the identity hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only content_info is dropped; the callbacks then learn of the destructive
                // migration on the same connection.
                _db.execSQL("DROP TABLE IF EXISTS `content_info`");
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
                // mDatabase must be set before the invalidation tracker is initialised on it, and
                // callbacks run last so they see a ready database.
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
                // Room's usual pre-migration step, removing FTS sync triggers before any migration
                // runs.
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
        // The helper comes from the configured factory; the file is created or opened when a
        // readable or writable database is first requested.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are mapped, so content_info is the only table observed.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "content_info");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed in the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The delete runs in a transaction, and endTransaction in finally closes it even when
        // execSQL throws, rolling the delete back.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `content_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no Room-supplied type converters; it builds its own.
        _typeConvertersMap.put(ContentInfoDataDao.class, new ArrayList<Class<?>>());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto migrations, so this set and the list below are both empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public ContentInfoDataDao contentInfoDataDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check under the lock stops two threads from creating two instances.
        if (_contentInfoDataDao != null) {
            return _contentInfoDataDao;
        }
        synchronized (this) {
            if (_contentInfoDataDao == null) {
                _contentInfoDataDao = new ContentInfoDataDao_Impl(this);
            }
            return _contentInfoDataDao;
        }
    }
}
