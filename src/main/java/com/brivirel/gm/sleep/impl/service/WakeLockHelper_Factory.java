/*
 * Supplies WakeLockHelper instances to dependency injection from three providers: the Context, the
 * wake-lock tag and the level. Each get() builds a new helper with its own lock.
 */
package com.brivirel.gm.sleep.impl.service;

import android.content.Context;

import javax.inject.Provider;

public final class WakeLockHelper_Factory implements Provider<WakeLockHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> tagProvider;

  private final Provider<Integer> levelProvider;

  public WakeLockHelper_Factory(
      Provider<Context> contextProvider,
      Provider<String> tagProvider,
      Provider<Integer> levelProvider) {
    this.contextProvider = contextProvider;
    this.tagProvider = tagProvider;
    this.levelProvider = levelProvider;
  }

  @Override
  public WakeLockHelper get() {
    // The Integer from levelProvider is unboxed here, so a null level would throw a
    // NullPointerException.
    return new WakeLockHelper(
        contextProvider.get(),
        tagProvider.get(),
        levelProvider.get());
  }

  public static WakeLockHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<String> tagProvider,
      Provider<Integer> levelProvider) {
    return new WakeLockHelper_Factory(contextProvider, tagProvider, levelProvider);
  }
}
