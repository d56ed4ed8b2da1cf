/*
 * Declares sleep record storage as Rx operations. add emits the saved Sleep as a Single. State
 * changes, end-time changes and deletes return Completable. Reads emit lists or Optional-wrapped
 * records as Observables.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepState;
import com.brivirel.gm.util.Optional;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface SleepDao {
    Single<Sleep> add(Sleep sleep);

    Completable update(Sleep sleep);

    Completable setState(long sleepId, SleepState sleepState);

    Completable setRealEndTime(long sleepId, long realEndTime);

    Observable<List<Sleep>> queryCompleted();

    Observable<Optional<Sleep>> getLast();

    Observable<List<Sleep>> getList(final long[] hasCycles);

    Observable<Optional<Sleep>> get(final long sleepId);

    Completable delete(final long sleepId);
}
