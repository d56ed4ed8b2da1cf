/*
 * Fills each sleep's note list from the relation rows: for every relation whose sleepId matches,
 * the note with the same sleepNoteId is appended to sleep.sleepNotes. The input sleeps are changed
 * in place, and the same list is returned.
 */
package com.brivirel.gm.statistic.domain

import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepAndSleepNoteRelation
import com.brivirel.gm.data.domain.entity.SleepNote

internal class AttachSleepNotes(private val pair: Pair<List<SleepNote>, List<SleepAndSleepNoteRelation>>) :
    (List<Sleep>) -> List<Sleep> {
    override fun invoke(sleeps: List<Sleep>): List<Sleep> {
        sleeps.forEach { sleep ->
            val sleepRelations: List<SleepAndSleepNoteRelation> = pair.second.filter {
                it.sleepId == sleep.sleepId
            }
            // A relation naming a missing note is skipped, e.g. sleep 5 related to notes 2 and 9
            // where only note 2 exists gains one note.
            sleepRelations.forEach { sleepRelation ->
                pair.first.find { note ->
                    note.sleepNoteId == sleepRelation.sleepNoteId
                }?.let { sleepNote ->
                    sleep.sleepNotes.add(sleepNote)
                }
            }
        }
        return sleeps
    }
}
