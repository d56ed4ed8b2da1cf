/*
 * Builds a CalculateSnoresFilesSizeUseCase from a SnoreDao provider and an Application provider.
 * Both providers are stored as given, and their values are only requested inside get().
 */
package com.brivirel.gm.settings.domain;

import android.app.Application;

import com.brivirel.gm.data.adapter.dao.SnoreDao;

import javax.inject.Provider;

public final class CalculateSnoresFilesSizeUseCase_Factory implements Provider<CalculateSnoresFilesSizeUseCase> {
  private final Provider<SnoreDao> snoreDaoProvider;

  private final Provider<Application> applicationProvider;

  public CalculateSnoresFilesSizeUseCase_Factory(Provider<SnoreDao> snoreDaoProvider,
      Provider<Application> applicationProvider) {
    this.snoreDaoProvider = snoreDaoProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Nothing is cached: each call pulls fresh values from both providers and builds a new use case.
   */
  @Override
  public CalculateSnoresFilesSizeUseCase get() {
    return new CalculateSnoresFilesSizeUseCase(snoreDaoProvider.get(), applicationProvider.get());
  }

  /**
   * Static way to wire the two providers; no dependency is resolved until get() runs.
   */
  public static CalculateSnoresFilesSizeUseCase_Factory create(
      Provider<SnoreDao> snoreDaoProvider, Provider<Application> applicationProvider) {
    return new CalculateSnoresFilesSizeUseCase_Factory(snoreDaoProvider, applicationProvider);
  }
}
