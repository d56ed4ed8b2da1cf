/*
 * Dagger Provider for TimeProviderImpl. Each get() builds a new TimeProviderImpl around the
 * Context from contextProvider, and create() simply wraps that provider in a new factory.
 */
package com.brivirel.gm.alarm.impl;

import android.content.Context;

import javax.inject.Provider;

public final class TimeProviderImpl_Factory implements Provider<TimeProviderImpl> {
  private final Provider<Context> contextProvider;

  public TimeProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeProviderImpl get() {
    return new TimeProviderImpl(contextProvider.get());
  }

  public static TimeProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new TimeProviderImpl_Factory(contextProvider);
  }
}
