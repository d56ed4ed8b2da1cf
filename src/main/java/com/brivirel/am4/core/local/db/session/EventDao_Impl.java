/*
 * Reads and writes rows of the event table through the Room database passed to the constructor.
 * Writes go through three statement adapters built once in the constructor: insert-or-replace,
 * delete by id, and update-or-abort by id. Each batch call runs in one transaction, so an
 * exception on any row rolls back the whole batch. Reads build a RoomSQLiteQuery with statement,
 * which binds arguments by position, and pass it to query, which maps each row back to an
 * EventEntity and then closes the cursor and releases the query. bindEvent, update, query and
 * ofSession are package-visible statics, so the session and version DAOs reuse the same column
 * binding and row mapping.
 */
package com.brivirel.am4.core.local.db.session;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.am4.core.local.db.DateConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Room data access for the event table; types are stored through {@link EventTypeConverter} and
 * dates as epoch milliseconds through {@link DateConverter}.
 */
public final class EventDao_Impl extends EventDao {
    /**
     * Static because the static helpers bindEvent, query and statement use it, and they have no
     * instance to read a field from; the type converter below is static for the same reason.
     */
    private static final DateConverter __dateConverter = new DateConverter();
    private static final EventTypeConverter __eventTypeConverter = new EventTypeConverter();

    /**
     * Every adapter and query of this instance runs against this database and opens its
     * transactions on it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;
    private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;
    private final EntityDeletionOrUpdateAdapter<EventEntity> __updateAdapterOfEventEntity;

    public EventDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means an event whose id already has a row replaces that whole row
        // instead of failing the insert.
        this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `event` (`id`,`type`,`date`,`is_reported`,`session_id`,`data`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final EventEntity value) {
                // Binds through bindEvent so the insert and update statements share the same
                // column positions 1 to 6.
                bindEvent(statement, value);
            }
        };
        // Only the id is bound, so any entity with a matching id deletes the row whatever its
        // other fields hold; an id with no row deletes nothing.
        this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `event` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final EventEntity value) {
                statement.bindString(1, value.getId());
            }
        };
        this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
            @Override
            protected String createQuery() {
                // The id appears twice: once as a SET column and once in the WHERE clause. A
                // conflict aborts the statement, while an id with no row just changes nothing.
                return "UPDATE OR ABORT `event` SET `id` = ?,`type` = ?,`date` = ?,`is_reported` = ?,`session_id` = ?,`data` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final EventEntity value) {
                bindEvent(statement, value);
                // Position 7 is the WHERE id, after the six SET columns that bindEvent fills. An
                // event with id "e1" binds "e1" at both 1 and 7, so the row keeps its key.
                statement.bindString(7, value.getId());
            }
        };
    }

    /** Binds the six columns in table order; also used by the session DAO's event updates. */
    static void bindEvent(final SupportSQLiteStatement statement, final EventEntity value) {
        statement.bindString(1, value.getId());
        // The type is stored as the converter's text, and query reads it back through fromString
        // on the same converter.
        statement.bindString(2, __eventTypeConverter.toString(value.getType()));
        // The date is stored as a long, and statement binds Date arguments the same way, so date>?
        // comparisons work on the same scale.
        statement.bindLong(3, __dateConverter.dateToTimestamp(value.getDate()));
        // SQLite has no boolean type, so true is stored as 1 and false as 0. query treats any
        // nonzero value as true, and notReportedEvents filters on 0.
        statement.bindLong(4, value.isReported() ? 1 : 0);
        statement.bindString(5, value.getSessionId());
        statement.bindString(6, value.getData());
    }

    /** Runs the update statement for each given event in one transaction. */
    static void update(final RoomDatabase db, final EntityDeletionOrUpdateAdapter<EventEntity> adapter,
                       final Iterable<? extends EventEntity> events) {
        // Room's check that this blocking call is not made from inside a coroutine transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs the update statement once for each element. The count of changed rows that it
            // returns is not used.
            adapter.handleMultiple(events);
            // The transaction is marked successful only after every row has run. If an exception
            // occurs first, endTransaction rolls back all the rows.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Runs the query and reads each row as an event; the cursor and query are released. */
    static List<EventEntity> query(final RoomDatabase db, final RoomSQLiteQuery statement) {
        db.assertNotSuspendingTransaction();
        // false means the cursor is read directly instead of copied first; null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(db, statement, false, null);
        try {
            // The row count only sets the list's starting capacity.
            final List<EventEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each column index is looked up by name, so a query may list columns in any order
                // but must return all six; a missing one makes getColumnIndexOrThrow throw.
                _result.add(new EventEntity(
                        _cursor.getString(_cursor.getColumnIndexOrThrow("id")),
                        __eventTypeConverter.fromString(_cursor.getString(_cursor.getColumnIndexOrThrow("type"))),
                        __dateConverter.fromTimestamp(_cursor.getLong(_cursor.getColumnIndexOrThrow("date"))),
                        _cursor.getInt(_cursor.getColumnIndexOrThrow("is_reported")) != 0,
                        _cursor.getString(_cursor.getColumnIndexOrThrow("session_id")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("data"))));
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the query returns the query to Room's pool.
            // Each caller therefore builds a new statement per call and must not reuse one after
            // query returns.
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Binds args at positions 1, 2, and so on. A Date is bound as a long through the converter,
     * and anything else is cast to String, so any other type throws ClassCastException. For
     * ("type=? AND date>?", "custom", d), text is bound at 1 and d's long at 2.
     */
    private static RoomSQLiteQuery statement(final String sql, final Object... args) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Date) {
                _statement.bindLong(i + 1, __dateConverter.dateToTimestamp((Date) args[i]));
            } else {
                _statement.bindString(i + 1, (String) args[i]);
            }
        }
        return _statement;
    }

