/*
 * Declares the reactive contract for user-named sleep notes. It covers creating a note from a
 * name, reordering, observing all notes, fetching notes by id and deleting a note.
 */
package com.brivirel.gm.data.adapter.dao

import com.brivirel.gm.data.domain.entity.SleepNote
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface SleepNoteDao {
    fun addSleepNote(sleepNoteName: String): Single<SleepNote>

    fun updateSleepNotesOrdering(sleepNotes: MutableList<SleepNote>): Completable

    fun getAll(): Observable<List<SleepNote>>

    fun getByIds(sleepNoteIds: List<Long>): Single<List<SleepNote>?>

    fun removeSleepNote(sleepNoteId: Long): Completable
}
