/*
 * Sends a reordered list of notes to the note DAO. toMutableList hands the DAO a fresh copy, so
 * the caller's own list is never the one passed on.
 */
package com.brivirel.gm.sleepnotes.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepNoteDao
import com.brivirel.gm.data.domain.entity.SleepNote
import io.reactivex.Observable

class UpdateSleepNotesOrdering(private val sleepNoteDao: SleepNoteDao) :
    UseCase<Void?, List<SleepNote>>() {

    override fun buildObservable(sleepNotes: List<SleepNote>): Observable<Void?> {
        return sleepNoteDao.updateSleepNotesOrdering(sleepNotes.toMutableList()).toObservable()
    }
}
