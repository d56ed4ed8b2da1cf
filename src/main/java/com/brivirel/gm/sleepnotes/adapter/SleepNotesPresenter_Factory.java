/*
 * Supplies SleepNotesPresenter instances to dependency injection by holding one
 * javax.inject.Provider per constructor argument and resolving them only when a presenter is
 * requested. The constructor and the static create method just store the providers. get() then
 * asks each provider for its value, in the exact order the presenter's constructor expects, and
 * passes them all in one call. Nothing is cached here, so any sharing of use cases, schedulers or
 * the Context between presenters is decided by the providers themselves.
 */
package com.brivirel.gm.sleepnotes.adapter;

import android.content.Context;

import com.brivirel.gm.sleepnotes.domain.AddNoteToSleepUseCase;
import com.brivirel.gm.sleepnotes.domain.AddSleepNoteUseCase;
import com.brivirel.gm.sleepnotes.domain.GetSleepAndSleepNotesRelationUseCase;
import com.brivirel.gm.sleepnotes.domain.GetSleepNotesUseCase;
import com.brivirel.gm.sleepnotes.domain.RemoveNoteFromSleepUseCase;
import com.brivirel.gm.sleepnotes.domain.RemoveSleepNoteUseCase;
import com.brivirel.gm.sleepnotes.domain.UpdateSleepNotesOrdering;
import com.brivirel.gm.statistic.domain.GetSleepUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a SleepNotesPresenter from eleven providers. Each get() call creates a new presenter
 * instead of reusing an earlier one.
 */
public final class SleepNotesPresenter_Factory implements Provider<SleepNotesPresenter> {
  /**
   * Providers are held instead of resolved values, so each get() call asks them again rather than
   * reusing values from an earlier call.
   */
  private final Provider<GetSleepNotesUseCase> getSleepNotesUseCaseProvider;

  private final Provider<AddSleepNoteUseCase> addSleepNoteUseCaseProvider;

  private final Provider<UpdateSleepNotesOrdering> updateSleepNotesOrderingProvider;

  private final Provider<GetSleepUseCase> getSleepUseCaseProvider;

  private final Provider<AddNoteToSleepUseCase> addNoteToSleepUseCaseProvider;

  private final Provider<RemoveNoteFromSleepUseCase> removeNoteFromSleepUseCaseProvider;

  private final Provider<GetSleepAndSleepNotesRelationUseCase> getSleepAndSleepNotesRelationUseCaseProvider;

  private final Provider<RemoveSleepNoteUseCase> removeSleepNoteUseCaseProvider;

  /**
   * Main-thread scheduler provider; it has the same Scheduler type as ioSchedulerProvider, so only
   * parameter position tells the two apart.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Provider for the Android Context handed to the presenter as its last argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Only stores the references; no provider's get() is called here, so building the factory does
   * not create any use case or touch the Context.
   */
  public SleepNotesPresenter_Factory(
      Provider<GetSleepNotesUseCase> getSleepNotesUseCaseProvider,
      Provider<AddSleepNoteUseCase> addSleepNoteUseCaseProvider,
      Provider<UpdateSleepNotesOrdering> updateSleepNotesOrderingProvider,
      Provider<GetSleepUseCase> getSleepUseCaseProvider,
      Provider<AddNoteToSleepUseCase> addNoteToSleepUseCaseProvider,
      Provider<RemoveNoteFromSleepUseCase> removeNoteFromSleepUseCaseProvider,
      Provider<GetSleepAndSleepNotesRelationUseCase> getSleepAndSleepNotesRelationUseCaseProvider,
      Provider<RemoveSleepNoteUseCase> removeSleepNoteUseCaseProvider,
      Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Context> contextProvider) {
    this.getSleepNotesUseCaseProvider = getSleepNotesUseCaseProvider;
    this.addSleepNoteUseCaseProvider = addSleepNoteUseCaseProvider;
    this.updateSleepNotesOrderingProvider = updateSleepNotesOrderingProvider;
    this.getSleepUseCaseProvider = getSleepUseCaseProvider;
    this.addNoteToSleepUseCaseProvider = addNoteToSleepUseCaseProvider;
    this.removeNoteFromSleepUseCaseProvider = removeNoteFromSleepUseCaseProvider;
    this.getSleepAndSleepNotesRelationUseCaseProvider = getSleepAndSleepNotesRelationUseCaseProvider;
    this.removeSleepNoteUseCaseProvider = removeSleepNoteUseCaseProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SleepNotesPresenter get() {
    // Arguments follow the presenter constructor order: the eight use cases, then the main
    // scheduler, the I/O scheduler and the Context; because both schedulers share one type,
    // swapping them would still compile.
    return new SleepNotesPresenter(getSleepNotesUseCaseProvider.get(), addSleepNoteUseCaseProvider.get(), updateSleepNotesOrderingProvider.get(), getSleepUseCaseProvider.get(), addNoteToSleepUseCaseProvider.get(), removeNoteFromSleepUseCaseProvider.get(), getSleepAndSleepNotesRelationUseCaseProvider.get(), removeSleepNoteUseCaseProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get(), contextProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eleven providers in the same order and
   * returning a new factory on every call.
   */
  public static SleepNotesPresenter_Factory create(
      Provider<GetSleepNotesUseCase> getSleepNotesUseCaseProvider,
      Provider<AddSleepNoteUseCase> addSleepNoteUseCaseProvider,
      Provider<UpdateSleepNotesOrdering> updateSleepNotesOrderingProvider,
      Provider<GetSleepUseCase> getSleepUseCaseProvider,
      Provider<AddNoteToSleepUseCase> addNoteToSleepUseCaseProvider,
      Provider<RemoveNoteFromSleepUseCase> removeNoteFromSleepUseCaseProvider,
      Provider<GetSleepAndSleepNotesRelationUseCase> getSleepAndSleepNotesRelationUseCaseProvider,
      Provider<RemoveSleepNoteUseCase> removeSleepNoteUseCaseProvider,
      Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Context> contextProvider) {
    return new SleepNotesPresenter_Factory(getSleepNotesUseCaseProvider, addSleepNoteUseCaseProvider, updateSleepNotesOrderingProvider, getSleepUseCaseProvider, addNoteToSleepUseCaseProvider, removeNoteFromSleepUseCaseProvider, getSleepAndSleepNotesRelationUseCaseProvider, removeSleepNoteUseCaseProvider, mainSchedulerProvider, ioSchedulerProvider, contextProvider);
  }
}
