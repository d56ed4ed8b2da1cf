/*
 * Declares alarm storage as Rx operations. add emits the stored Alarm with its assigned id as a
 * Single. Writes and state changes return Completable. Reads emit lists or Optional-wrapped alarms
 * as Observables.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.util.Optional;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface AlarmDao {
    Single<Alarm> add(Alarm alarm);

    Completable update(Alarm alarm);

    Observable<List<Alarm>> getAllActiveSorted();

    Observable<List<Alarm>> getAllSortedSnoozedAlarms();

    Observable<List<Alarm>> getAllSorted();

    Observable<Optional<Alarm>> get(final long alarmId);

    Completable delete(final long alarmId);

    Completable setAlarmStopped(long alarmId, long lastRingTime);

    /**
     * relatedAlarmIds are reset together with alarmId. The Single carries the updated alarm, or an
     * empty Optional when alarmId matches no row.
     */
    Single<Optional<Alarm>> setAlarmFired(final long alarmId, final long[] relatedAlarmIds, final long rangTime);

    Completable setAlarmSnoozed(long alarmId, long snoozeStartTime);

    Completable setAlarmActivation(long alarmId, boolean activate);

    Completable setNextRingTime(long alarmId, long nextRingTime, long[] alarmIdsToUpdate);
}
