/*
 * Builds the presenter for the sleep notes settings screen from four note use cases, the main and
 * io schedulers and a Context, and exposes it only through SleepNotesSettingsContract.Presenter.
 */
package com.brivirel.gm.di.sleepnotes

import android.content.Context
import com.brivirel.gm.di.NamedScheduler
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.SleepNotesSettingsContract
import com.brivirel.gm.settings.adapter.SleepNotesSettingsPresenter
import com.brivirel.gm.sleepnotes.domain.AddSleepNoteUseCase
import com.brivirel.gm.sleepnotes.domain.GetSleepNotesUseCase
import com.brivirel.gm.sleepnotes.domain.RemoveSleepNoteUseCase
import com.brivirel.gm.sleepnotes.domain.UpdateSleepNotesOrdering
import io.reactivex.Scheduler

class SleepNotesSettingsModule {

    /**
     * It takes the same add, read, reorder and remove note use cases the sleep notes module uses.
     * Arguments go by position, and main and io are both Scheduler, so keeping them in this order
     * matters.
     */
    @PerScreen
    internal fun provideSleepNotesSettingsPresenter(
        getSleepNotesUseCase: GetSleepNotesUseCase,
        addSleepNoteUseCase: AddSleepNoteUseCase,
        updateSleepNotesOrdering: UpdateSleepNotesOrdering,
        removeSleepNoteUseCase: RemoveSleepNoteUseCase,
        @NamedScheduler("main") mainScheduler: Scheduler,
        @NamedScheduler("io") ioScheduler: Scheduler,
        context: Context
    ): SleepNotesSettingsContract.Presenter {
        return SleepNotesSettingsPresenter(
            getSleepNotesUseCase,
            addSleepNoteUseCase,
            updateSleepNotesOrdering,
            removeSleepNoteUseCase,
            mainScheduler,
            ioScheduler,
            context
        )
    }
}
