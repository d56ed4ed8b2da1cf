/*
 * Map step that pairs the loaded notes with the relation list it was built with, notes first and
 * relations second, as AttachSleepNotes reads them.
 */
package com.brivirel.gm.statistic.domain

import com.brivirel.gm.data.domain.entity.SleepAndSleepNoteRelation
import com.brivirel.gm.data.domain.entity.SleepNote

internal class PairWithIds(private val ids: List<SleepAndSleepNoteRelation>) :
    (List<SleepNote>) -> Pair<List<SleepNote>, List<SleepAndSleepNoteRelation>> {
    override fun invoke(notes: List<SleepNote>): Pair<List<SleepNote>, List<SleepAndSleepNoteRelation>> =
        notes to ids
}
