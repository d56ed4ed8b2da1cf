/*
 * Builds the trends presenter, the only binding here. It uses navigation, several use cases
 * (average quality by sleep notes, week stats, last sleep, trend calculation), in-app and general
 * prefs and a TimeProvider. No scheduler is injected, unlike in the statistic modules.
 */
package com.brivirel.gm.di.trends

import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.GeneralPrefs
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.sleep.domain.GetLastSleepUseCase
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase
import com.brivirel.gm.trends.adapter.TrendsContract
import com.brivirel.gm.trends.adapter.TrendsPresenter
import com.brivirel.gm.trends.domain.CalculateTrendsUseCase
import com.brivirel.gm.trends.domain.GetAvgQualityBySleepNotesUseCase

import dagger.Module
import dagger.Provides

@Module
class TrendsModule {

    /**
     * Scoped PerScreen, so the presenter and fragment injected by one TrendsComponent share a
     * single instance; a new component yields a new presenter.
     */
    @PerScreen
    @Provides
    internal fun provideAllTrendsPresenter(navigator: Navigator,
                                           getAvgQualityBySleepNotesUseCase: GetAvgQualityBySleepNotesUseCase,
                                           getWeekStatsUseCase: GetWeekStatsUseCase,
                                           getLastSleepUseCase: GetLastSleepUseCase,
                                           calculateTrendsUseCase: CalculateTrendsUseCase,
                                           inAppPrefs: InAppPrefs,
                                           generalPrefs: GeneralPrefs,
                                           timeProvider: TimeProvider): TrendsContract.Presenter {
        // Positional call: argument order must match the TrendsPresenter constructor, which here
        // starts with the navigator rather than the use cases.
        return TrendsPresenter(navigator,
                               getAvgQualityBySleepNotesUseCase,
                               getWeekStatsUseCase,
                               getLastSleepUseCase,
                               calculateTrendsUseCase,
                               inAppPrefs,
                               generalPrefs,
                               timeProvider)
    }
}
