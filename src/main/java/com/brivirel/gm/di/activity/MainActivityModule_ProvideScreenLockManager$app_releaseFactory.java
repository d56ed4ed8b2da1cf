/*
 * Supplies a ScreenLockManager by calling MainActivityModule.provideScreenLockManager$app_release
 * with a ChargingManager, a TimeProvider, Settings, an RxJava Scheduler and a WakeLockHelper. The
 * instance get() draws each of the five from its raw provider on every call and casts it, while
 * the static proxy accepts values that are already resolved; create only wraps the constructor. On
 * either path, a null result from the module becomes a NullPointerException with the shown
 * message.
 */
package com.brivirel.gm.di.activity;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.ChargingManager;
import com.brivirel.gm.common.ScreenLockManager;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.impl.service.WakeLockHelper;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MainActivityModule_ProvideScreenLockManager$app_releaseFactory
        implements Provider {
  private final MainActivityModule module;

  /**
   * All five provider fields are raw, so the casts in get() are the only type check, and they run
   * at request time.
   */
  private final Provider chargingManagerProvider;

  private final Provider timeProviderProvider;

  private final Provider settingsProvider;

  /**
   * Its value is cast to io.reactivex.Scheduler and handed to the module unchanged.
   */
  private final Provider schedulerProvider;

  private final Provider wakeLockHelperProvider;

  public MainActivityModule_ProvideScreenLockManager$app_releaseFactory(
      MainActivityModule module,
      Provider chargingManagerProvider,
      Provider timeProviderProvider,
      Provider settingsProvider,
      Provider schedulerProvider,
      Provider wakeLockHelperProvider) {
    this.module = module;
    this.chargingManagerProvider = chargingManagerProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.settingsProvider = settingsProvider;
    this.schedulerProvider = schedulerProvider;
    this.wakeLockHelperProvider = wakeLockHelperProvider;
  }

  @Override
  public ScreenLockManager get() {
    // Arguments are resolved left to right: chargingManagerProvider is queried first and
    // wakeLockHelperProvider last. A failure in any of them stops the call before the module runs.
    return Preconditions.checkNotNull(
        module.provideScreenLockManager$app_release(
            (ChargingManager) chargingManagerProvider.get(),
            (TimeProvider) timeProviderProvider.get(),
            (Settings) settingsProvider.get(),
            (Scheduler) schedulerProvider.get(),
            (WakeLockHelper) wakeLockHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameter order must match the constructor's. All five providers share one raw type, so a swap
   * compiles and only fails at a cast in get().
   */
  public static MainActivityModule_ProvideScreenLockManager$app_releaseFactory create(
      MainActivityModule module,
      Provider chargingManagerProvider,
      Provider timeProviderProvider,
      Provider settingsProvider,
      Provider schedulerProvider,
      Provider wakeLockHelperProvider) {
    return new MainActivityModule_ProvideScreenLockManager$app_releaseFactory(
        module,
        chargingManagerProvider,
        timeProviderProvider,
        settingsProvider,
        schedulerProvider,
        wakeLockHelperProvider);
  }

  /**
   * Performs the same construction as get(), but with dependencies the caller has already resolved
   * and without touching any provider.
   */
  public static ScreenLockManager proxyProvideScreenLockManager$app_release(
      MainActivityModule instance,
      ChargingManager chargingManager,
      TimeProvider timeProvider,
      Settings settings,
      Scheduler scheduler,
      WakeLockHelper wakeLockHelper) {
    return Preconditions.checkNotNull(
        instance.provideScreenLockManager$app_release(
            chargingManager, timeProvider, settings, scheduler, wakeLockHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
