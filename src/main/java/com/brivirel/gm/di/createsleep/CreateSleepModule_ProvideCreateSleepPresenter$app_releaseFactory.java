/*
 * Builds the create-sleep presenter. get() resolves a SleepDao, a SleepCycleDao and a Navigator
 * from its providers and passes them, with the stored CreateSleepModule, to the static proxy,
 * which calls the module's provideCreateSleepPresenter$app_release and refuses a null return.
 * create() and the constructor only store the providers, so no dependency is resolved until get()
 * is called.
 */
package com.brivirel.gm.di.createsleep;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.settings.adapter.CreateSleepContract;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateSleepModule_ProvideCreateSleepPresenter$app_releaseFactory implements Provider<CreateSleepContract.Presenter> {
  private final CreateSleepModule module;

  private final Provider<SleepDao> sleepDaoProvider;

  private final Provider<SleepCycleDao> sleepCycleDaoProvider;

  private final Provider<Navigator> navigatorProvider;

  public CreateSleepModule_ProvideCreateSleepPresenter$app_releaseFactory(CreateSleepModule module,
      Provider<SleepDao> sleepDaoProvider, Provider<SleepCycleDao> sleepCycleDaoProvider,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.sleepDaoProvider = sleepDaoProvider;
    this.sleepCycleDaoProvider = sleepCycleDaoProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CreateSleepContract.Presenter get() {
    // The providers are asked in argument order each time get() runs; whether that yields fresh or
    // shared objects depends on the providers passed in, not on this class.
    return proxyProvideCreateSleepPresenter$app_release(module, sleepDaoProvider.get(), sleepCycleDaoProvider.get(), navigatorProvider.get());
  }

  public static CreateSleepModule_ProvideCreateSleepPresenter$app_releaseFactory create(
      CreateSleepModule module, Provider<SleepDao> sleepDaoProvider,
      Provider<SleepCycleDao> sleepCycleDaoProvider, Provider<Navigator> navigatorProvider) {
    return new CreateSleepModule_ProvideCreateSleepPresenter$app_releaseFactory(module, sleepDaoProvider, sleepCycleDaoProvider, navigatorProvider);
  }

  public static CreateSleepContract.Presenter proxyProvideCreateSleepPresenter$app_release(
      CreateSleepModule instance, SleepDao sleepDao, SleepCycleDao sleepCycleDao,
      Navigator navigator) {
    // A null from the module method ends in a NullPointerException with the message below instead
    // of reaching the caller.
    return Preconditions.checkNotNull(instance.provideCreateSleepPresenter$app_release(sleepDao, sleepCycleDao, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
