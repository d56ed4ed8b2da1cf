/*
 * Stores alarms in Realm behind the AlarmDao contract, pairing each public method with a private
 * helper that RxRealm runs against a Realm instance. Reads build async Realm queries and give
 * RxRealm a mapping step that turns AlarmRealm rows into Alarm values through the shared
 * AlarmMapper. Writes look rows up by the alarmId field and change them inside RxRealm
 * transactions. The fired and stopped transitions share resetAfterRing so ring and snooze fields
 * stay consistent. insertAlarm alone begins and ends its own transaction.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.adapter.mapper.AlarmMapper;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.impl.RxRealm;
import com.brivirel.gm.data.impl.entity.AlarmRealm;
import com.brivirel.gm.util.Optional;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class AlarmDaoImpl implements AlarmDao {
    /**
     * Converts Alarm to and from AlarmRealm, singly and as lists; it is set once in the
     * constructor and used by every read and by add, update and setAlarmFired.
     */
    private AlarmMapper alarmMapper;

    public AlarmDaoImpl(final AlarmMapper alarmMapper) {
        this.alarmMapper = alarmMapper;
    }

    @Override
    public Single<Alarm> add(Alarm entity) {
        // insertAlarm begins, commits or cancels its own transaction, and the Single emits the
        // Alarm it returns carrying the newly assigned id.
        return RxRealm.single(db -> insertAlarm(entity, (Realm) db));
    }

    @Override
    public Completable update(Alarm entity) {
        return RxRealm.transaction(db -> updateAlarm(entity, (Realm) db));
    }

    @Override
    public Observable<List<Alarm>> getAllActiveSorted() {
        return RxRealm.queryList(db -> queryActiveSortedByEditTime((Realm) db), realmAlarms -> mapActiveAlarms((RealmResults) realmAlarms));
    }

    @Override
    public Observable<List<Alarm>> getAllSortedSnoozedAlarms() {
        return RxRealm.queryList(db -> querySnoozedActive((Realm) db), realmAlarms -> mapSnoozedAlarms((RealmResults) realmAlarms));
    }

    @Override
    public Observable<List<Alarm>> getAllSorted() {
        return RxRealm.queryList(db -> queryAllSortedById((Realm) db), realmAlarms -> mapAllAlarms((RealmResults) realmAlarms));
    }

    @Override
    public Observable<Optional<Alarm>> get(final long alarmId) {
        // The lookup uses findFirstAsync, so the AlarmRealm handed to RxRealm may not be loaded
        // yet; each mapped emission is wrapped in an Optional by toOptional.
        return RxRealm.queryObject(
            db -> findAlarmRealm(alarmId, (Realm) db),
            alarmRealm -> toOptional((AlarmRealm) alarmRealm)
        );
    }

    @Override
    public Completable delete(long alarmId) {
        return RxRealm.transaction(db -> deleteAlarm(alarmId, (Realm) db));
    }

    @Override
    public Completable setAlarmStopped(long alarmId, long stopAt) {
        return RxRealm.transaction(db -> stopAlarm(alarmId, stopAt, (Realm) db));
    }

    @Override
    public Single<Optional<Alarm>> setAlarmFired(final long alarmId, final long[] relatedAlarmIds, final long rangTime) {
        return RxRealm.transactionSingle(db -> markAlarmsFired(alarmId, rangTime, relatedAlarmIds, (Realm) db));
    }

    @Override
    public Completable setAlarmSnoozed(long alarmId, long snoozeStartTime) {
        return RxRealm.transaction(db -> snoozeAlarm(alarmId, snoozeStartTime, (Realm) db));
    }

    @Override
    public Completable setAlarmActivation(long alarmId, boolean activate) {
        // Only setActivation's field changes run inside the transaction; if no row has this
        // alarmId, the Completable still completes with nothing changed.
        return consumeAlarmInTransaction(alarmId, alarmRealm -> setActivation(activate, (AlarmRealm) alarmRealm));
    }

    @Override
    public Completable setNextRingTime(long alarmId, long nextRingTime, long[] alarmIdsToUpdate) {
        return RxRealm.transaction(db -> setNextRingTimes(alarmId, alarmIdsToUpdate, nextRingTime, (Realm) db));
    }

    /**
     * Whole-object write: the stored row takes every mapped field of the given Alarm, not just the
     * ones that changed.
     */
    private void updateAlarm(Alarm alarm, Realm db) {
        AlarmRealm alarmRealm = alarmMapper.map(alarm);
        db.insertOrUpdate(alarmRealm);
    }

    private void setNextRingTimes(long alarmId, long[] alarmIdsToUpdate, long nextRingTime, Realm db) {
        RealmQuery base = db.where(AlarmRealm.class).equalTo("alarmId", alarmId);
        RealmQuery query;
        // the given alarm plus any related alarms
        if (alarmIdsToUpdate != null && alarmIdsToUpdate.length > 0) {
            final Long[] ids = boxIds(alarmIdsToUpdate);
            query = base.or().in("alarmId", ids);
        } else {
            query = base;
        }
        // Ids with no matching row are simply absent from the results, so unknown ids are skipped.
        for (AlarmRealm alarmRealm : (Iterable<AlarmRealm>) query.findAll()) {
            alarmRealm.setNextRingTime(nextRingTime);
        }
    }

    private void stopAlarm(long alarmId, long stopAt, Realm db) {
        AlarmRealm alarmRealm = (AlarmRealm) db.where(AlarmRealm.class)
                .equalTo("alarmId", alarmId)
                .findFirst();
        // An unknown alarmId returns without writing, and the transaction still completes.
        if (alarmRealm == null) {
            return;
        }
        resetAfterRing(alarmRealm, stopAt);
    }


    private Alarm insertAlarm(Alarm alarm, Realm db) {
        // Begins its own transaction, so it must not be called while this Realm is already in one.
        db.beginTransaction();
        try {
            // next id is one past the current maximum
            Number candidate = db.where(AlarmRealm.class)
                    .max("alarmId");
            // Example: with stored ids 3 and 41 the max is 41 and the new alarm gets 42; an empty
            // table gives a null max and the first alarm gets 1; deleting 42 and adding again
            // yields 42 once more.
            long alarmId = candidate == null ? 1 : candidate.longValue() + 1;
            AlarmRealm model = alarmMapper.map(alarm);
            model.setAlarmId(alarmId);
            db.copyToRealm(model);
            db.commitTransaction();
            // model is the object that now carries the new id; copyToRealm stored a managed copy
            // of it, and model itself is mapped back to an Alarm after the commit.
            return alarmMapper.map(model);
        } catch (Throwable t) {
            // Any failure, including from the mapper, reaches this catch and is rethrown after
            // db.cancelTransaction().
            db.cancelTransaction();
            throw t;
        }
    }

    private static void deleteAlarm(long alarmId, Realm db) {
        AlarmRealm alarmRealm = (AlarmRealm) db.where(AlarmRealm.class)
                .equalTo("alarmId", alarmId)
                .findFirst();
        if (alarmRealm != null) {
            // Unknown ids are ignored, so deleting the same id twice completes both times.
            alarmRealm.deleteFromRealm();
        }
    }

    private static AlarmRealm findAlarmRealm(long alarmId, Realm db) {
        return (AlarmRealm) db.where(AlarmRealm.class)
                .equalTo("alarmId", alarmId)
                .findFirstAsync();
    }

    private Optional toOptional(AlarmRealm alarmRealm) {
        return new Optional<>(alarmMapper.map(alarmRealm));
    }

    private static RealmResults queryActiveSortedByEditTime(Realm db) {
        // Active alarms only, most recently edited first: an alarm with a larger editedAt sorts
        // above one with a smaller value.
        return db.where(AlarmRealm.class)
                .equalTo("isActive", Boolean.TRUE)
                .sort("editedAt", Sort.DESCENDING)
                .findAllAsync();
    }

    /**
     * mapActiveAlarms, mapAllAlarms and mapSnoozedAlarms all delegate to the same mapListFromDb
     * call; only the query they follow differs.
     */
    private List mapActiveAlarms(RealmResults alarmRealm) {
        return alarmMapper.mapListFromDb(alarmRealm);
    }

    private static RealmResults queryAllSortedById(Realm db) {
        // All alarms regardless of isActive, highest alarmId first, which with insertAlarm's
        // max-plus-one numbering puts the latest added first.
        return db.where(AlarmRealm.class)
                .sort("alarmId", Sort.DESCENDING)
                .findAllAsync();
    }

    private List mapAllAlarms(RealmResults alarmRealm) {
        return alarmMapper.mapListFromDb(alarmRealm);
    }

    private static RealmResults querySnoozedActive(Realm db) {
        // Active alarms with any non-zero snoozedAt; resetAfterRing and deactivation both set
        // snoozedAt to 0, which drops an alarm from this list. No sort order is applied.
        return db.where(AlarmRealm.class)
                .equalTo("isActive", Boolean.TRUE)
                .notEqualTo("snoozedAt", 0)
                .findAllAsync();
    }

    private List mapSnoozedAlarms(RealmResults alarmRealm) {
        return alarmMapper.mapListFromDb(alarmRealm);
    }

    /**
     * Turning on clears lastRingTime; turning off clears snoozedAt. Example: a snoozed alarm
     * switched off ends with isActive false and snoozedAt 0, while lastRingTime keeps its value.
     */
    private static void setActivation(boolean activate, AlarmRealm alarmRealm) {
        alarmRealm.setActive(activate);
        if (activate) {
            alarmRealm.setLastRingTime(0);
        }
        if (!activate) {
            alarmRealm.setSnoozedAt(0);
        }
    }


    /**
     * Snoozing an inactive alarm switches it back on, so it matches querySnoozedActive; unknown
     * ids are ignored.
     */
    private static void snoozeAlarm(long alarmId, long snoozeStartTime, Realm db) {
        AlarmRealm alarmRealm = (AlarmRealm) db.where(AlarmRealm.class)
                .equalTo("alarmId", alarmId)
                .findFirst();
        if (alarmRealm == null) {
            return;
        }
        alarmRealm.setSnoozedAt(snoozeStartTime);
        if (!alarmRealm.isActive()) {
            alarmRealm.setActive(true);
        }
    }

    /**
     * Every related id gets the same reset as the main alarm, but only when the main alarm exists.
     * The Optional holds the main alarm as mapped after its reset, so a one-time alarm comes back
     * inactive; it is empty when copy matches no row.
     */
    private Optional<Alarm> markAlarmsFired(long copy, long rangTime, long[] aLong, Realm realm) {
        final AlarmRealm alarmRealm = (AlarmRealm) realm.where(AlarmRealm.class)
                .equalTo("alarmId", copy)
                .findFirst();
        if (alarmRealm == null) {
            return new Optional<>(null);
        }
        resetAfterRing(alarmRealm, rangTime);
        if (aLong != null && aLong.length > 0) {
            List<AlarmRealm> relatedResults = realm.where(AlarmRealm.class)
                    .in("alarmId", boxIds(aLong))
                    .findAll();
            for (AlarmRealm related : relatedResults) {
                resetAfterRing(related, rangTime);
            }
        }
        return new Optional<>(alarmMapper.map(alarmRealm));
    }

    /**
     * Records lastRingTime and clears nextRingTime and snoozedAt. Example: a repeating alarm rung
     * at 1000 stays active with lastRingTime 1000; with rawWeekDays 0 it ends inactive with
     * lastRingTime 0, because the second setLastRingTime overwrites the first.
     */
    private void resetAfterRing(AlarmRealm alarmRealm, long lastRingTime) {
        alarmRealm.setLastRingTime(lastRingTime);
        alarmRealm.setNextRingTime(0);
        alarmRealm.setSnoozedAt(0);

        // one-time alarms are switched off after ringing
        if (alarmRealm.getRawWeekDays() == 0) {
            alarmRealm.setActive(false);
            alarmRealm.setLastRingTime(0);
        }
    }

    /**
     * Realm's in() on a long field takes Long[], so each id is boxed in order; for example {7, 9}
     * becomes {7L, 9L}.
     */
    private Long[] boxIds(long[] aLong) {
        final Long[] ids = new Long[aLong.length];
        for (int i = 0; i < aLong.length; i++) {
            ids[i] = aLong[i];
        }
        return ids;
    }

    private Completable consumeAlarmInTransaction(long alarmId, Consumer alarmConsumer) {
        return RxRealm.transaction(db -> consumeAlarm(alarmId, alarmConsumer, (Realm) db));
    }

    /**
     * The consumer runs only when the row exists. It receives the managed AlarmRealm, so its
     * setter calls become part of the surrounding transaction.
     */
    private static void consumeAlarm(long alarmId, Consumer alarmConsumer, Realm db) throws Exception {
        AlarmRealm realmObject = (AlarmRealm) db.where(AlarmRealm.class)
                .equalTo("alarmId", alarmId)
                .findFirst();
        if (realmObject != null) {
            alarmConsumer.accept(realmObject);
        }
    }
}