    /** Events of one session, for the relations the session DAOs load. */
    static List<EventEntity> ofSession(final RoomDatabase db, final String sessionId) {
        // Used by the session and version DAOs to fill each session's event list, one query per
        // session.
        return query(db, statement("SELECT * FROM `event` WHERE `session_id` = ?", sessionId));
    }

    /**
     * Shared wrapper for the insert and delete calls, which commit their whole batch together or
     * roll it back.
     */
    private void inTransaction(final Runnable block) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            block.run();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final EventEntity... obj) {
        // The varargs array goes to the adapter as is; every event is inserted in the same
        // transaction.
        inTransaction(() -> __insertionAdapterOfEventEntity.insert(obj));
    }

    @Override
    public void insertAll(final List<? extends EventEntity> objs) {
        inTransaction(() -> __insertionAdapterOfEventEntity.insert(objs));
    }

    @Override
    public void delete(final EventEntity... obj) {
        inTransaction(() -> __deletionAdapterOfEventEntity.handleMultiple(obj));
    }

    @Override
    public void deleteAll(final List<? extends EventEntity> objs) {
        inTransaction(() -> __deletionAdapterOfEventEntity.handleMultiple(objs));
    }

    @Override
    public void update(final EventEntity... obj) {
        // Arrays.asList wraps the varargs so the shared static update, which takes an Iterable,
        // can be used.
        update(__db, __updateAdapterOfEventEntity, Arrays.asList(obj));
    }

    @Override
    public void updateAll(final List<? extends EventEntity> objs) {
        update(__db, __updateAdapterOfEventEntity, objs);
    }

    @Override
    public EventEntity getEvent(final String id) {
        final List<EventEntity> events = query(__db, statement("SELECT * FROM event WHERE id=?", id));
        // Only the first matching row is returned, and null when no row matches.
        return events.isEmpty() ? null : events.get(0);
    }

    @Override
    public List<EventEntity> getEvents(final List<String> ids) {
        // Builds "id IN(" plus one placeholder per id plus ")". With three ids the SQL ends
        // "IN(?,?,?)", and the ids are bound at positions 1 to 3 in list order.
        final StringBuilder _sql = StringUtil.newStringBuilder();
        _sql.append("SELECT * FROM event WHERE id IN(");
        StringUtil.appendPlaceholders(_sql, ids.size());
        _sql.append(")");
        // toArray yields the ids as Objects, and statement binds each one as a String.
        return query(__db, statement(_sql.toString(), ids.toArray()));
    }

    @Override
    public List<EventEntity> getEventsByType(final String type) {
        return query(__db, statement("SELECT * FROM event WHERE type=?", type));
    }

    @Override
    public List<EventEntity> getEventsByType(final String type, final Date sinceDate) {
        // The comparison is strict, so an event dated exactly at sinceDate is left out.
        return query(__db, statement("SELECT * FROM event WHERE type=? AND date>?", type, sinceDate));
    }

    @Override
    public List<EventEntity> getEventsByTypeInSession(final String type, final String sessionId) {
        return query(__db, statement("SELECT * FROM event WHERE type=? AND session_id=?", type, sessionId));
    }

    @Override
    public List<EventEntity> getEventsByTypeInSession(final String type, final String sessionId, final Date sinceDate) {
        return query(__db, statement("SELECT * FROM event WHERE type=? AND session_id=? AND date>?", type, sessionId, sinceDate));
    }

    @Override
    public List<EventEntity> notReportedEvents(final String sessionId) {
        // is_reported=0 matches how bindEvent stores false.
        return query(__db, statement("SELECT * FROM event WHERE session_id=? AND is_reported=0", sessionId));
    }
}
