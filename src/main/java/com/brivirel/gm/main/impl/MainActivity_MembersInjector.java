/*
 * Fills a MainActivity's injected fields for Dagger. The constructor only stores one Provider per
 * dependency, and create is a static factory for the same. injectMembers calls get on each eager
 * provider and writes the results through static inject helpers, sending the first three to the
 * base ad activity and base activity injectors and setting the activity's own fields after them.
 * The two sleep use cases are not fetched at injection time: their providers are wrapped in
 * DoubleCheck.lazy, so the activity receives Lazy handles that resolve on first use. The public
 * static helpers also let callers assign one field without a full pass.
 */
package com.brivirel.gm.main.impl;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.impl.DaysSummaryHelper;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.common.ScreenLockManager;
import com.brivirel.gm.common.activity.core.BaseActivity_MembersInjector;
import com.brivirel.gm.common.activity.core.BaseAdActivity_MembersInjector;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.main.adapter.MainContract;
import com.brivirel.gm.reminder.domain.ReminderServiceLauncher;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher;
import com.brivirel.gm.util.MagicFields;
import com.brivirel.gm.util.TimeFormatter;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Implements the raw MembersInjector, so the MainActivity target type is enforced only by the cast
 * in the Object overload of injectMembers.
 */
public final class MainActivity_MembersInjector implements MembersInjector {
  /**
   * Providers are kept for the injector's whole lifetime and queried again on every injectMembers
   * call, one get per field per call.
   */
  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<AppLauncher> appLauncherProvider;

  private final Provider<MainContract.Presenter> presenterProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<DaysSummaryHelper> daysSummaryHelperProvider;

  private final Provider<AlarmServiceLauncher> alarmServiceLauncherProvider;

  private final Provider<RingingObserver> ringingObserverProvider;

  private final Provider<ReminderServiceLauncher> reminderServiceLauncherProvider;

  private final Provider<ScreenLockManager> screenLockManagerProvider;

  private final Provider<GeneralPrefs> generalPrefsProvider;

  private final Provider<InAppPrefs> inAppPrefsProvider;

  private final Provider<SleepTrackingObserver> sleepTrackingObserverProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  /**
   * Wildcard-typed and never queried by this class; injectMembers only wraps it in
   * DoubleCheck.lazy, so the use case is obtained when the activity first calls get on its Lazy.
   */
  private final Provider<?> getLastSleepUseCaseProvider;

  /**
   * Handled the same way as the last-sleep provider: wrapped in its own lazy handle, never queried
   * here.
   */
  private final Provider<?> getSleepUseCaseProvider;

  private final Provider<SleepServiceLauncher> sleepServiceLauncherProvider;

  private final Provider<MagicFields> magicFieldsProvider;

  private final Provider<SleepStatsCollector> sleepStatsCollectorProvider;

  /**
   * Only assigns; no provider is called, so building the injector creates none of the
   * dependencies. Parameter order must match create, which forwards its arguments by position.
   */
  public MainActivity_MembersInjector(final Provider<BannerHelper> bannerHelperProvider,
      final Provider<AdManager> adManagerProvider,
      final Provider<AppLauncher> appLauncherProvider, final Provider<MainContract.Presenter> presenterProvider,
      final Provider<TimeFormatter> timeFormatterProvider, final Provider<DaysSummaryHelper> daysSummaryHelperProvider,
      final Provider<AlarmServiceLauncher> alarmServiceLauncherProvider,
      final Provider<RingingObserver> ringingObserverProvider,
      final Provider<ReminderServiceLauncher> reminderServiceLauncherProvider,
      final Provider<ScreenLockManager> screenLockManagerProvider, final Provider<GeneralPrefs> generalPrefsProvider,
      final Provider<InAppPrefs> inAppPrefsProvider,
      final Provider<SleepTrackingObserver> sleepTrackingObserverProvider,
      final Provider<TimeProvider> timeProviderProvider,
      final Provider<?> getLastSleepUseCaseProvider,
      final Provider<?> getSleepUseCaseProvider,
      final Provider<SleepServiceLauncher> sleepServiceLauncherProvider,
      final Provider<MagicFields> magicFieldsProvider,
      final Provider<SleepStatsCollector> sleepStatsCollectorProvider) {
    this.bannerHelperProvider = bannerHelperProvider;
    this.adManagerProvider = adManagerProvider;
    this.appLauncherProvider = appLauncherProvider;
    this.presenterProvider = presenterProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.daysSummaryHelperProvider = daysSummaryHelperProvider;
    this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
    this.ringingObserverProvider = ringingObserverProvider;
    this.reminderServiceLauncherProvider = reminderServiceLauncherProvider;
    this.screenLockManagerProvider = screenLockManagerProvider;
    this.generalPrefsProvider = generalPrefsProvider;
    this.inAppPrefsProvider = inAppPrefsProvider;
    this.sleepTrackingObserverProvider = sleepTrackingObserverProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.getLastSleepUseCaseProvider = getLastSleepUseCaseProvider;
    this.getSleepUseCaseProvider = getSleepUseCaseProvider;
    this.sleepServiceLauncherProvider = sleepServiceLauncherProvider;
    this.magicFieldsProvider = magicFieldsProvider;
    this.sleepStatsCollectorProvider = sleepStatsCollectorProvider;
  }

