/*
 * Exposes the relation DAO's query as a UseCase with no input. The nullable Void params is
 * ignored, and the DAO's Observable list of relations is returned as is, with no conversion.
 */
package com.brivirel.gm.sleepnotes.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao
import com.brivirel.gm.data.domain.entity.SleepAndSleepNoteRelation
import io.reactivex.Observable

class GetSleepAndSleepNotesRelationUseCase(private val sleepAndSleepNotesRelationDao: SleepAndSleepNotesRelationDao) :
    UseCase<List<SleepAndSleepNoteRelation>, Void?>() {

    override fun buildObservable(params: Void?): Observable<List<SleepAndSleepNoteRelation>> {
        return sleepAndSleepNotesRelationDao.getSleepAndSleepNotesRelation()
    }
}
