/*
 * Builds SleepController instances for dependency injection from seventeen raw javax.inject
 * Providers, one for each constructor parameter. The static create method and the constructor only
 * store the providers, so no dependency is resolved until get() is called. Each get() call asks
 * every provider once and passes the cast results, in constructor order, to a new SleepController.
 * The factory keeps no controller of its own, so whether instances or their dependencies are
 * shared depends on the providers it is given and on whoever calls get().
 */
package com.brivirel.gm.sleep.adapter;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.domain.SleepMaster;
import com.brivirel.gm.sleep.impl.SleepSignalManager;
import com.brivirel.gm.sleep.impl.sensor.SleepAnalyzer;
import com.brivirel.gm.sleep.impl.sensor.tracker.SleepTracker;
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SleepController_Factory implements Provider {
    /**
     * Each field supplies exactly one SleepController argument. Because the providers are raw,
     * get() returns Object and each result needs a cast; a provider returning the wrong type fails
     * with ClassCastException only when get() runs, not when the factory is built.
     */
    private final Provider sleepMasterProvider;
    private final Provider timeProviderProvider;
    private final Provider sleepTrackerProvider;
    private final Provider sleepAnalyzerProvider;
    private final Provider alarmStatusStorageProvider;
    private final Provider settingsProvider;
    private final Provider sleepSignalManagerProvider;
    private final Provider alarmServiceLauncherProvider;
    private final Provider sleepServiceLauncherProvider;
    private final Provider appLauncherProvider;
    private final Provider trackingObserverProvider;
    private final Provider ringingObserverProvider;
    /**
     * The observe and worker scheduler providers have the same raw type, so swapping them at
     * construction compiles and would make SleepController observe on the worker scheduler and
     * subscribe on the observe one.
     */
    private final Provider observeSchedulerProvider;
    private final Provider workerSchedulerProvider;
    private final Provider generalPrefsProvider;
    private final Provider statsCollectorProvider;
    private final Provider adManagerProvider;

    /**
     * Stores the providers without calling any of them; the parameter order here matches the
     * SleepController constructor.
     */
    public SleepController_Factory(Provider sleepMasterProvider,
                                   Provider timeProviderProvider,
                                   Provider sleepTrackerProvider,
                                   Provider sleepAnalyzerProvider,
                                   Provider alarmStatusStorageProvider,
                                   Provider settingsProvider,
                                   Provider sleepSignalManagerProvider,
                                   Provider alarmServiceLauncherProvider,
                                   Provider sleepServiceLauncherProvider,
                                   Provider appLauncherProvider,
                                   Provider trackingObserverProvider,
                                   Provider ringingObserverProvider,
                                   Provider observeSchedulerProvider,
                                   Provider workerSchedulerProvider,
                                   Provider generalPrefsProvider,
                                   Provider statsCollectorProvider,
                                   Provider adManagerProvider) {
        this.sleepMasterProvider = sleepMasterProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.sleepTrackerProvider = sleepTrackerProvider;
        this.sleepAnalyzerProvider = sleepAnalyzerProvider;
        this.alarmStatusStorageProvider = alarmStatusStorageProvider;
        this.settingsProvider = settingsProvider;
        this.sleepSignalManagerProvider = sleepSignalManagerProvider;
        this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
        this.sleepServiceLauncherProvider = sleepServiceLauncherProvider;
        this.appLauncherProvider = appLauncherProvider;
        this.trackingObserverProvider = trackingObserverProvider;
        this.ringingObserverProvider = ringingObserverProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.workerSchedulerProvider = workerSchedulerProvider;
        this.generalPrefsProvider = generalPrefsProvider;
        this.statsCollectorProvider = statsCollectorProvider;
        this.adManagerProvider = adManagerProvider;
    }

    /**
     * Static entry point with the same parameters in the same order as the constructor. It adds no
     * checks or caching, so each call returns a separate factory over the given providers.
     */
    public static SleepController_Factory create(Provider sleepMasterProvider,
                                                 Provider timeProviderProvider,
                                                 Provider sleepTrackerProvider,
                                                 Provider sleepAnalyzerProvider,
                                                 Provider alarmStatusStorageProvider,
                                                 Provider settingsProvider,
                                                 Provider sleepSignalManagerProvider,
                                                 Provider alarmServiceLauncherProvider,
                                                 Provider sleepServiceLauncherProvider,
                                                 Provider appLauncherProvider,
                                                 Provider trackingObserverProvider,
                                                 Provider ringingObserverProvider,
                                                 Provider observeSchedulerProvider,
                                                 Provider workerSchedulerProvider,
                                                 Provider generalPrefsProvider,
                                                 Provider statsCollectorProvider,
                                                 Provider adManagerProvider) {
        return new SleepController_Factory(sleepMasterProvider,
                timeProviderProvider,
                sleepTrackerProvider,
                sleepAnalyzerProvider,
                alarmStatusStorageProvider,
                settingsProvider,
                sleepSignalManagerProvider,
                alarmServiceLauncherProvider,
                sleepServiceLauncherProvider,
                appLauncherProvider,
                trackingObserverProvider,
                ringingObserverProvider,
                observeSchedulerProvider,
                workerSchedulerProvider,
                generalPrefsProvider,
                statsCollectorProvider,
                adManagerProvider);
    }

    /**
     * Each call creates a separate SleepController, and with it a separate tracking state, after
     * calling every provider once.
     */
    @Override
    public SleepController get() {
        // Arguments must follow the SleepController constructor order exactly. Several share a
        // type (both Schedulers, and every dependency is typed Object by the raw providers), so a
        // swap still compiles.
        return new SleepController(
                (SleepMaster) sleepMasterProvider.get(),
                (TimeProvider) timeProviderProvider.get(),
                (SleepTracker) sleepTrackerProvider.get(),
                (SleepAnalyzer) sleepAnalyzerProvider.get(),
                (AlarmStatusStorage) alarmStatusStorageProvider.get(),
                (Settings) settingsProvider.get(),
                (SleepSignalManager) sleepSignalManagerProvider.get(),
                (AlarmServiceLauncher) alarmServiceLauncherProvider.get(),
                (SleepServiceLauncher) sleepServiceLauncherProvider.get(),
                (AppLauncher) appLauncherProvider.get(),
                (SleepTrackingObserver) trackingObserverProvider.get(),
                (RingingObserver) ringingObserverProvider.get(),
                (Scheduler) observeSchedulerProvider.get(),
                (Scheduler) workerSchedulerProvider.get(),
                (GeneralPrefs) generalPrefsProvider.get(),
                (SleepStatsCollector) statsCollectorProvider.get(),
                (AdManager) adManagerProvider.get());
    }
}
