/*
 * Exposes all stored SleepNotes as a UseCase: the nullable Void params is ignored, and the DAO's
 * getAll Observable is returned unchanged.
 */
package com.brivirel.gm.sleepnotes.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepNoteDao
import com.brivirel.gm.data.domain.entity.SleepNote
import io.reactivex.Observable

class GetSleepNotesUseCase(private val sleepNoteDao: SleepNoteDao) :
    UseCase<List<SleepNote>, Void?>() {

    override fun buildObservable(params: Void?): Observable<List<SleepNote>> {
        return sleepNoteDao.getAll()
    }
}
