/*
 * Builds a MainContract.Presenter by handing thirteen collaborators to
 * MainActivityModule.providePresenter. An instance holds the module plus one raw Provider per
 * collaborator. Each get() call draws one value from every provider, casts it to the expected type
 * and passes the values in a fixed order, so each presenter request also looks up every dependency
 * again. The static create method only wraps the constructor, and the static proxy skips the
 * providers for callers that already hold the values. Both paths turn a null presenter into a
 * NullPointerException with the shown message.
 */
package com.brivirel.gm.di.activity;

import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.domain.AlarmActivationUseCase;
import com.brivirel.gm.alarmscreen.domain.CreateAlarmUseCase;
import com.brivirel.gm.alarmscreen.domain.GetAlarmsListUseCase;
import com.brivirel.gm.alarmscreen.domain.GetSnoozedAlarmsUseCase;
import com.brivirel.gm.alarmscreen.domain.UpdateAlarmUseCase;
import com.brivirel.gm.alarmscreen.impl.AlarmToastHelper;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.main.adapter.MainContract;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidePresenterFactory implements Provider {

    /**
     * The module's providePresenter does the actual construction. This class adds only the
     * dependency lookup and the null check.
     */
    private final MainActivityModule module;

    /**
     * Each Provider field here is raw, so get() casts the value it returns. A provider that yields
     * the wrong type compiles fine and only fails with ClassCastException when a presenter is
     * requested.
     */
    private final Provider getAlarmsListUseCaseProvider;

    private final Provider updateAlarmUseCaseProvider;

    private final Provider createAlarmUseCaseProvider;

    private final Provider getSnoozedAlarmsUseCaseProvider;

    private final Provider getWeekStatsUseCaseProvider;

    private final Provider alarmActivationUseCaseProvider;

    private final Provider sleepTrackingObserverProvider;

    private final Provider ringingObserverProvider;

    private final Provider alarmServiceLauncherProvider;

    /**
     * Named timeProvider rather than timeProviderProvider, but it is still a Provider, and get()
     * casts its value to TimeProvider.
     */
    private final Provider timeProvider;

    private final Provider builtInSoundsProvider;

    private final Provider settingsProvider;

    private final Provider alarmToastHelperProvider;

    /**
     * The parameter order must match create's parameters and the field assignments below. Every
     * provider parameter has the same raw type, so swapping two would still compile and would only
     * fail at the matching cast in get().
     */
    public MainActivityModule_ProvidePresenterFactory(
            MainActivityModule module,
            Provider getAlarmsListUseCaseProvider,
            Provider updateAlarmUseCaseProvider,
            Provider createAlarmUseCaseProvider,
            Provider getSnoozedAlarmsUseCaseProvider,
            Provider getWeekStatsUseCaseProvider,
            Provider alarmActivationUseCaseProvider,
            Provider sleepTrackingObserverProvider,
            Provider ringingObserverProvider,
            Provider alarmServiceLauncherProvider,
            Provider timeProvider,
            Provider builtInSoundsProvider,
            Provider settingsProvider,
            Provider alarmToastHelperProvider) {

        this.module = module;
        this.getAlarmsListUseCaseProvider = getAlarmsListUseCaseProvider;
        this.updateAlarmUseCaseProvider = updateAlarmUseCaseProvider;
        this.createAlarmUseCaseProvider = createAlarmUseCaseProvider;
        this.getSnoozedAlarmsUseCaseProvider = getSnoozedAlarmsUseCaseProvider;
        this.getWeekStatsUseCaseProvider = getWeekStatsUseCaseProvider;
        this.alarmActivationUseCaseProvider = alarmActivationUseCaseProvider;
        this.sleepTrackingObserverProvider = sleepTrackingObserverProvider;
        this.ringingObserverProvider = ringingObserverProvider;
        this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
        this.timeProvider = timeProvider;
        this.builtInSoundsProvider = builtInSoundsProvider;
        this.settingsProvider = settingsProvider;
        this.alarmToastHelperProvider = alarmToastHelperProvider;
    }

    /**
     * Static entry point equivalent to the constructor. It caches nothing, so each call makes a
     * separate factory.
     */
    public static MainActivityModule_ProvidePresenterFactory create(
            MainActivityModule module,
            Provider getAlarmsListUseCaseProvider,
            Provider updateAlarmUseCaseProvider,
            Provider createAlarmUseCaseProvider,
            Provider getSnoozedAlarmsUseCaseProvider,
            Provider getWeekStatsUseCaseProvider,
            Provider alarmActivationUseCaseProvider,
            Provider sleepTrackingObserverProvider,
            Provider ringingObserverProvider,
            Provider alarmServiceLauncherProvider,
            Provider timeProvider,
            Provider builtInSoundsProvider,
            Provider settingsProvider,
            Provider alarmToastHelperProvider) {

        return new MainActivityModule_ProvidePresenterFactory(
                module,
                getAlarmsListUseCaseProvider,
                updateAlarmUseCaseProvider,
                createAlarmUseCaseProvider,
                getSnoozedAlarmsUseCaseProvider,
                getWeekStatsUseCaseProvider,
                alarmActivationUseCaseProvider,
                sleepTrackingObserverProvider,
                ringingObserverProvider,
                alarmServiceLauncherProvider,
                timeProvider,
                builtInSoundsProvider,
                settingsProvider,
                alarmToastHelperProvider);
    }

    /**
     * For callers whose thirteen dependencies are already resolved. The argument order follows
     * providePresenter's parameter list, and both this method and get() rely on that order.
     */
    public static MainContract.Presenter proxyProvidePresenter(
            MainActivityModule module,
            GetAlarmsListUseCase getAlarmsListUseCase,
            UpdateAlarmUseCase updateAlarmUseCase,
            CreateAlarmUseCase createAlarmUseCase,
            GetSnoozedAlarmsUseCase getSnoozedAlarmsUseCase,
            GetWeekStatsUseCase getWeekStatsUseCase,
            AlarmActivationUseCase alarmActivationUseCase,
            SleepTrackingObserver sleepTrackingObserver,
            RingingObserver ringingObserver,
            AlarmServiceLauncher alarmServiceLauncher,
            TimeProvider timeProvider,
            BuiltInSounds builtInSounds,
            Settings settings,
            AlarmToastHelper alarmToastHelper) {

        // The module receives exactly the values passed in; this method does no lookup and keeps
        // nothing.
        return Preconditions.checkNotNull(
                module.providePresenter(
                        getAlarmsListUseCase,
                        updateAlarmUseCase,
                        createAlarmUseCase,
                        getSnoozedAlarmsUseCase,
                        getWeekStatsUseCase,
                        alarmActivationUseCase,
                        sleepTrackingObserver,
                        ringingObserver,
                        alarmServiceLauncher,
                        timeProvider,
                        builtInSounds,
                        settings,
                        alarmToastHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Nothing here stores the result, so each call invokes providePresenter again and may return a
     * distinct presenter.
     */
    @Override
    public MainContract.Presenter get() {
        // The providers are queried left to right in argument order, once each per call. A
        // provider that throws stops the call before providePresenter runs.
        return Preconditions.checkNotNull(
                module.providePresenter(
                        (GetAlarmsListUseCase) getAlarmsListUseCaseProvider.get(),
                        (UpdateAlarmUseCase) updateAlarmUseCaseProvider.get(),
                        (CreateAlarmUseCase) createAlarmUseCaseProvider.get(),
                        (GetSnoozedAlarmsUseCase) getSnoozedAlarmsUseCaseProvider.get(),
                        (GetWeekStatsUseCase) getWeekStatsUseCaseProvider.get(),
                        (AlarmActivationUseCase) alarmActivationUseCaseProvider.get(),
                        (SleepTrackingObserver) sleepTrackingObserverProvider.get(),
                        (RingingObserver) ringingObserverProvider.get(),
                        (AlarmServiceLauncher) alarmServiceLauncherProvider.get(),
                        (TimeProvider) timeProvider.get(),
                        (BuiltInSounds) builtInSoundsProvider.get(),
                        (Settings) settingsProvider.get(),
                        (AlarmToastHelper) alarmToastHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
