/*
 * Stores sleep phases as SleepPhaseRealm rows keyed by an alarmId field, converting them through
 * SleepPhaseMapper. Writes run as RxRealm transactions. query builds an async, time-sorted Realm
 * query whose results the mapper turns into a list.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.adapter.mapper.SleepPhaseMapper;
import com.brivirel.gm.data.domain.entity.SleepCycle;
import com.brivirel.gm.data.impl.RxRealm;
import com.brivirel.gm.data.impl.entity.SleepPhaseRealm;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class SleepCycleDaoImpl implements SleepCycleDao {
    private SleepPhaseMapper phaseMapper;

    public SleepCycleDaoImpl(final SleepPhaseMapper mapper) {
        phaseMapper = mapper;
    }

    @Override
    public Completable add(SleepCycle phase) {
        return RxRealm.transaction((realm -> insertCycle(phase, (Realm) realm)));
    }

    private void insertCycle(SleepCycle phase, Realm realm) {
        SleepPhaseRealm item = phaseMapper.map(phase);
        // A single phase is written with copyToRealm, while the list overload uses Realm's insert,
        // which returns no managed copies.
        realm.copyToRealm(item);
    }

    @Override
    public Completable add(List<SleepCycle> phases) {
        return RxRealm.transaction(realm -> insertCycles(phases, (Realm) realm));
    }

    private void insertCycles(List<SleepCycle> phases, Realm realm) {
        realm.insert(phaseMapper.mapListToDb(phases));
    }

    @Override
    public Observable<List<SleepCycle>> query(long sleepId) {
        return RxRealm.queryList(realm -> queryCyclesByAlarm(sleepId, (Realm) realm), x -> phaseMapper.mapListFromDb(x));
    }

    /**
     * The sleepId from query arrives here as alarmId and is matched against the alarmId field;
     * phases come back earliest startTime first.
     */
    private static RealmResults<SleepPhaseRealm> queryCyclesByAlarm(long alarmId, Realm db) {
        return db.where(SleepPhaseRealm.class).equalTo("alarmId", alarmId)
                .sort("startTime", Sort.ASCENDING)
                .findAllAsync();
    }

    @Override
    public Completable remove(long sleepId) {
        return RxRealm.transaction(realm -> deleteCyclesByAlarm(sleepId, (Realm) realm));
    }

    /**
     * Removes every phase with that alarmId; if none match, the transaction completes with nothing
     * deleted.
     */
    private static void deleteCyclesByAlarm(long alarmId, Realm realm) {
        realm.where(SleepPhaseRealm.class)
                .equalTo("alarmId", alarmId)
                .findAll()
                .deleteAllFromRealm();
    }
}
