/*
 * Provides GetAlarmStatusUseCase by calling the instance method on a held UseCaseModule object,
 * with storage taken from the injected Provider on each get. Unlike the other use-case factories,
 * it therefore needs both a module object and a Provider.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.trackingscreen.domain.GetAlarmStatusUseCase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideGetAlarmStatusUseCaseFactory
    implements Provider<GetAlarmStatusUseCase> {
  /**
   * Required because getAlarmStatusUseCase is not static; the same module object serves every get.
   */
  private final UseCaseModule module;

  /**
   * Asked for storage on each get, so each use case receives whatever storage that Provider
   * returns at that moment.
   */
  private final Provider<AlarmStatusStorage> storageProvider;

  public UseCaseModule_ProvideGetAlarmStatusUseCaseFactory(UseCaseModule module,
      Provider<AlarmStatusStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public GetAlarmStatusUseCase get() {
    return proxyProvideGetAlarmStatusUseCase(module, storageProvider.get());
  }

  public static UseCaseModule_ProvideGetAlarmStatusUseCaseFactory create(UseCaseModule module,
      Provider<AlarmStatusStorage> storageProvider) {
    return new UseCaseModule_ProvideGetAlarmStatusUseCaseFactory(module, storageProvider);
  }

  /**
   * A null module throws NullPointerException at the method call, before the null check on the
   * result is reached.
   */
  public static GetAlarmStatusUseCase proxyProvideGetAlarmStatusUseCase(UseCaseModule instance,
      AlarmStatusStorage storage) {
    return Preconditions.checkNotNull(instance.getAlarmStatusUseCase(storage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
