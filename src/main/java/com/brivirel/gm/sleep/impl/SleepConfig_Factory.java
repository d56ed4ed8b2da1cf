/*
 * Provides SleepConfig through javax.inject: each get() creates a new SleepConfig around an
 * observer taken from the wrapped provider, so every instance starts with debug mode off.
 */
package com.brivirel.gm.sleep.impl;

import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;

import javax.inject.Provider;

public final class SleepConfig_Factory implements Provider<SleepConfig> {
  private final Provider<SleepTrackingObserver> observerProvider;

  public SleepConfig_Factory(Provider<SleepTrackingObserver> observerProvider) {
    this.observerProvider = observerProvider;
  }

  @Override
  public SleepConfig get() {
    return new SleepConfig(observerProvider.get());
  }

  public static SleepConfig_Factory create(Provider<SleepTrackingObserver> observerProvider) {
    return new SleepConfig_Factory(observerProvider);
  }
}
