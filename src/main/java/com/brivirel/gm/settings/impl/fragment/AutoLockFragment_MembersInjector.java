/*
 * Fills the fields of an AutoLockFragment from three providers. create wraps the constructor.
 * injectMembers then asks each provider once, passes the ad manager and banner helper to the
 * base-fragment injector, and sets the presenter through the static injectPresenter.
 */
package com.brivirel.gm.settings.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.settings.adapter.AutoLockContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoLockFragment_MembersInjector implements MembersInjector<AutoLockFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<AutoLockContract.Presenter> presenterProvider;

  public AutoLockFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<AutoLockContract.Presenter> presenterProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AutoLockFragment> create(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider, Provider<AutoLockContract.Presenter> presenterProvider) {
    return new AutoLockFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AutoLockFragment instance) {
    // get() runs again on every injectMembers call. Whether fragments share an instance depends on
    // how each provider was bound.
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AutoLockFragment instance,
      AutoLockContract.Presenter presenter) {
    // Plain field write with no null check. It compiles only while presenter is accessible from
    // this package, so making that field private breaks this injector.
    instance.presenter = presenter;
  }
}
