/*
 * Undoes the add-note use case. The Pair's first and second values go, in that order, to the
 * relation DAO's removeNoteFromSleep, and its Boolean result is emitted as an Observable.
 */
package com.brivirel.gm.sleepnotes.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao
import io.reactivex.Observable

class RemoveNoteFromSleepUseCase(private val sleepAndSleepNotesRelationDao: SleepAndSleepNotesRelationDao) :
    UseCase<Boolean, Pair<Long, Long>>() {

    override fun buildObservable(sleepAndSleepNote: Pair<Long, Long>): Observable<Boolean> {
        return sleepAndSleepNotesRelationDao.removeNoteFromSleep(sleepAndSleepNote.first, sleepAndSleepNote.second).toObservable()
    }
}
