/*
 * Declares the reactive contract for sleep points grouped by alarm id, with Completable writes and
 * deletions and an Observable query.
 */
package com.brivirel.gm.data.adapter.dao

import com.brivirel.gm.data.domain.entity.SleepPoint
import io.reactivex.Completable
import io.reactivex.Observable

interface SleepPointDao {
    fun add(point: SleepPoint): Completable

    fun query(alarmId: Long): Observable<List<SleepPoint>>

    fun remove(alarmId: Long): Completable

    fun removeAll(): Completable

}
