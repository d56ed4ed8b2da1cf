/*
 * Stores session events in session_stats and answers counts and lookups over them. The constructor
 * builds one insertion adapter that binds an event's id, its date in epoch milliseconds and its
 * state code, and insert runs that adapter inside a transaction. Each read builds a query, most of
 * them filtered on session_event 101, and hands it to queryInt or queryEvents. Those two run the
 * query, map the cursor, then close the cursor and release the query.
 */
package com.brivirel.android.sessiontracker.stats;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.sessiontracker.converter.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The queries of {@link SessionEventDao} on the session_stats table; dates are stored as epoch
 * milliseconds through {@link DateConverter}.
 */
public final class SessionEventDao_Impl implements SessionEventDao {
    private final RoomDatabase __db;
    private final DateConverter __dateConverter = new DateConverter();
    private final EntityInsertionAdapter<SessionEvent> __insertionAdapterOfSessionEvent;

    public SessionEventDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSessionEvent = new EntityInsertionAdapter<SessionEvent>(__db) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns the next autoincrement id:
                // an event with id 0 gets a new row, and one with id 7 keeps 7. OR ABORT fails the
                // insert if id 7 already exists.
                return "INSERT OR ABORT INTO `session_stats` (`id`,`event_date`,`session_event`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final SessionEvent value) {
                statement.bindLong(1, value.getId());
                // A null date is bound as SQL NULL, which the NOT NULL event_date column rejects,
                // so the insert throws.
                final Long _tmp = __dateConverter.dateToTimestamp(value.getDate());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                statement.bindLong(3, value.getSessionEvent());
            }
        };
    }

    public static @NonNull List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final SessionEvent sessionEvent) {
        // The row commits only if the insert returns, because endTransaction without
        // setTransactionSuccessful rolls back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSessionEvent.insert(sessionEvent);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int getCurrentSessionNumber() {
        // Counts every start row; three rows with state 101 and two with state 200 give 3.
        return queryInt(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM session_stats WHERE session_event=101", 0));
    }

    @Override
    public SessionEvent getLatestStartSessionEvent() {
        // The newest start by event_date, or null when no start row exists.
        final List<SessionEvent> events = queryEvents(RoomSQLiteQuery.acquire(
                "SELECT * FROM session_stats WHERE session_event=101 ORDER BY event_date DESC LIMIT 1", 0));
        return events.isEmpty() ? null : events.get(0);
    }

    @Override
    public List<SessionEvent> getAll() {
        return queryEvents(RoomSQLiteQuery.acquire("SELECT * FROM session_stats", 0));
    }

    @Override
    public Date getFirstSessionDate() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT event_date FROM session_stats WHERE session_event=101 ORDER BY event_date ASC LIMIT 1", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Null when there is no start row or its stored date is NULL; otherwise the earliest
            // start date.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                return __dateConverter.fromTimestamp(_cursor.getLong(0));
            }
            return null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getSessionNumberFromDate(final long date) {
        // Counts starts at or after date, inclusive, in epoch milliseconds; starts at 1000, 2000
        // and 3000 with a date of 2000 give 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM session_stats WHERE session_event=101 AND event_date>=?", 1);
        _statement.bindLong(1, date);
        return queryInt(_statement);
    }

    private int queryInt(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An empty result gives 0; otherwise the first column of the first row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            // The cursor and the query are freed even when reading throws, so the RoomSQLiteQuery
            // goes back to its pool.
            _cursor.close();
            _statement.release();
        }
    }

    private List<SessionEvent> queryEvents(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name, and the lookup throws if the query lacks
            // a column.
            final int _id = _cursor.getColumnIndexOrThrow("id");
            final int _date = _cursor.getColumnIndexOrThrow("event_date");
            final int _event = _cursor.getColumnIndexOrThrow("session_event");
            final List<SessionEvent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL date hands null to the converter instead of reading the column as 0.
                final Date date = __dateConverter.fromTimestamp(_cursor.isNull(_date) ? null : _cursor.getLong(_date));
                _result.add(new SessionEvent(_cursor.getLong(_id), date, _cursor.getInt(_event)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
