/*
 * Supplies NotificationHelper through the javax.inject Provider interface. Each get() pulls a
 * context, a time formatter and a ringing observer from the three stored providers and constructs
 * a fresh helper, so nothing is cached here and every call yields a new instance. The static
 * create method only wraps the constructor.
 */
package com.brivirel.gm.notification;

import android.content.Context;

import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.util.TimeFormatter;

import javax.inject.Provider;

public final class NotificationHelper_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider timeFormatterProvider;

  private final Provider ringingObserverProvider;

  public NotificationHelper_Factory(Provider contextProvider,
      Provider timeFormatterProvider, Provider ringingObserverProvider) {
    this.contextProvider = contextProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.ringingObserverProvider = ringingObserverProvider;
  }

  @Override
  public NotificationHelper get() {
    // The casts follow the constructor's parameter order; a provider yielding some other type
    // makes this throw ClassCastException.
    return new NotificationHelper((Context) contextProvider.get(), (TimeFormatter) timeFormatterProvider.get(),
        (RingingObserver) ringingObserverProvider.get());
  }

  public static NotificationHelper_Factory create(Provider contextProvider,
      Provider timeFormatterProvider, Provider ringingObserverProvider) {
    return new NotificationHelper_Factory(contextProvider, timeFormatterProvider, ringingObserverProvider);
  }
}
