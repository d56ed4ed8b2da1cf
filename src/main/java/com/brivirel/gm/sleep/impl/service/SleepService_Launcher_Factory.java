/*
 * Supplies SleepService.Launcher instances to dependency injection; each get() reads the Context
 * provider and builds a new Launcher, while the running flag they report is static and shared by
 * all of them.
 */
package com.brivirel.gm.sleep.impl.service;

import android.content.Context;

import javax.inject.Provider;

public final class SleepService_Launcher_Factory implements Provider<SleepService.Launcher> {
  private final Provider<Context> contextProvider;

  public SleepService_Launcher_Factory(Provider<Context> context) {
    this.contextProvider = context;
  }

  @Override
  public SleepService.Launcher get() {
    return new SleepService.Launcher(
        contextProvider.get());
  }

  public static SleepService_Launcher_Factory create(Provider<Context> context) {
    return new SleepService_Launcher_Factory(context);
  }
}
