/*
 * Stores app events as one app_events row per event id, holding created and updated times and a
 * count, plus key and value rows in app_events_data linked by the event id. Inserts use INSERT OR
 * REPLACE, so a row that clashes with an existing key replaces it instead of failing. Every read
 * closes its cursor, and statements taken from Room's pool are released in finally blocks. Each
 * method first calls Room's guard against blocking access from inside a suspending transaction.
 */
package com.brivirel.android.event.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for app_events and app_events_data; each write runs in its own transaction.
 */
public final class AppEventDao_Impl extends AppEventStorage {
    /**
     * Each adapter holds its insert statement and binds one entity per row, so each insert reuses
     * the same SQL.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AppEventInfo> __insertionAdapterOfAppEventInfo;
    private final EntityInsertionAdapter<AppEventData> __insertionAdapterOfAppEventData;

    public AppEventDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppEventInfo = new EntityInsertionAdapter<AppEventInfo>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `app_events` (`event_id`,`created`,`updated`,`count`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final AppEventInfo value) {
                // Binds in the column order of the insert.
                statement.bindString(1, value.id);
                statement.bindLong(2, value.created);
                statement.bindLong(3, value.updated);
                statement.bindLong(4, value.count);
            }
        };
        this.__insertionAdapterOfAppEventData = new EntityInsertionAdapter<AppEventData>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `app_events_data` (`event_id`,`key`,`value`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final AppEventData value) {
                statement.bindString(1, value.eventId);
                statement.bindString(2, value.key);
                // bindString does not accept null, so a missing value binds SQL NULL instead.
                if (value.value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.value);
                }
            }
        };
    }

    /**
     * No type converters are needed because every column is a string or an integer.
     */
    public static @NonNull List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Runs any query the caller builds and reads the first column of the first row, for example
     * COUNT(*). The query is not released here.
     */
    @Override
    long queryCount(final SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // An empty result counts as 0.
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
        }
    }

    @Override
    List<AppEventData> loadData(final String id) {
        // Taken from Room's statement pool with one argument slot and released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_events_data WHERE event_id = ?", 1);
        _statement.bindString(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Looked up once outside the loop because each row checks it for null; the other
            // indexes are looked up per row.
            final int _value = _cursor.getColumnIndexOrThrow("value");
            // Sized by the cursor's row count.
            final List<AppEventData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new AppEventData(_cursor.getString(_cursor.getColumnIndexOrThrow("event_id")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("key")),
                        _cursor.isNull(_value) ? null : _cursor.getString(_value)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Shared by loadAllInfos and loadInfo. It releases the statement it is given, so a caller must
     * not reuse that statement.
     */
    private List<AppEventInfo> queryInfos(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<AppEventInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new AppEventInfo(_cursor.getString(_cursor.getColumnIndexOrThrow("event_id")),
                        _cursor.getLong(_cursor.getColumnIndexOrThrow("created")),
                        _cursor.getLong(_cursor.getColumnIndexOrThrow("updated")),
                        _cursor.getInt(_cursor.getColumnIndexOrThrow("count"))));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    List<AppEventInfo> loadAllInfos() {
        // With no ORDER BY, rows come back in no set order.
        return queryInfos(RoomSQLiteQuery.acquire("SELECT * FROM app_events", 0));
    }

    @Override
    AppEventInfo loadInfo(final String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_events WHERE event_id = ?", 1);
        _statement.bindString(1, id);
        final List<AppEventInfo> infos = queryInfos(_statement);
        // Returns null when no row matches, and the first row if several match.
        return infos.isEmpty() ? null : infos.get(0);
    }

    @Override
    void insertInfo(final AppEventInfo info) {
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful runs only after the insert, so an exception makes
        // endTransaction roll back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppEventInfo.insert(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    void insertData(final List<AppEventData> data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes into one transaction, so a failure part way through writes none
            // of it. An empty list commits with nothing written.
            __insertionAdapterOfAppEventData.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
