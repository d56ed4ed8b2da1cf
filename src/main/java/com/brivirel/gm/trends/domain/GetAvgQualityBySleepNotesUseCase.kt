/*
 * Computes, for each sleep note, the average quality in percent of the completed sleeps tagged
 * with that note. The chain loads the sleep-to-note relations, then all notes, then the completed
 * sleeps, carrying the earlier lists forward in a Pair. Matching notes are attached to each
 * sleep's sleepNotes. Each note that appears on at least one sleep then gets its average written
 * to avgQuality. The loaded entities are changed in place, and the result is sorted by sortIndex.
 */
package com.brivirel.gm.trends.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao
import com.brivirel.gm.data.adapter.dao.SleepDao
import com.brivirel.gm.data.adapter.dao.SleepNoteDao
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.sleep.impl.SleepConfig
import io.reactivex.Observable
import kotlin.random.Random

class GetAvgQualityBySleepNotesUseCase(private val sleepDao: SleepDao,
                                       private val sleepAndSleepNotesRelationDao: SleepAndSleepNotesRelationDao,
                                       private val sleepNoteDao: SleepNoteDao,
                                       private val sleepConfig: SleepConfig
) : UseCase<List<SleepNote>, Void?>() {

    override fun buildObservable(params: Void?): Observable<List<SleepNote>> {
        // Each relations emission is chained to each emission of the notes query and then of the
        // completed-sleeps query, so the later stages see all three lists together.
        return sleepAndSleepNotesRelationDao.getSleepAndSleepNotesRelation()
                .flatMap { relations ->
                    sleepNoteDao.getAll().map { sleepNotes -> Pair(sleepNotes, relations) }
                }
                .flatMap { pair ->
                    sleepDao.queryCompleted().map { sleeps ->
                        // Attach to each completed sleep the notes linked to it by the relations
                        sleeps.forEach { sleep ->
                            pair.second.filter { it.sleepId == sleep.sleepId }
                                    .forEach { relation ->
                                        pair.first
                                                .firstOrNull { it.sleepNoteId == relation.sleepNoteId }
                                                ?.let {
                                                    // A relation whose note id matches no loaded note is
                                                    // skipped by firstOrNull. A duplicate relation adds
                                                    // the same note to the sleep twice.
                                                    sleep.sleepNotes.add(it)
                                                }
                                    }
                        }
                        Pair(sleeps, pair.first)
                    }
                }
                .map { pair ->
                    val avgGram = mutableListOf<SleepNote>()
                    pair.second.forEach { sleepNote ->
                        var summedQuality = 0
                        var sleeps = 0
                        pair.first.forEach { sleep ->
                            if (sleep.sleepNotes.any { it.sleepNoteId == sleepNote.sleepNoteId }) {
                                // Each matching sleep adds its quality from sleep time against
                                // goal. With 70 and 85 the sum is 155 and the count is 2.
                                summedQuality += CalculateTrendsUseCase.computeQualityInPercentages(sleep.sleepTime.toLong(), sleep.sleepGoal.toLong())
                                sleeps++
                            }
                        }
                        // A note that no completed sleep carries is left out of the result, and
                        // its avgQuality is not set.
                        if (sleeps > 0) {
                            // Integer division truncates, so 155 / 2 gives 77.
                            sleepNote.avgQuality = summedQuality / sleeps
                            if (sleepConfig.isDebugMode) {
                                // In debug mode the computed average is replaced with a random
                                // value from 40 to 99, since the upper bound is exclusive.
                                sleepNote.avgQuality = Random.nextInt(40, 100)
                            }
                            avgGram.add(sleepNote)
                        }
                    }
                    avgGram.sortedBy { it.sortIndex }
                }
    }
}
