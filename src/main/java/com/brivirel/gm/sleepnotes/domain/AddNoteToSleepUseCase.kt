/*
 * Adapts the relation DAO's add call to the UseCase contract: the Pair's first and second values
 * go, in that order, to addNoteToSleep, and its Long result is emitted as an Observable.
 */
package com.brivirel.gm.sleepnotes.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao
import io.reactivex.Observable

class AddNoteToSleepUseCase(private val sleepAndSleepNotesRelationDao: SleepAndSleepNotesRelationDao) :
    UseCase<Long, Pair<Long, Long>>() {

    override fun buildObservable(sleepAndSleepNote: Pair<Long, Long>): Observable<Long> {
        return sleepAndSleepNotesRelationDao.addNoteToSleep(sleepAndSleepNote.first, sleepAndSleepNote.second).toObservable()
    }
}
