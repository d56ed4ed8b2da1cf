/*
 * Injects a WakeUpRangeFragment with an ad manager, banner helper and presenter. The three
 * providers are held from construction. Each injectMembers call fetches one value per provider,
 * handing the first two to the base-fragment injector and the presenter to injectPresenter.
 */
package com.brivirel.gm.settings.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.settings.adapter.WakeUpRangeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WakeUpRangeFragment_MembersInjector implements MembersInjector<WakeUpRangeFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<WakeUpRangeContract.Presenter> presenterProvider;

  public WakeUpRangeFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<WakeUpRangeContract.Presenter> presenterProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WakeUpRangeFragment> create(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<WakeUpRangeContract.Presenter> presenterProvider) {
    return new WakeUpRangeFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WakeUpRangeFragment instance) {
    // A null provider fails here with a NullPointerException on get(), not when the injector is
    // created.
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WakeUpRangeFragment instance,
      WakeUpRangeContract.Presenter presenter) {
    // Direct field write with no null check. Renaming the presenter field or making it private
    // means changing this line.
    instance.presenter = presenter;
  }
}
