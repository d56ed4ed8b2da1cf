/*
 * Deletes a note by id through the note DAO. buildObservable only forwards the id to
 * buildRemoveObservable, which turns the DAO's result into an Observable<Void>.
 */
package com.brivirel.gm.sleepnotes.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepNoteDao
import io.reactivex.Observable

class RemoveSleepNoteUseCase(private val sleepNoteDao: SleepNoteDao) :
    UseCase<Void, Long>() {

    override fun buildObservable(params: Long): Observable<Void> {
        return buildRemoveObservable(params)
    }

    protected fun buildRemoveObservable(sleepNoteId: Long): Observable<Void> {
        return sleepNoteDao.removeSleepNote(sleepNoteId).toObservable()
    }
}
