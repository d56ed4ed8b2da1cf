/*
 * Creates SleepNotesSettingsPresenter objects from seven providers: four sleep-note use cases
 * (get, add, reorder and remove), a main scheduler, an io scheduler and a Context. The factory
 * keeps the providers as given, and each get() asks every provider once in declaration order and
 * passes the results to the presenter constructor.
 */
package com.brivirel.gm.settings.adapter;

import android.content.Context;

import com.brivirel.gm.sleepnotes.domain.AddSleepNoteUseCase;
import com.brivirel.gm.sleepnotes.domain.GetSleepNotesUseCase;
import com.brivirel.gm.sleepnotes.domain.RemoveSleepNoteUseCase;
import com.brivirel.gm.sleepnotes.domain.UpdateSleepNotesOrdering;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Nothing is resolved until get() runs.
 */
public final class SleepNotesSettingsPresenter_Factory implements Provider<SleepNotesSettingsPresenter> {
    private final Provider<GetSleepNotesUseCase> getSleepNotesUseCaseProvider;

    private final Provider<AddSleepNoteUseCase> addSleepNoteUseCaseProvider;

    private final Provider<UpdateSleepNotesOrdering> updateSleepNotesOrderingProvider;

    private final Provider<RemoveSleepNoteUseCase> removeSleepNoteUseCaseProvider;

    /**
     * This field shares the type Provider<Scheduler> with ioSchedulerProvider, so a swap between
     * the two anywhere in this class still compiles. The main scheduler is the fifth argument and
     * the io scheduler the sixth.
     */
    private final Provider<Scheduler> mainSchedulerProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Context> contextProvider;

    /**
     * The parameters line up one for one with the fields and with the presenter's constructor. A
     * new dependency has to be added at the same position in all of them and in create.
     */
    public SleepNotesSettingsPresenter_Factory(
            Provider<GetSleepNotesUseCase> getSleepNotesUseCaseProvider,
            Provider<AddSleepNoteUseCase> addSleepNoteUseCaseProvider,
            Provider<UpdateSleepNotesOrdering> updateSleepNotesOrderingProvider,
            Provider<RemoveSleepNoteUseCase> removeSleepNoteUseCaseProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Context> contextProvider) {
        this.getSleepNotesUseCaseProvider = getSleepNotesUseCaseProvider;
        this.addSleepNoteUseCaseProvider = addSleepNoteUseCaseProvider;
        this.updateSleepNotesOrderingProvider = updateSleepNotesOrderingProvider;
        this.removeSleepNoteUseCaseProvider = removeSleepNoteUseCaseProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SleepNotesSettingsPresenter get() {
        // If any provider throws, the exception leaves get() before the presenter is built, and
        // the providers to its left have already been asked.
        return new SleepNotesSettingsPresenter(
                getSleepNotesUseCaseProvider.get(), addSleepNoteUseCaseProvider.get(), updateSleepNotesOrderingProvider.get(), removeSleepNoteUseCaseProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get(), contextProvider.get());
    }

    public static SleepNotesSettingsPresenter_Factory create(
            Provider<GetSleepNotesUseCase> getSleepNotesUseCaseProvider,
            Provider<AddSleepNoteUseCase> addSleepNoteUseCaseProvider,
            Provider<UpdateSleepNotesOrdering> updateSleepNotesOrderingProvider,
            Provider<RemoveSleepNoteUseCase> removeSleepNoteUseCaseProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Context> contextProvider) {
        return new SleepNotesSettingsPresenter_Factory(getSleepNotesUseCaseProvider, addSleepNoteUseCaseProvider, updateSleepNotesOrderingProvider, removeSleepNoteUseCaseProvider, mainSchedulerProvider, ioSchedulerProvider, contextProvider);
    }
}
