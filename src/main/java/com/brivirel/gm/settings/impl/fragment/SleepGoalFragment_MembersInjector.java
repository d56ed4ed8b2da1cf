/*
 * Injects a SleepGoalFragment. The constructor keeps providers for the ad manager, banner helper
 * and presenter. injectMembers reads each provider once, sending the first two values to the
 * base-fragment injector and the presenter to injectPresenter.
 */
package com.brivirel.gm.settings.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.settings.adapter.SleepGoalContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepGoalFragment_MembersInjector implements MembersInjector<SleepGoalFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<SleepGoalContract.Presenter> presenterProvider;

  public SleepGoalFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<SleepGoalContract.Presenter> presenterProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SleepGoalFragment> create(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<SleepGoalContract.Presenter> presenterProvider) {
    return new SleepGoalFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SleepGoalFragment instance) {
    // The inherited fields are written before the presenter, and all three are set by the time
    // this method returns.
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SleepGoalFragment instance,
      SleepGoalContract.Presenter presenter) {
    // Plain write with no null check. The presenter field has to stay visible in this package, and
    // a second call simply overwrites it.
    instance.presenter = presenter;
  }
}
