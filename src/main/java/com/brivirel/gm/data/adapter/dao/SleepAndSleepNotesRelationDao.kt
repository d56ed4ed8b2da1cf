/*
 * Declares the reactive contract for linking a sleep record to sleep notes by id pairs. Writes and
 * one-shot reads return Single, and the full link table is returned as an Observable.
 */
package com.brivirel.gm.data.adapter.dao

import com.brivirel.gm.data.domain.entity.SleepAndSleepNoteRelation
import io.reactivex.Observable
import io.reactivex.Single

interface SleepAndSleepNotesRelationDao {
    fun addNoteToSleep(sleepId: Long, sleepNoteId: Long): Single<Long>
    fun getSleepAndSleepNotesRelation(): Observable<List<SleepAndSleepNoteRelation>>
    fun getSleepNotesIds(sleepId: Long): Single<List<Long>>
    fun removeNoteFromSleep(sleepId: Long, sleepNoteId: Long): Single<Boolean>
}
