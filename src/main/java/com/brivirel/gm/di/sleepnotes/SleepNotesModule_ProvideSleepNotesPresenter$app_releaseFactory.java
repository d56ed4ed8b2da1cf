/*
 * Supplies the sleep notes screen's SleepNotesContract.Presenter by resolving eleven dependencies
 * and passing them to SleepNotesModule.provideSleepNotesPresenter$app_release. They are eight
 * objects from the domain packages, two RxJava schedulers and an Android Context. The factory
 * keeps the module and one raw Provider per dependency, and resolves none of them until get().
 * Each get() asks every provider once and casts the values to the module method's parameter types.
 * It then delegates to the static proxy, which throws rather than return a null presenter.
 */
package com.brivirel.gm.di.sleepnotes;

import android.content.Context;

import com.brivirel.gm.sleepnotes.adapter.SleepNotesContract;
import com.brivirel.gm.sleepnotes.domain.AddNoteToSleepUseCase;
import com.brivirel.gm.sleepnotes.domain.AddSleepNoteUseCase;
import com.brivirel.gm.sleepnotes.domain.GetSleepAndSleepNotesRelationUseCase;
import com.brivirel.gm.sleepnotes.domain.GetSleepNotesUseCase;
import com.brivirel.gm.sleepnotes.domain.RemoveNoteFromSleepUseCase;
import com.brivirel.gm.sleepnotes.domain.RemoveSleepNoteUseCase;
import com.brivirel.gm.sleepnotes.domain.UpdateSleepNotesOrdering;
import com.brivirel.gm.statistic.domain.GetSleepUseCase;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Caches nothing, so each get() returns what the module method returns on that call; reuse of one
 * presenter depends on the module method or on code that wraps this factory.
 */
public final class SleepNotesModule_ProvideSleepNotesPresenter$app_releaseFactory implements Provider {
    /**
     * Not null-checked; a null module fails with a NullPointerException only when get() reaches
     * the proxy.
     */
    private final SleepNotesModule module;

    /**
     * Each Provider field is raw, so its get() returns Object; the matching cast in get() is where
     * a wrong type surfaces, as a ClassCastException.
     */
    private final Provider getSleepNotesUseCase;

    private final Provider addSleepNoteUseCase;

    private final Provider updateSleepNotesOrdering;

    private final Provider getSleepUseCase;

    private final Provider addNoteToSleepUseCase;

    private final Provider removeNoteFromSleepUseCase;

    private final Provider getSleepAndSleepNotesRelationUseCase;

    private final Provider removeSleepNoteUseCase;

    /**
     * Shares its Scheduler type with resultScheduler, so swapping the two in any argument list
     * would still compile; only their position in each list routes each scheduler to the right
     * module parameter.
     */
    private final Provider workScheduler;

    private final Provider resultScheduler;

    private final Provider context;

    /**
     * Stores the module and the eleven providers in the order given, without null checks and
     * without calling any provider.
     */
    public SleepNotesModule_ProvideSleepNotesPresenter$app_releaseFactory(SleepNotesModule module,
                                                                          Provider getSleepNotesUseCase,
                                                                          Provider addSleepNoteUseCase,
                                                                          Provider updateSleepNotesOrdering,
                                                                          Provider getSleepUseCase,
                                                                          Provider addNoteToSleepUseCase,
                                                                          Provider removeNoteFromSleepUseCase,
                                                                          Provider getSleepAndSleepNotesRelationUseCase,
                                                                          Provider removeSleepNoteUseCase,
                                                                          Provider workScheduler,
                                                                          Provider resultScheduler, Provider context) {
        this.module = module;
        this.getSleepNotesUseCase = getSleepNotesUseCase;
        this.addSleepNoteUseCase = addSleepNoteUseCase;
        this.updateSleepNotesOrdering = updateSleepNotesOrdering;
        this.getSleepUseCase = getSleepUseCase;
        this.addNoteToSleepUseCase = addNoteToSleepUseCase;
        this.removeNoteFromSleepUseCase = removeNoteFromSleepUseCase;
        this.getSleepAndSleepNotesRelationUseCase = getSleepAndSleepNotesRelationUseCase;
        this.removeSleepNoteUseCase = removeSleepNoteUseCase;
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
        this.context = context;
    }

