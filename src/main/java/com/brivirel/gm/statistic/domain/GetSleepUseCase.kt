/*
 * Loads one sleep by id together with its notes. The note ids come from the relation DAO, the note
 * DAO turns them into notes, and the sleep observable is then mapped so each emitted sleep carries
 * that note list.
 */
package com.brivirel.gm.statistic.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao
import com.brivirel.gm.data.adapter.dao.SleepDao
import com.brivirel.gm.data.adapter.dao.SleepNoteDao
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.util.Optional

import io.reactivex.Observable
import io.reactivex.functions.Function

class GetSleepUseCase(private val sleepDao: SleepDao,
                      private val sleepAndSleepNotesRelationDao: SleepAndSleepNotesRelationDao,
                      private val sleepNoteDao: SleepNoteDao) : UseCase<Optional<Sleep>, Long>() {
    override fun buildObservable(sleepId: Long): Observable<Optional<Sleep>> {
        return buildSleepObservable(sleepId)
    }

    protected fun buildSleepObservable(sleepId: Long): Observable<Optional<Sleep>> {
        // loads the notes linked to the sleep and attaches them to the loaded sleep
        return sleepAndSleepNotesRelationDao.getSleepNotesIds(sleepId)
                .flatMap(Function {
                    sleepNoteDao.getByIds(it)
                })
                .flatMapObservable(Function { sleepNotes ->
                    sleepDao[sleepId].map(Function {
                        // The notes are fetched once, so every later emission of the sleep query
                        // is given the same list. A null value in the Optional makes the !!
                        // operator throw.
                        it.value!!.sleepNotes = sleepNotes
                        it
                    })
                })
    }

}
