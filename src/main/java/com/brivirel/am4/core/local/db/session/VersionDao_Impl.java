/*
 * Reads and writes rows of the version table, keyed by number, and loads versions with their
 * sessions and each session's events. The writes use insert-or-replace, delete and update-or-abort
 * adapters, each batch in one transaction. query maps rows and skips rows without a number.
 * version is also the lookup the session DAO uses for its versioned sessions. fullVersions nests
 * three reads in one transaction: this class's query, then SessionDao_Impl.query per version, then
 * EventDao_Impl.ofSession per session.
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
import java.util.List;

/**
 * Room data access for the version table and each version's sessions with their events.
 */
public final class VersionDao_Impl extends VersionDao {
    /**
     * Static because the static helper query uses it to read dates.
     */
    private static final DateConverter __dateConverter = new DateConverter();

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<VersionEntity> __insertionAdapterOfVersionEntity;
    private final EntityDeletionOrUpdateAdapter<VersionEntity> __deletionAdapterOfVersionEntity;
    private final EntityDeletionOrUpdateAdapter<VersionEntity> __updateAdapterOfVersionEntity;

    public VersionDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVersionEntity = new EntityInsertionAdapter<VersionEntity>(__db) {
            @Override
            protected String createQuery() {
                // A version with a number that is already stored replaces that row, including its
                // date.
                return "INSERT OR REPLACE INTO `version` (`number`,`date`) VALUES (?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final VersionEntity value) {
                statement.bindString(1, value.getNumber());
                statement.bindLong(2, __dateConverter.dateToTimestamp(value.getDate()));
            }
        };
        this.__deletionAdapterOfVersionEntity = new EntityDeletionOrUpdateAdapter<VersionEntity>(__db) {
            @Override
            protected String createQuery() {
                // Only the number is bound, so any entity with a matching number deletes the row.
                return "DELETE FROM `version` WHERE `number` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final VersionEntity value) {
                statement.bindString(1, value.getNumber());
            }
        };
        this.__updateAdapterOfVersionEntity = new EntityDeletionOrUpdateAdapter<VersionEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `version` SET `number` = ?,`date` = ? WHERE `number` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final VersionEntity value) {
                statement.bindString(1, value.getNumber());
                statement.bindLong(2, __dateConverter.dateToTimestamp(value.getDate()));
                // Position 3 is the WHERE number. It is bound from the same field as position 1,
                // so the key never changes through this update.
                statement.bindString(3, value.getNumber());
            }
        };
    }

    /** Runs the query and reads each row as a version; a row without a number (an empty MIN) is skipped. */
    private static List<VersionEntity> query(final RoomDatabase db, final RoomSQLiteQuery statement) {
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, statement, false, null);
        try {
            // Both indexes are read once before the loop. The query must return columns named
            // number and date, which is why firstVersion aliases MIN(date) as date.
            final int _number = _cursor.getColumnIndexOrThrow("number");
            final int _date = _cursor.getColumnIndexOrThrow("date");
            final List<VersionEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // On an empty table the MIN query returns one row with NULL values. That row is
                // dropped here, so firstVersion sees an empty list and returns null.
                if (!_cursor.isNull(_number)) {
                    _result.add(new VersionEntity(_cursor.getString(_number), __dateConverter.fromTimestamp(_cursor.getLong(_date))));
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Binds each string at positions 1, 2, and so on. The version queries and the nested session
     * lookup take only text.
     */
    private static RoomSQLiteQuery statement(final String sql, final String... args) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            _statement.bindString(i + 1, args[i]);
        }
        return _statement;
    }

    /** The version of this number, or null; also the version relation of the session DAO. */
    static VersionEntity version(final RoomDatabase db, final String number) {
        // Only the first match is returned, and null when no version has this number.
        final List<VersionEntity> versions = query(db, statement("SELECT * FROM version WHERE number=?", number));
        return versions.isEmpty() ? null : versions.get(0);
    }

    /** Versions with their sessions and each session's events, read in one transaction. */
    private List<FullVersionEntity> fullVersions(final RoomSQLiteQuery statement) {
        // For V versions holding S sessions, this runs 1 + V + S queries. One transaction keeps
        // the versions, sessions and events a single consistent read.
        __db.beginTransaction();
        try {
            final List<FullVersionEntity> _result = new ArrayList<>();
            for (VersionEntity version : query(__db, statement)) {
                final List<FullSessionEntity> sessions = new ArrayList<>();
                // Each nested query gets its own statement from this class's helper, and
                // SessionDao_Impl.query releases it after reading.
                for (UserSessionEntity session : SessionDao_Impl.query(__db,
                        statement("SELECT * FROM `session` WHERE `version_number` = ?", version.getNumber()))) {
                    sessions.add(new FullSessionEntity(session, EventDao_Impl.ofSession(__db, session.getId())));
                }
                // A version with no sessions still appears, with an empty session list.
                _result.add(new FullVersionEntity(version, sessions));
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
    public void insert(final VersionEntity... obj) {
        inTransaction(() -> __insertionAdapterOfVersionEntity.insert(obj));
    }

    @Override
    public void insertAll(final List<? extends VersionEntity> objs) {
        inTransaction(() -> __insertionAdapterOfVersionEntity.insert(objs));
    }

    @Override
    public void delete(final VersionEntity... obj) {
        inTransaction(() -> __deletionAdapterOfVersionEntity.handleMultiple(obj));
    }

    @Override
    public void deleteAll(final List<? extends VersionEntity> objs) {
        inTransaction(() -> __deletionAdapterOfVersionEntity.handleMultiple(objs));
    }

    @Override
    public void update(final VersionEntity... obj) {
        // The varargs array goes straight to handleMultiple, which runs one update per element.
        inTransaction(() -> __updateAdapterOfVersionEntity.handleMultiple(obj));
    }

    @Override
    public void updateAll(final List<? extends VersionEntity> objs) {
        inTransaction(() -> __updateAdapterOfVersionEntity.handleMultiple(objs));
    }

    @Override
    public VersionEntity getVersion(final String number) {
        return version(__db, number);
    }

    @Override
    public VersionEntity firstVersion() {
        // For a bare column beside MIN, SQLite takes its value from the row that holds the
        // minimum. With "1.0" dated 1000 and "1.1" dated 2000, the result is (1000, "1.0"). Ties
        // return the number of one of the tied rows.
        final List<VersionEntity> versions = query(__db, statement("SELECT MIN(date) as date, number FROM version"));
        return versions.isEmpty() ? null : versions.get(0);
    }

    @Override
    public FullVersionEntity getFullVersion(final String number) {
        final List<FullVersionEntity> versions = fullVersions(statement("SELECT * FROM version WHERE number=?", number));
        // Only the first match is returned, and null when no version has this number.
        return versions.isEmpty() ? null : versions.get(0);
    }

    @Override
    public List<FullVersionEntity> getFullVersions() {
        // Returns every version, each with its sessions and their events.
        return fullVersions(statement("SELECT * FROM version"));
    }
}
