/*
 * Supplies Logger objects via Provider from UtilModule.createLogger. get() and the static proxy
 * share the same null check, which throws a NullPointerException with a fixed message.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.util.log.Logger;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvideLoggerFactory implements Provider<Logger> {
  private static final UtilModule_ProvideLoggerFactory INSTANCE = new UtilModule_ProvideLoggerFactory();

  @Override
  public Logger get() {
    return proxyProvideLogger();
  }

  public static UtilModule_ProvideLoggerFactory create() {
    return INSTANCE;
  }

  public static Logger proxyProvideLogger() {
    return Preconditions.checkNotNull(UtilModule.createLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