  /**
   * Static factory returning the raw interface type; it forwards its nineteen providers to the
   * constructor in the same positional order, and because both use case providers are Provider<?>,
   * swapping those two at a call site would still compile.
   */
  public static MembersInjector create(
      Provider<BannerHelper> bannerHelperProvider,
      Provider<AdManager> adManagerProvider, Provider<AppLauncher> appLauncherProvider,
      Provider<MainContract.Presenter> presenterProvider, Provider<TimeFormatter> timeFormatterProvider,
      Provider<DaysSummaryHelper> daysSummaryHelperProvider, Provider<AlarmServiceLauncher> alarmServiceLauncherProvider,
      Provider<RingingObserver> ringingObserverProvider,
      Provider<ReminderServiceLauncher> reminderServiceLauncherProvider, Provider<ScreenLockManager> screenLockManagerProvider,
      Provider<GeneralPrefs> generalPrefsProvider, Provider<InAppPrefs> inAppPrefsProvider,
      Provider<SleepTrackingObserver> sleepTrackingObserverProvider, Provider<TimeProvider> timeProviderProvider,
      Provider<?> getLastSleepUseCaseProvider,
      Provider<?> getSleepUseCaseProvider,
      Provider<SleepServiceLauncher> sleepServiceLauncherProvider,
      Provider<MagicFields> magicFieldsProvider, Provider<SleepStatsCollector> sleepStatsCollectorProvider) {
    return new MainActivity_MembersInjector(bannerHelperProvider,
        adManagerProvider,
        appLauncherProvider, presenterProvider, timeFormatterProvider,
        daysSummaryHelperProvider,
        alarmServiceLauncherProvider,
        ringingObserverProvider, reminderServiceLauncherProvider,
        screenLockManagerProvider, generalPrefsProvider,
        inAppPrefsProvider,
        sleepTrackingObserverProvider, timeProviderProvider,
        getLastSleepUseCaseProvider,
        getSleepUseCaseProvider,
        sleepServiceLauncherProvider, magicFieldsProvider, sleepStatsCollectorProvider);
  }

  /**
   * Each static inject helper assigns exactly one field of the given instance and does nothing
   * else; since it writes the field directly from this class, that field cannot be private in
   * MainActivity.
   */
  public static void injectAlarmServiceLauncher(final MainActivity instance,
      final AlarmServiceLauncher alarmServiceLauncher) {
    instance.alarmServiceLauncher = alarmServiceLauncher;
  }

  public static void injectDaysSummaryHelper(final MainActivity instance,
      final DaysSummaryHelper daysSummaryHelper) {
    instance.daysSummaryHelper = daysSummaryHelper;
  }

