/*
 * Builds AlarmToastHelper instances for Dagger from five providers. The constructor or the static
 * create stores them, and each get() call pulls one value from every provider and passes them, in
 * a fixed order, to the AlarmToastHelper constructor.
 */
package com.brivirel.gm.alarmscreen.impl;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.domain.ComputeNextAlarmTimeUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AlarmToastHelper_Factory implements Provider<AlarmToastHelper> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ComputeNextAlarmTimeUseCase> computeNextAlarmTimeUseCaseProvider;
    /**
     * Two providers share the Scheduler type, so only their position tells them apart. The
     * constructor receives the io scheduler before the main one, and get() passes them on in that
     * same order; swapping them anywhere would still compile.
     */
    private final javax.inject.Provider<Scheduler> ioSchedulerProvider;
    private final javax.inject.Provider<Scheduler> mainSchedulerProvider;
    private final javax.inject.Provider<TimeProvider> timeProviderProvider;

    public AlarmToastHelper_Factory(javax.inject.Provider<Context> contextProvider,
                             javax.inject.Provider<ComputeNextAlarmTimeUseCase> computeNextAlarmTimeUseCaseProvider, javax.inject.Provider<Scheduler> ioSchedulerProvider, javax.inject.Provider<Scheduler> mainSchedulerProvider, javax.inject.Provider<TimeProvider> timeProviderProvider) {
        this.contextProvider = contextProvider;
        this.computeNextAlarmTimeUseCaseProvider = computeNextAlarmTimeUseCaseProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    public static AlarmToastHelper_Factory create(javax.inject.Provider<Context> contextProvider,
                                          javax.inject.Provider<ComputeNextAlarmTimeUseCase> computeNextAlarmTimeUseCaseProvider, javax.inject.Provider<Scheduler> ioSchedulerProvider, javax.inject.Provider<Scheduler> mainSchedulerProvider, javax.inject.Provider<TimeProvider> timeProviderProvider) {
        return new AlarmToastHelper_Factory(contextProvider, computeNextAlarmTimeUseCaseProvider, ioSchedulerProvider, mainSchedulerProvider, timeProviderProvider);
    }

    /**
     * Each call returns a new AlarmToastHelper with no caching here, so any reuse across callers
     * has to come from scoping around this factory.
     */
    @Override
    public AlarmToastHelper get() {
        return new AlarmToastHelper(contextProvider.get(), computeNextAlarmTimeUseCaseProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get(), timeProviderProvider.get());
    }
}
