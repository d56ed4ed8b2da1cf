/*
 * Loads the sleeps with the given ids together with their notes by chaining three queries. All
 * sleep–note relations come first, then all notes, paired with those relations by PairWithIds.
 * Last come the sleeps, which AttachSleepNotes fills from that pair before they are emitted.
 */
package com.brivirel.gm.statistic.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao
import com.brivirel.gm.data.adapter.dao.SleepDao
import com.brivirel.gm.data.adapter.dao.SleepNoteDao
import com.brivirel.gm.data.domain.entity.Sleep
import io.reactivex.Observable

class GetSleepListUseCase(
    private val sleepDao: SleepDao,
    private val sleepAndSleepNotesRelationDao: SleepAndSleepNotesRelationDao,
    private val sleepNoteDao: SleepNoteDao
) : UseCase<List<Sleep>, LongArray>() {

    override fun buildObservable(sleepIds: LongArray): Observable<List<Sleep>> =
        sleepAndSleepNotesRelationDao.getSleepAndSleepNotesRelation()
            .flatMap { ids ->
                sleepNoteDao.getAll().map(PairWithIds(ids))
            }
            .flatMap { pair ->
                sleepDao.getList(sleepIds).map(AttachSleepNotes(pair))
            }

}
