/*
 * Builds the trends presenter by pulling one instance from each of eight providers in get() and
 * handing them, with the module, to TrendsModule.provideAllTrendsPresenter$app_release. The
 * constructor and create() only store the module and providers, so nothing is resolved until
 * get(). The static proxy method makes the module call and rejects a null result, so get() and any
 * direct caller of the proxy share that check.
 */
package com.brivirel.gm.di.trends;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.sleep.domain.GetLastSleepUseCase;
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase;
import com.brivirel.gm.trends.adapter.TrendsContract;
import com.brivirel.gm.trends.domain.CalculateTrendsUseCase;
import com.brivirel.gm.trends.domain.GetAvgQualityBySleepNotesUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the trends presenter through TrendsModule. Each get() asks every provider again and
 * calls the module again; scoping is left to the caller.
 */
public final class TrendsModule_ProvideAllTrendsPresenter$app_releaseFactory implements Provider<TrendsContract.Presenter> {
  /**
   * The module instance whose provides method builds the presenter; it is called again on every
   * get().
   */
  private final TrendsModule module;

  /**
   * The providers are stored unresolved; get() reads each of them once per call.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<GetAvgQualityBySleepNotesUseCase> getAvgQualityBySleepNotesUseCaseProvider;

  private final Provider<GetWeekStatsUseCase> getWeekStatsUseCaseProvider;

  private final Provider<GetLastSleepUseCase> getLastSleepUseCaseProvider;

  private final Provider<CalculateTrendsUseCase> calculateTrendsUseCaseProvider;

  private final Provider<InAppPrefs> inAppPrefsProvider;

  private final Provider<GeneralPrefs> generalPrefsProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  public TrendsModule_ProvideAllTrendsPresenter$app_releaseFactory(TrendsModule module,
      Provider<Navigator> navigatorProvider,
      Provider<GetAvgQualityBySleepNotesUseCase> getAvgQualityBySleepNotesUseCaseProvider,
      Provider<GetWeekStatsUseCase> getWeekStatsUseCaseProvider,
      Provider<GetLastSleepUseCase> getLastSleepUseCaseProvider,
      Provider<CalculateTrendsUseCase> calculateTrendsUseCaseProvider,
      Provider<InAppPrefs> inAppPrefsProvider, Provider<GeneralPrefs> generalPrefsProvider,
      Provider<TimeProvider> timeProviderProvider) {
    // Fields are stored as given; a null provider is not checked here and only fails with a
    // NullPointerException when get() calls it.
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.getAvgQualityBySleepNotesUseCaseProvider = getAvgQualityBySleepNotesUseCaseProvider;
    this.getWeekStatsUseCaseProvider = getWeekStatsUseCaseProvider;
    this.getLastSleepUseCaseProvider = getLastSleepUseCaseProvider;
    this.calculateTrendsUseCaseProvider = calculateTrendsUseCaseProvider;
    this.inAppPrefsProvider = inAppPrefsProvider;
    this.generalPrefsProvider = generalPrefsProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public TrendsContract.Presenter get() {
    // Each provider's get() runs here in argument order, so a provider that builds a new object on
    // each call gives each presenter its own instance.
    return proxyProvideAllTrendsPresenter$app_release(module, navigatorProvider.get(),
        getAvgQualityBySleepNotesUseCaseProvider.get(), getWeekStatsUseCaseProvider.get(),
        getLastSleepUseCaseProvider.get(), calculateTrendsUseCaseProvider.get(),
        inAppPrefsProvider.get(), generalPrefsProvider.get(), timeProviderProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor; it makes no provider calls.
   */
  public static TrendsModule_ProvideAllTrendsPresenter$app_releaseFactory create(TrendsModule module,
      Provider<Navigator> navigatorProvider,
      Provider<GetAvgQualityBySleepNotesUseCase> getAvgQualityBySleepNotesUseCaseProvider,
      Provider<GetWeekStatsUseCase> getWeekStatsUseCaseProvider,
      Provider<GetLastSleepUseCase> getLastSleepUseCaseProvider,
      Provider<CalculateTrendsUseCase> calculateTrendsUseCaseProvider,
      Provider<InAppPrefs> inAppPrefsProvider, Provider<GeneralPrefs> generalPrefsProvider,
      Provider<TimeProvider> timeProviderProvider) {
    return new TrendsModule_ProvideAllTrendsPresenter$app_releaseFactory(module, navigatorProvider,
        getAvgQualityBySleepNotesUseCaseProvider, getWeekStatsUseCaseProvider,
        getLastSleepUseCaseProvider, calculateTrendsUseCaseProvider, inAppPrefsProvider,
        generalPrefsProvider, timeProviderProvider);
  }

  /**
   * Static so the module call can be made without a factory instance, from dependencies that are
   * already resolved instead of providers.
   */
  public static TrendsContract.Presenter proxyProvideAllTrendsPresenter$app_release(TrendsModule instance,
      Navigator navigator, GetAvgQualityBySleepNotesUseCase getAvgQualityBySleepNotesUseCase,
      GetWeekStatsUseCase getWeekStatsUseCase, GetLastSleepUseCase getLastSleepUseCase,
      CalculateTrendsUseCase calculateTrendsUseCase, InAppPrefs inAppPrefs,
      GeneralPrefs generalPrefs, TimeProvider timeProvider) {
    // A null from the module method throws a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideAllTrendsPresenter$app_release(navigator,
        getAvgQualityBySleepNotesUseCase, getWeekStatsUseCase, getLastSleepUseCase,
        calculateTrendsUseCase, inAppPrefs, generalPrefs, timeProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
