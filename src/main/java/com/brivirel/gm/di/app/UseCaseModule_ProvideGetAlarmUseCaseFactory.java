/*
 * Builds GetAlarmUseCase objects for injection by handing an AlarmDao to
 * UseCaseModule.getAlarmUseCase. get() resolves the DAO through the stored provider on each call,
 * while the static proxy method takes a DAO the caller already has. Both paths throw if the module
 * returns null.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarmscreen.domain.GetAlarmUseCase;
import com.brivirel.gm.data.adapter.dao.AlarmDao;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UseCaseModule_ProvideGetAlarmUseCaseFactory implements Provider<GetAlarmUseCase> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public UseCaseModule_ProvideGetAlarmUseCaseFactory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  public static UseCaseModule_ProvideGetAlarmUseCaseFactory create(
      Provider<AlarmDao> alarmDaoProvider) {
    return new UseCaseModule_ProvideGetAlarmUseCaseFactory(alarmDaoProvider);
  }

  public static GetAlarmUseCase proxyProvideGetAlarmUseCase(AlarmDao alarmDao) {
    return Preconditions.checkNotNull(
        UseCaseModule.getAlarmUseCase(alarmDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetAlarmUseCase get() {
    // No instance is cached here, so each get() asks the DAO provider again and re-runs the module
    // method.
    return Preconditions.checkNotNull(
        UseCaseModule.getAlarmUseCase(alarmDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
