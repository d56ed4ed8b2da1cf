/*
 * Implements the location DAO with SQL statements over the shared RoomDatabase. Writes go through
 * two reusable adapters, each wrapped in a transaction so a batch either fully commits or rolls
 * back. get reads the oldest rows into SdkLocation objects, and count returns a stream that
 * re-queries whenever the invalidation tracker reports a change to the `location` table, such as
 * after insertAll or delete.
 */
package com.brivirel.geo.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SdkLocationDao_Impl implements SdkLocationDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  public SdkLocationDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SdkLocation>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE means a fix whose timestamp already exists is skipped instead of failing the
        // whole batch: inserting fixes at times 5, 5 and 7 leaves two rows.
        return "INSERT OR IGNORE INTO `location`(`timestamp`,`accuracy`,`altitude`,`bearing`,`latitude`,`longitude`,`provider`,`speed`,`foreground`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SdkLocation value) {
        stmt.bindLong(1, value.getTimestamp());
        // Float fields (accuracy, bearing, speed) are widened to double for binding and narrowed
        // back with getFloat when read.
        stmt.bindDouble(2, value.getAccuracy());
        stmt.bindDouble(3, value.getAltitude());
        stmt.bindDouble(4, value.getBearing());
        stmt.bindDouble(5, value.getLatitude());
        stmt.bindDouble(6, value.getLongitude());
        if (value.getProvider() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProvider());
        }
        stmt.bindDouble(8, value.getSpeed());
        // The boolean is stored as 1 or 0; get maps any non-zero value back to true.
        final int _tmp = value.getForeground() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SdkLocation>(database) {
      @Override
      public String createQuery() {
        // Rows are matched by timestamp alone, so deleting an object removes the stored row with
        // that time even if its other fields differ.
        return "DELETE FROM `location` WHERE `timestamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SdkLocation value) {
        stmt.bindLong(1, value.getTimestamp());
      }
    };
  }

  @Override
  public void insertAll(SdkLocation... locationss) {
    this.database.beginTransaction();
    try {
      insertionAdapter.insert(locationss);
      // Reached only when every row was handled; if insert throws, endTransaction in finally rolls
      // the batch back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(List<SdkLocation> locations) {
    this.database.beginTransaction();
    try {
      // handleMultiple runs the delete once per element inside this one transaction.
      deletionAdapter.handleMultiple(locations);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<SdkLocation> get(int limit) {
    // Ascending order returns the oldest fixes first. SQLite treats a negative LIMIT as no limit,
    // so get(-1) returns every row, while get(0) returns an empty list.
    final String _sql = "SELECT * FROM location ORDER BY timestamp ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
      final int _cursorIndexOfBearing = _cursor.getColumnIndexOrThrow("bearing");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfForeground = _cursor.getColumnIndexOrThrow("foreground");
      // getCount sizes the list up front; the loop then builds one SdkLocation per row in query
      // order.
      final List<SdkLocation> _result = new ArrayList<SdkLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SdkLocation _item;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final boolean _tmpForeground;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForeground);
        _tmpForeground = _tmp != 0;
        _item = new SdkLocation(_tmpTimestamp,_tmpAccuracy,_tmpAltitude,_tmpBearing,_tmpLatitude,_tmpLongitude,_tmpProvider,_tmpSpeed,_tmpForeground);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are released even if reading a column throws, returning the pooled
      // statement for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<Integer> count() {
    final String _sql = "SELECT COUNT(*) FROM location";
    // The statement is acquired once and reused on each re-query; it is released only when the
    // Callable is finalized, not after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(this.database, new String[]{"location"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        Integer _result = null;
        final Cursor _cursor = database.query(_statement);
        try {
          // COUNT(*) yields exactly one row, so the null branches only guard the general cursor
          // shape; an empty table gives 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
