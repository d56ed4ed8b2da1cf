/*
 * Dependency-injection factory that builds a trends presenter from eight providers. The providers
 * are captured once, either directly or through the static create method. Each call to get asks
 * every provider for a value and passes them to the presenter constructor in a fixed order.
 * Whether those values are shared or fresh depends on how each provider is bound, not on this
 * class.
 */
package com.brivirel.gm.trends.adapter;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.sleep.domain.GetLastSleepUseCase;
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase;
import com.brivirel.gm.trends.domain.CalculateTrendsUseCase;
import com.brivirel.gm.trends.domain.GetAvgQualityBySleepNotesUseCase;

import javax.inject.Provider;

public final class TrendsPresenter_Factory implements Provider {
    private final Provider<GetAvgQualityBySleepNotesUseCase> avgQualityUseCaseProvider;
    private final Provider<CalculateTrendsUseCase> calculateTrendsUseCaseProvider;
    private final Provider<GeneralPrefs> generalPrefsProvider;
    private final Provider<InAppPrefs> inAppPrefsProvider;
    private final Provider<GetLastSleepUseCase> lastSleepUseCaseProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<TimeProvider> timeProviderProvider;
    private final Provider<GetWeekStatsUseCase> weekStatsUseCaseProvider;

    /**
     * Arguments are positional: navigator, average quality, week stats, last sleep, trends
     * calculation, in-app prefs, general prefs, time source. This order differs from the field
     * declarations, and create and get both rely on it.
     */
    public TrendsPresenter_Factory(Provider<Navigator> provider, Provider<GetAvgQualityBySleepNotesUseCase> provider2, Provider<GetWeekStatsUseCase> provider3, Provider<GetLastSleepUseCase> provider4, Provider<CalculateTrendsUseCase> provider5, Provider<InAppPrefs> provider6, Provider<GeneralPrefs> provider7, Provider<TimeProvider> provider8) {
        this.navigatorProvider = provider;
        this.avgQualityUseCaseProvider = provider2;
        this.weekStatsUseCaseProvider = provider3;
        this.lastSleepUseCaseProvider = provider4;
        this.calculateTrendsUseCaseProvider = provider5;
        this.inAppPrefsProvider = provider6;
        this.generalPrefsProvider = provider7;
        this.timeProviderProvider = provider8;
    }

    /**
     * Calls each provider's get in argument order, so any work done to obtain a dependency happens
     * in this same sequence, and returns a new presenter on every call.
     */
    public TrendsPresenter get() {
        return new TrendsPresenter((Navigator) this.navigatorProvider.get(), (GetAvgQualityBySleepNotesUseCase) this.avgQualityUseCaseProvider.get(), (GetWeekStatsUseCase) this.weekStatsUseCaseProvider.get(), (GetLastSleepUseCase) this.lastSleepUseCaseProvider.get(), (CalculateTrendsUseCase) this.calculateTrendsUseCaseProvider.get(), (InAppPrefs) this.inAppPrefsProvider.get(), (GeneralPrefs) this.generalPrefsProvider.get(), (TimeProvider) this.timeProviderProvider.get());
    }

    /**
     * Only forwards its arguments, in the same order, to the constructor; a new factory is made
     * per call.
     */
    public static TrendsPresenter_Factory create(Provider<Navigator> provider, Provider<GetAvgQualityBySleepNotesUseCase> provider2, Provider<GetWeekStatsUseCase> provider3, Provider<GetLastSleepUseCase> provider4, Provider<CalculateTrendsUseCase> provider5, Provider<InAppPrefs> provider6, Provider<GeneralPrefs> provider7, Provider<TimeProvider> provider8) {
        return new TrendsPresenter_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }
}
