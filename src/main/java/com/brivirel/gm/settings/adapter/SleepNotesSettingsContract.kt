/*
 * Pairs the sleep-note settings screen's view callbacks with its presenter actions: the presenter
 * takes add, remove and reorder requests, and reports loaded notes, rejected additions and newly
 * added notes back to the view.
 */
package com.brivirel.gm.settings.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.SleepNote

class SleepNotesSettingsContract {

    interface View : BaseMvpView {
        fun onDataLoaded(data: List<SleepNote>)
        fun onAddedSleepNoteIsEmpty()
        fun onAddedSleepNoteAlreadyExists()
        fun onNewSleepNoteAdded(sleepNote: SleepNote)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun addNewSleepNote(sleepNoteName: String)
        abstract fun removeSleepNote(sleepNote: SleepNote)
        abstract fun updateSleepNotesOrdering(sleepNotes: List<SleepNote>)
    }
}
