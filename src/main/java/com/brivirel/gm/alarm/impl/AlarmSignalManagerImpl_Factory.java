/*
 * Dagger Provider for AlarmSignalManagerImpl. Each get() builds a new instance around the Context
 * taken from contextProvider, and create() only wraps that provider in a new factory.
 */
package com.brivirel.gm.alarm.impl;

import android.content.Context;

import javax.inject.Provider;

public final class AlarmSignalManagerImpl_Factory implements Provider<AlarmSignalManagerImpl> {
  private final Provider<Context> contextProvider;

  public AlarmSignalManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmSignalManagerImpl get() {
    return new AlarmSignalManagerImpl(contextProvider.get());
  }

  public static AlarmSignalManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new AlarmSignalManagerImpl_Factory(contextProvider);
  }
}
