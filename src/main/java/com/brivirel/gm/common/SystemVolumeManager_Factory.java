/*
 * Supplies a new SystemVolumeManager on each get call, built from whatever Context the injected
 * provider returns at that moment. create is a static shorthand for the constructor.
 */
package com.brivirel.gm.common;

import android.content.Context;

public final class SystemVolumeManager_Factory implements javax.inject.Provider<SystemVolumeManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public SystemVolumeManager_Factory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SystemVolumeManager_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new SystemVolumeManager_Factory(contextProvider);
  }

  @Override
  public SystemVolumeManager get() {
    return new SystemVolumeManager(contextProvider.get());
  }
}
