/*
 * Fills the injectable fields of an App instance with ten dependencies drawn from Dagger
 * providers. The providers are passed in once, through create or the constructor, and kept in
 * final fields. Each injectMembers call then asks every provider for a value and writes it into
 * App through a matching static inject method. Those methods assign the fields directly, so App
 * must keep these fields non-private and reachable from this package. They can also be called
 * alone with a value already at hand, without going through the providers.
 */
package com.brivirel.gm.app;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.common.AppSessionObserver;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.di.worker.DaggerAwareWorkerFactory;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * One injector can serve any number of App instances, because it holds only the providers and
 * never the values they return.
 */
public final class App_MembersInjector implements MembersInjector<App> {
  /**
   * Each provider field feeds exactly one App field of the same type in injectMembers.
   */
  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<BuiltInSounds> builtInSoundsProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<AppSessionObserver> appSessionObserverProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<AppLauncher> appLauncherProvider;

  private final Provider<InAppPrefs> inAppPrefsProvider;

  private final Provider<GeneralPrefs> generalPrefsProvider;

  private final Provider<DaggerAwareWorkerFactory> daggerAwareWorkerFactoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is obtained until injectMembers
   * runs.
   */
  public App_MembersInjector(
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<Settings> settingsProvider,
      Provider<BuiltInSounds> builtInSoundsProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<AppSessionObserver> appSessionObserverProvider,
      Provider<AdManager> adManagerProvider,
      Provider<AppLauncher> appLauncherProvider,
      Provider<InAppPrefs> inAppPrefsProvider,
      Provider<GeneralPrefs> generalPrefsProvider,
      Provider<DaggerAwareWorkerFactory> daggerAwareWorkerFactoryProvider) {
    this.timeFormatterProvider = timeFormatterProvider;
    this.settingsProvider = settingsProvider;
    this.builtInSoundsProvider = builtInSoundsProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.appSessionObserverProvider = appSessionObserverProvider;
    this.adManagerProvider = adManagerProvider;
    this.appLauncherProvider = appLauncherProvider;
    this.inAppPrefsProvider = inAppPrefsProvider;
    this.generalPrefsProvider = generalPrefsProvider;
    this.daggerAwareWorkerFactoryProvider = daggerAwareWorkerFactoryProvider;
  }

  /**
   * Static entry point for building the injector; it passes the same ten providers to the
   * constructor in the same order.
   */
  public static MembersInjector<App> create(
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<Settings> settingsProvider,
      Provider<BuiltInSounds> builtInSoundsProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<AppSessionObserver> appSessionObserverProvider,
      Provider<AdManager> adManagerProvider,
      Provider<AppLauncher> appLauncherProvider,
      Provider<InAppPrefs> inAppPrefsProvider,
      Provider<GeneralPrefs> generalPrefsProvider,
      Provider<DaggerAwareWorkerFactory> daggerAwareWorkerFactoryProvider) {
    return new App_MembersInjector(
        timeFormatterProvider,
        settingsProvider,
        builtInSoundsProvider,
        timeProviderProvider,
        appSessionObserverProvider,
        adManagerProvider,
        appLauncherProvider,
        inAppPrefsProvider,
        generalPrefsProvider,
        daggerAwareWorkerFactoryProvider);
  }

  /**
   * Each inject method overwrites one App field without a null check, so passing null leaves that
   * field null.
   */
  public static void injectAdManager(App instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectAppLauncher(App instance, AppLauncher appLauncher) {
    instance.appLauncher = appLauncher;
  }

  public static void injectAppSessionObserver(
      App instance, AppSessionObserver appSessionObserver) {
    instance.appSessionObserver = appSessionObserver;
  }

  public static void injectBuiltInSounds(App instance, BuiltInSounds builtInSounds) {
    instance.builtInSounds = builtInSounds;
  }

  public static void injectDaggerAwareWorkerFactory(
      App instance, DaggerAwareWorkerFactory daggerAwareWorkerFactory) {
    instance.daggerAwareWorkerFactory = daggerAwareWorkerFactory;
  }

  public static void injectGeneralPrefs(App instance, GeneralPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  public static void injectInAppPrefs(App instance, InAppPrefs inAppPrefs) {
    instance.inAppPrefs = inAppPrefs;
  }

  public static void injectSettings(App instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectTimeFormatter(App instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  public static void injectTimeProvider(App instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  /**
   * Calls get on each provider once per call, in the order listed, and assigns each value before
   * moving on. Whether get returns a shared or a fresh object depends on the provider. Injecting
   * the same App twice replaces all ten fields.
   */
  @Override
  public void injectMembers(App instance) {
    // TimeFormatter is obtained and set first, so any side effect of its provider's get happens
    // before those of the providers below.
    injectTimeFormatter(instance, timeFormatterProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectBuiltInSounds(instance, builtInSoundsProvider.get());
    injectTimeProvider(instance, timeProviderProvider.get());
    injectAppSessionObserver(instance, appSessionObserverProvider.get());
    injectAdManager(instance, adManagerProvider.get());
    injectAppLauncher(instance, appLauncherProvider.get());
    injectInAppPrefs(instance, inAppPrefsProvider.get());
    injectGeneralPrefs(instance, generalPrefsProvider.get());
    // This is the last field set, so after this line all ten fields hold provider values.
    injectDaggerAwareWorkerFactory(instance, daggerAwareWorkerFactoryProvider.get());
  }
}
