/*
 * Builds DeleteAllSleepSnoresUseCase instances for dependency injection. Each get call asks the
 * SnoreDao and Application providers for one value each and passes them to the constructor, so
 * every call returns a new use case.
 */
package com.brivirel.gm.statistic.domain;

import android.app.Application;

import com.brivirel.gm.data.adapter.dao.SnoreDao;

import javax.inject.Provider;

public final class DeleteAllSleepSnoresUseCase_Factory implements Provider<DeleteAllSleepSnoresUseCase> {
  private final Provider<SnoreDao> snoreDaoProvider;

  private final Provider<Application> applicationProvider;

  public DeleteAllSleepSnoresUseCase_Factory(Provider<SnoreDao> snoreDaoProvider,
      Provider<Application> applicationProvider) {
    this.snoreDaoProvider = snoreDaoProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeleteAllSleepSnoresUseCase get() {
    return new DeleteAllSleepSnoresUseCase(snoreDaoProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut for the constructor; it caches nothing, and the providers are only called when
   * get runs.
   */
  public static DeleteAllSleepSnoresUseCase_Factory create(
      Provider<SnoreDao> snoreDaoProvider, Provider<Application> applicationProvider) {
    return new DeleteAllSleepSnoresUseCase_Factory(snoreDaoProvider, applicationProvider);
  }
}
