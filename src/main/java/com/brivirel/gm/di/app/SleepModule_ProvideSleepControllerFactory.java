/*
 * Supplies the SleepController by pulling seventeen inputs from providers and passing them to
 * SleepModule.createSleepController, which calls the SleepController constructor with them
 * unchanged. Each get() queries every provider again, so the controller is new per call and its
 * inputs are shared only if their own providers share them. Those inputs include the tracker and
 * processor objects whose type or behaviour is fixed by audio permission when they are built. The
 * positional mapping from constructor argument to field to cast must stay aligned across the
 * constructor, create and get, because the providers are untyped and two of them yield the same
 * Scheduler type.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.adapter.SleepController;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleep.domain.SleepMaster;
import com.brivirel.gm.sleep.impl.SleepSignalManager;
import com.brivirel.gm.sleep.impl.sensor.SleepAnalyzer;
import com.brivirel.gm.sleep.impl.sensor.tracker.SleepTracker;
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SleepModule_ProvideSleepControllerFactory implements Provider {
    /**
     * Every field is an untyped Provider cast at use in get(), so putting a provider in the wrong
     * slot shows up only as ClassCastException, or silently if the two types agree.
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
    private final Provider sleepTrackingObserverProvider;
    private final Provider ringingObserverProvider;
    /**
     * Passed to createSleepController as its schedulerWorker argument; it takes the thirteenth
     * constructor slot.
     */
    private final Provider schedulerProvider;
    /**
     * Passed as schedulerUi, the fourteenth slot; since both scheduler providers yield Scheduler,
     * swapping the thirteenth and fourteenth constructor arguments compiles and runs, but
     * exchanges the two schedulers.
     */
    private final Provider secondSchedulerProvider;
    private final Provider generalPrefsProvider;
    private final Provider sleepStatsCollectorProvider;
    private final Provider adManagerProvider;

    /**
     * Providers are stored strictly by position, from sleepMaster at first to adManager at
     * seventeenth, matching the parameter order of SleepModule.createSleepController; nothing is
     * read or validated until get().
     */
    public SleepModule_ProvideSleepControllerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17) {
        this.sleepMasterProvider = provider;
        this.timeProviderProvider = provider2;
        this.sleepTrackerProvider = provider3;
        this.sleepAnalyzerProvider = provider4;
        this.alarmStatusStorageProvider = provider5;
        this.settingsProvider = provider6;
        this.sleepSignalManagerProvider = provider7;
        this.alarmServiceLauncherProvider = provider8;
        this.sleepServiceLauncherProvider = provider9;
        this.appLauncherProvider = provider10;
        this.sleepTrackingObserverProvider = provider11;
        this.ringingObserverProvider = provider12;
        this.schedulerProvider = provider13;
        this.secondSchedulerProvider = provider14;
        this.generalPrefsProvider = provider15;
        this.sleepStatsCollectorProvider = provider16;
        this.adManagerProvider = provider17;
    }

    /**
     * Forwards all seventeen providers in the same order to the constructor and returns a new
     * factory each time, unlike the stateless factories that hand out one shared instance.
     */
    public static SleepModule_ProvideSleepControllerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17) {
        return new SleepModule_ProvideSleepControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17);
    }

    /**
     * Static path for a caller that already holds all seventeen objects; it skips the providers
     * but still throws NullPointerException with the fixed message if the module returns null.
     */
    public static SleepController proxyProvideSleepController(SleepMaster sleepMaster, TimeProvider timeProvider, SleepTracker sleepTracker, SleepAnalyzer sleepAnalyzer, AlarmStatusStorage alarmStatusStorage, Settings settings, SleepSignalManager sleepSignalManager, AlarmServiceLauncher alarmServiceLauncher, SleepServiceLauncher sleepServiceLauncher, AppLauncher appLauncher, SleepTrackingObserver sleepTrackingObserver, RingingObserver ringingObserver, Scheduler scheduler, Scheduler scheduler2, GeneralPrefs generalPrefs, SleepStatsCollector sleepStatsCollector, AdManager adManager) {
        return (SleepController) Preconditions.checkNotNull(
                SleepModule.createSleepController(sleepMaster, timeProvider, sleepTracker, sleepAnalyzer, alarmStatusStorage, settings, sleepSignalManager, alarmServiceLauncher, sleepServiceLauncher, appLauncher, sleepTrackingObserver, ringingObserver, scheduler, scheduler2, generalPrefs, sleepStatsCollector, adManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SleepController get() {
        // Each provider is queried once per call, in declaration order, and the results are cast
        // to their expected types before the module builds the controller; a provider returning
        // the wrong type fails here, and a null controller from the module is rejected by the
        // check.
        return (SleepController) Preconditions.checkNotNull(
                SleepModule.createSleepController(
                        (SleepMaster) this.sleepMasterProvider.get(),
                        (TimeProvider) this.timeProviderProvider.get(),
                        (SleepTracker) this.sleepTrackerProvider.get(),
                        (SleepAnalyzer) this.sleepAnalyzerProvider.get(),
                        (AlarmStatusStorage) this.alarmStatusStorageProvider.get(),
                        (Settings) this.settingsProvider.get(),
                        (SleepSignalManager) this.sleepSignalManagerProvider.get(),
                        (AlarmServiceLauncher) this.alarmServiceLauncherProvider.get(),
                        (SleepServiceLauncher) this.sleepServiceLauncherProvider.get(),
                        (AppLauncher) this.appLauncherProvider.get(),
                        (SleepTrackingObserver) this.sleepTrackingObserverProvider.get(),
                        (RingingObserver) this.ringingObserverProvider.get(),
                        (Scheduler) this.schedulerProvider.get(),
                        (Scheduler) this.secondSchedulerProvider.get(),
                        (GeneralPrefs) this.generalPrefsProvider.get(),
                        (SleepStatsCollector) this.sleepStatsCollectorProvider.get(),
                        (AdManager) this.adManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
