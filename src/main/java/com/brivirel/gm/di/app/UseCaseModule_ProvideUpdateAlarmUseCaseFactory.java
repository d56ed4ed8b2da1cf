/*
 * Provides UpdateAlarmUseCase built by UseCaseModule.updateAlarmUseCase from an AlarmDao, the same
 * DAO type the two alarm-reading factories here depend on. get() fetches the DAO through its
 * provider per call, while the static proxy uses a given DAO.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarmscreen.domain.UpdateAlarmUseCase;
import com.brivirel.gm.data.adapter.dao.AlarmDao;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UseCaseModule_ProvideUpdateAlarmUseCaseFactory implements Provider<UpdateAlarmUseCase> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public UseCaseModule_ProvideUpdateAlarmUseCaseFactory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  public static UseCaseModule_ProvideUpdateAlarmUseCaseFactory create(
      Provider<AlarmDao> alarmDaoProvider) {
    return new UseCaseModule_ProvideUpdateAlarmUseCaseFactory(alarmDaoProvider);
  }

  /**
   * Returns the module's result or throws NullPointerException if it is null.
   */
  public static UpdateAlarmUseCase proxyProvideUpdateAlarmUseCase(AlarmDao alarmDao) {
    return Preconditions.checkNotNull(
        UseCaseModule.updateAlarmUseCase(alarmDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UpdateAlarmUseCase get() {
    return Preconditions.checkNotNull(
        UseCaseModule.updateAlarmUseCase(alarmDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
