/*
 * Supplies SleepConfig objects via Provider. Each get() resolves a SleepTrackingObserver and hands
 * it to UtilModule.createSleepConfig, throwing a NullPointerException if that returns null.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleep.impl.SleepConfig;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvideSleepConfigFactory implements Provider<SleepConfig> {
  private final Provider<SleepTrackingObserver> observerProvider;

  /**
   * Only stores the provider; no observer is requested until get() is called.
   */
  public UtilModule_ProvideSleepConfigFactory(Provider<SleepTrackingObserver> observerProvider) {
    this.observerProvider = observerProvider;
  }

  @Override
  public SleepConfig get() {
    return proxyProvideSleepConfig(observerProvider.get());
  }

  public static UtilModule_ProvideSleepConfigFactory create(
      Provider<SleepTrackingObserver> observerProvider) {
    return new UtilModule_ProvideSleepConfigFactory(observerProvider);
  }

  /**
   * Takes the observer directly, so a caller that already holds one can skip the Provider
   * indirection.
   */
  public static SleepConfig proxyProvideSleepConfig(SleepTrackingObserver observer) {
    return Preconditions.checkNotNull(UtilModule.createSleepConfig(observer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
