/*
 * Builds the wake-up range presenter by resolving the Settings provider on each get() and passing
 * it to WakeUpRangeModule.provideWakeUpRangePresenter$app_release through the static proxy, which
 * rejects a null result.
 */
package com.brivirel.gm.di.wakeuprange;

import com.brivirel.gm.settings.adapter.WakeUpRangeContract;
import com.brivirel.gm.settings.impl.Settings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the wake-up range presenter through WakeUpRangeModule. Each get() calls the module
 * again; scoping is left to the caller.
 */
public final class WakeUpRangeModule_ProvideWakeUpRangePresenter$app_releaseFactory implements Provider<WakeUpRangeContract.Presenter> {
  private final WakeUpRangeModule module;

  private final Provider<Settings> settingsProvider;

  public WakeUpRangeModule_ProvideWakeUpRangePresenter$app_releaseFactory(WakeUpRangeModule module,
      Provider<Settings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public WakeUpRangeContract.Presenter get() {
    // Settings is fetched from its provider on every call, so the presenter receives whatever the
    // provider returns at that moment.
    return proxyProvideWakeUpRangePresenter$app_release(module, settingsProvider.get());
  }

  public static WakeUpRangeModule_ProvideWakeUpRangePresenter$app_releaseFactory create(
      WakeUpRangeModule module, Provider<Settings> settingsProvider) {
    return new WakeUpRangeModule_ProvideWakeUpRangePresenter$app_releaseFactory(module, settingsProvider);
  }

  public static WakeUpRangeContract.Presenter proxyProvideWakeUpRangePresenter$app_release(
      WakeUpRangeModule instance, Settings settings) {
    // A null presenter from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideWakeUpRangePresenter$app_release(settings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
