/*
 * Provides DeleteAlarmUseCase by asking the injected Provider for an AlarmDao on each get and
 * handing it to UseCaseModule.deleteAlarmUseCase.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarmscreen.domain.DeleteAlarmUseCase;
import com.brivirel.gm.data.adapter.dao.AlarmDao;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideDeleteAlarmUseCaseFactory
    implements Provider<DeleteAlarmUseCase> {
  /**
   * Only read inside get, so the factory can be built before any AlarmDao is available.
   */
  private final Provider<AlarmDao> daoProvider;

  public UseCaseModule_ProvideDeleteAlarmUseCaseFactory(Provider<AlarmDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public DeleteAlarmUseCase get() {
    return proxyProvideDeleteAlarmUseCase(daoProvider.get());
  }

  public static UseCaseModule_ProvideDeleteAlarmUseCaseFactory create(
      Provider<AlarmDao> daoProvider) {
    return new UseCaseModule_ProvideDeleteAlarmUseCaseFactory(daoProvider);
  }

  /**
   * Rejects a null return from the module with NullPointerException rather than handing null to
   * the code that requested the use case.
   */
  public static DeleteAlarmUseCase proxyProvideDeleteAlarmUseCase(AlarmDao dao) {
    return Preconditions.checkNotNull(UseCaseModule.deleteAlarmUseCase(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
