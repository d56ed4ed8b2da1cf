/*
 * Supplies DaysSummaryHelper instances through the javax.inject Provider interface. On every get()
 * call it resolves a Context and a TimeProvider from the held providers and passes them to
 * UtilModule.createDaysSummaryHelper. A null result is rejected with a NullPointerException.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.impl.DaysSummaryHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvideDaysSummaryHelperFactory implements Provider<DaysSummaryHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProvider;

  public UtilModule_ProvideDaysSummaryHelperFactory(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider) {
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public DaysSummaryHelper get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // TimeProvider provider.
    return proxyProvideDaysSummaryHelper(contextProvider.get(), timeProvider.get());
  }

  public static UtilModule_ProvideDaysSummaryHelperFactory create(
      Provider<Context> contextProvider, Provider<TimeProvider> timeProvider) {
    return new UtilModule_ProvideDaysSummaryHelperFactory(contextProvider, timeProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies and need no factory
   * instance.
   */
  public static DaysSummaryHelper proxyProvideDaysSummaryHelper(Context context,
      TimeProvider timeProvider) {
    return Preconditions.checkNotNull(UtilModule.createDaysSummaryHelper(context, timeProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
