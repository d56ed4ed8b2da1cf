/*
 * Fills the injected fields of an AlarmsFragment, including the two it inherits from its base
 * fragment. injectMembers asks each of the eleven providers once and writes the results in a fixed
 * order. The two advertising fields go first, through BaseFragment_MembersInjector, and then the
 * fragment's own nine fields through the static setters below. Each setter assigns a
 * package-visible field directly, so it can also be called alone to fill a single field.
 */
package com.brivirel.gm.alarms.impl;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.alarm.domain.AlarmMaster;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarms.adapter.AlarmsContract;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.impl.SleepConfig;
import com.brivirel.gm.util.PermissionUtil;
import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmsFragment_MembersInjector implements MembersInjector<AlarmsFragment> {
  /**
   * The first two providers feed fields declared on the base fragment. The other nine map
   * one-to-one to fields of AlarmsFragment itself.
   */
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  /**
   * The fragment receives the presenter as the AlarmsContract.Presenter interface, so the concrete
   * presenter is whatever the graph binds to that interface.
   */
  private final Provider<AlarmsContract.Presenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<AlarmMaster> alarmMasterProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<AlarmsScreenViewHelper> alarmsViewHelperProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<SleepConfig> sleepConfigProvider;

  /**
   * Stores the providers only; no dependency is created until injectMembers runs.
   */
  public AlarmsFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<AlarmsContract.Presenter> presenterProvider, Provider<Navigator> navigatorProvider,
      Provider<TimeFormatter> timeFormatterProvider, Provider<Settings> settingsProvider,
      Provider<AlarmMaster> alarmMasterProvider, Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmsScreenViewHelper> alarmsViewHelperProvider,
      Provider<PermissionUtil> permissionUtilProvider, Provider<SleepConfig> sleepConfigProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.settingsProvider = settingsProvider;
    this.alarmMasterProvider = alarmMasterProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.alarmsViewHelperProvider = alarmsViewHelperProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.sleepConfigProvider = sleepConfigProvider;
  }

  /**
   * Static counterpart of the constructor; each call builds a new injector around the given
   * providers.
   */
  public static MembersInjector<AlarmsFragment> create(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<AlarmsContract.Presenter> presenterProvider, Provider<Navigator> navigatorProvider,
      Provider<TimeFormatter> timeFormatterProvider, Provider<Settings> settingsProvider,
      Provider<AlarmMaster> alarmMasterProvider, Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmsScreenViewHelper> alarmsViewHelperProvider,
      Provider<PermissionUtil> permissionUtilProvider, Provider<SleepConfig> sleepConfigProvider) {
    return new AlarmsFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider, navigatorProvider, timeFormatterProvider, settingsProvider, alarmMasterProvider, timeProviderProvider, alarmsViewHelperProvider, permissionUtilProvider, sleepConfigProvider);
  }

  @Override
  public void injectMembers(AlarmsFragment instance) {
    // Base-class fields are set through BaseFragment_MembersInjector's static methods rather than
    // assigned here. Changes to how those fields are set belong in that injector.
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    // Each setter writes one field and reads none, so the calls have no data dependency between
    // them. Reordering them only changes the order in which the providers are asked.
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectAlarmMaster(instance, alarmMasterProvider.get());
    injectTimeProvider(instance, timeProviderProvider.get());
    injectAlarmsViewHelper(instance, alarmsViewHelperProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectSleepConfig(instance, sleepConfigProvider.get());
  }

  public static void injectPresenter(AlarmsFragment instance,
      AlarmsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(AlarmsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectTimeFormatter(AlarmsFragment instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  public static void injectSettings(AlarmsFragment instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectAlarmMaster(AlarmsFragment instance, AlarmMaster alarmMaster) {
    instance.alarmMaster = alarmMaster;
  }

  public static void injectTimeProvider(AlarmsFragment instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectAlarmsViewHelper(AlarmsFragment instance,
      AlarmsScreenViewHelper alarmsViewHelper) {
    instance.alarmsViewHelper = alarmsViewHelper;
  }

  public static void injectPermissionUtil(AlarmsFragment instance,
      PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectSleepConfig(AlarmsFragment instance, SleepConfig sleepConfig) {
    instance.sleepConfig = sleepConfig;
  }
}
