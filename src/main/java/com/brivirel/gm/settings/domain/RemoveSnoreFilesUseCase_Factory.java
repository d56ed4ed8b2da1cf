/*
 * Supplies RemoveSnoreFilesUseCase instances built from a SnoreDao and the Application. The values
 * are pulled from the stored providers at get() time.
 */
package com.brivirel.gm.settings.domain;

import android.app.Application;

import com.brivirel.gm.data.adapter.dao.SnoreDao;

import javax.inject.Provider;

public final class RemoveSnoreFilesUseCase_Factory implements Provider<RemoveSnoreFilesUseCase> {
  private final Provider<SnoreDao> snoreDaoProvider;

  private final Provider<Application> applicationProvider;

  public RemoveSnoreFilesUseCase_Factory(Provider<SnoreDao> snoreDaoProvider,
      Provider<Application> applicationProvider) {
    this.snoreDaoProvider = snoreDaoProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call builds a new use case from the current provider values; the order of the constructor
   * arguments must match the use case's constructor.
   */
  @Override
  public RemoveSnoreFilesUseCase get() {
    return new RemoveSnoreFilesUseCase(snoreDaoProvider.get(), applicationProvider.get());
  }

  public static RemoveSnoreFilesUseCase_Factory create(Provider<SnoreDao> snoreDaoProvider,
      Provider<Application> applicationProvider) {
    return new RemoveSnoreFilesUseCase_Factory(snoreDaoProvider, applicationProvider);
  }
}
