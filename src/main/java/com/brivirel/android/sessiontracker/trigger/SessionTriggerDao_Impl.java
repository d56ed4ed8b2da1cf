/*
 * Stores, replaces, deletes and reads rows of the session_trigger_model table through Room,
 * converting each row to and from a SessionTriggerModel of two nullable strings and seven longs.
 * Every write method first asserts it is not inside a suspending transaction, then runs its
 * statement inside its own transaction, which commits only when no exception is thrown. Every read
 * acquires a pooled RoomSQLiteQuery, binds its arguments, resolves column indexes by name, maps
 * rows into new models, and closes the cursor and releases the query in a finally block. The
 * delete and tag-list methods build their IN clauses per call, with one placeholder per list
 * element.
 */
package com.brivirel.android.sessiontracker.trigger;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionTriggerDao_Impl implements SessionTriggerDao {
  /**
   * Database that all statements compile against and that every transaction in this class is
   * opened on.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert overloads, so the upsert SQL and
   * binding logic live in one place.
   */
  private final EntityInsertionAdapter<SessionTriggerModel> __insertionAdapterOfSessionTriggerModel;

  public SessionTriggerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionTriggerModel = new EntityInsertionAdapter<SessionTriggerModel>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that collides with an existing one on a unique constraint
        // replaces that row instead of failing. The column order here fixes placeholder indexes 1
        // to 9, which the bind method below relies on.
        return "INSERT OR REPLACE INTO `session_trigger_model` (`tag`,`group`,`start_offset`,`interval`,`repeat_count`,`repeat_mode`,`consumed_count`,`last_consumed_value`,`interval_unit`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SessionTriggerModel value) {
        // The nullable string fields are bound as SQL NULL rather than passed through as null
        // strings.
        if (value.getTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTag());
        }
        if (value.getGroup() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getGroup());
        }
        // Indexes 3 to 9 follow the column list in createQuery; reordering one without the other
        // stores values in the wrong columns.
        statement.bindLong(3, value.getStartOffset());
        statement.bindLong(4, value.getInterval());
        statement.bindLong(5, value.getRepeatCount());
        statement.bindLong(6, value.getRepeatMode());
        statement.bindLong(7, value.getConsumedCount());
        statement.bindLong(8, value.getLastConsumedValue());
        statement.bindLong(9, value.getIntervalUnit());
      }
    };
  }

  /**
   * Returns an empty list because every column maps to a String or a long, so no type converters
   * are registered.
   */
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * One placeholder is appended per list element, so the tags (a, b) give "tag IN (?,?)". A null
   * list throws at tags.size(). A null element is bound as NULL, and because NULL never equals
   * anything in SQL, it deletes no row.
   */
  @Override
  public void delete(final List<String> tags) {
    // Room's check that this blocking call is not running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM session_trigger_model WHERE tag IN (");
    StringUtil.appendPlaceholders(_stringBuilder, tags.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : tags) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // endTransaction in the finally block rolls the delete back whenever setTransactionSuccessful
    // was not reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Keeps only the listed tags and deletes every other row. Example: with rows a, b and c and the
   * list (a, c), only b is deleted. Under SQL three-valued logic, a null element makes NOT IN
   * yield NULL for every row, so nothing is deleted.
   */
  @Override
  public void deleteNotIn(final List<String> tags) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The placeholder count and binding loop match delete; only the NOT in the clause differs.
    _stringBuilder.append("DELETE FROM session_trigger_model WHERE tag NOT IN (");
    StringUtil.appendPlaceholders(_stringBuilder, tags.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : tags) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts a single model through the shared adapter inside its own transaction.
   */
  @Override
  public void insert(final SessionTriggerModel trigger) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionTriggerModel.insert(trigger);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list goes through one transaction, so an exception partway leaves none of the rows
   * written.
   */
  @Override
  public void insert(final List<SessionTriggerModel> triggers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionTriggerModel.insert(triggers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SessionTriggerModel> readAll() {
    // Without a WHERE clause every row is returned, in no guaranteed order.
    final String _sql = "SELECT * FROM session_trigger_model";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. This keeps the mapping
      // independent of the column order that SELECT * returns, and it throws if a column is
      // missing.
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfStartOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "start_offset");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_count");
      final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_mode");
      final int _cursorIndexOfConsumedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed_count");
      final int _cursorIndexOfLastConsumedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "last_consumed_value");
      final int _cursorIndexOfIntervalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_unit");
      // Presizes the list to the row count reported by the cursor.
      final List<SessionTriggerModel> _result = new ArrayList<SessionTriggerModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SessionTriggerModel _item;
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        final long _tmpStartOffset;
        _tmpStartOffset = _cursor.getLong(_cursorIndexOfStartOffset);
        final long _tmpInterval;
        _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
        final long _tmpRepeatCount;
        _tmpRepeatCount = _cursor.getLong(_cursorIndexOfRepeatCount);
        final long _tmpRepeatMode;
        _tmpRepeatMode = _cursor.getLong(_cursorIndexOfRepeatMode);
        final long _tmpConsumedCount;
        _tmpConsumedCount = _cursor.getLong(_cursorIndexOfConsumedCount);
        final long _tmpLastConsumedValue;
        _tmpLastConsumedValue = _cursor.getLong(_cursorIndexOfLastConsumedValue);
        final long _tmpIntervalUnit;
        _tmpIntervalUnit = _cursor.getLong(_cursorIndexOfIntervalUnit);
        // Constructor arguments follow the table's column order, the same order used by the insert
        // statement.
        _item = new SessionTriggerModel(_tmpTag,_tmpGroup,_tmpStartOffset,_tmpInterval,_tmpRepeatCount,_tmpRepeatMode,_tmpConsumedCount,_tmpLastConsumedValue,_tmpIntervalUnit);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is never leaked and the pooled query object
      // goes back for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows that are due at the given uptime for one interval unit, ordered by
   * last_consumed_value ascending, so rows with last_consumed_value 0 come first.
   */
  @Override
  public List<SessionTriggerModel> readNonConsumedTriggers(final long uptime,
      final long intervalUnit) {
    // uptime fills the first four placeholders. A row matches only if uptime exceeds
    // last_consumed_value and start_offset. It also needs more than interval to have passed since
    // last_consumed_value when that value is nonzero, its interval_unit must match, and it must
    // have repeat_mode 2 or consumed_count below repeat_count. All comparisons are strict.
    // Example: with start_offset 100, interval 50 and last_consumed_value 200, uptime 260 matches
    // (260-200=60>50), while uptime 250 does not (50 is not above 50).
    final String _sql = "SELECT * FROM session_trigger_model WHERE ?>last_consumed_value AND start_offset<? AND ((?-last_consumed_value>interval AND last_consumed_value!=0) OR (?>start_offset AND last_consumed_value=0)) AND interval_unit=? AND (repeat_mode=2 OR consumed_count<repeat_count) ORDER BY last_consumed_value";
    // Five arguments: indexes 1 to 4 take uptime and index 5 takes intervalUnit, in the order the
    // placeholders appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uptime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uptime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, uptime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, uptime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, intervalUnit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping repeat readAll, so the same model is built from the same
      // columns.
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfStartOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "start_offset");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_count");
      final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_mode");
      final int _cursorIndexOfConsumedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed_count");
      final int _cursorIndexOfLastConsumedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "last_consumed_value");
      final int _cursorIndexOfIntervalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_unit");
      final List<SessionTriggerModel> _result = new ArrayList<SessionTriggerModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SessionTriggerModel _item;
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        final long _tmpStartOffset;
        _tmpStartOffset = _cursor.getLong(_cursorIndexOfStartOffset);
        final long _tmpInterval;
        _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
        final long _tmpRepeatCount;
        _tmpRepeatCount = _cursor.getLong(_cursorIndexOfRepeatCount);
        final long _tmpRepeatMode;
        _tmpRepeatMode = _cursor.getLong(_cursorIndexOfRepeatMode);
        final long _tmpConsumedCount;
        _tmpConsumedCount = _cursor.getLong(_cursorIndexOfConsumedCount);
        final long _tmpLastConsumedValue;
        _tmpLastConsumedValue = _cursor.getLong(_cursorIndexOfLastConsumedValue);
        final long _tmpIntervalUnit;
        _tmpIntervalUnit = _cursor.getLong(_cursorIndexOfIntervalUnit);
        _item = new SessionTriggerModel(_tmpTag,_tmpGroup,_tmpStartOffset,_tmpInterval,_tmpRepeatCount,_tmpRepeatMode,_tmpConsumedCount,_tmpLastConsumedValue,_tmpIntervalUnit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first matching row, or null when none matches.
   */
  @Override
  public SessionTriggerModel readTriggerByTag(final String tag) {
    final String _sql = "SELECT * FROM session_trigger_model WHERE tag=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tag is bound as NULL, and tag=NULL matches no row, so a null argument always yields
    // null.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfStartOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "start_offset");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_count");
      final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_mode");
      final int _cursorIndexOfConsumedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed_count");
      final int _cursorIndexOfLastConsumedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "last_consumed_value");
      final int _cursorIndexOfIntervalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_unit");
      final SessionTriggerModel _result;
      // Only the first row is read; if several rows share the tag, the rest are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        final long _tmpStartOffset;
        _tmpStartOffset = _cursor.getLong(_cursorIndexOfStartOffset);
        final long _tmpInterval;
        _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
        final long _tmpRepeatCount;
        _tmpRepeatCount = _cursor.getLong(_cursorIndexOfRepeatCount);
        final long _tmpRepeatMode;
        _tmpRepeatMode = _cursor.getLong(_cursorIndexOfRepeatMode);
        final long _tmpConsumedCount;
        _tmpConsumedCount = _cursor.getLong(_cursorIndexOfConsumedCount);
        final long _tmpLastConsumedValue;
        _tmpLastConsumedValue = _cursor.getLong(_cursorIndexOfLastConsumedValue);
        final long _tmpIntervalUnit;
        _tmpIntervalUnit = _cursor.getLong(_cursorIndexOfIntervalUnit);
        _result = new SessionTriggerModel(_tmpTag,_tmpGroup,_tmpStartOffset,_tmpInterval,_tmpRepeatCount,_tmpRepeatMode,_tmpConsumedCount,_tmpLastConsumedValue,_tmpIntervalUnit);
      } else {
        // Reached when the cursor is empty, which is the not-found signal to callers.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose tag is in the list, in no guaranteed order, so results are not aligned
   * with the input list. Duplicate tags in the list return each row only once, because IN tests
   * membership. A null element matches nothing.
   */
  @Override
  public List<SessionTriggerModel> readTriggersByTag(final List<String> tags) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM session_trigger_model WHERE tag IN(");
    final int _inputSize = tags.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size because the IN clause has no other placeholders; the
    // acquired query must be sized to every bound index.
    int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts at index 1 and advances once per element, keeping each value aligned with its
    // placeholder.
    for (String _item : tags) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // This method reads without an explicit transaction, as do the other read methods.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfStartOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "start_offset");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_count");
      final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_mode");
      final int _cursorIndexOfConsumedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed_count");
      final int _cursorIndexOfLastConsumedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "last_consumed_value");
      final int _cursorIndexOfIntervalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_unit");
      final List<SessionTriggerModel> _result = new ArrayList<SessionTriggerModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SessionTriggerModel _item_1;
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        final long _tmpStartOffset;
        _tmpStartOffset = _cursor.getLong(_cursorIndexOfStartOffset);
        final long _tmpInterval;
        _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
        final long _tmpRepeatCount;
        _tmpRepeatCount = _cursor.getLong(_cursorIndexOfRepeatCount);
        final long _tmpRepeatMode;
        _tmpRepeatMode = _cursor.getLong(_cursorIndexOfRepeatMode);
        final long _tmpConsumedCount;
        _tmpConsumedCount = _cursor.getLong(_cursorIndexOfConsumedCount);
        final long _tmpLastConsumedValue;
        _tmpLastConsumedValue = _cursor.getLong(_cursorIndexOfLastConsumedValue);
        final long _tmpIntervalUnit;
        _tmpIntervalUnit = _cursor.getLong(_cursorIndexOfIntervalUnit);
        _item_1 = new SessionTriggerModel(_tmpTag,_tmpGroup,_tmpStartOffset,_tmpInterval,_tmpRepeatCount,_tmpRepeatMode,_tmpConsumedCount,_tmpLastConsumedValue,_tmpIntervalUnit);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Same cleanup as the other reads: the cursor closes and the query returns to the pool even
      // on failure.
      _cursor.close();
      _statement.release();
    }
  }
}
