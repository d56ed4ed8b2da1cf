/*
 * Reads and writes rows of the session table and loads sessions together with their events, and
 * with their version when asked. Single-row writes use insert-or-replace, delete and
 * update-or-abort adapters keyed by id, each batch inside one transaction. Reads bind string
 * arguments with statement and map rows in query, which the version DAO also calls. The
 * full-session reads run one session query and then one event query per session through
 * EventDao_Impl.ofSession, all in one transaction so the lists come from a single snapshot. Event
 * updates go through a local adapter and EventDao_Impl.update.
 */
package com.brivirel.am4.core.local.db.session;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.am4.core.local.db.DateConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Room data access for the session table and the sessions' relations (their events and version).
 */
public final class SessionDao_Impl extends SessionDao {
    /**
     * Static because the static helpers bindSession and query use it.
     */
    private static final DateConverter __dateConverter = new DateConverter();

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<UserSessionEntity> __insertionAdapterOfUserSessionEntity;
    private final EntityDeletionOrUpdateAdapter<UserSessionEntity> __deletionAdapterOfUserSessionEntity;
    private final EntityDeletionOrUpdateAdapter<UserSessionEntity> __updateAdapterOfUserSessionEntity;
    /**
     * The same statement and binding as the event DAO's update adapter. It is held here so
     * updateEvents can run EventDao_Impl.update without needing an EventDao instance.
     */
    private final EntityDeletionOrUpdateAdapter<EventEntity> __updateAdapterOfEventEntity;

