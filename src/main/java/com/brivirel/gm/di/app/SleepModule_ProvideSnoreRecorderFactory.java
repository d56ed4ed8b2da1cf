/*
 * Supplies a SnoreRecorder built from a Context and a TimeProvider. get resolves both providers on
 * each call and passes the values to SleepModule.createSnoreRecorder. The static proxy offers the
 * same construction, with its null check, to callers that already hold both values.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.sleep.impl.sensor.microphone.SnoreRecorder;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SleepModule_ProvideSnoreRecorderFactory implements Provider<SnoreRecorder> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProvider;

  public SleepModule_ProvideSnoreRecorderFactory(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider) {
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public SnoreRecorder get() {
    // The context is resolved before the time provider. If either provider throws,
    // createSnoreRecorder is never reached.
    return proxyProvideSnoreRecorder(contextProvider.get(), timeProvider.get());
  }

  public static SleepModule_ProvideSnoreRecorderFactory create(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider) {
    return new SleepModule_ProvideSnoreRecorderFactory(contextProvider, timeProvider);
  }

  public static SnoreRecorder proxyProvideSnoreRecorder(Context context, TimeProvider timeProvider) {
    // A null return from createSnoreRecorder is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(SleepModule.createSnoreRecorder(context, timeProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
