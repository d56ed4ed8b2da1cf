/*
 * Supplies SleepStatsCollector objects through one shared, stateless factory instance from
 * create(); every get() calls AppModule.provideSleepAnalyticsHolder, which builds a new collector,
 * and a null result from that call raises a NullPointerException with a fixed message.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.anal.SleepStatsCollector;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideSleepAnalyticsHolderFactory implements Provider<SleepStatsCollector> {
  private static final AppModule_ProvideSleepAnalyticsHolderFactory INSTANCE = new AppModule_ProvideSleepAnalyticsHolderFactory();

  @Override
  public SleepStatsCollector get() {
    return proxyProvideSleepAnalyticsHolder();
  }

  public static AppModule_ProvideSleepAnalyticsHolderFactory create() {
    return INSTANCE;
  }

  public static SleepStatsCollector proxyProvideSleepAnalyticsHolder() {
    return Preconditions.checkNotNull(
        AppModule.provideSleepAnalyticsHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
