/*
 * Reactive contract for reading the stored AlarmStatus, asking whether an alarm is active, and
 * saving a new status.
 */
package com.brivirel.gm.data.adapter;

import com.brivirel.gm.data.domain.entity.AlarmStatus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface AlarmStatusStorage {

    Observable<AlarmStatus> get();

    Single<Boolean> hasActiveAlarm();

    Completable save(final AlarmStatus status);
}
