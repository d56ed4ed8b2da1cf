/*
 * Provides TimeFormatter through a stateless Provider whose create always returns the same
 * instance.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.util.TimeFormatter;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimeModule_ProvideTimeFormatterFactory
    implements Provider<TimeFormatter> {
  private static final TimeModule_ProvideTimeFormatterFactory INSTANCE = new TimeModule_ProvideTimeFormatterFactory();

  @Override
  public TimeFormatter get() {
    return proxyProvideTimeFormatter();
  }

  public static TimeModule_ProvideTimeFormatterFactory create() {
    return INSTANCE;
  }

  /**
   * Each call returns a new TimeFormatter from TimeModule.formatter, and a null from it throws
   * NullPointerException instead of being returned.
   */
  public static TimeFormatter proxyProvideTimeFormatter() {
    return Preconditions.checkNotNull(TimeModule.formatter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
