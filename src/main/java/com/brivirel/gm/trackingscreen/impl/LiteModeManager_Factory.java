/*
 * Creates a LiteModeManager on each get() call with the TimeProvider from the stored provider. The
 * manager builds a Handler in its constructor, so get() must run on a thread with a Looper.
 */
package com.brivirel.gm.trackingscreen.impl;

import com.brivirel.gm.alarm.impl.TimeProvider;

import javax.inject.Provider;

public final class LiteModeManager_Factory implements Provider<LiteModeManager> {
  private final Provider<TimeProvider> timeProviderProvider;

  public LiteModeManager_Factory(Provider<TimeProvider> timeProviderProvider) {
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public LiteModeManager get() {
    return new LiteModeManager(timeProviderProvider.get());
  }

  public static LiteModeManager_Factory create(Provider<TimeProvider> timeProviderProvider) {
    return new LiteModeManager_Factory(timeProviderProvider);
  }
}
