/*
 * Fills a CreateSleepFragment's inherited ad manager and banner helper, and its own presenter and
 * time formatter, from four providers. The constructor and the create factory only store the
 * providers, so nothing is fetched until injectMembers. That method calls get() on each provider
 * in turn and routes the values through the base-fragment injector and the two static setters.
 */
package com.brivirel.gm.settings.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.settings.adapter.CreateSleepContract;
import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateSleepFragment_MembersInjector implements MembersInjector<CreateSleepFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<CreateSleepContract.Presenter> presenterProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  public CreateSleepFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<CreateSleepContract.Presenter> presenterProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  public static MembersInjector<CreateSleepFragment> create(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<CreateSleepContract.Presenter> presenterProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    return new CreateSleepFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider, timeFormatterProvider);
  }

  @Override
  public void injectMembers(CreateSleepFragment instance) {
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // The time formatter is set last, so code that reads the fragment before injectMembers returns
    // can still find it unset.
    injectTimeFormatter(instance, timeFormatterProvider.get());
  }

  public static void injectPresenter(CreateSleepFragment instance,
      CreateSleepContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Callable on its own to set only this field, with no provider involved. A null argument is
   * stored unchanged, and the field must stay visible in this package.
   */
  public static void injectTimeFormatter(CreateSleepFragment instance,
      TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }
}
