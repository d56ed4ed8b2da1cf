/*
 * Supplies NotificationHelper objects. Providers for the context, the TimeFormatter and the
 * RingingObserver are stored at construction, and every get() resolves all three and calls
 * AppModule.provideNotificationHelper. The static proxy turns a null module result into a
 * NullPointerException with a fixed message.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.util.TimeFormatter;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideNotificationHelperFactory implements Provider<NotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<RingingObserver> ringingObserverProvider;

  public AppModule_ProvideNotificationHelperFactory(
      Provider<Context> contextProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<RingingObserver> ringingObserverProvider) {
    this.contextProvider = contextProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.ringingObserverProvider = ringingObserverProvider;
  }

  @Override
  public NotificationHelper get() {
    // The RingingObserver comes from whatever provider was passed in, so the helper shares an
    // observer with other consumers only if that provider returns one shared instance; the
    // AlarmModule factory for it creates a new observer per call.
    return proxyProvideNotificationHelper(
        contextProvider.get(), timeFormatterProvider.get(), ringingObserverProvider.get());
  }

  public static AppModule_ProvideNotificationHelperFactory create(
      Provider<Context> contextProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<RingingObserver> ringingObserverProvider) {
    return new AppModule_ProvideNotificationHelperFactory(
        contextProvider, timeFormatterProvider, ringingObserverProvider);
  }

  public static NotificationHelper proxyProvideNotificationHelper(
      Context context, TimeFormatter timeFormatter, RingingObserver ringingObserver) {
    return Preconditions.checkNotNull(
        AppModule.provideNotificationHelper(context, timeFormatter, ringingObserver),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
