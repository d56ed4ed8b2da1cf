/*
 * Supplies a SleepAnalyzer by pulling two DAOs, a SensorDataProcessor and a Scheduler from four
 * providers and passing them, in that order, to SleepModule.createSleepAnalyzer on each get().
 * Every call queries all four providers again, so any sharing of those inputs depends on how the
 * providers themselves are scoped. A null result from the module is turned into a
 * NullPointerException carrying the fixed message.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.dao.SleepPointDao;
import com.brivirel.gm.sleep.impl.sensor.SensorDataProcessor;
import com.brivirel.gm.sleep.impl.sensor.SleepAnalyzer;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SleepModule_ProvideSleepAnalyzerFactory implements Provider {
    /**
     * One provider per constructor argument of the analyzer, held untyped and cast at use, so a
     * wrong provider type only surfaces as ClassCastException inside get().
     */
    private final Provider sleepPointDaoProvider;
    private final Provider sleepCycleDaoProvider;
    private final Provider processorProvider;
    private final Provider schedulerProvider;

    /**
     * Arguments are stored positionally: point DAO, cycle DAO, processor, scheduler; this order
     * must match the casts in get().
     */
    public SleepModule_ProvideSleepAnalyzerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.sleepPointDaoProvider = provider;
        this.sleepCycleDaoProvider = provider2;
        this.processorProvider = provider3;
        this.schedulerProvider = provider4;
    }

    public static SleepModule_ProvideSleepAnalyzerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new SleepModule_ProvideSleepAnalyzerFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Static route for callers that already hold all four inputs; it skips the providers but keeps
     * the non-null check.
     */
    public static SleepAnalyzer proxyProvideSleepAnalyzer(SleepPointDao sleepPointDao, SleepCycleDao sleepCycleDao, SensorDataProcessor sensorDataProcessor, Scheduler scheduler) {
        return (SleepAnalyzer) Preconditions.checkNotNull(
                SleepModule.createSleepAnalyzer(sleepPointDao, sleepCycleDao, sensorDataProcessor, scheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SleepAnalyzer get() {
        // Providers are read in argument order, so any side effects of their get() calls happen
        // point DAO first and scheduler last.
        return (SleepAnalyzer) Preconditions.checkNotNull(
                SleepModule.createSleepAnalyzer(
                        (SleepPointDao) this.sleepPointDaoProvider.get(),
                        (SleepCycleDao) this.sleepCycleDaoProvider.get(),
                        (SensorDataProcessor) this.processorProvider.get(),
                        (Scheduler) this.schedulerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
