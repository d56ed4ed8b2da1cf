/*
 * Supplies GetAlarmsListUseCase through UseCaseModule.getAlarmsListUseCase, fed by an AlarmDao.
 * The instance method get() reads the DAO from its provider at call time, while the static proxy
 * accepts a ready DAO instead.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarmscreen.domain.GetAlarmsListUseCase;
import com.brivirel.gm.data.adapter.dao.AlarmDao;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UseCaseModule_ProvideGetAllAlarmsUseCaseFactory implements Provider<GetAlarmsListUseCase> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public UseCaseModule_ProvideGetAllAlarmsUseCaseFactory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  public static UseCaseModule_ProvideGetAllAlarmsUseCaseFactory create(
      Provider<AlarmDao> alarmDaoProvider) {
    return new UseCaseModule_ProvideGetAllAlarmsUseCaseFactory(alarmDaoProvider);
  }

  /**
   * Preconditions.checkNotNull turns a null from the module into a NullPointerException carrying
   * the quoted message, so callers never receive null.
   */
  public static GetAlarmsListUseCase proxyProvideGetAllAlarmsUseCase(AlarmDao alarmDao) {
    return Preconditions.checkNotNull(
        UseCaseModule.getAlarmsListUseCase(alarmDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetAlarmsListUseCase get() {
    return Preconditions.checkNotNull(
        UseCaseModule.getAlarmsListUseCase(alarmDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
