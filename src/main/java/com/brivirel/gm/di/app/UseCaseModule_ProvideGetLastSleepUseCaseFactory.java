/*
 * Provides GetLastSleepUseCase by calling UseCaseModule.getLastSleepUseCase with a SleepDao. get()
 * pulls the DAO from the wrapped provider every time it is called, and the static proxy builds
 * from a DAO given directly.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.sleep.domain.GetLastSleepUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UseCaseModule_ProvideGetLastSleepUseCaseFactory implements Provider<GetLastSleepUseCase> {
  private final Provider<SleepDao> sleepDaoProvider;

  public UseCaseModule_ProvideGetLastSleepUseCaseFactory(Provider<SleepDao> sleepDaoProvider) {
    this.sleepDaoProvider = sleepDaoProvider;
  }

  public static UseCaseModule_ProvideGetLastSleepUseCaseFactory create(
      Provider<SleepDao> sleepDaoProvider) {
    return new UseCaseModule_ProvideGetLastSleepUseCaseFactory(sleepDaoProvider);
  }

  public static GetLastSleepUseCase proxyProvideGetLastSleepUseCase(SleepDao sleepDao) {
    return Preconditions.checkNotNull(
        UseCaseModule.getLastSleepUseCase(sleepDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetLastSleepUseCase get() {
    // A null from the module method is rejected with a NullPointerException rather than handed to
    // the consumer.
    return Preconditions.checkNotNull(
        UseCaseModule.getLastSleepUseCase(sleepDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
