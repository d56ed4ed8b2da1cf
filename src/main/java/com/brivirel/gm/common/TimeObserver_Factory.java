/*
 * Supplies a new TimeObserver on each get call, passing the TimeProvider its injected provider
 * yields at that moment. create simply wraps the constructor.
 */
package com.brivirel.gm.common;

import com.brivirel.gm.alarm.impl.TimeProvider;

public final class TimeObserver_Factory implements javax.inject.Provider<TimeObserver> {
  private final javax.inject.Provider<TimeProvider> timeProviderProvider;

  public TimeObserver_Factory(javax.inject.Provider<TimeProvider> timeProviderProvider) {
    this.timeProviderProvider = timeProviderProvider;
  }

  public static TimeObserver_Factory create(javax.inject.Provider<TimeProvider> timeProviderProvider) {
    return new TimeObserver_Factory(timeProviderProvider);
  }

  @Override
  public TimeObserver get() {
    return new TimeObserver(timeProviderProvider.get());
  }
}
