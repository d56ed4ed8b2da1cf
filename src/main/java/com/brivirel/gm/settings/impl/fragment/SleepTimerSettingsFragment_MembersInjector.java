/*
 * Fills a SleepTimerSettingsFragment's dependencies. Providers for the ad manager, banner helper
 * and presenter are kept from construction. injectMembers takes one value from each, passing the
 * first two to the base-fragment injector and the presenter to injectPresenter.
 */
package com.brivirel.gm.settings.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.settings.adapter.SleepTimerSettingsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepTimerSettingsFragment_MembersInjector implements MembersInjector<SleepTimerSettingsFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<SleepTimerSettingsContract.Presenter> presenterProvider;

  public SleepTimerSettingsFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<SleepTimerSettingsContract.Presenter> presenterProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SleepTimerSettingsFragment> create(
      Provider<AdManager> adManagerProvider, Provider<BannerHelper> bannerHelperProvider,
      Provider<SleepTimerSettingsContract.Presenter> presenterProvider) {
    return new SleepTimerSettingsFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SleepTimerSettingsFragment instance) {
    // The two inherited fields are set first, then the presenter. Nothing else in the fragment is
    // touched.
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SleepTimerSettingsFragment instance,
      SleepTimerSettingsContract.Presenter presenter) {
    // Public and static, so other code may set only the presenter. A null value is stored as is,
    // and the field must stay package-visible.
    instance.presenter = presenter;
  }
}
