/*
 * Provides SleepSignalManagerImpl as a javax.inject Provider: each get() creates a new manager
 * with a Context taken from the wrapped provider, and the static create() builds the factory
 * itself.
 */
package com.brivirel.gm.sleep.impl;

import android.content.Context;

import javax.inject.Provider;

public final class SleepSignalManagerImpl_Factory implements Provider<SleepSignalManagerImpl> {
  private final Provider<Context> contextProvider;

  public SleepSignalManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SleepSignalManagerImpl get() {
    return new SleepSignalManagerImpl(contextProvider.get());
  }

  public static SleepSignalManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new SleepSignalManagerImpl_Factory(contextProvider);
  }
}
