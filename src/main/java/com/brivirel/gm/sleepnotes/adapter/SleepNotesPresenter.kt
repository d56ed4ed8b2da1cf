/*
 * Drives the sleep notes screen. On start it loads all notes and the note relations on the io
 * scheduler; each relation result then fetches the sleep for the id taken from the creation
 * bundle. Results are cached in nullable fields, and the view is told only once all three are
 * present. Add, attach, detach and reorder requests do nothing without a sleep id, while deleting
 * a note does not check it. Notes attached during a session are collected and logged as analytics
 * events in onStop, then cleared.
 */
package com.brivirel.gm.sleepnotes.adapter

import android.content.Context
import android.os.Bundle
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.AddCustomSleepNoteEvent
import com.brivirel.gm.anal.event.DeleteSleepNoteEvent
import com.brivirel.gm.anal.event.PickedSleepNoteEvent
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.sleepnotes.domain.AddNoteToSleepUseCase
import com.brivirel.gm.sleepnotes.domain.AddSleepNoteUseCase
import com.brivirel.gm.sleepnotes.domain.GetSleepAndSleepNotesRelationUseCase
import com.brivirel.gm.sleepnotes.domain.GetSleepNotesUseCase
import com.brivirel.gm.sleepnotes.domain.RemoveNoteFromSleepUseCase
import com.brivirel.gm.sleepnotes.domain.RemoveSleepNoteUseCase
import com.brivirel.gm.sleepnotes.domain.UpdateSleepNotesOrdering
import com.brivirel.gm.statistic.domain.GetSleepUseCase
import io.reactivex.Scheduler

