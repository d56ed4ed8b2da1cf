/*
 * Provides AlarmActivationUseCase, pulling an AlarmDao from the injected Provider on every get and
 * passing it to UseCaseModule's static builder.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarmscreen.domain.AlarmActivationUseCase;
import com.brivirel.gm.data.adapter.dao.AlarmDao;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideAlarmActivationUseCaseFactory
    implements Provider<AlarmActivationUseCase> {
  /**
   * Not resolved at construction, so creating the factory does not require the DAO to exist yet.
   */
  private final Provider<AlarmDao> daoProvider;

  public UseCaseModule_ProvideAlarmActivationUseCaseFactory(Provider<AlarmDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AlarmActivationUseCase get() {
    return proxyProvideAlarmActivationUseCase(daoProvider.get());
  }

  public static UseCaseModule_ProvideAlarmActivationUseCaseFactory create(
      Provider<AlarmDao> daoProvider) {
    return new UseCaseModule_ProvideAlarmActivationUseCaseFactory(daoProvider);
  }

  /**
   * Usable without a Provider when an AlarmDao is already at hand; a null result throws
   * NullPointerException with this message.
   */
  public static AlarmActivationUseCase proxyProvideAlarmActivationUseCase(AlarmDao dao) {
    return Preconditions.checkNotNull(UseCaseModule.alarmActivationUseCase(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
