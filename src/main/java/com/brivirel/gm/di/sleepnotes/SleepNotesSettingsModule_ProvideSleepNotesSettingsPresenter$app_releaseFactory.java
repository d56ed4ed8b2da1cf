/*
 * Supplies the sleep notes settings presenter, SleepNotesSettingsContract.Presenter, from
 * SleepNotesSettingsModule using seven dependencies. They are four sleep-note domain objects, two
 * RxJava schedulers and an Android Context. It takes a subset of the providers that the sleep
 * notes screen factory takes and follows the same flow: it stores raw providers, resolves them
 * only inside get(), and casts each value. It then delegates to a static proxy that rejects a null
 * presenter.
 */
package com.brivirel.gm.di.sleepnotes;

import android.content.Context;

import com.brivirel.gm.settings.adapter.SleepNotesSettingsContract;
import com.brivirel.gm.sleepnotes.domain.AddSleepNoteUseCase;
import com.brivirel.gm.sleepnotes.domain.GetSleepNotesUseCase;
import com.brivirel.gm.sleepnotes.domain.RemoveSleepNoteUseCase;
import com.brivirel.gm.sleepnotes.domain.UpdateSleepNotesOrdering;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Holds no presenter between calls; each get() returns what the module method returns on that
 * call.
 */
public final class SleepNotesSettingsModule_ProvideSleepNotesSettingsPresenter$app_releaseFactory implements Provider {
    private final SleepNotesSettingsModule module;

    /**
     * Raw providers return Object, so a provider that yields the wrong type only fails at its cast
     * in get(), with a ClassCastException.
     */
    private final Provider getSleepNotesUseCase;

    private final Provider addSleepNoteUseCase;

    private final Provider updateSleepNotesOrdering;

    private final Provider removeSleepNoteUseCase;

    /**
     * workScheduler and resultScheduler share the Scheduler type, so their order in the
     * constructor, in create and in the proxy call is what keeps them apart; a swap compiles
     * without any warning.
     */
    private final Provider workScheduler;

    private final Provider resultScheduler;

    private final Provider context;

    /**
     * Stores the module and seven providers as given; none is called or null-checked, so a bad
     * provider or a null module first fails on get().
     */
    public SleepNotesSettingsModule_ProvideSleepNotesSettingsPresenter$app_releaseFactory(SleepNotesSettingsModule module,
                                                                                          Provider getSleepNotesUseCase,
                                                                                          Provider addSleepNoteUseCase,
                                                                                          Provider updateSleepNotesOrdering,
                                                                                          Provider removeSleepNoteUseCase,
                                                                                          Provider workScheduler,
                                                                                          Provider resultScheduler,
                                                                                          Provider context) {
        this.module = module;
        this.getSleepNotesUseCase = getSleepNotesUseCase;
        this.addSleepNoteUseCase = addSleepNoteUseCase;
        this.updateSleepNotesOrdering = updateSleepNotesOrdering;
        this.removeSleepNoteUseCase = removeSleepNoteUseCase;
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
        this.context = context;
    }

    @Override
    public SleepNotesSettingsContract.Presenter get() {
        // Providers are asked left to right in field order, once each per call. A provider that
        // throws, or returns a value that fails its cast, stops the call before the later ones
        // run.
        return proxyProvideSleepNotesSettingsPresenter$app_release(module, (GetSleepNotesUseCase) getSleepNotesUseCase.get(), (AddSleepNoteUseCase) addSleepNoteUseCase.get(), (UpdateSleepNotesOrdering) updateSleepNotesOrdering.get(), (RemoveSleepNoteUseCase) removeSleepNoteUseCase.get(), (Scheduler) workScheduler.get(), (Scheduler) resultScheduler.get(), (Context) context.get());
    }

    /**
     * Returns a new factory for each call, with the constructor's argument order.
     */
    public static SleepNotesSettingsModule_ProvideSleepNotesSettingsPresenter$app_releaseFactory create(SleepNotesSettingsModule module,
                                                                                                        Provider getSleepNotesUseCase,
                                                                                                        Provider addSleepNoteUseCase,
                                                                                                        Provider updateSleepNotesOrdering,
                                                                                                        Provider removeSleepNoteUseCase,
                                                                                                        Provider workScheduler,
                                                                                                        Provider resultScheduler,
                                                                                                        Provider context) {
        return new SleepNotesSettingsModule_ProvideSleepNotesSettingsPresenter$app_releaseFactory(module, getSleepNotesUseCase, addSleepNoteUseCase, updateSleepNotesOrdering, removeSleepNoteUseCase, workScheduler, resultScheduler, context);
    }

    /**
     * Accepts already-resolved values and forwards each one, unchanged and in order, to the module
     * method.
     */
    public static SleepNotesSettingsContract.Presenter proxyProvideSleepNotesSettingsPresenter$app_release(SleepNotesSettingsModule instance,
                                                                                                           GetSleepNotesUseCase getSleepNotesUseCase,
                                                                                                           AddSleepNoteUseCase addSleepNoteUseCase,
                                                                                                           UpdateSleepNotesOrdering updateSleepNotesOrdering,
                                                                                                           RemoveSleepNoteUseCase removeSleepNoteUseCase,
                                                                                                           Scheduler workScheduler,
                                                                                                           Scheduler resultScheduler,
                                                                                                           Context context) {
        // Throws a NullPointerException with this message if the module method returns null.
        return Preconditions.checkNotNull(instance.provideSleepNotesSettingsPresenter$app_release(getSleepNotesUseCase, addSleepNoteUseCase, updateSleepNotesOrdering, removeSleepNoteUseCase, workScheduler, resultScheduler, context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
