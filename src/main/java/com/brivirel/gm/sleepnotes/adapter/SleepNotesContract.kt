/*
 * Defines the view and presenter pair for the sleep notes screen. The presenter takes reorder,
 * add, attach and remove requests. The view receives the loaded sleep with all notes, a newly
 * created note, or a rejection because a name is blank or already taken.
 */
package com.brivirel.gm.sleepnotes.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepNote

abstract class SleepNotesContract {

    companion object {
        /**
         * Bundle key for the sleep id that the presenter reads in onViewCreated.
         */
        const val SLEEP_ID_KEY = "sleepId"
    }

    interface View : BaseMvpView {
        fun onDataLoaded(sleep: Sleep, sleepNotes: List<SleepNote>)

        fun onNewSleepNoteAdded(sleepNote: SleepNote)

        fun onAddedSleepNoteIsEmpty()

        fun onAddedSleepNoteAlreadyExists()
    }

    abstract class Presenter : BasePresenter<View>() {

        abstract fun updateSleepNotesOrdering(sleepNotes: List<SleepNote>)

        abstract fun addNewSleepNote(sleepNoteName: String)

        abstract fun addSleepNoteToSleep(sleepNote: SleepNote)

        abstract fun removeSleepNote(sleepNote: SleepNote)

        abstract fun removeSleepNoteFromSleep(sleepNote: SleepNote)
    }
}