  public static void injectGeneralPrefs(final MainActivity instance,
      final GeneralPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  /**
   * Takes a raw Lazy; injectMembers passes the DoubleCheck wrapper, and calling get on it later is
   * what first asks the underlying provider for the use case.
   */
  public static void injectGetLastSleepUseCaseLazy(final MainActivity instance,
      final Lazy getLastSleepUseCaseLazy) {
    instance.getLastSleepUseCaseLazy = getLastSleepUseCaseLazy;
  }

  public static void injectGetSleepUseCaseLazy(final MainActivity instance,
      final Lazy getSleepUseCaseLazy) {
    instance.getSleepUseCaseLazy = getSleepUseCaseLazy;
  }

  public static void injectInAppPrefs(final MainActivity instance, final InAppPrefs inAppPrefs) {
    instance.inAppPrefs = inAppPrefs;
  }

  public static void injectMagicFields(final MainActivity instance, final MagicFields magicFields) {
    instance.magicFields = magicFields;
  }

  /**
   * Sets the presenter the activity talks to; like the other helpers it performs no null check, so
   * a null from the provider is stored as is.
   */
  public static void injectPresenter(final MainActivity instance,
      final MainContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectReminderServiceLauncher(final MainActivity instance,
      final ReminderServiceLauncher reminderServiceLauncher) {
    instance.reminderServiceLauncher = reminderServiceLauncher;
  }

  public static void injectRingingObserver(final MainActivity instance,
      final RingingObserver ringingObserver) {
    instance.ringingObserver = ringingObserver;
  }

  public static void injectScreenLockManager(final MainActivity instance,
      final ScreenLockManager screenLockManager) {
    instance.screenLockManager = screenLockManager;
  }

  public static void injectSleepServiceLauncher(final MainActivity instance,
      final SleepServiceLauncher sleepServiceLauncher) {
    instance.sleepServiceLauncher = sleepServiceLauncher;
  }

  public static void injectSleepStatsCollector(final MainActivity instance,
      final SleepStatsCollector sleepStatsCollector) {
    instance.sleepStatsCollector = sleepStatsCollector;
  }

  public static void injectSleepTrackingObserver(final MainActivity instance,
      final SleepTrackingObserver sleepTrackingObserver) {
    instance.sleepTrackingObserver = sleepTrackingObserver;
  }

  public static void injectTimeFormatter(final MainActivity instance,
      final TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  public static void injectTimeProvider(final MainActivity instance,
      final TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  /**
   * Bridge for the raw interface method that Dagger calls with an untyped instance.
   */
  @Override
  public void injectMembers(final Object instance) {
    // Anything other than a MainActivity fails here with a ClassCastException before any field is
    // touched.
    injectMembers((MainActivity) instance);
  }

  /**
   * Calls get on seventeen providers and wraps the other two lazily; if a get throws, fields
   * assigned before it stay set and the rest keep their earlier values.
   */
  public void injectMembers(final MainActivity instance) {
    // The first three fields belong to the base activity types and are set through those classes'
    // own injector helpers rather than helpers of this class.
    BaseAdActivity_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    BaseAdActivity_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseActivity_MembersInjector.injectAppLauncher(instance, appLauncherProvider.get());
    // From here on every field is MainActivity's own and is set through this class's static
    // helpers.
    injectPresenter(instance, presenterProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
    injectDaysSummaryHelper(instance, daysSummaryHelperProvider.get());
    injectAlarmServiceLauncher(instance, alarmServiceLauncherProvider.get());
    injectRingingObserver(instance, ringingObserverProvider.get());
    injectReminderServiceLauncher(instance, reminderServiceLauncherProvider.get());
    injectScreenLockManager(instance, screenLockManagerProvider.get());
    injectGeneralPrefs(instance, generalPrefsProvider.get());
    injectInAppPrefs(instance, inAppPrefsProvider.get());
    injectSleepTrackingObserver(instance, sleepTrackingObserverProvider.get());
    injectTimeProvider(instance, timeProviderProvider.get());
    // DoubleCheck.lazy defers the provider call until the activity's first get on this Lazy and
    // returns the cached value on later gets, keeping the use case out of injection-time work.
    injectGetLastSleepUseCaseLazy(instance, DoubleCheck.lazy(getLastSleepUseCaseProvider));
    // Gets its own DoubleCheck wrapper, so the two use cases are resolved and cached independently
    // of each other.
    injectGetSleepUseCaseLazy(instance, DoubleCheck.lazy(getSleepUseCaseProvider));
    injectSleepServiceLauncher(instance, sleepServiceLauncherProvider.get());
    injectMagicFields(instance, magicFieldsProvider.get());
    injectSleepStatsCollector(instance, sleepStatsCollectorProvider.get());
  }
}
