/*
 * Injects a KeepRecordingsFragment. The two inherited fields, ad manager and banner helper, go
 * through the base-fragment injector, and the presenter goes through the static injectPresenter.
 * Providers are stored at construction and queried only inside injectMembers, once per provider
 * per call.
 */
package com.brivirel.gm.settings.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.settings.adapter.KeepRecordingsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeepRecordingsFragment_MembersInjector implements MembersInjector<KeepRecordingsFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<KeepRecordingsContract.Presenter> presenterProvider;

  public KeepRecordingsFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<KeepRecordingsContract.Presenter> presenterProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KeepRecordingsFragment> create(
      Provider<AdManager> adManagerProvider, Provider<BannerHelper> bannerHelperProvider,
      Provider<KeepRecordingsContract.Presenter> presenterProvider) {
    // This factory form of the constructor adds no logic or checks.
    return new KeepRecordingsFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(KeepRecordingsFragment instance) {
    // Calling injectMembers twice on the same fragment overwrites all three fields with fresh
    // get() results.
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(KeepRecordingsFragment instance,
      KeepRecordingsContract.Presenter presenter) {
    // There is no null check, and the write relies on presenter being reachable from this package.
    instance.presenter = presenter;
  }
}
