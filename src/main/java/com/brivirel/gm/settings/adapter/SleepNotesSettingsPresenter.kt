/*
 * Drives the sleep-notes settings screen over RxJava, running use-case work on the io scheduler
 * and view callbacks on the main one. onStart subscribes to the notes and caches each emitted
 * list, which addNewSleepNote uses to reject blank or duplicate names before adding. Removal and
 * reordering go straight to their use cases, with analytics logged after a delete and after a
 * custom add.
 */
package com.brivirel.gm.settings.adapter

import android.content.Context
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.AddCustomSleepNoteEvent
import com.brivirel.gm.anal.event.DeleteSleepNoteEvent
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.sleepnotes.domain.AddSleepNoteUseCase
import com.brivirel.gm.sleepnotes.domain.GetSleepNotesUseCase
import com.brivirel.gm.sleepnotes.domain.RemoveSleepNoteUseCase
import com.brivirel.gm.sleepnotes.domain.UpdateSleepNotesOrdering
import io.reactivex.Scheduler

class SleepNotesSettingsPresenter(
    private val getSleepNotesUseCase: GetSleepNotesUseCase,
    private val addSleepNoteUseCase: AddSleepNoteUseCase,
    private val updateSleepNotesOrderingUseCase: UpdateSleepNotesOrdering,
    private val removeSleepNoteUseCase: RemoveSleepNoteUseCase,
    private val mainScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val context: Context
) : SleepNotesSettingsContract.Presenter() {

    /**
     * Latest list from the onStart subscription; it stays null until the first emission, so
     * duplicate checks before then see no notes.
     */
    private var noteList: List<SleepNote>? = null

    private fun logDeleteEvent(sleepNote: SleepNote) {
        // A note with a resource name counts as default even if it also has a custom name; a note
        // with neither logs nothing.
        when {
            sleepNote.resourceIdName != null -> BigFoot.logEvent(DeleteSleepNoteEvent.deleteDefault())
            sleepNote.customName != null -> BigFoot.logEvent(DeleteSleepNoteEvent.deleteCustom())
        }
    }

    override fun addNewSleepNote(sleepNoteName: String) {
        // Checks run in order: blank input, then an exact, case-sensitive match against custom
        // names, then against the display text of built-in notes; e.g. "Tea" is taken if a default
        // note's string reads "Tea", but "tea" or " Tea" is not.
        val sleepNotes = noteList.orEmpty()
        if (sleepNoteName.isBlank()) {
            view.onAddedSleepNoteIsEmpty()
        } else if (sleepNotes.filter { !it.customName.isNullOrBlank() }
                .any { it.customName == sleepNoteName }) {
            view.onAddedSleepNoteAlreadyExists()
        } else if (sleepNotes.filter { !it.resourceIdName.isNullOrBlank() }
                .any { context.getString(context.resources.getIdentifier(it.resourceIdName, null, null)) == sleepNoteName }) {
            // The built-in match passes a null type and package to getIdentifier, so
            // resourceIdName must be a fully qualified name of the form package:type/entry.
            view.onAddedSleepNoteAlreadyExists()
        } else {
            addSleepNoteUseCase.execute(sleepNoteName)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doOnNext {
                    // Only a note returned with a custom name is logged; the view is told of the
                    // new note in either case.
                    it.customName?.let { customName -> BigFoot.logEvent(AddCustomSleepNoteEvent.fromSettings(customName)) }
                    view.onNewSleepNoteAdded(it)
                }.subscribe()
        }
    }

    override fun onStart() {
        super.onStart()
        addStopDisposable(
            getSleepNotesUseCase.execute()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doOnNext {
                    noteList = it
                    view.onDataLoaded(it)
                }.subscribe()
        )
    }

    override fun removeSleepNote(sleepNote: SleepNote) {
        removeSleepNoteUseCase.execute(sleepNote.sleepNoteId)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .doOnComplete { logDeleteEvent(sleepNote) }
            .subscribe()
    }

    override fun updateSleepNotesOrdering(sleepNotes: List<SleepNote>) {
        updateSleepNotesOrderingUseCase.execute(sleepNotes)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe()
    }

}
