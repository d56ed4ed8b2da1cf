/*
 * Builds a TimeObserver on each get from the TimeProvider that the injected Provider yields at
 * that moment, so the observer is wired to whichever TimeProvider that Provider supplies.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.TimeObserver;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimeModule_ProvideTimeObserverFactory
    implements Provider<TimeObserver> {
  /**
   * Not read until get runs, so building this factory does not build a TimeProvider.
   */
  private final Provider<TimeProvider> timeProviderProvider;

  public TimeModule_ProvideTimeObserverFactory(Provider<TimeProvider> timeProviderProvider) {
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public TimeObserver get() {
    return proxyProvideTimeObserver(timeProviderProvider.get());
  }

  public static TimeModule_ProvideTimeObserverFactory create(
      Provider<TimeProvider> timeProviderProvider) {
    return new TimeModule_ProvideTimeObserverFactory(timeProviderProvider);
  }

  /**
   * Static route that skips the Provider; a null result from TimeModule.timeObserver throws
   * NullPointerException.
   */
  public static TimeObserver proxyProvideTimeObserver(TimeProvider timeProvider) {
    return Preconditions.checkNotNull(TimeModule.timeObserver(timeProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
