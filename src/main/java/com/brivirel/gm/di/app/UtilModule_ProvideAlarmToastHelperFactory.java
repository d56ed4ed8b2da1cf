/*
 * Supplies AlarmToastHelper by calling UtilModule.createAlarmToastHelper with a Context, a
 * ComputeNextAlarmTimeUseCase, two RxJava schedulers and a TimeProvider. It stores one provider
 * per input, resolves all five inside get() and passes them positionally, so the two scheduler
 * providers are told apart only by position. The static proxy performs the same build from
 * resolved values.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.domain.ComputeNextAlarmTimeUseCase;
import com.brivirel.gm.alarmscreen.impl.AlarmToastHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvideAlarmToastHelperFactory implements Provider<AlarmToastHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ComputeNextAlarmTimeUseCase> computeNextAlarmTimeUseCaseProvider;

  /**
   * Because get() places this provider's value third, it becomes the ioScheduler argument of
   * createAlarmToastHelper.
   */
  private final Provider<io.reactivex.Scheduler> firstSchedulerProvider;

  /**
   * Its value becomes the uiScheduler argument, fourth in the call. Both scheduler providers share
   * one type, so swapping them in the constructor still compiles and exchanges which scheduler
   * arrives in each slot.
   */
  private final Provider<io.reactivex.Scheduler> secondSchedulerProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  /**
   * The constructor parameter order mirrors get(), with the first scheduler before the second, and
   * create forwards them unchanged.
   */
  public UtilModule_ProvideAlarmToastHelperFactory(Provider<Context> contextProvider,
      Provider<ComputeNextAlarmTimeUseCase> computeNextAlarmTimeUseCaseProvider,
      Provider<io.reactivex.Scheduler> firstSchedulerProvider, Provider<io.reactivex.Scheduler> secondSchedulerProvider,
      Provider<TimeProvider> timeProviderProvider) {
    this.contextProvider = contextProvider;
    this.computeNextAlarmTimeUseCaseProvider = computeNextAlarmTimeUseCaseProvider;
    this.firstSchedulerProvider = firstSchedulerProvider;
    this.secondSchedulerProvider = secondSchedulerProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  public static UtilModule_ProvideAlarmToastHelperFactory create(
      Provider<Context> contextProvider,
      Provider<ComputeNextAlarmTimeUseCase> computeNextAlarmTimeUseCaseProvider,
      Provider<io.reactivex.Scheduler> firstSchedulerProvider,
      Provider<io.reactivex.Scheduler> secondSchedulerProvider, Provider<TimeProvider> timeProviderProvider) {
    return new UtilModule_ProvideAlarmToastHelperFactory(contextProvider, computeNextAlarmTimeUseCaseProvider, firstSchedulerProvider, secondSchedulerProvider, timeProviderProvider);
  }

  public static AlarmToastHelper proxyProvideAlarmToastHelper(Context context,
      ComputeNextAlarmTimeUseCase computeNextAlarmTimeUseCase, io.reactivex.Scheduler ioScheduler,
      io.reactivex.Scheduler uiScheduler, TimeProvider timeProvider) {
    return Preconditions.checkNotNull(
        UtilModule.createAlarmToastHelper(context, computeNextAlarmTimeUseCase, ioScheduler, uiScheduler, timeProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AlarmToastHelper get() {
    // All five providers are queried on each call, left to right, and nothing is cached. A null
    // from UtilModule raises NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        UtilModule.createAlarmToastHelper(contextProvider.get(), computeNextAlarmTimeUseCaseProvider.get(), firstSchedulerProvider.get(), secondSchedulerProvider.get(), timeProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