    @Override
    public SleepNotesContract.Presenter get() {
        // Arguments evaluate left to right, so the providers are asked in field order, once each
        // per call. If one throws or yields a value that fails its cast, the later providers are
        // not asked and no presenter is built.
        return proxyProvideSleepNotesPresenter$app_release(module, (GetSleepNotesUseCase) getSleepNotesUseCase.get(), (AddSleepNoteUseCase) addSleepNoteUseCase.get(), (UpdateSleepNotesOrdering) updateSleepNotesOrdering.get(), (GetSleepUseCase) getSleepUseCase.get(), (AddNoteToSleepUseCase) addNoteToSleepUseCase.get(), (RemoveNoteFromSleepUseCase) removeNoteFromSleepUseCase.get(), (GetSleepAndSleepNotesRelationUseCase) getSleepAndSleepNotesRelationUseCase.get(), (RemoveSleepNoteUseCase) removeSleepNoteUseCase.get(), (Scheduler) workScheduler.get(), (Scheduler) resultScheduler.get(), (Context) context.get());
    }

    /**
     * Static counterpart of the constructor; it returns a new factory per call and uses the same
     * argument order, which matters for the two schedulers.
     */
    public static SleepNotesModule_ProvideSleepNotesPresenter$app_releaseFactory create(SleepNotesModule module,
                                                                                        Provider getSleepNotesUseCase,
                                                                                        Provider addSleepNoteUseCase,
                                                                                        Provider updateSleepNotesOrdering,
                                                                                        Provider getSleepUseCase,
                                                                                        Provider addNoteToSleepUseCase,
                                                                                        Provider removeNoteFromSleepUseCase,
                                                                                        Provider getSleepAndSleepNotesRelationUseCase,
                                                                                        Provider removeSleepNoteUseCase,
                                                                                        Provider workScheduler,
                                                                                        Provider resultScheduler,
                                                                                        Provider context) {
        return new SleepNotesModule_ProvideSleepNotesPresenter$app_releaseFactory(module, getSleepNotesUseCase, addSleepNoteUseCase, updateSleepNotesOrdering, getSleepUseCase, addNoteToSleepUseCase, removeNoteFromSleepUseCase, getSleepAndSleepNotesRelationUseCase, removeSleepNoteUseCase, workScheduler, resultScheduler, context);
    }

    /**
     * Usable with values resolved elsewhere; it forwards every argument, unchanged and in the same
     * order, to the module method.
     */
    public static SleepNotesContract.Presenter proxyProvideSleepNotesPresenter$app_release(SleepNotesModule instance,
                                                                                           GetSleepNotesUseCase getSleepNotesUseCase,
                                                                                           AddSleepNoteUseCase addSleepNoteUseCase,
                                                                                           UpdateSleepNotesOrdering updateSleepNotesOrdering,
                                                                                           GetSleepUseCase getSleepUseCase,
                                                                                           AddNoteToSleepUseCase addNoteToSleepUseCase,
                                                                                           RemoveNoteFromSleepUseCase removeNoteFromSleepUseCase,
                                                                                           GetSleepAndSleepNotesRelationUseCase getSleepAndSleepNotesRelationUseCase,
                                                                                           RemoveSleepNoteUseCase removeSleepNoteUseCase,
                                                                                           Scheduler workScheduler,
                                                                                           Scheduler resultScheduler,
                                                                                           Context context) {
        // Preconditions.checkNotNull turns a null result from the module method into a
        // NullPointerException carrying this message, so get() never returns null.
        return Preconditions.checkNotNull(instance.provideSleepNotesPresenter$app_release(getSleepNotesUseCase, addSleepNoteUseCase, updateSleepNotesOrdering, getSleepUseCase, addNoteToSleepUseCase, removeNoteFromSleepUseCase, getSleepAndSleepNotesRelationUseCase, removeSleepNoteUseCase, workScheduler, resultScheduler, context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
