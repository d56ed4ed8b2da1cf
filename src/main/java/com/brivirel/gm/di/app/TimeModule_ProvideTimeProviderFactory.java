/*
 * Builds a TimeProvider on each get from the Context that the injected Provider returns, and wraps
 * it in TimeProviderImpl through TimeModule.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimeModule_ProvideTimeProviderFactory
    implements Provider<TimeProvider> {
  /**
   * Asked for a Context on every get, so no Context is needed while the factory is only being
   * constructed.
   */
  private final Provider<Context> contextProvider;

  public TimeModule_ProvideTimeProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeProvider get() {
    return proxyProvideTimeProvider(contextProvider.get());
  }

  public static TimeModule_ProvideTimeProviderFactory create(
      Provider<Context> contextProvider) {
    return new TimeModule_ProvideTimeProviderFactory(contextProvider);
  }

  public static TimeProvider proxyProvideTimeProvider(Context context) {
    return Preconditions.checkNotNull(TimeModule.timeProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
