/*
 * Builds DeleteSnoreUseCase instances for dependency injection. Each get call fetches one SnoreDao
 * and one Application from the stored providers and passes them to the constructor, so every call
 * gives a new use case.
 */
package com.brivirel.gm.statistic.domain;

import android.app.Application;

import com.brivirel.gm.data.adapter.dao.SnoreDao;

import javax.inject.Provider;

public final class DeleteSnoreUseCase_Factory implements Provider<DeleteSnoreUseCase> {
  private final Provider<SnoreDao> snoreDaoProvider;

  private final Provider<Application> applicationProvider;

  public DeleteSnoreUseCase_Factory(Provider<SnoreDao> snoreDaoProvider,
      Provider<Application> applicationProvider) {
    this.snoreDaoProvider = snoreDaoProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeleteSnoreUseCase get() {
    return new DeleteSnoreUseCase(snoreDaoProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut for the constructor; it stores the providers without calling them.
   */
  public static DeleteSnoreUseCase_Factory create(
      Provider<SnoreDao> snoreDaoProvider, Provider<Application> applicationProvider) {
    return new DeleteSnoreUseCase_Factory(snoreDaoProvider, applicationProvider);
  }
}
