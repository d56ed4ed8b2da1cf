/*
 * Builds GetSnoresUseCase instances for dependency injection; each get call fetches one SnoreDao
 * from the stored provider and returns a new use case built with it.
 */
package com.brivirel.gm.statistic.domain;

import com.brivirel.gm.data.adapter.dao.SnoreDao;

import javax.inject.Provider;

public final class GetSnoresUseCase_Factory implements Provider<GetSnoresUseCase> {
  private final Provider<SnoreDao> snoreDaoProvider;

  public GetSnoresUseCase_Factory(Provider<SnoreDao> snoreDaoProvider) {
    this.snoreDaoProvider = snoreDaoProvider;
  }

  @Override
  public GetSnoresUseCase get() {
    return new GetSnoresUseCase(snoreDaoProvider.get());
  }

  public static GetSnoresUseCase_Factory create(Provider<SnoreDao> snoreDaoProvider) {
    return new GetSnoresUseCase_Factory(snoreDaoProvider);
  }
}
