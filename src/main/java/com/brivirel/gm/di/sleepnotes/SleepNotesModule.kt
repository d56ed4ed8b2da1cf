/*
 * Builds the sleep notes screen's presenter by passing eight use cases, two schedulers and a
 * Context straight into SleepNotesPresenter. It returns the result as the contract's Presenter
 * interface, so callers depend only on that interface.
 */
package com.brivirel.gm.di.sleepnotes

import android.content.Context
import com.brivirel.gm.di.NamedScheduler
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.sleepnotes.adapter.SleepNotesContract
import com.brivirel.gm.sleepnotes.adapter.SleepNotesPresenter
import com.brivirel.gm.sleepnotes.domain.AddNoteToSleepUseCase
import com.brivirel.gm.sleepnotes.domain.AddSleepNoteUseCase
import com.brivirel.gm.sleepnotes.domain.GetSleepAndSleepNotesRelationUseCase
import com.brivirel.gm.sleepnotes.domain.GetSleepNotesUseCase
import com.brivirel.gm.sleepnotes.domain.RemoveNoteFromSleepUseCase
import com.brivirel.gm.sleepnotes.domain.RemoveSleepNoteUseCase
import com.brivirel.gm.sleepnotes.domain.UpdateSleepNotesOrdering
import com.brivirel.gm.statistic.domain.GetSleepUseCase
import io.reactivex.Scheduler

class SleepNotesModule {

    /**
     * Arguments are forwarded by position, so their order must match SleepNotesPresenter's
     * constructor. The main and io schedulers share one type, so swapping them would still compile
     * while moving work onto the wrong thread.
     */
    @PerScreen
    internal fun provideSleepNotesPresenter(
        getSleepNotesUseCase: GetSleepNotesUseCase,
        addSleepNoteUseCase: AddSleepNoteUseCase,
        updateSleepNotesOrdering: UpdateSleepNotesOrdering,
        getSleepUseCase: GetSleepUseCase,
        addNoteToSleepUseCase: AddNoteToSleepUseCase,
        removeNoteFromSleepUseCase: RemoveNoteFromSleepUseCase,
        getSleepAndSleepNotesRelationUseCase: GetSleepAndSleepNotesRelationUseCase,
        removeSleepNoteUseCase: RemoveSleepNoteUseCase,
        @NamedScheduler("main") mainScheduler: Scheduler,
        @NamedScheduler("io") ioScheduler: Scheduler,
        context: Context
    ): SleepNotesContract.Presenter {
        // Each call builds a new instance, and nothing is cached inside the module itself.
        return SleepNotesPresenter(
            getSleepNotesUseCase,
            addSleepNoteUseCase,
            updateSleepNotesOrdering,
            getSleepUseCase,
            addNoteToSleepUseCase,
            removeNoteFromSleepUseCase,
            getSleepAndSleepNotesRelationUseCase,
            removeSleepNoteUseCase,
            mainScheduler,
            ioScheduler,
            context
        )
    }
}