class SleepNotesPresenter(
        private val getSleepNotesUseCase: GetSleepNotesUseCase,
        private val addSleepNoteUseCase: AddSleepNoteUseCase,
        private val updateSleepNotesOrderingUseCase: UpdateSleepNotesOrdering,
        private val getSleepUseCase: GetSleepUseCase,
        private val addNoteToSleepUseCase: AddNoteToSleepUseCase,
        private val removeNoteFromSleepUseCase: RemoveNoteFromSleepUseCase,
        private val getSleepAndSleepNotesRelationUseCase: GetSleepAndSleepNotesRelationUseCase,
        private val removeSleepNoteUseCase: RemoveSleepNoteUseCase,
        private val mainScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        private val context: Context
) : SleepNotesContract.Presenter() {

    /**
     * Null only when onViewCreated got no bundle; in that case loading and every sleep-linked call
     * is skipped.
     */
    private var sleepId: Long? = null

    private var sleep: Sleep? = null

    private var sleepNotes: List<SleepNote>? = null

    /**
     * Only its presence is checked; its contents are never read here.
     */
    private var sleepNoteRelations: List<*>? = null

    /**
     * Notes attached to the sleep since the last stop, kept in insertion order and without
     * duplicates by equals.
     */
    private val addedSleepNotes = LinkedHashSet<SleepNote>()

    /**
     * Copies fields to locals so the null checks smart-cast. For example, if the notes arrive
     * before the sleep, nothing is sent until the sleep loads.
     */
    private fun notifyDataIfLoaded() {
        val sleepNoteRelations = this.sleepNoteRelations
        val sleepNotes = this.sleepNotes
        val sleep = this.sleep
        if (sleep != null && sleepNotes != null && sleepNoteRelations != null) {
            view.onDataLoaded(sleep, sleepNotes)
        }
    }

    /**
     * The two loads run independently and either may finish first. Both are registered as stop
     * disposables.
     */
    private fun loadData() {
        if (sleepId != null) {
            addStopDisposable(getSleepNotesUseCase.execute()
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doOnNext(this::onSleepNotesLoaded)
                    .subscribe())
            addStopDisposable(getSleepAndSleepNotesRelationUseCase.execute()
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doOnNext(this::onSleepNotesRelationLoaded)
                    .subscribe())
        }
    }

    private fun onSleepNotesRelationLoaded(sleepNoteRelations: List<*>) {
        this.sleepNoteRelations = sleepNoteRelations
        // Clearing the sleep holds back the view until the sleep matching these relations arrives,
        // so each relation emission causes a fresh sleep fetch.
        sleep = null
        if (sleepId != null){
            // The loaded value is cast to Sleep, so any other type throws.
            addStopDisposable(getSleepUseCase.execute(sleepId!!)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doOnNext { loadedSleep -> onSleepLoaded(loadedSleep.value as Sleep) }
                    .subscribe())
        }
    }

    private fun onSleepLoaded(sleep: Sleep) {
        this.sleep = sleep
        notifyDataIfLoaded()
    }

    private fun onSleepNotesLoaded(sleepNotes: List<SleepNote>) {
        this.sleepNotes = sleepNotes
        notifyDataIfLoaded()
    }

    override fun addNewSleepNote(sleepNoteName: String) {
        // Falls back to an empty list before the notes load, so the duplicate checks below then
        // pass.
        val sleepNotes = sleepNotes.orEmpty()
        if (sleepNoteName.isBlank()) {
            view.onAddedSleepNoteIsEmpty()
            return
        }
        // Exact, case-sensitive match: "Coffee" does not clash with an existing "coffee".
        if (sleepNotes.filter { !it.customName.isNullOrBlank() }.any { it.customName == sleepNoteName }) {
            view.onAddedSleepNoteAlreadyExists()
            return
        }
        // Built-in notes are compared by their resolved string text, using the stored resource
        // name as a fully qualified identifier.
        if (sleepNotes.filter { !it.resourceIdName.isNullOrBlank() }.any {
                    val identifier = context.resources.getIdentifier(it.resourceIdName, null, null)
                    context.getString(identifier) == sleepNoteName
                }) {
            view.onAddedSleepNoteAlreadyExists()
            return
        }
        // A local copy lets the flatMap lambda capture a non-null id.
        val sleepId = this.sleepId
        if (sleepId != null) {
            // The note is created, logged, recorded and shown first, then linked to the sleep with
            // its new id. This chain is not a stop disposable.
            addSleepNoteUseCase.execute(sleepNoteName)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doOnNext { sleepNote ->
                        sleepNote.customName?.let {
                            BigFoot.logEvent(AddCustomSleepNoteEvent.fromNotesList(it))
                        }
                        addedSleepNotes.add(sleepNote)
                        view.onNewSleepNoteAdded(sleepNote)
                    }
                    .flatMap { addNoteToSleepUseCase.execute(sleepId to it.sleepNoteId) }
                    .subscribe()
        }
    }

    override fun addSleepNoteToSleep(sleepNote: SleepNote) {
        if (sleepId != null) {
            // The note counts as added only after the link use case emits.
            addNoteToSleepUseCase.execute(sleepId!! to sleepNote.sleepNoteId)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doOnNext { addedSleepNotes.add(sleepNote) }
                    .subscribe()
        }
    }

    override fun onStart() {
        super.onStart()
        loadData()
    }

    override fun onStop() {
        super.onStop()
        addedSleepNotes.forEach {
            when {
                // A resource name takes precedence over a custom name. Only the part before the
                // first "/" is logged.
                it.resourceIdName != null -> {
                    val name = it.resourceIdName?.split("/")?.first()
                    BigFoot.logEvent(PickedSleepNoteEvent.pickSleepNote(name!!))
                }
                it.customName != null -> {
                    BigFoot.logEvent(PickedSleepNoteEvent.pickSleepNote(it.customName!!))
                }
            }
        }
        // Clearing prevents the same picks from being logged again on the next stop.
        addedSleepNotes.clear()
    }

    override fun onViewCreated(view: SleepNotesContract.View?, model: Any?, bundle: Bundle?) {
        super.onViewCreated(view, model, bundle)
        // A bundle without the key still yields 0 from getLong, so sleepId is non-null whenever
        // any bundle is passed.
        sleepId = bundle?.getLong(SleepNotesContract.SLEEP_ID_KEY)
    }

    override fun updateSleepNotesOrdering(sleepNotes: List<SleepNote>) {
        if (sleepId != null) {
            // Persists the list order exactly as given; the view is not notified.
            updateSleepNotesOrderingUseCase.execute(sleepNotes)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe()
        }
    }

    override fun removeSleepNote(sleepNote: SleepNote) {
        removeSleepNoteUseCase.execute(sleepNote.sleepNoteId)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doFinally {
                    if (sleepNote.resourceIdName != null) {
                        BigFoot.logEvent(DeleteSleepNoteEvent.deleteDefault())
                    } else if (sleepNote.customName != null) {
                        BigFoot.logEvent(DeleteSleepNoteEvent.deleteCustom())
                    }
                }
                .subscribe()
    }

    override fun removeSleepNoteFromSleep(sleepNote: SleepNote) {
        if (sleepId != null) {
            removeNoteFromSleepUseCase.execute(sleepId!! to sleepNote.sleepNoteId)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doOnNext { addedSleepNotes.remove(sleepNote) }
                    .subscribe()
        }
    }
}
