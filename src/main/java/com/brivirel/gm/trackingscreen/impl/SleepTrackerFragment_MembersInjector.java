/*
 * Fills the injected fields of an already-created SleepTrackerFragment. injectMembers first sets
 * the ad manager and banner helper through BaseFragment_MembersInjector. It then assigns the
 * fragment's own presenter, time provider, time formatter and two view helpers through the static
 * setters below. The fragment is constructed elsewhere, so these fields are unset until
 * injectMembers runs, and every provider is queried again on each call.
 */
package com.brivirel.gm.trackingscreen.impl;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.trackingscreen.adapter.SleepTrackerContract;
import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepTrackerFragment_MembersInjector implements MembersInjector<SleepTrackerFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  /**
   * Typed as the SleepTrackerContract.Presenter interface, so the fragment receives whatever
   * implementation the binding behind this provider supplies.
   */
  private final Provider<SleepTrackerContract.Presenter> presenterProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<SleepTrackerScreenViewHelper> sleepTrackerViewHelperProvider;

  private final Provider<PlayerViewHelper> playerViewHelperProvider;

  /**
   * Stores the seven providers in the order that create() and injectMembers use; no null checks
   * are made here.
   */
  public SleepTrackerFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider, Provider<SleepTrackerContract.Presenter> presenterProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<TimeFormatter> timeFormatterProvider,
      Provider<SleepTrackerScreenViewHelper> sleepTrackerViewHelperProvider,
      Provider<PlayerViewHelper> playerViewHelperProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.sleepTrackerViewHelperProvider = sleepTrackerViewHelperProvider;
    this.playerViewHelperProvider = playerViewHelperProvider;
  }

  @Override
  public void injectMembers(SleepTrackerFragment instance) {
    // The fields handled by BaseFragment_MembersInjector are assigned first, then the fragment's
    // own. If any provider throws, the fields set before it stay assigned and the rest keep their
    // previous values.
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    // The presenter comes from its own provider, so whether repeated injections share one
    // presenter depends on that provider.
    injectPresenter(instance, presenterProvider.get());
    injectTimeProvider(instance, timeProviderProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
    injectSleepTrackerViewHelper(instance, sleepTrackerViewHelperProvider.get());
    injectPlayerViewHelper(instance, playerViewHelperProvider.get());
  }

  /**
   * Returns the injector as the MembersInjector interface, passing the arguments to the
   * constructor in the same order.
   */
  public static MembersInjector<SleepTrackerFragment> create(
      Provider<AdManager> adManagerProvider, Provider<BannerHelper> bannerHelperProvider,
      Provider<SleepTrackerContract.Presenter> presenterProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<TimeFormatter> timeFormatterProvider,
      Provider<SleepTrackerScreenViewHelper> sleepTrackerViewHelperProvider,
      Provider<PlayerViewHelper> playerViewHelperProvider) {
    return new SleepTrackerFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider, timeProviderProvider, timeFormatterProvider, sleepTrackerViewHelperProvider, playerViewHelperProvider);
  }

  /**
   * Each static setter assigns one field directly, without checks. They are public and static, so
   * a single field can be set without building an injector.
   */
  public static void injectPresenter(SleepTrackerFragment instance,
      SleepTrackerContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTimeProvider(SleepTrackerFragment instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectTimeFormatter(SleepTrackerFragment instance,
      TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  public static void injectSleepTrackerViewHelper(SleepTrackerFragment instance,
      SleepTrackerScreenViewHelper sleepTrackerViewHelper) {
    instance.sleepTrackerViewHelper = sleepTrackerViewHelper;
  }

  public static void injectPlayerViewHelper(SleepTrackerFragment instance,
      PlayerViewHelper playerViewHelper) {
    instance.playerViewHelper = playerViewHelper;
  }
}
