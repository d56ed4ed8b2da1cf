/*
 * Gives a RemindersFragment its ad manager, banner helper and presenter. The three providers are
 * held from construction. Every injectMembers call asks each of them once, handing the first two
 * values to the base-fragment injector and the presenter to injectPresenter.
 */
package com.brivirel.gm.settings.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.settings.adapter.RemindersContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindersFragment_MembersInjector implements MembersInjector<RemindersFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<RemindersContract.Presenter> presenterProvider;

  public RemindersFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<RemindersContract.Presenter> presenterProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RemindersFragment> create(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<RemindersContract.Presenter> presenterProvider) {
    return new RemindersFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RemindersFragment instance) {
    // A null provider is not caught at construction. It fails here with a NullPointerException
    // when get() is called.
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RemindersFragment instance,
      RemindersContract.Presenter presenter) {
    // Public and static, so a caller can set just the presenter on an existing fragment. The value
    // is not checked.
    instance.presenter = presenter;
  }
}
