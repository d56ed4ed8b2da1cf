/*
 * Concrete database that builds the SQLite open helper and hands out the location DAO.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the `location` table on first
 * open, drops it when asked, checks its shape after migrations, and runs registered callbacks on
 * create and open. The invalidation tracker watches the `location` table, which lets DAO queries
 * returned as streams re-run after writes. locationDao lazily builds one DAO per database
 * instance.
 */
package com.brivirel.geo.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public class SdkDatabase_Impl extends SdkDatabase {
  /**
   * Volatile so the unsynchronised read in locationDao sees a fully built DAO published by another
   * thread.
   */
  private volatile SdkLocationDao _locationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate() {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // timestamp is the primary key, so at most one row exists per fix time; provider is the
        // only column allowed to be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`timestamp` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `altitude` REAL NOT NULL, `bearing` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `provider` TEXT, `speed` REAL NOT NULL, `foreground` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The string written here must equal the one passed to RoomOpenHelper below, since the
        // helper compares them when opening an existing file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"37d27481069a0a20d3227e155bc85f40\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `location`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (SdkDatabase_Impl.this.mCallbacks != null) {
          final int _size = SdkDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SdkDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised before the registered callbacks run,
        // so those callbacks already see a usable database.
        SdkDatabase_Impl.this.mDatabase = _db;
        SdkDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (SdkDatabase_Impl.this.mCallbacks != null) {
          final int _size = SdkDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SdkDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(9);
        // The last argument is the primary-key position: 1 for timestamp, the only key column, and
        // 0 for every other column; the boolean marks NOT NULL.
        _columnsLocation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1));
        _columnsLocation.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0));
        _columnsLocation.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0));
        _columnsLocation.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0));
        _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsLocation.put("provider", new TableInfo.Column("provider", "TEXT", false, 0));
        _columnsLocation.put("speed", new TableInfo.Column("speed", "REAL", true, 0));
        _columnsLocation.put("foreground", new TableInfo.Column("foreground", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation);
        final TableInfo _existingLocation = TableInfo.read(_db, "location");
        // Any difference in column names, types, nullability or key positions from the on-disk
        // table throws, so a schema change needs a migration that leaves exactly this shape.
        if (! _infoLocation.equals(_existingLocation)) {
          throw new IllegalStateException("Migration didn't properly handle location(com.brivirel.geo.db.SdkLocation).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
      }
    }, "37d27481069a0a20d3227e155bc85f40");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .version(1)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the SQLite implementation; this class only supplies
    // name, version and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "location");
  }

  @Override
  public SdkLocationDao locationDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the re-check
    // inside the lock stops two threads from each building one.
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new SdkLocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }
}
