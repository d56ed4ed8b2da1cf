/*
 * Wraps the note DAO's add call as a UseCase: it takes the new note's name and emits the SleepNote
 * the DAO returns, as an Observable.
 */
package com.brivirel.gm.sleepnotes.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepNoteDao
import com.brivirel.gm.data.domain.entity.SleepNote
import io.reactivex.Observable

class AddSleepNoteUseCase(private val sleepNoteDao: SleepNoteDao) :
    UseCase<SleepNote, String>() {

    override fun buildObservable(sleepNoteName: String): Observable<SleepNote> {
        return sleepNoteDao.addSleepNote(sleepNoteName).toObservable()
    }
}
