/*
 * Supplies the ring screen's RingContract.Presenter by resolving fourteen dependencies and passing
 * them to RingScreenModule.providePresenter$app_release. The constructor, or the static create,
 * stores the module and one Provider per dependency, and nothing is resolved until get() runs.
 * Each get() asks every provider for a value and casts it to the type the module method declares.
 * It then hands all of them to the static proxy, which refuses a null presenter. The proxy can
 * also be called directly with values that are already resolved.
 */
package com.brivirel.gm.di.ring;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.domain.GetAlarmUseCase;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.common.TimeObserver;
import com.brivirel.gm.ring.adapter.RingContract;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher;
import com.brivirel.gm.util.MagicFields;
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Caches nothing between calls, so each get() returns whatever the module method returns on that
 * call; whether one presenter is reused depends on the module method or on code that wraps this
 * factory.
 */
public final class RingScreenModule_ProvidePresenter$app_releaseFactory implements Provider {
    /**
     * Not null-checked here; a null module only fails, with a NullPointerException, once get()
     * reaches the proxy call.
     */
    private final RingScreenModule module;

    /**
     * Each Provider field is raw, so its get() returns Object; the matching cast in get() is where
     * a value of the wrong type surfaces, as a ClassCastException.
     */
    private final Provider timeProvider;

    private final Provider alarmServiceLauncher;

    private final Provider timeObserver;

    private final Provider sleepServiceLauncher;

    private final Provider sleepTrackingObserver;

    private final Provider ringingObserver;

    /**
     * workScheduler and resultScheduler hold the same type, so the casts cannot tell them apart
     * and a swap in any argument list would still compile; only their position in each list routes
     * a scheduler to the right module parameter.
     */
    private final Provider workScheduler;

    private final Provider resultScheduler;

    private final Provider adManager;

    private final Provider magicFields;

    private final Provider getAlarmUseCase;

    private final Provider getCurrentWeatherUseCase;

    private final Provider sleepStatsCollector;

    private final Provider settings;

    /**
     * Stores the module and the fourteen providers as given, with no null checks and without
     * calling any provider. The argument order must match the fields, since the two Scheduler
     * providers share a type.
     */
    public RingScreenModule_ProvidePresenter$app_releaseFactory(RingScreenModule module,
                                                                Provider timeProvider,
                                                                Provider alarmServiceLauncher,
                                                                Provider timeObserver,
                                                                Provider sleepServiceLauncher,
                                                                Provider sleepTrackingObserver,
                                                                Provider ringingObserver,
                                                                Provider workScheduler,
                                                                Provider resultScheduler,
                                                                Provider adManager,
                                                                Provider magicFields,
                                                                Provider getAlarmUseCase,
                                                                Provider getCurrentWeatherUseCase,
                                                                Provider sleepStatsCollector,
                                                                Provider settings) {
        this.module = module;
        this.timeProvider = timeProvider;
        this.alarmServiceLauncher = alarmServiceLauncher;
        this.timeObserver = timeObserver;
        this.sleepServiceLauncher = sleepServiceLauncher;
        this.sleepTrackingObserver = sleepTrackingObserver;
        this.ringingObserver = ringingObserver;
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
        this.adManager = adManager;
        this.magicFields = magicFields;
        this.getAlarmUseCase = getAlarmUseCase;
        this.getCurrentWeatherUseCase = getCurrentWeatherUseCase;
        this.sleepStatsCollector = sleepStatsCollector;
        this.settings = settings;
    }

    @Override
    public RingContract.Presenter get() {
        // Java evaluates arguments left to right, so the providers are asked in field order, once
        // each per call. If one throws, or returns a value that fails its cast, the later
        // providers are not asked and no presenter is built.
        return proxyProvidePresenter$app_release(module, (TimeProvider) timeProvider.get(), (AlarmServiceLauncher) alarmServiceLauncher.get(), (TimeObserver) timeObserver.get(), (SleepServiceLauncher) sleepServiceLauncher.get(), (SleepTrackingObserver) sleepTrackingObserver.get(), (RingingObserver) ringingObserver.get(), (Scheduler) workScheduler.get(), (Scheduler) resultScheduler.get(), (AdManager) adManager.get(), (MagicFields) magicFields.get(), (GetAlarmUseCase) getAlarmUseCase.get(), (GetCurrentWeatherUseCase) getCurrentWeatherUseCase.get(), (SleepStatsCollector) sleepStatsCollector.get(), (Settings) settings.get());
    }

    /**
     * Static counterpart of the constructor; it returns a new factory on every call and takes the
     * same arguments in the same order.
     */
    public static RingScreenModule_ProvidePresenter$app_releaseFactory create(RingScreenModule module,
                                                                              Provider timeProvider,
                                                                              Provider alarmServiceLauncher,
                                                                              Provider timeObserver,
                                                                              Provider sleepServiceLauncher,
                                                                              Provider sleepTrackingObserver,
                                                                              Provider ringingObserver,
                                                                              Provider workScheduler,
                                                                              Provider resultScheduler,
                                                                              Provider adManager,
                                                                              Provider magicFields,
                                                                              Provider getAlarmUseCase,
                                                                              Provider getCurrentWeatherUseCase,
                                                                              Provider sleepStatsCollector,
                                                                              Provider settings) {
        return new RingScreenModule_ProvidePresenter$app_releaseFactory(module, timeProvider, alarmServiceLauncher, timeObserver, sleepServiceLauncher, sleepTrackingObserver, ringingObserver, workScheduler, resultScheduler, adManager, magicFields, getAlarmUseCase, getCurrentWeatherUseCase, sleepStatsCollector, settings);
    }

    /**
     * Builds the presenter from values resolved elsewhere, so callers can skip the providers;
     * every argument reaches the module method unchanged and in the same order.
     */
    public static RingContract.Presenter proxyProvidePresenter$app_release(RingScreenModule instance,
                                                                           TimeProvider timeProvider,
                                                                           AlarmServiceLauncher alarmServiceLauncher,
                                                                           TimeObserver timeObserver,
                                                                           SleepServiceLauncher sleepServiceLauncher,
                                                                           SleepTrackingObserver sleepTrackingObserver,
                                                                           RingingObserver ringingObserver,
                                                                           Scheduler workScheduler,
                                                                           Scheduler resultScheduler,
                                                                           AdManager adManager,
                                                                           MagicFields magicFields,
                                                                           GetAlarmUseCase getAlarmUseCase,
                                                                           GetCurrentWeatherUseCase getCurrentWeatherUseCase,
                                                                           SleepStatsCollector sleepStatsCollector,
                                                                           Settings settings) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // method returns null, so a caller of get() never receives a null presenter.
        return Preconditions.checkNotNull(instance.providePresenter$app_release(timeProvider, alarmServiceLauncher, timeObserver, sleepServiceLauncher, sleepTrackingObserver, ringingObserver, workScheduler, resultScheduler, adManager, magicFields, getAlarmUseCase, getCurrentWeatherUseCase, sleepStatsCollector, settings), "Cannot return null from a non-@Nullable @Provides method");
    }
}