    public SessionDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserSessionEntity = new EntityInsertionAdapter<UserSessionEntity>(__db) {
            @Override
            protected String createQuery() {
                // The seven columns are in the order that bindSession binds them; a row with the
                // same id is replaced whole.
                return "INSERT OR REPLACE INTO `session` (`id`,`start_date`,`end_date`,`number_in_app`,`number_in_version`,`is_reported`,`version_number`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final UserSessionEntity value) {
                bindSession(statement, value);
            }
        };
        this.__deletionAdapterOfUserSessionEntity = new EntityDeletionOrUpdateAdapter<UserSessionEntity>(__db) {
            @Override
            protected String createQuery() {
                // Only the id is bound, so any entity with a matching id deletes that row.
                return "DELETE FROM `session` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final UserSessionEntity value) {
                statement.bindString(1, value.getId());
            }
        };
        this.__updateAdapterOfUserSessionEntity = new EntityDeletionOrUpdateAdapter<UserSessionEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `session` SET `id` = ?,`start_date` = ?,`end_date` = ?,`number_in_app` = ?,`number_in_version` = ?,`is_reported` = ?,`version_number` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final UserSessionEntity value) {
                bindSession(statement, value);
                // Position 8 is the WHERE id, after the seven SET columns that bindSession fills.
                statement.bindString(8, value.getId());
            }
        };
        this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `event` SET `id` = ?,`type` = ?,`date` = ?,`is_reported` = ?,`session_id` = ?,`data` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final EventEntity value) {
                EventDao_Impl.bindEvent(statement, value);
                statement.bindString(7, value.getId());
            }
        };
    }

    /**
     * Binds the seven columns in table order. It is shared by the insert and update adapters, so
     * their positions stay aligned.
     */
    private static void bindSession(final SupportSQLiteStatement statement, final UserSessionEntity value) {
        statement.bindString(1, value.getId());
        statement.bindLong(2, __dateConverter.dateToTimestamp(value.getStartDate()));
        // The end date can be missing, for example while a session is still open. The converter's
        // null result is then written as SQL NULL; binding it as a long is not possible.
        final Long _endDate = __dateConverter.dateToTimestamp(value.getEndDate());
        if (_endDate == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, _endDate);
        }
        statement.bindLong(4, value.getNumberInApp());
        statement.bindLong(5, value.getNumberInVersion());
        // Stored as 1 or 0. query reads any nonzero value as true, and the unreported-session
        // query filters on 0.
        statement.bindLong(6, value.isReported() ? 1 : 0);
        // The version number links the session to a version row; sessionsCountInVersion and the
        // version DAO's session lookup match on this column.
        statement.bindString(7, value.getVersionNumber());
    }

    /** Runs the query and reads each row as a session; the cursor and query are released. */
    static List<UserSessionEntity> query(final RoomDatabase db, final RoomSQLiteQuery statement) {
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, statement, false, null);
        try {
            // Looked up once because the row loop needs this index twice: once for isNull and once
            // for getLong.
            final int _endDate = _cursor.getColumnIndexOrThrow("end_date");
            final List<UserSessionEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new UserSessionEntity(
                        _cursor.getString(_cursor.getColumnIndexOrThrow("id")),
                        __dateConverter.fromTimestamp(_cursor.getLong(_cursor.getColumnIndexOrThrow("start_date"))),
                        __dateConverter.fromTimestamp(_cursor.isNull(_endDate) ? null : _cursor.getLong(_endDate)),
                        _cursor.getInt(_cursor.getColumnIndexOrThrow("number_in_app")),
                        _cursor.getInt(_cursor.getColumnIndexOrThrow("number_in_version")),
                        _cursor.getInt(_cursor.getColumnIndexOrThrow("is_reported")) != 0,
                        _cursor.getString(_cursor.getColumnIndexOrThrow("version_number"))));
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Binds each string at positions 1, 2, and so on. The session queries here take only text
     * arguments.
     */
    private static RoomSQLiteQuery statement(final String sql, final String... args) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            _statement.bindString(i + 1, args[i]);
        }
        return _statement;
    }

    /**
     * Reads the first column of the first row, or gives 0 when there is no row. A COUNT query
     * always returns one row, so the fallback only covers an empty cursor.
     */
    private int count(final RoomSQLiteQuery statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    /** Sessions with their events, read in one transaction. */
    private List<FullSessionEntity> fullSessions(final RoomSQLiteQuery statement) {
        // One transaction makes the session rows and each session's events a single consistent
        // read. With N sessions this runs 1 + N queries.
        __db.beginTransaction();
        try {
            final List<FullSessionEntity> _result = new ArrayList<>();
            for (UserSessionEntity session : query(__db, statement)) {
                // Each FullSessionEntity pairs the session with its own event list. A session
                // without events gets an empty list.
                _result.add(new FullSessionEntity(session, EventDao_Impl.ofSession(__db, session.getId())));
            }
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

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
    public void insert(final UserSessionEntity... obj) {
        inTransaction(() -> __insertionAdapterOfUserSessionEntity.insert(obj));
    }

    @Override
    public void insertAll(final List<? extends UserSessionEntity> objs) {
        inTransaction(() -> __insertionAdapterOfUserSessionEntity.insert(objs));
    }

    @Override
    public void delete(final UserSessionEntity... obj) {
        inTransaction(() -> __deletionAdapterOfUserSessionEntity.handleMultiple(obj));
    }

    @Override
    public void deleteAll(final List<? extends UserSessionEntity> objs) {
        inTransaction(() -> __deletionAdapterOfUserSessionEntity.handleMultiple(objs));
    }

    @Override
    public void update(final UserSessionEntity... obj) {
        // Arrays.asList wraps the varargs before handleMultiple runs them one by one inside the
        // transaction.
        inTransaction(() -> __updateAdapterOfUserSessionEntity.handleMultiple(Arrays.asList(obj)));
    }

    @Override
    public void updateAll(final List<? extends UserSessionEntity> objs) {
        inTransaction(() -> __updateAdapterOfUserSessionEntity.handleMultiple(objs));
    }

    @Override
    public void updateEvents(final List<EventEntity> events) {
        // EventDao_Impl.update opens its own transaction, so all the given events are written
        // together or rolled back together.
        EventDao_Impl.update(__db, __updateAdapterOfEventEntity, events);
    }

    @Override
    public void updateFullSession(final List<UserSessionEntity> sessions, final List<? extends List<EventEntity>> events) {
        // The inherited body runs inside this one transaction, so all its writes commit together,
        // and an exception rolls them all back.
        __db.beginTransaction();
        try {
            super.updateFullSession(sessions, events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public FullSessionEntity getFullSession(final String id) {
        final List<FullSessionEntity> sessions = fullSessions(statement("SELECT * FROM session WHERE id=?", id));
        // Only the first match is returned, and null when no session has this id.
        return sessions.isEmpty() ? null : sessions.get(0);
    }

    @Override
    public List<FullSessionEntity> getAllFullSessions() {
        return fullSessions(statement("SELECT * FROM session"));
    }

    @Override
    public List<UserSessionEntity> getAllSessions() {
        return query(__db, statement("SELECT * FROM session"));
    }

    @Override
    public List<VersionedFullSessionEntity> getAllNotReportedFullSessions() {
        // Like fullSessions, but it also loads each session's version row. For N unreported
        // sessions this runs 1 + 2N queries in one transaction. The version is null when no
        // version row has the session's number.
        __db.beginTransaction();
        try {
            final List<VersionedFullSessionEntity> _result = new ArrayList<>();
            for (UserSessionEntity session : query(__db, statement("SELECT * FROM session WHERE is_reported=0"))) {
                _result.add(new VersionedFullSessionEntity(session,
                        EventDao_Impl.ofSession(__db, session.getId()),
                        VersionDao_Impl.version(__db, session.getVersionNumber())));
            }
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int sessionsCount() {
        // COUNT(id) counts the rows whose id is not NULL.
        return count(statement("SELECT COUNT(id) FROM session"));
    }

    @Override
    public int sessionsCountInVersion(final String versionNumber) {
        // Counts only the sessions stored with exactly this version number.
        return count(statement("SELECT COUNT(id) FROM session WHERE version_number=?", versionNumber));
    }

    @Override
    public UserSessionEntity getSession(final String id) {
        final List<UserSessionEntity> sessions = query(__db, statement("SELECT * FROM session WHERE id=?", id));
        // Only the first match is returned, and null when there is none.
        return sessions.isEmpty() ? null : sessions.get(0);
    }
}
