/*
 * Provides CreateAlarmUseCase, fetching an AlarmDao on every get and building a new use case from
 * it through UseCaseModule.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarmscreen.domain.CreateAlarmUseCase;
import com.brivirel.gm.data.adapter.dao.AlarmDao;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideCreateAlarmUseCaseFactory
    implements Provider<CreateAlarmUseCase> {
  /**
   * Resolved on each get rather than once, so every use case gets whichever DAO the Provider
   * returns at that moment.
   */
  private final Provider<AlarmDao> daoProvider;

  public UseCaseModule_ProvideCreateAlarmUseCaseFactory(Provider<AlarmDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public CreateAlarmUseCase get() {
    return proxyProvideCreateAlarmUseCase(daoProvider.get());
  }

  public static UseCaseModule_ProvideCreateAlarmUseCaseFactory create(
      Provider<AlarmDao> daoProvider) {
    return new UseCaseModule_ProvideCreateAlarmUseCaseFactory(daoProvider);
  }

  /**
   * Callers holding a DAO can use this directly; a null result throws NullPointerException.
   */
  public static CreateAlarmUseCase proxyProvideCreateAlarmUseCase(AlarmDao dao) {
    return Preconditions.checkNotNull(UseCaseModule.createAlarmUseCase(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
