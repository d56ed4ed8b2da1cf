/*
 * Injection factory for the use case that averages quality by sleep notes. It wires in three
 * data-access providers (sleeps, the sleep-to-note relation, notes) and a sleep configuration
 * provider. Each get call pulls one value from every provider and returns a new use case.
 */
package com.brivirel.gm.trends.domain;

import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.adapter.dao.SleepNoteDao;
import com.brivirel.gm.sleep.impl.SleepConfig;

import javax.inject.Provider;

public final class GetAvgQualityBySleepNotesUseCase_Factory implements Provider {
    private final Provider<SleepConfig> sleepConfigProvider;
    private final Provider<SleepAndSleepNotesRelationDao> sleepAndSleepNotesRelationDaoProvider;
    private final Provider<SleepDao> sleepDaoProvider;
    private final Provider<SleepNoteDao> sleepNoteDaoProvider;

    /**
     * The constructor takes providers in the order sleep, relation, note, config, which differs
     * from the field declarations; create and get both rely on this order.
     */
    public GetAvgQualityBySleepNotesUseCase_Factory(Provider<SleepDao> provider, Provider<SleepAndSleepNotesRelationDao> provider2, Provider<SleepNoteDao> provider3, Provider<SleepConfig> provider4) {
        this.sleepDaoProvider = provider;
        this.sleepAndSleepNotesRelationDaoProvider = provider2;
        this.sleepNoteDaoProvider = provider3;
        this.sleepConfigProvider = provider4;
    }

    public GetAvgQualityBySleepNotesUseCase get() {
        return new GetAvgQualityBySleepNotesUseCase((SleepDao) this.sleepDaoProvider.get(), (SleepAndSleepNotesRelationDao) this.sleepAndSleepNotesRelationDaoProvider.get(), (SleepNoteDao) this.sleepNoteDaoProvider.get(), (SleepConfig) this.sleepConfigProvider.get());
    }

    /**
     * Returns a new factory per call, passing arguments through in the same order.
     */
    public static GetAvgQualityBySleepNotesUseCase_Factory create(Provider<SleepDao> provider, Provider<SleepAndSleepNotesRelationDao> provider2, Provider<SleepNoteDao> provider3, Provider<SleepConfig> provider4) {
        return new GetAvgQualityBySleepNotesUseCase_Factory(provider, provider2, provider3, provider4);
    }
}
