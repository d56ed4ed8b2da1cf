/*
 * Supplies SleepAnalyzerImpl instances to dependency injection, built from two DAO providers, a
 * SensorDataProcessor provider and an RxJava Scheduler provider. The providers are only stored at
 * construction and read when get() runs, so nothing is resolved until an analyzer is requested.
 */
package com.brivirel.gm.sleep.impl.sensor;

import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.dao.SleepPointDao;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SleepAnalyzerImpl_Factory implements Provider<SleepAnalyzerImpl> {
    private final Provider<SleepPointDao> sleepPointDaoProvider;

    private final Provider<SleepCycleDao> sleepCycleDaoProvider;

    private final Provider<SensorDataProcessor> sensorDataProcessorProvider;

    /**
     * Scheduler handed to the analyzer; which threads it stands for is decided wherever this
     * provider is bound.
     */
    private final Provider<Scheduler> schedulerProvider;

    public SleepAnalyzerImpl_Factory(Provider<SleepPointDao> sleepPointDaoProvider,
                                     Provider<SleepCycleDao> sleepCycleDaoProvider,
                                     Provider<SensorDataProcessor> sensorDataProcessorProvider,
                                     Provider<Scheduler> schedulerProvider) {
        this.sleepPointDaoProvider = sleepPointDaoProvider;
        this.sleepCycleDaoProvider = sleepCycleDaoProvider;
        this.sensorDataProcessorProvider = sensorDataProcessorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public SleepAnalyzerImpl get() {
        // A new analyzer is built on every call, with arguments in the constructor's order: point
        // DAO, cycle DAO, processor, scheduler.
        return new SleepAnalyzerImpl(
                sleepPointDaoProvider.get(),
                sleepCycleDaoProvider.get(),
                sensorDataProcessorProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Static entry point for wiring code; it only wraps the four providers and resolves none of
     * them.
     */
    public static SleepAnalyzerImpl_Factory create(Provider<SleepPointDao> sleepPointDaoProvider,
                                                   Provider<SleepCycleDao> sleepCycleDaoProvider,
                                                   Provider<SensorDataProcessor> sensorDataProcessorProvider,
                                                   Provider<Scheduler> schedulerProvider) {
        return new SleepAnalyzerImpl_Factory(sleepPointDaoProvider, sleepCycleDaoProvider, sensorDataProcessorProvider, schedulerProvider);
    }
}
